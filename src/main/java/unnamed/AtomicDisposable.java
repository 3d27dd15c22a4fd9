/*
 * Wraps an optional action as an rx Subscription that runs the action at most once. Unsubscribing
 * swaps in the shared EMPTY_ACTION sentinel, and that sentinel being present is also what marks
 * the subscription as unsubscribed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class AtomicDisposable implements Subscription {

    public final AtomicReference<Action0> atomicReference;
    /**
     * Sentinel for the unsubscribed state; unsubscribe never runs it.
     */
    public static final Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() {
        }
    };

    public AtomicDisposable() {

        atomicReference = new AtomicReference<>();
    }

    public AtomicDisposable(final Action0 action) {

        atomicReference = new AtomicReference<>(action);
    }

    public static AtomicDisposable empty() {

        return new AtomicDisposable();
    }

    public static AtomicDisposable withAction(final Action0 action) {

        return new AtomicDisposable(action);
    }

    @Override
    public final void unsubscribe() {

        // The plain read skips the atomic swap once unsubscribed; getAndSet then lets only the
        // caller that took the real action run it when calls race. A null action, as from empty(),
        // is swapped out with no call.
        if (atomicReference.get() != EMPTY_ACTION) {
            final Action0 action = atomicReference.getAndSet(EMPTY_ACTION);
            if (action != null && action != EMPTY_ACTION) {
                action.call();
            }
        }
    }
    @Override
    public boolean isUnsubscribed() {
        return atomicReference.get() == EMPTY_ACTION;
    }
}
