package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Constants for use with Google+.
 */
@KeepForSdk
public interface PlusConstants {
    @KeepForSdk
    int DEFAULT_VALUE = 2;

    // actions
    /**
     * Activity Action: To allow a user to manage authorized Google+ applications.
     */
    @NonNull
    @KeepForSdk
    String ACTION_MANAGE_APPS = "com.google.android.gms.plus.action.MANAGE_APPS";

    // extras

    /**
     * Extra holding a filter to preselect.
     */
    @NonNull
    @KeepForSdk
    String EXTRA_PRESELECTED_FILTER = "com.google.android.gms.extras.PRESELECTED_FILTER";
}
