/*
 * Each frame becomes a tab, "at ", the frame's toString and a newline. An empty array gives an
 * empty string.
 */
package unnamed;

/**
 * Writes stack frames as text, one "at ..." line a frame, as a thrown exception prints them.
 */
public final class StackTraceFormatter {
    private StackTraceFormatter() {}

    public static String format(StackTraceElement[] elements) {
        StringBuilder text = new StringBuilder();
        for (StackTraceElement element : elements) {
            text.append("\tat ").append(element).append('\n');
        }
        return text.toString();
    }
}
