/*
 * Decodes an ImageDecoder.Source into a Bitmap with the platform ImageDecoder, which needs API 28,
 * and wraps the result as a Glide BitmapResource tied to bitmapPool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

@RequiresApi(api = 28)
public final class BitmapImageDecoder extends ImageSourceDecoder<Bitmap> {
    public static final String TAG = "BitmapImageDecoder";
    public final BitmapPool bitmapPool = new BitmapPoolAdapter();

    @Override
    public Resource<Bitmap> decode(ImageDecoder.Source source, int width, int height, ImageDecoder.OnHeaderDecodedListener listener) throws IOException {
        // width and height are not passed to the decoder, so any resizing has to come from
        // listener. The requested size appears only in the verbose log, e.g. "Decoded [800x600]
        // for [400x300]".
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            StringBuilder append = new StringBuilder("Decoded [").append(bitmap.getWidth()).append("x").append(bitmap.getHeight()).append("] for [").append(width).append("x").append(height);
            Log.v(TAG, append.append("]").toString());
        }
        return new BitmapResource(bitmap, this.bitmapPool);
    }
}
