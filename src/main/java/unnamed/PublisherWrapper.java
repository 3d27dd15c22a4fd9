/*
 * Both directions end at the same wrapped chain. The superclass gets an OnSubscribe that forwards
 * each child to actual.unsafeSubscribe, and onNext, onError and onCompleted go through a
 * SerializedObserver built around actual. isActive simply asks the wrapped chain.
 */
package unnamed;

import rx.Subscriber;
import rx.observers.SerializedObserver;

/**
 * The serialized form of a ReactiveChain (RxJava's SerializedSubject takes only its own Subjects):
 * values, errors and completion reach the wrapped chain one at a time, and subscribers subscribe to
 * the wrapped chain.
 */
public final class PublisherWrapper<T, R> extends ReactiveChain<T, R> {
    public final ReactiveChain<T, R> actual;
    public final SerializedObserver<T> observer;

    public PublisherWrapper(final ReactiveChain<T, R> actual) {
        // The anonymous OnSubscribe captures the constructor parameter, because the actual field
        // is not yet assigned while the superclass constructor runs.
        super(new OnSubscribe<R>() {
            @Override
            public void call(Subscriber<? super R> child) {
                actual.unsafeSubscribe(child);
            }
        });
        this.actual = actual;
        this.observer = new SerializedObserver<T>(actual);
    }

    @Override
    public boolean isActive() {
        return actual.isActive();
    }

    @Override
    public void onCompleted() {
        observer.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onNext(T t) {
        observer.onNext(t);
    }
}
