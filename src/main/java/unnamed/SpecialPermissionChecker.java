/*
 * The constructor arguments are not stored, so every instance gives the same answer whatever
 * context or permission it was built with.
 */
package unnamed;

import android.content.Context;

public class SpecialPermissionChecker {
    public SpecialPermissionChecker(Context context, SpecialPermission permission) {
    }

    /** No special permission is known to be granted. */
    public boolean isGranted() {
        return false;
    }
}
