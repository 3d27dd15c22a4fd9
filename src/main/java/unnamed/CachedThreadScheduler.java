/*
 * Runs actions on pooled threads that are reused after release and retired when idle too long.
 * createWorker wraps a thread worker taken from the current ExpiringWorkerPool; actions scheduled
 * on the CachedWorker run on that thread, and unsubscribing the worker cancels them and returns
 * the thread worker to the pool's queue with an expiry time. A periodic evictor task unsubscribes
 * queued workers whose expiry has passed. The scheduler holds its pool in an AtomicReference:
 * start swaps in a fresh pool only when the current one is NONE, and shutdown swaps NONE back in
 * and shuts the old pool down.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.internal.schedulers.NewThreadWorker;
import rx.internal.schedulers.ScheduledAction;
import rx.internal.schedulers.SchedulerLifecycle;
import rx.internal.util.RxThreadFactory;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public final class CachedThreadScheduler extends Scheduler implements SchedulerLifecycle {

    /**
     * One per createWorker call; it keeps a single thread worker for its lifetime and tracks the
     * actions scheduled through it in compositeDisposable.
     */
    public static final class CachedWorker extends Scheduler.Worker {
        /**
         * newUpdater looks the field up by name at class initialization, so renaming once or
         * making it non-volatile makes it throw.
         */
        public static final AtomicIntegerFieldUpdater<CachedWorker> ONCE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CachedWorker.class, "once");
        // Set to 1 once the thread worker has been released; updated by name through ONCE_UPDATER.
        public volatile int once;
        public final CompositeSubscription compositeDisposable = new CompositeSubscription();
        public final ExpiringWorkerPool pool;
        public final ExpiringThreadWorker threadWorker;

        public CachedWorker(ExpiringWorkerPool expiringWorkerPool) {
            this.pool = expiringWorkerPool;
            this.threadWorker = expiringWorkerPool.getThreadWorker();
        }

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0L, null);
        }

        @Override
        public void unsubscribe() {
            // The compare-and-set from 0 to 1 lets only the first unsubscribe release the thread
            // worker, so repeated calls cannot queue it in the pool twice.
            if (ONCE_UPDATER.compareAndSet(this, 0, 1)) {
                this.pool.release(this.threadWorker);
            }
            // Cancels actions still pending on this worker; the thread worker itself is kept alive
            // in the pool for reuse.
            this.compositeDisposable.unsubscribe();
        }

        @Override
        public Subscription schedule(Action0 action, long delay, TimeUnit timeUnit) {
            // Once disposed, nothing is scheduled and a Subscriptions.unsubscribed() handle is returned instead.
            if (this.compositeDisposable.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            ScheduledAction scheduled = this.threadWorker.scheduleActual(action, delay, timeUnit);
            // Registered in the composite so unsubscribing the worker cancels it, and given the
            // composite as parent so the action can drop itself from it.
            this.compositeDisposable.add(scheduled);
            scheduled.addParent(this.compositeDisposable);
            return scheduled;
        }

        @Override
        public boolean isUnsubscribed() {
            return this.compositeDisposable.isUnsubscribed();
        }
    }

    public static final class ExpiringThreadWorker extends NewThreadWorker {
        /**
         * A System.nanoTime-based deadline written by release; it stays 0 until the worker is
         * first released.
         */
        public long expirationTime = 0;

        public ExpiringThreadWorker(ThreadFactory threadFactory) {
            super(threadFactory);
        }

        public long getExpirationTime() {
            return this.expirationTime;
        }

        public void setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
        }
    }

    public static final class ExpiringWorkerPool {
        public final CompositeSubscription allWorkers;
        public final ScheduledExecutorService evictor;
        public final Future<?> evictorTask;
        public final ConcurrentLinkedQueue<ExpiringThreadWorker> expiringWorkers;
        public final long keepAliveNanos;

        public ExpiringWorkerPool(long keepAlive, TimeUnit timeUnit) {
            // A null unit gives zero keep-alive and, below, no evictor thread; NONE is built this
            // way.
            this.keepAliveNanos = timeUnit != null ? timeUnit.toNanos(keepAlive) : 0L;
            this.expiringWorkers = new ConcurrentLinkedQueue<>();
            this.allWorkers = new CompositeSubscription();
            ScheduledExecutorService evictorService;
            ScheduledFuture<?> scheduledFuture = null;
            if (timeUnit != null) {
                evictorService = Executors.newScheduledThreadPool(1, CachedThreadScheduler.evictorThreadFactory());
                NewThreadWorker.tryEnableCancelPolicy(evictorService);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ExpiringWorkerPool.this.evictExpiredWorkers();
                    }
                };
                long delay = this.keepAliveNanos;
                // First run comes after one keep-alive and then with that delay between runs; for
                // the 60-second pool, keepAliveNanos is 60,000,000,000.
                scheduledFuture = evictorService.scheduleWithFixedDelay(runnable, delay, delay, TimeUnit.NANOSECONDS);
            } else {
                evictorService = null;
            }
            this.evictor = evictorService;
            this.evictorTask = scheduledFuture;
        }

        public void evictExpiredWorkers() {
            if (this.expiringWorkers.isEmpty()) {
                return;
            }
            long currentTime = now();
            Iterator<ExpiringThreadWorker> iterator = this.expiringWorkers.iterator();
            while (iterator.hasNext()) {
                ExpiringThreadWorker worker = iterator.next();
                // Workers are queued in release order with the same keep-alive added, so the scan
                // stops at the first one that has not yet expired.
                if (worker.getExpirationTime() > currentTime) {
                    return;
                }
                // getThreadWorker may poll the same worker concurrently; only the caller whose
                // remove succeeds hands it to allWorkers.remove.
                if (this.expiringWorkers.remove(worker)) {
                    // Removing it from the CompositeSubscription also unsubscribes it, which shuts
                    // its thread down.
                    this.allWorkers.remove(worker);
                }
            }
        }

        public ExpiringThreadWorker getThreadWorker() {
            if (this.allWorkers.isUnsubscribed()) {
                // After shutdown, callers get the worker that the static block already
                // unsubscribed instead of a new thread.
                return CachedThreadScheduler.SHUTDOWN_WORKER;
            }
            // poll can return null if another thread took the last entry after the isEmpty check,
            // so the loop checks again.
            while (!this.expiringWorkers.isEmpty()) {
                ExpiringThreadWorker polled = this.expiringWorkers.poll();
                if (polled != null) {
                    return polled;
                }
            }
            ExpiringThreadWorker created = new ExpiringThreadWorker(CachedThreadScheduler.workerThreadFactory());
            // Tracked in allWorkers so a pool shutdown unsubscribes it even while it is in use.
            this.allWorkers.add(created);
            return created;
        }

        public long now() {
            return System.nanoTime();
        }

        public void release(ExpiringThreadWorker expiringThreadWorker) {
            // Example: released at nanoTime T, it expires at T plus 60,000,000,000 ns and is
            // removed on the first evictor run after that.
            expiringThreadWorker.setExpirationTime(now() + this.keepAliveNanos);
            this.expiringWorkers.offer(expiringThreadWorker);
        }

        public void shutdown() {
            try {
                Future<?> future = this.evictorTask;
                if (future != null) {
                    future.cancel(true);
                }
                ScheduledExecutorService scheduledExecutorService = this.evictor;
                if (scheduledExecutorService != null) {
                    scheduledExecutorService.shutdownNow();
                }
            } finally {
                // In finally so the workers are unsubscribed even if cancelling the evictor
                // throws.
                this.allWorkers.unsubscribe();
            }
        }
    }

    public static final String EVICTOR_NAME_PREFIX = "RxCachedWorkerPoolEvictor-";
    public static final RxThreadFactory EVICTOR_THREAD_FACTORY = new RxThreadFactory(EVICTOR_NAME_PREFIX);
    public static final long KEEP_ALIVE_SECONDS = 60L;
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    public static final ExpiringWorkerPool NONE;
    public static final String THREAD_NAME_PREFIX = "RxCachedThreadScheduler-";
    /**
     * Starts as NONE; the constructor's start call replaces it with a live pool.
     */
    public final AtomicReference<ExpiringWorkerPool> pool = new AtomicReference<>(NONE);
    public static final ExpiringThreadWorker SHUTDOWN_WORKER = new ExpiringThreadWorker(new RxThreadFactory("RxCachedThreadSchedulerShutdown-"));
    public static final RxThreadFactory WORKER_THREAD_FACTORY = new RxThreadFactory(THREAD_NAME_PREFIX);

    static {
        SHUTDOWN_WORKER.unsubscribe();
        // NONE has no evictor and is shut down at once, so getThreadWorker on it returns
        // SHUTDOWN_WORKER.
        ExpiringWorkerPool expiringWorkerPool = new ExpiringWorkerPool(0L, null);
        NONE = expiringWorkerPool;
        expiringWorkerPool.shutdown();
    }

    public CachedThreadScheduler() {
        start();
    }

    public static RxThreadFactory evictorThreadFactory() {
        return EVICTOR_THREAD_FACTORY;
    }

    public static RxThreadFactory workerThreadFactory() {
        return WORKER_THREAD_FACTORY;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // After shutdown the pool is NONE, so new workers wrap SHUTDOWN_WORKER.
        return new CachedWorker(this.pool.get());
    }

    @Override
    public void shutdown() {
        ExpiringWorkerPool current;
        ExpiringWorkerPool none;
        // Retries until it swaps the current pool for NONE; only the winning thread shuts the old
        // pool down, and an already-NONE pool returns at once.
        do {
            current = this.pool.get();
            none = NONE;
            if (current == none) {
                return;
            }
        } while (!this.pool.compareAndSet(current, none));
        current.shutdown();
    }

    @Override
    public void start() {
        ExpiringWorkerPool expiringWorkerPool = new ExpiringWorkerPool(60L, KEEP_ALIVE_UNIT);
        if (this.pool.compareAndSet(NONE, expiringWorkerPool)) {
            return;
        }
        // Another start already installed a pool, so this spare one is shut down to stop its
        // evictor thread.
        expiringWorkerPool.shutdown();
    }
}
