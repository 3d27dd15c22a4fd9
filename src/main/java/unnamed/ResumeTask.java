/*
 * Base task that resumes a DispatchedContinuation on a coroutine scheduler thread. run installs
 * the coroutine's thread-context elements and takes the saved state from takeState. It turns that
 * state into a success, a failure or, in cancellable mode with an inactive Job, a cancellation,
 * and resumes the wrapped continuation with it. Afterwards taskContext.afterTask runs on both
 * paths, and any throwable from the resume or from afterTask goes to handleFatalException. That
 * method reports it to the context's exception handler instead of letting it escape run.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DispatchedTaskKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.scheduling.Task;
import kotlinx.coroutines.scheduling.TaskContext;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ResumeTask<T> extends Task {

    /**
     * The resume mode given to the constructor; DispatchedTaskKt.isCancellableMode reads it.
     */
    @JvmField
    public int resumeMode;

    @Nullable
    public abstract Object takeState();

    @Nullable
    public Throwable getExceptionalResult(@Nullable Object obj) {
        // Only a CompletedExceptionally carries an exception. Any other state, including null,
        // yields null.
        CompletedExceptionally failed = obj instanceof CompletedExceptionally ? (CompletedExceptionally) obj : null;
        return failed != null ? failed.cause : null;
    }

    @NotNull
    public abstract Continuation<T> continuation();

    /**
     * By default the stored state is treated as the value itself through an unchecked cast, so a
     * type mismatch fails only where the value is used.
     */
    public <T> T unboxState(@Nullable Object obj) {
        return (T) obj;
    }

    /**
     * Hook called with the pending state when the job was found inactive before resumption. The
     * default does nothing.
     */
    public void onCancellation(@Nullable Object obj, @NotNull Throwable cause) {
    }

    public ResumeTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    @Override
    public final void run() {
        Object completion;
        Object newState;
        // The task context is read before the try so that the catch block can still call afterTask
        // on it.
        TaskContext taskContext = this.taskContext;

        try {
            // continuation() must return a DispatchedContinuation. Any other type throws a
            // ClassCastException, which lands in the outer catch and is reported as fatal.
            DispatchedContinuation delegate = (DispatchedContinuation) continuation();
            Continuation continuation = delegate.continuation;
            Object countOrElement = delegate.countOrElement;

            CoroutineContext context = continuation.getContext();
            // Installs the thread-local elements of the coroutine's context for the resume.
            // oldValue keeps what they replaced so the finally block can put it back.
            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);

            UndispatchedCoroutine updateCtx;
            // NO_THREAD_ELEMENTS means nothing was installed, so there is no undispatched
            // completion to mark.
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                updateCtx = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
            } else {
                updateCtx = null;
            }

            try {
                CoroutineContext continuationContext = continuation.getContext();
                Object state = takeState();
                Throwable exception = getExceptionalResult(state);

                Job job = null;
                // The Job is looked up only when the state carries no exception and the mode is
                // cancellable, so a stored failure is delivered as is even if the job was
                // cancelled.
                if (exception == null && DispatchedTaskKt.isCancellableMode(this.resumeMode)) {
                    job = continuationContext.get(Job.Key);
                }

                // An inactive Job wins over a stored value. For example, a cancelled job with
                // state 42 calls onCancellation(42, cause) and then resumes with a failure holding
                // cause.
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationException();
                    onCancellation(state, cause);
                    newState = Outcome.wrap(ResultKt.createFailure(cause));
                } else if (exception != null) {
                    newState = Outcome.wrap(ResultKt.createFailure(exception));
                } else {
                    newState = Outcome.wrap(unboxState(state));
                }

                continuation.resumeWith(newState);
            } finally {
                // When an UndispatchedCoroutine exists, clearThreadContext decides whether the
                // context is restored here. Otherwise the context is always restored.
                if (updateCtx == null || updateCtx.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        } catch (Throwable e) {
            // Even after a failure inside the resume, afterTask runs once, and both outcomes go to
            // handleFatalException so neither throwable is lost.
            try {
                taskContext.afterTask();
                completion = Outcome.wrap(Unit.INSTANCE);
            } catch (Throwable t) {
                completion = Outcome.wrap(ResultKt.createFailure(t));
            }
            handleFatalException(e, Outcome.failureOf(completion));
            return;
        }

        try {
            taskContext.afterTask();
            completion = Outcome.wrap(Unit.INSTANCE);
        } catch (Throwable t) {
            completion = Outcome.wrap(ResultKt.createFailure(t));
        }

        // error is null on this path, so only a failure extracted from completion by
        // Outcome.failureOf can lead to a report.
        handleFatalException(null, Outcome.failureOf(completion));
    }

    public final void handleFatalException(@Nullable Throwable error, @Nullable Throwable finallyError) {
        if (error == null && finallyError == null) {
            return;
        }

        if (error != null && finallyError != null) {
            // When both throwables exist, the afterTask failure is attached to the primary error
            // as suppressed, so one report carries both.
            ExceptionsKt.addSuppressed(error, finallyError);
        }

        Throwable reason = error != null ? error : finallyError;

        String message = (
                "Fatal exception in coroutines machinery for " +
                        this +
                        ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        );

        // reason cannot be null here, because the early return already handled the case where both
        // inputs are null.
        Intrinsics.checkNotNull(reason);
        InitializationError fatal = new InitializationError(message, reason);
        // The wrapped reason is delivered to the coroutine context's exception handler instead of
        // being thrown from run.
        CoroutineExceptionHandlerKt.handleCoroutineException(continuation().getContext(), fatal);
    }
}
