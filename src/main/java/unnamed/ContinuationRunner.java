package unnamed;

/**
 * Applies a chained continuation to the source result. It then forwards the outcome of the
 * returned PendingResult to continuationTask.
 */
public final class ContinuationRunner implements Runnable {
    public final PendingResult source;
    public final ChainedContinuation continuationTask;

    public ContinuationRunner(ChainedContinuation continuationTask, PendingResult source) {
        this.continuationTask = continuationTask;
        this.source = source;
    }

    @Override
    public final void run() {
        PendingResult then;
        try {
            then = (PendingResult) ChainedContinuation.continuationOf(this.continuationTask).apply(this.source);
        } catch (WrappedExecutionException meh) {
            // The wrapper is unwrapped when its cause is an Exception, so the task fails with the
            // original. Otherwise the wrapper itself is set.
            if (meh.getCause() instanceof Exception)
                ChainedContinuation.resultOf(this.continuationTask).setException((Exception) meh.getCause());
            else
                ChainedContinuation.resultOf(this.continuationTask).setException(meh);
            return;
        } catch (Exception meh) {
            ChainedContinuation.resultOf(this.continuationTask).setException(meh);
            return;
        }
        // A null return is treated as a failure, never as a success with null.
        if (then == null) {
            this.continuationTask.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // Success, failure and cancel are all delivered to the same task on the serial executor.
        then.addSuccessListener(ExecutorHolder.serialExecutor, this.continuationTask);
        then.addFailureListener(ExecutorHolder.serialExecutor, this.continuationTask);
        then.addCancelListener(ExecutorHolder.serialExecutor, this.continuationTask);
    }
}
