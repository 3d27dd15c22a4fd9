/*
 * All tasks share one daemon thread named "serial", so pending work never keeps the JVM from
 * exiting. A task that throws ends only itself, because the single-thread executor starts a fresh
 * thread for the next task.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one at a time, in the order they come, on one background thread. */
public final class SerialExecutor implements Executor {
    private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
        Thread serial = new Thread(task, "serial");
        serial.setDaemon(true);
        return serial;
    });

    @Override
    public void execute(Runnable task) {
        thread.execute(task);
    }
}
