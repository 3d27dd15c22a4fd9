/*
 * Offers a lazily created single-thread executor for background work, a main-thread Handler for
 * posting tasks, and a sampled write of a key to shared preferences.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    /**
     * Created on first use by execute or submit while they hold the class lock.
     */
    public static volatile ThreadPoolExecutor executor;

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final Random random = new Random();

    public static void initExecutor() {
        // One core and one maximum thread with an unbounded queue, so tasks run one at a time in
        // submit order; the 30-second keep-alive does not retire the core thread.
        executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static void runOnMainThread(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * Shares the class lock with submit, so two first callers cannot create two executors.
     */
    public static synchronized void execute(Runnable r) {
        if (executor == null) {
            initExecutor();
        }
        executor.execute(r);
    }

    public static synchronized <T> Future<T> submit(Callable<T> task) {
        if (executor == null) {
            initExecutor();
        }
        return executor.submit(task);
    }
    public static void saveSampledKey(String key, Context context) {
        if (context == null) {
            return;
        }
        // nextInt(100) yields 0 to 99 and only 0 to 4 pass, so about 5 in 100 calls write.
        if (random.nextInt(100) < 5) {
            try {
                // apply writes asynchronously and replaces any earlier value under the same name;
                // a failure is only printed.
                context.getSharedPreferences("cb_test", Context.MODE_PRIVATE).edit().putString("ks", key).apply();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
