/*
 * Decodes an image stream into a Bitmap through Glide's Downsampler, wrapping the stream so reads
 * are buffered, can be marked and reset, and have their errors captured. decode builds this
 * wrapper chain and releases it afterward. DecodeCallbacks lets the Downsampler pin the mark limit
 * once image bounds are read, and turns a captured read error into an IOException after decoding.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes {@link Bitmap Bitmaps} from {@link InputStream InputStreams}.
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final Downsampler bitmapDecoder;
    public final ArrayPool byteArrayPool;

    public StreamBitmapDecoder(Downsampler bitmapDecoder, ArrayPool byteArrayPool) {
        this.bitmapDecoder = bitmapDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height,
                                   @NonNull Options options) throws IOException {
        final RecyclableBufferedInputStream bufferedStream;
        final boolean ownsBufferedStream;
        // An already buffered stream is reused and left for its owner to release; otherwise a new
        // one borrows its buffer from byteArrayPool and this method releases it.
        if (source instanceof RecyclableBufferedInputStream) {
            bufferedStream = (RecyclableBufferedInputStream) source;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclableBufferedInputStream(source, byteArrayPool);
            ownsBufferedStream = true;
        }

        // Records any IOException thrown while reading, for onDecodeComplete to rethrow.
        ExceptionPassthroughInputStream bitmapHolder = ExceptionPassthroughInputStream.obtain(bufferedStream);
        // Keeps reads after a mark within the mark limit, so a later reset back to the start still
        // succeeds.
        MarkEnforcingInputStream imageReader = new MarkEnforcingInputStream(bitmapHolder);
        DecodeCallbacks callbacks = new DecodeCallbacks(bufferedStream, bitmapHolder);
        try {
            return bitmapDecoder.decode(imageReader, width, height, options, callbacks);
        } finally {
            // Runs on success and on exception alike: the passthrough wrapper returns to its pool
            // and an owned buffer gives back its array.
            bitmapHolder.release();
            if (ownsBufferedStream) {
                bufferedStream.release();
            }
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return bitmapDecoder.handles(source);
    }

    public static class DecodeCallbacks implements Downsampler.DecodeCallbacks {
        public final RecyclableBufferedInputStream stream;
        public final ExceptionPassthroughInputStream bitmapHolder;

        public DecodeCallbacks(RecyclableBufferedInputStream stream, ExceptionPassthroughInputStream bitmapHolder) {
            this.stream = stream;
            this.bitmapHolder = bitmapHolder;
        }

        @Override
        public void onObtainBounds() {
            // After the bounds pass, this pins the mark limit to the current buffer size so the
            // buffer stops growing.
            stream.fixMarkLimit();
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap copy) throws IOException {
            // If a read failed, the decoded bitmap, when present, goes back to the pool and the
            // stored exception is thrown in place of a result.
            IOException bitmapException = bitmapHolder.getException();
            if (bitmapException != null) {
                if (copy != null) {
                    bitmapPool.put(copy);
                }
                throw bitmapException;
            }
        }
    }
}
