package unnamed;

import rx.Scheduler;
import rx.functions.Action0;

/**
 * Runs the delegate once the worker's clock reaches dueTime, unless the worker has been
 * unsubscribed by then.
 */
public class DelayedCall implements Action0 {

    public final Action0 delegate;
    public final Scheduler.Worker timer;
    public final long dueTime;

    public DelayedCall(Action0 delegate, Scheduler.Worker timer, long dueTime) {
        this.delegate = delegate;
        this.timer = timer;
        this.dueTime = dueTime;
    }

    @Override
    public void call() {
        if (timer.isUnsubscribed()) {
            return;
        }

        // The due time is on the worker's clock: with now 1000 and dueTime 1500, the call sleeps
        // 500 ms.
        if (dueTime > timer.now()) {
            long remaining = dueTime - timer.now();
            // The clock is read again after the first check, so the time left may already be zero
            // or negative.
            if (remaining > 0) {
                try {
                    Thread.sleep(remaining);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before wrapping, so callers up the stack can
                    // still see the interruption.
                    Thread.currentThread().interrupt();
                    throw new RuntimeException(e);
                }
            }
        }

        // Checked again because the worker may have been unsubscribed during the sleep.
        if (timer.isUnsubscribed()) {
            return;
        }

        delegate.call();
    }
}
