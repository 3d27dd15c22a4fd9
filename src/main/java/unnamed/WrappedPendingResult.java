/*
 * Adapts a Google Play services PendingResult into an OptionalPendingResult by forwarding each
 * call to the wrapped object. The wrapper adds no state of its own, so cancelling, waiting and
 * callbacks all act on the underlying result, and isDone and get both read its ready flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.TransformedResult;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

/**
 * An OptionalPendingResult that delegates to a wrapped BasePendingResult.
 */
@KeepForSdk
public final class WrappedPendingResult<R extends Result> extends OptionalPendingResult<R> {

    /**
     * Typed as BasePendingResult so that get and isDone can call its isReady.
     */
    public final BasePendingResult pendingResult;

    public WrappedPendingResult(@NonNull PendingResult pendingResult) {
        // The argument must be a BasePendingResult; any other PendingResult implementation throws
        // ClassCastException here.
        this.pendingResult = (BasePendingResult) pendingResult;
    }

    @Override
    public final void addStatusListener(@NonNull PendingResult.StatusListener statusListener) {
        pendingResult.addStatusListener(statusListener);
    }

    @NonNull
    @Override
    public final R await() {
        // Unchecked cast to R: nothing is verified here, so a result of the wrong type fails only
        // where the caller uses it.
        return (R) pendingResult.await();
    }

    @NonNull
    @Override
    public final R await(long j, @NonNull TimeUnit timeUnit) {
        // Same as await() but bounded by the given timeout in the given unit.
        return (R) pendingResult.await(j, timeUnit);
    }

    @Override
    public final void cancel() {
        pendingResult.cancel();
    }

    @Override
    public final boolean isCanceled() {
        return pendingResult.isCanceled();
    }

    @Override
    public final void setResultCallback(@NonNull ResultCallback<? super R> resultCallback) {
        pendingResult.setResultCallback(resultCallback);
    }

    @Override
    public final void setResultCallback(@NonNull ResultCallback<? super R> resultCallback, long j, @NonNull TimeUnit timeUnit) {
        pendingResult.setResultCallback(resultCallback, j, timeUnit);
    }

    @NonNull
    @Override
    public final <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> resultTransform) {
        // Transforms are chained on the wrapped result, not on this wrapper.
        return pendingResult.then(resultTransform);
    }

    @NonNull
    @Override
    public final R get() {
        // Throws instead of waiting when the result is not ready. Otherwise it awaits with a zero
        // timeout. This is the same check as isDone(), so callers test isDone() first.
        if (pendingResult.isReady()) {
            // The zero timeout does not block, because the result is already ready at this point.
            return (R) pendingResult.await(0L, TimeUnit.MILLISECONDS);
        } else {
            throw new IllegalStateException("Result is not available. Check that isDone() returns true before calling get().");
        }
    }

    @Override
    public final boolean isDone() {
        return pendingResult.isReady();
    }

}
