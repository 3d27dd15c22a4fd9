/*
 * Turns a stream of Observables into one stream of their items through SwitchSubscriber. Each
 * arriving Observable is queued, and drain subscribes to one queued Observable per call, only
 * while downstream demand is positive. innerCompleted drains the next one, so here a newly arrived
 * Observable waits for the current inner to complete rather than replacing it. Downstream requests
 * flow through InnerProducer into a ProducerArbiter that forwards them to the current inner, while
 * requested tracks demand not yet met.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.internal.operators.BackpressureUtils;
import rx.internal.operators.NotificationLite;
import rx.internal.producers.ProducerArbiter;
import rx.observers.SerializedSubscriber;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Transforms an Observable that emits Observables into the items emitted by the most recently emitted of those Observables.
 *
 * @param <T> the value type
 */
public final class OperatorSwitch<T> implements Observable.Operator<T, Observable<? extends T>> {
    /**
     * Holds an instance of OperatorSwitch.
     */
    public static final class Holder {
        /**
         * Can be shared because OperatorSwitch keeps no fields; call builds new state for each
         * subscriber.
         */
        public static final OperatorSwitch<Object> INSTANCE = new OperatorSwitch<>((OperatorSwitchTag) null);
    }

    public OperatorSwitch() {
    }

    public OperatorSwitch(OperatorSwitchTag tag) {
        this();
    }

    public static <T> OperatorSwitch<T> instance() {
        return (OperatorSwitch<T>) Holder.INSTANCE;
    }

    public static final class SwitchSubscriber<T> extends Subscriber<Observable<? extends T>> {
        
        public final Subscriber<T> child;
        
        public final CompositeSubscription inners;
        
        public final ProducerArbiter innerProducer;
        
        /**
         * Counts queued notifications plus the active inner: raised per onNext or onCompleted and
         * lowered only when an inner completes. Only the caller that moves it from 0 starts drain;
         * the others just enqueue.
         */
        public final AtomicInteger wip = new AtomicInteger();
        
        /**
         * Raised by requestFromInner and lowered by one per item an inner delivers; drain starts a
         * new inner only while it is above zero.
         */
        public final AtomicLong requested = new AtomicLong();
        
        public volatile InnerSubscriber<T> currentSubscriber;
        
        public final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();

        public SwitchSubscriber(Subscriber<T> subscriber, CompositeSubscription compositeSubscription) {
            // Passing the child shares its subscription list, so unsubscribing the child also
            // unsubscribes this subscriber and runs the queue clear below.
            super(subscriber);
            this.child = subscriber;
            this.inners = compositeSubscription;
            this.innerProducer = new ProducerArbiter();
            add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    SwitchSubscriber.this.queue.clear();
                }
            }));
        }

        @Override
        public void onNext(Observable<? extends T> observable) {
            this.queue.add(NotificationLite.next(observable));
            if (this.wip.getAndIncrement() == 0) {
                drain();
            }
        }

        @Override
        public void onError(Throwable th) {
            // Errors bypass the queue and reach the child at once, even with Observables still
            // queued; unsubscribe then clears the queue.
            this.child.onError(th);
            unsubscribe();
        }

        @Override
        public void onCompleted() {
            this.queue.add(NotificationLite.completed());
            if (this.wip.getAndIncrement() == 0) {
                drain();
            }
        }

        public void innerCompleted() {
            this.currentSubscriber = null;
            // Example: one active inner and one queued Observable give wip 2; completion drops it
            // to 1, so drain subscribes the queued one. At 0 nothing waits and the next onNext
            // starts drain.
            if (this.wip.decrementAndGet() > 0) {
                drain();
            }
            // Along with the initial request of 2 in onStart, each finished inner asks upstream
            // for one more Observable.
            request(1L);
        }

        private void requestFromInner(long j) {
            if (j <= 0) {
                return;
            }
            long addCap = BackpressureUtils.getAndAddRequest(this.requested, j);
            this.innerProducer.request(j);
            // addCap is the demand before this call; zero means an earlier drain may have stalled
            // for lack of demand. With no active inner and work queued, drain runs again here;
            // e.g. the child requests 5 while an Observable sits queued with requested at 0.
            if (addCap == 0 && this.currentSubscriber == null && this.wip.get() > 0) {
                drain();
            }
        }

        private void decrementRequestedCount() {
            this.requested.decrementAndGet();
        }

        @Override
        public void onStart() {
            request(2L);
        }

        
        public void drain() {
            if (this.requested.get() > 0) {
                // Handles one notification per call; the rest wait for innerCompleted or a new
                // request.
                Object poll = this.queue.poll();
                if (NotificationLite.isCompleted(poll)) {
                    this.child.onCompleted();
                } else if (poll != null) {
                    Observable<? extends T> value = NotificationLite.getValue(poll);
                    InnerSubscriber innerSubscriber = new InnerSubscriber(this, this.child, this.innerProducer);
                    this.currentSubscriber = innerSubscriber;
                    this.inners.add(innerSubscriber);
                    // unsafeSubscribe skips the SafeSubscriber wrapper; InnerSubscriber guards its
                    // own terminal events with completed.
                    value.unsafeSubscribe(innerSubscriber);
                }
                return;
            }
            // Without outstanding demand only a pending completion is delivered; it stays queued.
            if (NotificationLite.isCompleted(this.queue.peek())) {
                this.child.onCompleted();
            }
        }
    }

    public static final class InnerProducer<T> implements Producer {
        public final SwitchSubscriber<T> parent;

        public InnerProducer(SwitchSubscriber<T> switchSubscriber) {
            this.parent = switchSubscriber;
        }

        @Override
        public void request(long j) {
            this.parent.requestFromInner(j);
        }
    }

    public static class InnerSubscriber<T> extends Subscriber<T> {
        public final Subscriber<T> child;
        /**
         * 0 until the first onError or onCompleted; the compareAndSet lets only that first
         * terminal event reach the parent.
         */
        public final AtomicInteger completed = new AtomicInteger();
        public final SwitchSubscriber<T> parent;
        public final ProducerArbiter producer;

        public InnerSubscriber(SwitchSubscriber<T> switchSubscriber, Subscriber<T> subscriber, ProducerArbiter producerArbiter) {
            this.parent = switchSubscriber;
            this.child = subscriber;
            this.producer = producerArbiter;
        }

        @Override
        public void onNext(T t) {
            this.child.onNext(t);
            // Each item uses up one unit of the parent's demand and is reported to the arbiter, so
            // a later inner is asked only for what remains.
            this.parent.decrementRequestedCount();
            this.producer.produced(1L);
        }

        @Override
        public void onError(Throwable th) {
            if (this.completed.compareAndSet(0, 1)) {
                this.parent.onError(th);
            }
        }

        @Override
        public void onCompleted() {
            if (this.completed.compareAndSet(0, 1)) {
                // A finished inner leaves inners, so they hold only the active one.
                this.parent.inners.remove(this);
                this.parent.innerCompleted();
            }
        }

        @Override
        public void setProducer(Producer producer) {
            // The inner's producer goes to the shared arbiter, which requests from it the demand
            // still outstanding.
            this.producer.setProducer(producer);
        }
    }

    @Override
    public Subscriber<? super Observable<? extends T>> call(Subscriber<? super T> subscriber) {
        // Serializing keeps calls to the child from overlapping, e.g. an inner's onNext and an
        // upstream onError arriving on different threads.
        SerializedSubscriber serializedSubscriber = new SerializedSubscriber(subscriber);
        CompositeSubscription compositeSubscription = new CompositeSubscription();
        // Unsubscribing downstream therefore also unsubscribes every inner held in this composite.
        subscriber.add(compositeSubscription);
        SwitchSubscriber switchSubscriber = new SwitchSubscriber(serializedSubscriber, compositeSubscription);
        subscriber.setProducer(new InnerProducer(switchSubscriber));
        return switchSubscriber;
    }
}
