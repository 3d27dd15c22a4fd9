/*
 * Runs one step of a task chain on whichever thread calls run. The chained continuation is applied
 * to the source task. Its outcome then settles continuationTask's result, either directly when the
 * continuation throws, or through listeners on the Task it returns. Those listeners are registered
 * on ExecutorHolder.serialExecutor, so the returned task's success, failure and cancel all arrive
 * on that executor.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

/**
 * Applies a chained continuation to the source result. It then forwards the outcome of the
 * returned Task to continuationTask.
 */
public final class ContinuationRunner implements Runnable {
    public final Task source;
    public final ChainedContinuation continuationTask;

    public ContinuationRunner(ChainedContinuation continuationTask, Task source) {
        this.continuationTask = continuationTask;
        this.source = source;
    }

    @Override
    public final void run() {
        Task then;
        try {
            // A RuntimeExecutionException wraps a failure read from a task inside then. When its
            // cause is an Exception, that cause becomes the result's exception so callers see the
            // original failure; otherwise the wrapper itself is used.
            then = (Task) ChainedContinuation.continuationOf(this.continuationTask).then(this.source);
        } catch (RuntimeExecutionException meh) {
            if (meh.getCause() instanceof Exception)
                ChainedContinuation.resultOf(this.continuationTask).setException((Exception) meh.getCause());
            else
                ChainedContinuation.resultOf(this.continuationTask).setException(meh);
            return;
        } catch (Exception meh) {
            ChainedContinuation.resultOf(this.continuationTask).setException(meh);
            return;
        }
        // A null Task is reported through onFailure as a NullPointerException instead of being
        // dereferenced below.
        if (then == null) {
            this.continuationTask.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // continuationTask is registered for all three callbacks, so the returned task is
        // forwarded to it however it ends.
        then.addOnSuccessListener(ExecutorHolder.serialExecutor, this.continuationTask);
        then.addOnFailureListener(ExecutorHolder.serialExecutor, this.continuationTask);
        then.addOnCanceledListener(ExecutorHolder.serialExecutor, this.continuationTask);
    }
}
