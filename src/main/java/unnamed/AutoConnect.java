package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;
import rx.observers.Subscribers;

/**
 * Subscribes each subscriber to the given ConnectableObservable and connects it once the
 * numberOfSubscribers-th subscriber arrives, handing the connection's Subscription to the given action.
 *
 * @param <T> the input value type
 */
final public class AutoConnect<T> implements Observable.OnSubscribe<T> {
    public final ConnectableObservable<? extends T> source;
    public final int numberOfSubscribers;
    public final Action1<? super Subscription> connection;
    public final AtomicInteger subscriberCount;

    public AutoConnect(ConnectableObservable<? extends T> source, int numberOfSubscribers,
                       Action1<? super Subscription> connection) {
        // Zero or a negative count is rejected, since the count could then never be reached.
        if (numberOfSubscribers <= 0) {
            throw new IllegalArgumentException("numberOfSubscribers > 0 required");
        }
        this.source = source;
        this.numberOfSubscribers = numberOfSubscribers;
        this.connection = connection;
        this.subscriberCount = new AtomicInteger();
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        // Subscribing before counting means the N-th subscriber is attached before connect starts
        // emitting.
        source.subscribe(Subscribers.wrap(subscriber));
        // incrementAndGet equals N for one caller only, so connect runs once even under concurrent
        // subscribes; later subscribers just join.
        if (subscriberCount.incrementAndGet() == numberOfSubscribers) {
            source.connect(connection);
        }
    }
}
