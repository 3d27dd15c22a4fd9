/*
 * Starts screens with optional extras built from name-value pairs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    /** Starts the screen with the extras given as name-value pairs. */
    @SafeVarargs
    public static void start(Activity activity, Class<? extends Activity> screen, Pair<String, ?>... extras) {
        Intent intent = new Intent(activity, screen);
        // bundleOf accepts only value types that a Bundle can hold and throws for others. With no
        // pairs, no Bundle is built.
        if (extras.length > 0) {
            intent.putExtras(BundleKt.bundleOf(extras));
        }
        activity.startActivity(intent);
    }
}
