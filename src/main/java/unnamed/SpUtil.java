/*
 * Every call looks up the private preference file "app_settings" through AppGlobals.context, so
 * that context must be set before the first call. Writes use apply, which updates memory at once
 * and saves to disk in the background. A read right after a put therefore already sees the new
 * value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, kept in SharedPreferences. */
public final class SpUtil {
    private static final String NAME = "app_settings";

    private SpUtil() {
    }

    private static SharedPreferences prefs() {
        return AppGlobals.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when there is none. */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
