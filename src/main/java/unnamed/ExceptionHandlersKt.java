/*
 * Adapts kotlinx coroutine handler objects to plain Function1 callbacks and invokes them. Both
 * adapters return their argument unchanged, which relies on the handler types already being
 * Function1.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlinx.coroutines.CancelHandlerBase;
import kotlinx.coroutines.CompletionHandlerBase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExceptionHandlersKt {

  public static final @NotNull Function1<Throwable, Unit> fromCoroutineHandler(@NotNull CompletionHandlerBase handler) {
    return handler;
  }

  public static final @NotNull Function1<Throwable, Unit> fromExceptionCallback(@NotNull CancelHandlerBase callback) {
    return callback;
  }

  /**
   * The throwable may be null and is passed to the callback as is.
   */
  public static final void invokeHandler(@NotNull Function1<? super Throwable, Unit> $this$invoke, @Nullable Throwable throwable) {
    $this$invoke.invoke(throwable);
  }
}
