/*
 * A static holder for the context, null until assigned; AppVersion reads it.
 */
package unnamed;

import android.content.Context;

/** The application context, set when the app starts. */
public final class AppGlobals {
    public static Context context;

    private AppGlobals() {
    }
}
