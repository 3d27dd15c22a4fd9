/*
 * A deferred coroutine whose block is wrapped into a continuation at construction but not run.
 * onStart, called when the coroutine is first started, launches the block through the context's
 * dispatcher.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.intrinsics.CancellableKt;

/**
 * An async coroutine started lazily: it keeps its block and runs it when it is first started,
 * awaited or joined.
 */
public final class LazyDeferredCoroutine<T> extends DeferredCoroutine<T> {
    public final Continuation<Unit> continuation;

    public LazyDeferredCoroutine(CoroutineContext parentContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        super(parentContext, false);
        // Created unintercepted and not started. This object is both the block's CoroutineScope
        // receiver and its completion, so the block's return value or exception completes this
        // coroutine.
        continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    protected void onStart() {
        // Cancellable start: if the job is cancelled before the block is dispatched, the block is
        // resumed with a CancellationException.
        CancellableKt.startCoroutineCancellable(continuation, this);
    }
}
