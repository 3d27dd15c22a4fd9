/*
 * Static helpers for bitmaps: one writes a PNG file and one returns a rotated copy.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saving and turning the pictures of the photo screens. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Writes the bitmap to the file as PNG; false when it cannot be written. */
    public static boolean saveToFile(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored. The result is compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.log("saveToFile: " + e.getMessage());
            return false;
        }
    }

    /** The bitmap turned by the degrees, clockwise when positive. */
    public static Bitmap rotate(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The new bitmap covers the rotated bounds, so 90 degrees swaps width and height.
        // Filtering smooths angles that are not multiples of 90.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
