/*
 * An Executor that hands each task to a cached thread pool, which starts a thread when none is
 * idle and reuses idle ones.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on background threads, made as needed and reused, for blocking work such as I/O. */
public final class IoExecutor implements Executor {
    private final ExecutorService threads = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "io");
        // Daemon threads do not keep the process alive; all of them share the name io.
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable task) {
        threads.execute(task);
    }
}
