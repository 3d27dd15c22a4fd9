package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept across runs, in the app's shared preferences.
 */
public final class Prefs {
    private Prefs() {}

    private static SharedPreferences preferences() {
        return AppGlobals.context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return preferences().getString(key, null);
    }

    public static String getOrDefault(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
