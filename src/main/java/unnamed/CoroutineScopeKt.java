/*
 * Helper functions for coroutine scopes: making scopes from a context, cancelling them, checking
 * whether they are active, and running a block in a child scope that shares the caller's context.
 * A scope's Job, found under Job.Key in its context, drives both cancellation and the activity
 * checks. The $default methods fill Kotlin default arguments from a bit mask and then delegate.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.InlineMarker;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineScopeKt {
    @NotNull
    public static final CoroutineScope CoroutineScope(@NotNull CoroutineContext context) {
        // Adds a fresh Job only when the context lacks one, so cancelScope on the result always
        // finds a job.
        return new ContextScope(context.get(Job.Key) != null ? context : context.plus(JobKt.Job(null)));
    }

    @NotNull
    public static final CoroutineScope MainScope() {
        // A SupervisorJob lets one child fail without cancelling the others, and
        // Dispatchers.getMain runs the scope's work on the main thread.
        return new ContextScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    }

    public static final void cancelWithMessage(@NotNull CoroutineScope $this$cancelWithMessage, @NotNull String message, @Nullable Throwable cause) {
        // The message and cause are wrapped into one CancellationException and passed on to
        // cancelScope.
        cancelScope($this$cancelWithMessage, ExceptionsKt.CancellationException(message, cause));
    }

    // Default-argument form: bit 2 of the mask drops the cause.
    public static void cancelWithMessage$default(CoroutineScope scope, String message, Throwable cause, int mask, Object marker) {
        if ((mask & 2) != 0) {
            cause = null;
        }
        cancelWithMessage(scope, message, cause);
    }

    public static final void cancelScope(@NotNull CoroutineScope $this$cancelScope, @Nullable CancellationException cause) {
        Job job = $this$cancelScope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            job.cancel(cause);
            return;
        }
        // A scope with no Job cannot be cancelled, so instead of returning quietly this throws and
        // names the scope in the message.
        throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + $this$cancelScope).toString());
    }

    // Default-argument form: bit 1 of the mask drops the cause.
    public static void cancelScope$default(CoroutineScope scope, CancellationException cause, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cause = null;
        }
        cancelScope(scope, cause);
    }

    @Nullable
    public static final <R> Object withContext(@NotNull Function2<? super CoroutineScope, ? super Continuation<? super R>, ? extends Object> block, @NotNull Continuation<? super R> continuation) {
        // The scope coroutine uses the caller's context and resumes the caller's continuation once
        // the block finishes.
        ScopeCoroutine scopeCoroutine = new ScopeCoroutine<>(continuation.getContext(), continuation);
        // Starts the block at once on the current thread; the result is either the block's value
        // or the COROUTINE_SUSPENDED marker.
        Object result = UndispatchedKt.startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, block);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            // Only a suspended result is reported to the debug probes; an immediate value is
            // returned as it is.
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public static final Object coroutineContext(@NotNull Continuation<? super CoroutineContext> continuation) {
        // Returns the context at once, without suspending.
        return continuation.getContext();
    }

    public static final Object inlineCoroutineContext(Continuation<? super CoroutineContext> continuation) {
        InlineMarker.mark(3);
        throw null;
    }

    public static void isActive$annotations(CoroutineScope scope) {
    }

    @NotNull
    public static final CoroutineScope plusContext(@NotNull CoroutineScope $this$plusContext, @NotNull CoroutineContext context) {
        // Elements of the given context replace those with the same key, so adding a Job here
        // gives the new scope a different job.
        return new ContextScope($this$plusContext.getCoroutineContext().plus(context));
    }

    public static final void ensureActive(@NotNull CoroutineScope $this$ensureActive) {
        // Throws the job's CancellationException when the context's job is no longer active; when
        // there is no job it does nothing.
        JobKt.ensureActive($this$ensureActive.getCoroutineContext());
    }

    public static final boolean isActive(@NotNull CoroutineScope $this$isActive) {
        Job job = $this$isActive.getCoroutineContext().get(Job.Key);
        // A scope with no Job counts as active, so this is true unless a job is present and has
        // finished or been cancelled.
        return job == null || job.isActive();
    }
}
