/*
 * Singleton RxJava scheduler in which each worker runs on its own new thread; all the threads come
 * from one shared factory and are named with a common prefix.
 */
package unnamed;

import rx.Scheduler;
import rx.internal.schedulers.NewThreadWorker;
import rx.internal.util.RxThreadFactory;

public final class NewThreadSchedulers extends Scheduler {
  public static final String THREAD_NAME_PREFIX = "RxNewThreadScheduler-";
  public static final RxThreadFactory threadFactory = new RxThreadFactory(THREAD_NAME_PREFIX);

  public static final NewThreadSchedulers INSTANCE = new NewThreadSchedulers();

  public static NewThreadSchedulers getInstance() {
    return INSTANCE;
  }

  @Override
  public Scheduler.Worker createWorker() {
    return new NewThreadWorker(threadFactory);
  }
}
