/*
 * Turns an ActivityManager.ProcessErrorStateInfo into a fixed block of label-and-value text.
 */
package unnamed;

import android.app.ActivityManager;

/**
 * Writes a process error state as text, one field a line.
 */
public final class ErrorStateFormatter {
    private ErrorStateFormatter() {}

    public static String format(ActivityManager.ProcessErrorStateInfo info) {
        // Fields appear in a fixed order, each followed by a newline, including the last. A null
        // string field prints as null through concatenation, and pid and uid print as decimal
        // numbers.
        return "condition: " + info.condition + "\n"
                + "processName: " + info.processName + "\n"
                + "pid: " + info.pid + "\n"
                + "uid: " + info.uid + "\n"
                + "tag: " + info.tag + "\n"
                + "shortMsg: " + info.shortMsg + "\n"
                + "longMsg: " + info.longMsg + "\n"
                + "stackTrace: " + info.stackTrace + "\n";
    }
}
