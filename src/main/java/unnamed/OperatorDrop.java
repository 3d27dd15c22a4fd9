/*
 * Passes upstream items downstream only while the downstream subscriber has unmet demand, and
 * drops the rest. Downstream requests add to a shared counter through the installed Producer, and
 * each delivered item takes one off it. Upstream is asked for everything at start, so dropped
 * items are handed to the optional action.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.functions.Action1;
import rx.internal.operators.BackpressureUtils;

public class OperatorDrop<T> implements Observable.Operator<T, T> {
    /**
     * May be null; then dropped items are discarded without notice, as with the shared DropHolder
     * instance.
     */
    public final Action1<? super T> onBackpressureDrop;

    public static Action1 getOnBackpressureDrop(OperatorDrop operatorDrop) {
        return operatorDrop.onBackpressureDrop;
    }

    public static final class DropHolder {
        public static final OperatorDrop<Object> INSTANCE = new OperatorDrop<>((OperatorDropTag) null);
    }

    public OperatorDrop() {
        this((Action1) null);
    }

    public OperatorDrop(Action1<? super T> action1) {
        this.onBackpressureDrop = action1;
    }

    public OperatorDrop(OperatorDropTag tag) {
        this();
    }

    public static <T> OperatorDrop<T> instance() {
        return (OperatorDrop<T>) DropHolder.INSTANCE;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> subscriber) {
        final AtomicLong atomicLong = new AtomicLong();
        subscriber.setProducer(new Producer() {
            @Override
            public void request(long j) {
                // getAndAddRequest caps the sum at Long.MAX_VALUE instead of overflowing.
                BackpressureUtils.getAndAddRequest(atomicLong, j);
            }
        });
        return new Subscriber<T>(subscriber) {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onStart() {
                request(Long.MAX_VALUE);
            }

            @Override
            public void onError(Throwable th) {
                subscriber.onError(th);
            }

            @Override
            public void onNext(T t) {
                // Example: downstream requested 2 and upstream emits 5 items; the first two are
                // delivered and bring the counter to 0, and the next three go to the drop action.
                if (atomicLong.get() > 0) {
                    subscriber.onNext(t);
                    atomicLong.decrementAndGet();
                } else if (OperatorDrop.getOnBackpressureDrop(OperatorDrop.this) != null) {
                    OperatorDrop.getOnBackpressureDrop(OperatorDrop.this).call(t);
                }
            }
        };
    }
}
