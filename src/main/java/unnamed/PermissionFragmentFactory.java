/*
 * Finds or adds an activity's single permission fragment through the platform FragmentManager.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

public final class PermissionFragmentFactory {
    private PermissionFragmentFactory() {
    }

    /** The activity's permission fragment, added to it the first time. */
    public static PermissionContainer create(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        // Looked up by tag, so repeated calls on one activity reuse one fragment; any fragment
        // under that tag is taken to be a PermissionRequestFragment.
        PermissionRequestFragment fragment = (PermissionRequestFragment) manager.findFragmentByTag(PermissionRequestFragment.TAG);
        if (fragment == null) {
            fragment = new PermissionRequestFragment();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. executePendingTransactions then runs it at once, so the fragment is
            // attached and the next call finds it by tag.
            manager.beginTransaction().add(fragment, PermissionRequestFragment.TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }
}
