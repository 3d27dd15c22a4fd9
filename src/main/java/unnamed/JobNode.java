/*
 * Base of handlers attached to a kotlinx.coroutines job. attachTo records the owner and registers
 * a completion handler that forwards the cause to invoke. It stores the returned handle so that
 * dispose can remove the handler later. getOwnerJob returns null until attachTo has run, and
 * dispose on a node that was never attached does nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A handler that a job calls once it is cancelled or completes. kotlinx.coroutines keeps its own
 * JobNode internal (a Kotlin class that Java cannot extend), so this one registers through the
 * public Job.invokeOnCompletion; the job it is attached to is its owner.
 */
public abstract class JobNode implements DisposableHandle {
    /**
     * Set only by attachTo; null until then.
     */
    public JobSupport ownerJob;
    public DisposableHandle registration;

    /**
     * Called by the owner job with the cause (null when it completed normally).
     */
    public abstract Object invoke(Object cause);

    public abstract void onCancellation(@Nullable Throwable cause);

    public final JobSupport getOwnerJob() {
        return ownerJob;
    }

    /**
     * Attaches this node to owner: a JobCancellingNode is called as soon as owner is cancelled,
     * any other node once owner has completed, and at once if that has already happened.
     */
    public final void attachTo(@NotNull JobSupport owner) {
        ownerJob = owner;
        // The first flag asks for a call at cancellation for JobCancellingNode subclasses and at
        // completion for all others. The second flag makes a job that has already finished call
        // the handler at once, on this thread.
        registration = owner.invokeOnCompletion(this instanceof JobCancellingNode, true, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable cause) {
                // The handler must return Unit, so the value invoke returns is dropped.
                JobNode.this.invoke(cause);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void dispose() {
        // Null when attachTo never ran, so there is nothing to remove.
        if (registration != null) {
            registration.dispose();
        }
    }
}
