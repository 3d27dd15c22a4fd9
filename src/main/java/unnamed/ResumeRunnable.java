/*
 * Runnable that, when run, resumes a suspended coroutine with Unit through resumeUndispatched,
 * which resumes it directly in the running thread without a second dispatch on the given
 * dispatcher.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import org.jetbrains.annotations.NotNull;

public final class ResumeRunnable implements Runnable {
    @NotNull
    public final CoroutineDispatcher dispatcher;

    @NotNull
    public final CancellableContinuation<Unit> continuation;

    public ResumeRunnable(@NotNull CoroutineDispatcher dispatcher, @NotNull CancellableContinuation<? super Unit> continuation) {
        this.dispatcher = dispatcher;
        // The unchecked cast holds because a continuation that accepts any supertype of Unit can
        // accept Unit itself.
        this.continuation = (CancellableContinuation<Unit>) continuation;
    }

    @Override
    public void run() {
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }
}
