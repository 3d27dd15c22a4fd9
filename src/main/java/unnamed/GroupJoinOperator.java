/*
 * RxJava 1 groupJoin as an OnSubscribe. Each subscription builds a JoinSubscription that
 * subscribes to both sources. Each left item gets a PublishSubject window, kept in leftValues.
 * Right items are kept in rightValues and forwarded to every open window. Durations from the two
 * selectors remove entries when they first signal. All state lives in one JoinSubscription under
 * its lock. Completion, errors and unsubscription end through the RefCountSubscription guard over
 * the CompositeSubscription group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observers.SerializedSubscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.RefCountSubscription;

/**
 * Each left item opens a window that receives every right item whose duration overlaps it. The
 * result selector pairs the left item with that window.
 */
public final class GroupJoinOperator<T1, T2, D1, D2, R> implements Observable.OnSubscribe<R> {

    public final Observable<T1> leftSource;

    public final Observable<T2> rightSource;

    /**
     * Called once per left item; the first signal of the returned observable closes that item's
     * window.
     */
    public final Func1<? super T1, ? extends Observable<D1>> leftDurationSelector;

    /**
     * Called once per right item; its first signal removes that item from rightValues, so windows
     * opened later no longer replay it.
     */
    public final Func1<? super T2, ? extends Observable<D2>> rightDurationSelector;

    /**
     * Called once per left item with that item's window observable; whatever it returns is what
     * downstream receives.
     */
    public final Func2<? super T1, ? super Observable<T2>, ? extends R> resultSelector;

    public GroupJoinOperator(Observable<T1> left, Observable<T2> right, Func1<? super T1, ? extends Observable<D1>> leftDurationSelector, Func1<? super T2, ? extends Observable<D2>> rightDurationSelector, Func2<? super T1, ? super Observable<T2>, ? extends R> resultSelector) {
        this.leftSource = left;
        this.rightSource = right;
        this.leftDurationSelector = leftDurationSelector;
        this.rightDurationSelector = rightDurationSelector;
        this.resultSelector = resultSelector;
    }

    @Override
    public void call(Subscriber<? super R> t) {
        // Left, right and duration subscribers may signal from different threads, so downstream
        // calls go through a serializing wrapper.
        JoinSubscription parent = new JoinSubscription(new SerializedSubscriber<R>(t));
        // Registering the parent on the downstream lets a downstream unsubscribe cancel sources
        // and durations through the guard.
        t.add(parent);

        // If the downstream is already unsubscribed, add unsubscribes parent at once. The group is
        // then already unsubscribed, so it unsubscribes each subscriber that start adds to it.
        parent.start();
    }

    /**
     * Shared maps and flags change only under lock. Keys come from counters that increase per
     * arrival: the first left item gets 0, the second 1.
     */
    public final class JoinSubscription implements Subscription {

        public final Subscriber<? super R> downstream;
        /**
         * Next key for a left window; it is read and incremented only under lock.
         */
        public int leftIndex;
        public final Object lock = new Object();
        /**
         * Open windows by left key. An entry leaves when its duration ends, or on completion or
         * error.
         */
        public final Map<Integer, Observer<T2>> leftValues
                = new HashMap<Integer, Observer<T2>>();
        public int rightIndex;
        /**
         * Right items whose duration is still running, by key; each new window replays them.
         */
        public final Map<Integer, T2> rightValues
                = new HashMap<Integer, T2>();
        /**
         * Set under lock by each side's onCompleted; when both flags are true, the join completes.
         */
        public boolean leftDone;
        public boolean rightDone;
        /**
         * Holds the left and right subscribers and every live duration subscriber, so
         * unsubscribing it stops them all.
         */
        public final CompositeSubscription group;

        /**
         * After guard is unsubscribed, group is unsubscribed only once every Subscription handed
         * out by guard.get to window subscribers has also been released. A watched window
         * therefore keeps the sources running.
         */
        public final RefCountSubscription guard;

        public JoinSubscription(Subscriber<? super R> t) {
            downstream = t;
            group = new CompositeSubscription();
            guard = new RefCountSubscription(group);
        }

        /**
         * A null list means the other source is still running, so nothing completes. Otherwise
         * windows complete before downstream, then everything is cancelled.
         */
        public void completeAll(List<Observer<T2>> list) {
            if (list != null) {
                for (Observer<T2> discardableSubject : list) {
                    discardableSubject.onCompleted();
                }
                downstream.onCompleted();
                guard.unsubscribe();
            }
        }

        /**
         * Copy and clear under the lock, then signal outside it, so no callback runs while the
         * lock is held.
         */
        public void errorAll(Throwable t) {
            List<Observer<T2>> list;
            synchronized (lock) {
                list = new ArrayList<Observer<T2>>(leftValues.values());

                leftValues.clear();
                // Clearing means durations that end later find nothing to remove or complete.
                rightValues.clear();
            }
            for (Observer<T2> s : list) {
                s.onError(t);
            }
            // Downstream receives the error only after every open window has received it.
            downstream.onError(t);
            guard.unsubscribe();
        }

        @Override
        public void unsubscribe() {
            // Marks the guard only; group follows once no window subscription is still held.
            guard.unsubscribe();
        }

        /**
         * Unlike errorAll, open windows are dropped here without receiving the error.
         */
        public void errorFromDuration(Throwable t) {
            synchronized (lock) {
                leftValues.clear();
                rightValues.clear();
            }

            downstream.onError(t);
            guard.unsubscribe();
        }

        @Override
        public boolean isUnsubscribed() {
            // Reports the guard's own flag, which turns true at unsubscribe even while window
            // subscriptions keep group alive.
            return guard.isUnsubscribed();
        }

        public void start() {
            LeftSubscriber leftSubscriber = new LeftSubscriber();
            RightSubscriber rightSubscriber = new RightSubscriber();

            // Both are in group before subscribing, so an unsubscribe during a synchronous
            // emission still reaches them.
            group.add(leftSubscriber);
            group.add(rightSubscriber);

            // The left source is subscribed first, so a synchronous left source finishes before
            // the right source starts.
            leftSource.unsafeSubscribe(leftSubscriber);
            rightSource.unsafeSubscribe(rightSubscriber);
        }

        public final class LeftSubscriber extends Subscriber<T1> {

            @Override
            public void onCompleted() {
                List<Observer<T2>> list;
                // Only the side that completes second sees both flags set and builds the list; the
                // first passes null.
                synchronized (lock) {
                    leftDone = true;
                    if (rightDone) {
                        list = new ArrayList<Observer<T2>>(leftValues.values());

                        leftValues.clear();
                        rightValues.clear();
                    } else {
                        list = null;
                    }
                }
                completeAll(list);
            }

            @Override
            public void onError(Throwable e) {
                // A left error ends every window and then downstream, through errorAll.
                errorAll(e);
            }

            @Override
            public void onNext(T1 t) {
                try {
                    // The raw subject backs the window observable. Its serialized wrapper is what
                    // gets stored and fed, since right items, replays and durations may signal
                    // from several threads.
                    final PublishSubject<T2> left = PublishSubject.create();
                    SerializedSubject<T2, T2> leftSerial = new SerializedSubject<T2, T2>(left);

                    int index;
                    // The window is registered before its duration is subscribed, so a duration
                    // ending at once still finds and completes it.
                    synchronized (lock) {
                        index = leftIndex;
                        leftIndex++;

                        leftValues.put(index, leftSerial);
                    }

                    // Window subscribers go through WorkerSource, which takes a guard reference,
                    // so the sources stay subscribed while a window is watched.
                    final Observable<T2> result = Observable.create(new WorkerSource<T2>(left, guard));

                    Observable<D1> duration1 = leftDurationSelector.call(t);

                    LeftDurationSubscriber leftDuration = new LeftDurationSubscriber(index);
                    // Putting the duration in group means unsubscribing the join also stops it.
                    group.add(leftDuration);

                    duration1.unsafeSubscribe(leftDuration);

                    // The selector runs after the duration subscribes. If the duration signals at
                    // once, the window it receives is already completed.
                    R outcome = resultSelector.call(t, result);

                    List<T2> values;
                    synchronized (lock) {
                        // Snapshot of right items whose durations are still running, replayed
                        // outside the lock.
                        values = new ArrayList<T2>(rightValues.values());
                    }

                    // The outcome is emitted before the right-value snapshot is replayed, so a
                    // subscription to the window made inside onNext receives those values.
                    downstream.onNext(outcome);

                    // Replay goes through the serialized wrapper, the same path right items take,
                    // so replays and forwards never run at the same time.
                    for (T2 r : values) {
                        leftSerial.onNext(r);
                    }

                } catch (Throwable t1) {
                    // Exceptions from the selectors or downstream are passed to Exceptions.report
                    // instead of propagating.
                    Exceptions.throwOrReport(t1, this);
                }
            }
        }

        public final class LeftDurationSubscriber extends Subscriber<D1> {
            /**
             * Key of the window this duration closes.
             */
            public final int index;
            /**
             * Set false on the first signal so the window closes once. Any onNext also counts as
             * the end of the duration.
             */
            public boolean done = true;

            public LeftDurationSubscriber(int index) {
                this.index = index;
            }

            @Override
            public void onCompleted() {
                if (done) {
                    done = false;
                    Observer<T2> remove;
                    synchronized (lock) {
                        remove = leftValues.remove(index);
                    }
                    // Null when completion or an error already cleared the map.
                    if (remove != null) {
                        // Completing the window makes each of its UnsubscribeOnTerminate
                        // subscribers release their guard reference.
                        remove.onCompleted();
                    }
                    // Removing finished durations keeps the group from growing with every item.
                    group.remove(this);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A duration error fails the whole join.
                errorFromDuration(e);
            }

            @Override
            public void onNext(D1 t) {
                onCompleted();
            }
        }

        public final class RightSubscriber extends Subscriber<T2> {

            @Override
            public void onCompleted() {
                List<Observer<T2>> list;
                synchronized (lock) {
                    // Mirror of the left side's completion, with the two flags swapped.
                    rightDone = true;

                    if (leftDone) {
                        list = new ArrayList<Observer<T2>>(leftValues.values());
                        leftValues.clear();
                        rightValues.clear();
                    } else {
                        list = null;
                    }
                }
                completeAll(list);
            }

            @Override
            public void onError(Throwable e) {
                // A right error also ends every window and downstream, through errorAll.
                errorAll(e);
            }

            @Override
            public void onNext(T2 t) {
                try {
                    int index;
                    // The item is stored before its duration starts, so windows opened meanwhile
                    // replay it.
                    synchronized (lock) {
                        // Right keys come from their own counter, so a left and a right item may
                        // share a number without clashing.
                        index = rightIndex;
                        rightIndex++;

                        rightValues.put(index, t);
                    }

                    Observable<D2> duration2 = rightDurationSelector.call(t);

                    RightDurationSubscriber rightDuration = new RightDurationSubscriber(index);

                    // Added to group before subscribing, so unsubscribing the join stops this
                    // duration too.
                    group.add(rightDuration);

                    duration2.unsafeSubscribe(rightDuration);

                    List<Observer<T2>> lefts;
                    // The snapshot is taken after the duration subscribes. The item still goes to
                    // every window in it even if its duration already ended.
                    synchronized (lock) {
                        lefts = new ArrayList<Observer<T2>>(leftValues.values());
                    }

                    // Forwarded outside the lock. Each stored window is a serialized subject, so
                    // these calls do not overlap replays from the left side.
                    for (Observer<T2> s : lefts) {
                        s.onNext(t);
                    }
                } catch (Throwable t1) {
                    Exceptions.throwOrReport(t1, this);
                }
            }
        }

        public final class RightDurationSubscriber extends Subscriber<D2> {
            public final int index;
            /**
             * The same once-only flag as the left duration.
             */
            public boolean done = true;

            public RightDurationSubscriber(int index) {
                this.index = index;
            }

            @Override
            public void onCompleted() {
                if (done) {
                    done = false;
                    synchronized (lock) {
                        // Removing the item stops later left windows from replaying it.
                        rightValues.remove(index);
                    }
                    group.remove(this);
                }
            }

            @Override
            public void onError(Throwable e) {
                errorFromDuration(e);
            }

            @Override
            public void onNext(D2 t) {
                onCompleted();
            }
        }
    }

    /**
     * The window observable's OnSubscribe. Each subscriber takes a reference from the guard and
     * holds it until that subscriber terminates or unsubscribes.
     */
    public static final class WorkerSource<T> implements Observable.OnSubscribe<T> {
        public final RefCountSubscription worker;
        public final Observable<T> source;

        public WorkerSource(Observable<T> source, RefCountSubscription worker) {
            this.worker = worker;
            this.source = source;
        }

        @Override
        public void call(Subscriber<? super T> t) {
            // Each subscriber to a window gets its own subscription. Adding it to u ties its
            // release to u's unsubscription.
            Subscription s = worker.get();

            // super(t) makes the wrapper share t's subscription list. Adding s there means
            // unsubscribing t also releases s.
            Subscriber<? super T> u = new UnsubscribeOnTerminate(t, s);

            u.add(s);

            // unsafeSubscribe adds no SafeSubscriber wrapping, so the terminal handlers below run
            // exactly as written.
            source.unsafeSubscribe(u);
        }

        public final class UnsubscribeOnTerminate extends Subscriber<T> {

            public final Subscriber<? super T> downstream;
            public final Subscription worker;

            public UnsubscribeOnTerminate(Subscriber<? super T> t, Subscription u) {
                super(t);
                this.downstream = t;
                this.worker = u;
            }

            @Override
            public void onCompleted() {
                // Downstream is signalled before the worker subscription is released.
                downstream.onCompleted();
                worker.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
                // As on completion, the reference is released after the error reaches downstream.
                // Once the last window subscriber ends, group can be unsubscribed.
                worker.unsubscribe();
            }

            @Override
            public void onNext(T t) {
                // Items pass straight through without change.
                downstream.onNext(t);
            }
        }
    }
}
