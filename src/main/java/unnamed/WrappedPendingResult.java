package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

/**
 * An OptionalPendingResult that delegates to a wrapped BasePendingResult.
 */
@KeepForSdk
public final class WrappedPendingResult<R extends Result> extends OptionalPendingResult<R> {

    public final BasePendingResult pendingResult;

    /**
     * The argument must be a BasePendingResult; any other PendingResult throws ClassCastException
     * here, not at first use.
     */
    public WrappedPendingResult(@NonNull PendingResult pendingResult) {
        this.pendingResult = (BasePendingResult) pendingResult;
    }

    @Override
    public final void addListener(@NonNull PendingResult.StatusListener statusListener) {
        pendingResult.b(statusListener);
    }

    @NonNull
    @Override
    public final R await() {
        // Unchecked cast: a result of another type fails with ClassCastException in the caller.
        return (R) pendingResult.c();
    }

    @NonNull
    @Override
    public final R awaitTimeout(long j, @NonNull TimeUnit timeUnit) {
        return (R) pendingResult.d(j, timeUnit);
    }

    @Override
    public final void cancel() {
        pendingResult.e();
    }

    @Override
    public final boolean isCanceled() {
        return pendingResult.f();
    }

    @Override
    public final void setResultCallback(@NonNull ResultCallback<? super R> resultCallback) {
        pendingResult.g(resultCallback);
    }

    @Override
    public final void setResultCallbackWithTimeout(@NonNull ResultCallback<? super R> resultCallback, long j, @NonNull TimeUnit timeUnit) {
        pendingResult.h(resultCallback, j, timeUnit);
    }

    @NonNull
    @Override
    public final <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> resultTransform) {
        return pendingResult.i(resultTransform);
    }

    @NonNull
    @Override
    public final R getResult() {
        // Throws instead of waiting when l() is false. Otherwise it calls d with a zero timeout.
        // This is the same check as isReady(), so callers test isReady() first.
        if (pendingResult.l()) {
            return (R) pendingResult.d(0L, TimeUnit.MILLISECONDS);
        } else {
            throw new IllegalStateException("Result is not available. Check that isDone() returns true before calling get().");
        }
    }

    @Override
    public final boolean isReady() {
        return pendingResult.l();
    }

}
