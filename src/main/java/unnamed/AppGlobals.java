package unnamed;

import android.content.Context;

/**
 * The application context for code that has no context of its own; the app sets it when it starts.
 */
public final class AppGlobals {
    public static Context context;

    private AppGlobals() {}
}
