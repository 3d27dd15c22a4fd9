package unnamed;

import rx.Observable;
import rx.Observer;

public abstract class ReactiveChain<T, R> extends Observable<R> implements Observer<T> {
    public abstract boolean isActive();

    public ReactiveChain(OnSubscribe<R> onSubscribe) {
        super(onSubscribe);
    }

    // Returns this if it is already a wrapper, otherwise wraps it.
    public final PublisherWrapper<T, R> asPublisher() {
        // Exact class check, so a subclass of PublisherWrapper is wrapped again rather than
        // returned.
        if (getClass() == PublisherWrapper.class) return (PublisherWrapper<T, R>) this;
        return new PublisherWrapper<T, R>(this);
    }
}
