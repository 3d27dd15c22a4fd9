/*
 * Subclass of AbstractCoroutine that exposes its result through the Deferred interface by
 * forwarding to the base class's internal helpers.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.selects.SelectClause1;

/**
 * The coroutine that CoroutineBuilders.async starts: a Deferred that completes with its block's
 * result (kotlinx.coroutines keeps its own one package-private).
 */
public class DeferredCoroutine<T> extends AbstractCoroutine<T> implements Deferred<T> {
    public DeferredCoroutine(CoroutineContext parentContext, boolean active) {
        // The true for initParentJob makes this coroutine a child of the parent context's job.
        // Passing active as false leaves it unstarted until started later, as a lazy start does.
        super(parentContext, true, active);
    }

    @Override
    public T getCompleted() {
        // Unchecked cast of the base class's stored result, which it keeps as Object.
        return (T) getCompletedInternal$kotlinx_coroutines_core();
    }

    @Override
    public Object await(Continuation<? super T> continuation) {
        // Returns the result, or COROUTINE_SUSPENDED while it waits, as any suspend function
        // called from Java does.
        return awaitInternal((Continuation) continuation);
    }

    @Override
    public SelectClause1<T> getOnAwait() {
        return (SelectClause1<T>) getOnAwaitInternal();
    }
}
