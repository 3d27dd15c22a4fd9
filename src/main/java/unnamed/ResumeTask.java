package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Runs a dispatched resumption. It resumes the continuation with a value, a failure or a
 * cancellation, then completes the task context.
 */
public abstract class ResumeTask<T> extends PooledTask {

    /**
     * Holds the resume mode given to the constructor; ResumeModes.isCancellable reads it.
     */
    @ExposedField
    public int state;

    @MaybeNull
    public abstract Object takeState();

    @MaybeNull
    public Throwable getExceptionalResult(@MaybeNull Object obj) {
        // Only a FailedState carries an exception. Any other state, including null, yields null.
        FailedState failed = obj instanceof FailedState ? (FailedState) obj : null;
        return failed != null ? failed.cause : null;
    }

    @NeverNull
    public abstract Resumption<T> continuation();

    public <T> T unboxState(@MaybeNull Object obj) {
        return (T) obj;
    }

    public void onCancellation(@MaybeNull Object obj, @NeverNull Throwable cause) {
    }

    public ResumeTask(int resumeMode) {
        this.state = resumeMode;
    }

    @Override
    public final void run() {
        Object meh2;
        Object newState;
        TaskCompletion taskContext = this.taskContext;

        try {
            WrappedResumption delegate = (WrappedResumption) continuation();
            Resumption continuation = delegate.continuation;
            Object countOrElement = delegate.countOrElement;

            ContextMap context = continuation.getContext();
            // Installs the continuation's thread context before resuming. The finally block puts
            // the old value back, so resumed code runs under its own context.
            Object oldValue = ThreadContexts.update(context, countOrElement);

            UndispatchedWork updateCtx;
            if (oldValue != ThreadContexts.NONE) {
                // When an old value was saved, the tracker decides in the finally block whether
                // restoring falls to this task.
                updateCtx = CoroutineHelpers.attachUndispatched(continuation, context, oldValue);
            } else {
                updateCtx = null;
            }

            try {
                ContextMap continuationContext = continuation.getContext();
                Object state = takeState();
                Throwable exception = getExceptionalResult(state);

                WorkHandle job = null;
                // The job is looked up only for cancellable modes and only when there is no
                // exception. An existing exception wins over cancellation.
                if (exception == null && ResumeModes.isCancellable(this.state)) {
                    job = continuationContext.get(WorkHandle.KEY);
                }

                // An inactive job turns the resume into a failure with its cancellation cause.
                // onCancellation first gets the state so subclasses can release it.
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationCause();
                    onCancellation(state, cause);
                    Outcome.Companion aVar = Outcome.Companion;
                    newState = Outcome.wrap(Failures.create(cause));
                } else if (exception != null) {
                    Outcome.Companion aVar = Outcome.Companion;
                    newState = Outcome.wrap(Failures.create(exception));
                } else {
                    Outcome.Companion aVar = Outcome.Companion;
                    newState = Outcome.wrap(unboxState(state));
                }

                continuation.resumeWith(newState);
                VoidResult unit = VoidResult.INSTANCE;
            } finally {
                // Restores only when there is no tracker or the tracker says the context must be
                // cleared here.
                if (updateCtx == null || updateCtx.clearThreadContext()) {
                    ThreadContexts.restore(context, oldValue);
                }
            }
        } catch (Throwable e) {
            // Even after a throwable, the task context is still completed. A failure from
            // completing is reported together with the first error.
            try {
                Outcome.Companion aVar = Outcome.Companion;
                taskContext.complete();
                meh2 = Outcome.wrap(VoidResult.INSTANCE);
            } catch (Throwable t) {
                Outcome.Companion aVar = Outcome.Companion;
                meh2 = Outcome.wrap(Failures.create(t));
            }
            handleFatalException(e, Outcome.failureOf(meh2));
            return;
        }

        // On the normal path, completion runs once and is reported only if it threw.
        try {
            Outcome.Companion aVar = Outcome.Companion;
            taskContext.complete();
            meh2 = Outcome.wrap(VoidResult.INSTANCE);
        } catch (Throwable t) {
            Outcome.Companion aVar = Outcome.Companion;
            meh2 = Outcome.wrap(Failures.create(t));
        }

        handleFatalException(null, Outcome.failureOf(meh2));
    }

    public final void handleFatalException(@MaybeNull Throwable error, @MaybeNull Throwable finallyError) {
        // Nothing is reported when both errors are null.
        if (error == null && finallyError == null) {
            return;
        }

        // When both exist, the completion error is attached as suppressed to the main error.
        if (error != null && finallyError != null) {
            ThrowableHelpers.addSuppressed(error, finallyError);
        }

        Throwable reason = error != null ? error : finallyError;

        String message = (
                "Fatal exception in coroutines machinery for " +
                        this +
                        ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        );

        NullChecks.checkNotNull(reason);
        CoroutineMachineryError fatal = new CoroutineMachineryError(message, reason);
        // The error goes to the continuation context's exception handler instead of being thrown
        // from run.
        ExceptionHandlers.handle(continuation().getContext(), fatal);
    }
}
