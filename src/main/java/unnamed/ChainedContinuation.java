/*
 * Bridges a source task to a continuation task and exposes the final result. onComplete hands the
 * source to a ContinuationRunner on the executor. This same object then listens to the task that
 * the continuation returned: success and failure go into the result source, and a cancellation
 * becomes a cancel of its own token.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * One continueWithTask step. Added as the completion listener of a source task, it has a
 * ContinuationRunner apply the continuation on the executor; the task that the continuation
 * returns then completes getTask() with its success, failure or cancellation.
 */
public final class ChainedContinuation<TResult, TContinuationResult>
        implements OnCompleteListener<TResult>, OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener {
    private final Executor executor;
    private final Continuation<TResult, Task<TContinuationResult>> continuation;
    private final CancellationTokenSource cancellation = new CancellationTokenSource();
    /**
     * The source is built on the cancellation token, so cancelling the token also marks getTask()
     * canceled.
     */
    private final TaskCompletionSource<TContinuationResult> result = new TaskCompletionSource<>(cancellation.getToken());

    public ChainedContinuation(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation) {
        this.executor = executor;
        this.continuation = continuation;
    }

    /**
     * Static accessors for the private continuation and result source.
     */
    public static Continuation continuationOf(ChainedContinuation chained) {
        return chained.continuation;
    }

    public static TaskCompletionSource resultOf(ChainedContinuation chained) {
        return chained.result;
    }

    public Task<TContinuationResult> getTask() {
        return result.getTask();
    }

    @Override
    public void onComplete(Task<TResult> source) {
        // The continuation runs on the executor, not on the thread that completed the source.
        executor.execute(new ContinuationRunner(this, source));
    }

    @Override
    public void onSuccess(TContinuationResult value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.setException(e);
    }

    @Override
    public void onCanceled() {
        // Cancelling the token is what cancels the result, through the token the result source was
        // built with.
        cancellation.cancel();
    }
}
