/*
 * Adapts a coroutine dispatcher to java.util.concurrent.Executor, so executor-based APIs can run
 * their tasks on it.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmField;
import kotlinx.coroutines.CoroutineDispatcher;
import org.jetbrains.annotations.NotNull;

public final class DispatcherExecutor implements Executor {

    @JvmField
    @NotNull
    public final CoroutineDispatcher dispatcher;

    public DispatcherExecutor(@NotNull CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    @NotNull
    public String toString() {
        return dispatcher.toString();
    }

    @Override
    public void execute(@NotNull Runnable command) {
        // Each command is dispatched with an empty context, so the dispatcher sees no job or other
        // elements for it.
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, command);
    }
}
