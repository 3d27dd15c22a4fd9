package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable implements Subscription {

    public final AtomicReference<Action> atomicReference;
    public static final Action EMPTY_ACTION = new Action() {
        @Override
        public void call() {
        }
    };

    public AtomicDisposable() {

        atomicReference = new AtomicReference<>();
    }

    public AtomicDisposable(final Action action) {

        atomicReference = new AtomicReference<>(action);
    }

    public static AtomicDisposable empty() {

        return new AtomicDisposable();
    }

    public static AtomicDisposable withAction(final Action action) {

        return new AtomicDisposable(action);
    }

    @Override
    public final void unsubscribe() {

        // Skips the atomic swap once the action has already been replaced by the marker.
        if (atomicReference.get() != EMPTY_ACTION) {
            // getAndSet hands the original action to exactly one caller, so it runs at most once
            // even with concurrent calls.
            final Action action = atomicReference.getAndSet(EMPTY_ACTION);
            if (action != null && action != EMPTY_ACTION) {
                action.call();
            }
        }
    }
    @Override
    public boolean isUnsubscribed() {
        // An instance from empty() holds null and reports subscribed until unsubscribe is called.
        return atomicReference.get() == EMPTY_ACTION;
    }
}
