/*
 * Static formatting helper.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as the titles of photographed documents show them. */
public final class DateUtil {
    private DateUtil() {
    }

    /** The time, e.g. 2024-05-01 09:30:15. */
    public static String format(long millis) {
        // A new formatter on each call means no SimpleDateFormat, which is not thread-safe, is
        // shared. The device's default locale and time zone apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
