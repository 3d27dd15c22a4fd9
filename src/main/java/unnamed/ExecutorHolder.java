/*
 * Holds two process-wide executors, an IoExecutor and a SerialExecutor, created once when the
 * class is first loaded.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    @NonNull
    public static final Executor ioExecutor;
    public static final Executor serialExecutor;

    static {
        ioExecutor = new IoExecutor();
        serialExecutor = new SerialExecutor();
    }
}
