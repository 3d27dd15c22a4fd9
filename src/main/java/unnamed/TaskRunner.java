/*
 * Blocks are always posted, never run inline. Even on the main thread, execute returns first, and
 * blocks run later in posting order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs blocks on the main thread, so HTTP callbacks may touch views.
 */
public final class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {}

    public static void execute(Runnable block) {
        MAIN.post(block);
    }
}
