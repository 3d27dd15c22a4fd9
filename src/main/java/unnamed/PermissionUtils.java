/*
 * Builds intents for permission settings and checks whether an activity is still running.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** The app's page in the system settings. */
    public static Intent createSettingsIntent(Activity activity) {
        if (activity == null) {
            return null;
        }
        // A package: URI with this app's own package name opens the app's details page in the
        // system settings.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
    }

    /** No settings screen is known for a special permission. */
    public static Intent createSpecialPermissionIntent(Activity activity, SpecialPermission permission) {
        // Returns null for every permission, so callers must handle a missing intent.
        return null;
    }

    public static boolean isActivityAlive(Activity activity) {
        // False for null, and also once finish has been called or the activity has been destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
