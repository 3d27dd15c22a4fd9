/*
 * Lets Glide decode an ImageDecoder.Source into a resource of type T. Glide calls the
 * options-taking decode, which turns the requested width, height and options into a
 * DefaultOnHeaderDecodedListener and hands them all to the abstract decode that subclasses write.
 * API 28 is required because ImageDecoder exists only from that level.
 */
package unnamed;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

import java.io.IOException;

/**
 * A Glide decoder of ImageDecoder sources (Glide 4.16 keeps no such base): it hands each decode
 * Glide's header listener for the requested size and options.
 */
@RequiresApi(api = 28)
public abstract class ImageSourceDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {
    /**
     * Subclasses implement the decoding here; the listener carries the requested size and Glide
     * options.
     */
    public abstract Resource<T> decode(ImageDecoder.Source source, int width, int height, ImageDecoder.OnHeaderDecodedListener listener) throws IOException;

    @Override
    public boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options) {
        // Claims every source whatever the options, so Glide never skips this decoder for a source
        // of this type.
        return true;
    }

    @Override
    public Resource<T> decode(@NonNull ImageDecoder.Source source, int width, int height, @NonNull Options options) throws IOException {
        return decode(source, width, height, new DefaultOnHeaderDecodedListener(width, height, options));
    }
}
