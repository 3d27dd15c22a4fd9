/*
 * Looks up the error state the system reports for the app's processes that matches one condition.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Reads the error states (crash or ANR) the system reports for the app's processes.
 */
public final class ProcessErrors {
    private ProcessErrors() {}

    /**
     * The first reported error state of the given condition (ProcessErrorStateInfo.CRASHED or NOT_RESPONDING),
     * or null when there is none.
     */
    public static ActivityManager.ProcessErrorStateInfo getErrorState(Context context, int condition) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getProcessesInErrorState returns null, not an empty list, when no process is in error,
        // and a missing service is treated the same way.
        List<ActivityManager.ProcessErrorStateInfo> states = manager != null ? manager.getProcessesInErrorState() : null;
        if (states != null) {
            for (ActivityManager.ProcessErrorStateInfo state : states) {
                // List order decides, and the first match is returned. Example: with an ANR state
                // listed before a crash state, asking for CRASHED returns the second one.
                if (state.condition == condition) {
                    return state;
                }
            }
        }
        return null;
    }
}
