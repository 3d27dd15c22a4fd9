/*
 * Extends a coroutine thread context element with a way to combine it with another element and to
 * return a holder for its scope. The nested ContextHolderImpls forwards plus, get, fold and
 * minusKey to the ThreadContextElement default implementations, so Java implementers reuse the
 * standard CoroutineContext element behaviour rather than writing their own.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DelicateCoroutinesApi;
import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.ThreadContextElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ExperimentalCoroutinesApi
@DelicateCoroutinesApi
public interface ContextHolder<S> extends ThreadContextElement<S> {
    @NotNull
    CoroutineContext withElement(@NotNull CoroutineContext.Element element);
    @NotNull
    ContextHolder<S> getScope();

    final class ContextHolderImpls {

        @NotNull
        public static <S> CoroutineContext plus(@NotNull ContextHolder<S> holder, @NotNull CoroutineContext context) {
            // Merges the given context with this element; elements of the right-hand context
            // replace ones with the same key.
            return ThreadContextElement.DefaultImpls.plus(holder, context);
        }
        @Nullable
        public static <S, E extends CoroutineContext.Element> E get(@NotNull ContextHolder<S> holder, @NotNull CoroutineContext.Key<E> key) {
            // Returns the holder itself when the key matches the holder's own key, otherwise null.
            return ThreadContextElement.DefaultImpls.get(holder, key);
        }

        public static <S, R> R fold(@NotNull ContextHolder<S> holder, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            // Applies the operation once, to the initial value and this single element.
            return ThreadContextElement.DefaultImpls.fold(holder, initial, operation);
        }

        @NotNull
        public static <S> CoroutineContext minusKey(@NotNull ContextHolder<S> holder, @NotNull CoroutineContext.Key<?> key) {
            // Yields the empty context when the key is the holder's own, otherwise the holder
            // unchanged.
            return ThreadContextElement.DefaultImpls.minusKey(holder, key);
        }
    }
}
