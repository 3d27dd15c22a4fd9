/*
 * Two paths meet in one BehaviorSubject: the OnSubscribe given to the superclass subscribes each
 * subscriber to it, and onNext, onError and onCompleted push into it. isActive is true only while
 * the subject has subscribers. After onError or onCompleted, a new subscriber gets only that
 * terminal event, not a state.
 */
package unnamed;

import rx.Subscriber;
import rx.subjects.BehaviorSubject;

/**
 * The subject of a StateHolder: it keeps the latest state and hands it to each new subscriber,
 * then every later one (RxJava's BehaviorSubject does the work).
 */
public final class StateSubject<T> extends ReactiveChain<T, T> {
    public final BehaviorSubject<T> states;

    public StateSubject() {
        this(BehaviorSubject.<T>create());
    }

    private StateSubject(final BehaviorSubject<T> states) {
        super(new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                states.unsafeSubscribe(subscriber);
            }
        });
        this.states = states;
    }

    @Override
    public boolean isActive() {
        return states.hasObservers();
    }

    @Override
    public void onCompleted() {
        states.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        states.onError(e);
    }

    @Override
    public void onNext(T t) {
        states.onNext(t);
    }
}
