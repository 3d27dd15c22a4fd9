package unnamed;

import rx.Scheduler;
import rx.functions.Action0;

/**
 * Runs the delegate once the worker's clock reaches delayMillis, unless the worker has been
 * unsubscribed by then.
 */
public class DelayedCall implements Action0 {

    public final Action0 delegate;
    public final Scheduler.Worker timer;
    public final long delayMillis;

    public DelayedCall(Action0 delegate, Scheduler.Worker timer, long delayMillis) {
        this.delegate = delegate;
        this.timer = timer;
        this.delayMillis = delayMillis;
    }

    @Override
    public void call() {
        if (timer.isUnsubscribed()) {
            return;
        }

        // delayMillis is compared with timer.now(), so it acts as a due time. With now 1000 and
        // delayMillis 1500, the call sleeps 500 ms.
        if (delayMillis > timer.now()) {
            long remaining = delayMillis - timer.now();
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
