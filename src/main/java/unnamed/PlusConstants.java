package unnamed;

import androidx.annotation.NonNull;

/**
 * Constants for use with Google+.
 */
@KeepApi
public interface PlusConstants {
    @KeepApi
    int DEFAULT_VALUE = 2;

    // actions
    /**
     * Activity Action: To allow a user to manage authorized Google+ applications.
     */
    @NonNull
    @KeepApi
    String ACTION_MANAGE_APPS = "com.google.android.gms.plus.action.MANAGE_APPS";

    // extras

    /**
     * Extra holding a filter to preselect.
     */
    @NonNull
    @KeepApi
    String EXTRA_PRESELECTED_FILTER = "com.google.android.gms.extras.PRESELECTED_FILTER";
}
