package unnamed;

import kotlin.Unit;
import kotlin.jvm.JvmField;
import kotlinx.coroutines.CancellableContinuationImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResumeOnCancel extends JobCancellingNode {
    @JvmField
    @NotNull
    public final CancellableContinuationImpl<?> continuation;

    public ResumeOnCancel(@NotNull CancellableContinuationImpl<?> continuation) {
        this.continuation = continuation;
    }

    /**
     * The handler's cause is passed straight to onCancellation.
     */
    @Override
    public Object invoke(Object cause) {
        onCancellation((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancellation(@Nullable Throwable cause) {
        CancellableContinuationImpl<?> continuation = this.continuation;
        // The passed cause is not used here. The continuation is resumed from the owner job instead.
        continuation.cancel(continuation.getContinuationCancellationCause(getOwnerJob()));
    }
}
