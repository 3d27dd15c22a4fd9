package unnamed;

public final class ResumeOnCancel extends JobCancellingNode {
    @JvmField
    @NotNull
    public final CancellableContinuationImpl<?> continuation;

    public ResumeOnCancel(@NotNull CancellableContinuationImpl<?> continuation) {
        this.continuation = continuation;
    }

    /**
     * The handler's cause is passed straight to n0.
     */
    @Override
    public Object invoke(Object cause) {
        n0((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void n0(@Nullable Throwable cause) {
        CancellableContinuationImpl<?> continuation = this.continuation;
        // The passed cause is not used here. The continuation is resumed from o0() instead.
        continuation.G(continuation.t(o0()));
    }
}
