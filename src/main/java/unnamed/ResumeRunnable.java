package unnamed;

public final class ResumeRunnable implements Runnable {
    @NeverNull
    public final TaskDispatcher dispatcher;

    @NeverNull
    public final CancellableResumption<VoidResult> continuation;

    public ResumeRunnable(@NeverNull TaskDispatcher dispatcher, @NeverNull CancellableResumption<? super VoidResult> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = (CancellableResumption<VoidResult>) continuation;
    }

    @Override
    public void run() {
        // Resumes with VoidResult through resumeUndispatched with this dispatcher, so the
        // continuation runs on the thread executing this runnable.
        continuation.resumeUndispatched(dispatcher, VoidResult.INSTANCE);
    }
}
