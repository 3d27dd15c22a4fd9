/*
 * isEmpty treats null as empty. isNotBlank also rejects text made only of spaces or control
 * characters, because String.trim drops every character up to U+0020.
 */
package unnamed;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotBlank(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
