package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.R;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

/**
 * A helper class for getting strings out of the app's resources.
 */
@KeepForSdk
public class ResourceStringLoader {

    /**
     * Package name used to differentiate strings from resources in the app and those in GMS Core.
     */
    public final String packageName;

    /**
     * The resources from which strings are loaded.
     */
    public final Resources resources;

    /**
     * Creates a new ResourceStringLoader.
     *
     * @param context The context that caller is a part of.
     */
    public ResourceStringLoader(@NonNull Context context) {
        Preconditions.checkNotNull(context);
        resources = context.getResources();
        // The package is taken from a string in the Play services common library, so lookups
        // resolve against that package.
        packageName = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Gets a string from the app's resources by the provided name or null if the string couldn't be found.
     *
     * @param name The String's name in the app's resources.
     * @return The string from the app or null if there is no string in the app with the provided name.
     */
    @Nullable
    @KeepForSdk
    public String getStringByName(@NonNull String name) {
        int resId = resources.getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 when no such string exists.
        if (resId == 0) {
            return null;
        }
        return resources.getString(resId);
    }
}
