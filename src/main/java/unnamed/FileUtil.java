/*
 * Builds paths for image files.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** A file of this name in the app's own pictures folder. */
    public static File createImageFile(Context context, String name) {
        // Only makes the File object; nothing is created on disk by this call.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
    }
}
