/*
 * Reads the version name from the package manager through the context held in AppGlobals.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version.
 */
public final class AppVersion {
    private AppVersion() {}

    /** The versionName of the app's package, or "" when the package manager does not know it. */
    public static String getVersionName() {
        // AppGlobals.context must be assigned before this runs.
        Context context = AppGlobals.context;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
