/*
 * Holds one permission's name, grant code and rationale flag as given.
 */
package unnamed;

import android.content.pm.PackageManager;

/** The answer for one permission. */
public class PermissionResult {
    public final String permission;
    public final int grantResult;
    public final boolean shouldRationale;

    public PermissionResult(String permission, int grantResult, boolean shouldRationale) {
        this.permission = permission;
        this.grantResult = grantResult;
        this.shouldRationale = shouldRationale;
    }

    public boolean isGranted() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so any code other than 0 counts as
        // not granted.
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }
}
