/*
 * Builds and starts coroutines. async and launch derive a child context from the scope, pick a
 * lazy or eager coroutine object by the start mode and start it with the block; the Default
 * variants fill in an empty context and DEFAULT start from mask bits, then delegate to the library
 * builders. withContextImmediate runs a block in a merged context by one of three paths, depending
 * on whether the whole context or only its dispatcher is unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.intrinsics.CancellableKt;
import kotlinx.coroutines.intrinsics.UndispatchedKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineBuilders {

    public static final int MODE_DEFAULT = 0;

    public static final int MODE_ATOMIC = 1;

    public static final int MODE_UNDISPATCHED = 2;

    @NotNull
    public static final <T> Deferred<T> async(@NotNull final CoroutineScope scope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        // Merges the scope's context with the extra context, so the coroutine inherits the scope's
        // job and elements unless overridden, and gets the default dispatcher when neither
        // supplies one.
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
        DeferredCoroutine coroutine;
        // Only the lazy variant is handed the block, since it must keep it until triggered; the
        // eager one receives it only through start below.
        if (start.isLazy()) {
            coroutine = new LazyDeferredCoroutine<>(newContext, block);
        } else {
            coroutine = new DeferredCoroutine<>(newContext, true);
        }
        // The coroutine is also the receiver, so the block runs with it as its CoroutineScope; the
        // start mode decides whether the block runs now or waits.
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    /**
     * Bit 1 of mask replaces the context with EmptyCoroutineContext and bit 2 the start with
     * CoroutineStart.DEFAULT; mask 3 replaces both. The result comes from the library async, not
     * from async above.
     */
    public static Deferred asyncDefault(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object obj) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.async(scope, context, start, block);
    }

    @Nullable
    public static final <T> Object withContext(@NotNull CoroutineDispatcher dispatcher, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
        // Pass-through to the library withContext, with the dispatcher as the added context.
        return BuildersKt.withContext(dispatcher, block, completion);
    }

    public static final <T> Object withContextUndispatched(CoroutineDispatcher dispatcher, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> completion) {
        // onSize(0) runs before the switch and onSize(1) right after withContext returns, which is
        // already when the block suspends and the suspension marker comes back.
        Hooks.onSize(0);
        Object result = BuildersKt.withContext(dispatcher, block, completion);
        Hooks.onSize(1);
        return result;
    }

    @NotNull
    public static final Job launch(@NotNull final CoroutineScope scope, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        // Same steps as async, but the coroutine exposes only a Job; the lazy variant again keeps
        // the block for later.
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
        AbstractCoroutine coroutine;
        if (start.isLazy()) {
            coroutine = new LazyStandaloneCoroutine(newContext, block);
        } else {
            coroutine = new StandaloneCoroutine(newContext, true);
        }
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    /**
     * Same mask rules as asyncDefault: bit 1 gives an empty context, bit 2 DEFAULT start.
     */
    public static Job launchDefault(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object obj) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    @Nullable
    public static final <T> Object withContextImmediate(@NotNull CoroutineContext addedContext, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
        Object result;
        // The caller's context is read from the completion, the continuation that receives the
        // block's result.
        CoroutineContext context = completion.getContext();
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(context, addedContext);
        // Throws a CancellationException at once if the merged context's job is no longer active,
        // before any block code runs.
        JobKt.ensureActive(newContext);
        // Identical context: no context or thread switch is needed, so the block starts in place
        // inside a scope coroutine.
        if (newContext == context) {
            ScopeCoroutine scopeCoroutine = new ScopeCoroutine<>(newContext, completion);
            // Returns the block's value directly if it finishes without suspending, otherwise the
            // suspension marker.
            result = UndispatchedKt.startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, block);
        } else if (Intrinsics.areEqual(newContext.get(ContinuationInterceptor.Key), context.get(ContinuationInterceptor.Key))) {
            // same dispatcher: run undispatched with the new thread context
            UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine<>(newContext, completion);
            // Installs the new context's thread-local elements for the in-place run; finally
            // restores the old values even when the block throws, leaving the caller's thread as
            // it was.
            Object oldState = ThreadContextKt.updateThreadContext(newContext, null);
            try {
                result = UndispatchedKt.startUndispatchedOrReturn(undispatchedCoroutine, undispatchedCoroutine, block);
            } finally {
                ThreadContextKt.restoreThreadContext(newContext, oldState);
            }
        } else {
            // Different dispatcher: the block is started cancellably through the new dispatcher,
            // and getResult gives the value if it is already done, else the suspension marker.
            DispatchedCoroutine dispatchedCoroutine = new DispatchedCoroutine<>(newContext, completion);
            CancellableKt.startCoroutineCancellable(block, dispatchedCoroutine, dispatchedCoroutine, null);
            result = dispatchedCoroutine.getResult$kotlinx_coroutines_core();
        }
        // Only a suspended result is reported to the debug probes; a direct value returns without
        // it.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }
        return result;
    }
}
