/*
 * Passes true as initParentJob, so the coroutine attaches as a child of the parent context's job;
 * active sets whether it starts running or waits to be started. handleJobException hands a failure
 * to the context's exception handling and returns true to mark it handled.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * The coroutine that CoroutineBuilders.launch starts (kotlinx.coroutines keeps its own one
 * package-private): an exception that ends it goes to the context's exception handler.
 */
public class StandaloneCoroutine extends AbstractCoroutine<Unit> {
    public StandaloneCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }
}
