/*
 * Builds diagnostic text for ANR reporting: getErrorStateMessage formats the process error state
 * for the given part, and buildMainStackJson puts a snapshot of the main thread's current stack
 * into a small JSON object.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

//ANR消息初始化
public class AnrInfoHelper {

    public static String getErrorStateMessage(Context context, int part) {
        ActivityManager.ProcessErrorStateInfo errorStateInfo = ProcessErrors.getErrorState(context, part);
        if (errorStateInfo != null) {
            // The error entry may belong to another process, so only an entry whose pid is this
            // process's pid is formatted. Any other entry gives null, and so does a missing entry.
            if (android.os.Process.myPid() == errorStateInfo.pid) {
                return ErrorStateFormatter.format(errorStateInfo);
            }
        }
        return null;
    }

    public static JSONObject buildMainStackJson(boolean needBlockInfo) throws JSONException {
        // The main looper's thread is sampled at the moment of the call, so the stack shows
        // whatever the main thread is running right then.
        StackTraceElement[] stackTraceElements = Looper.getMainLooper().getThread().getStackTrace();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thread_number", 1);
        jsonObject.put("mainStackFromTrace", StackTraceFormatter.format(stackTraceElements));
        return jsonObject;
    }

}
