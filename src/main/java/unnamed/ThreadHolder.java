package unnamed;

/**
 * Holds one fixed thread; getThread always returns the thread given to the constructor.
 */
public final class ThreadHolder extends ExecutorBase {
  @NotNull
  public final Thread thread;

  public ThreadHolder(@NotNull Thread thread) {
    super();
    this.thread = thread;
  }

  @Override
  @NotNull public Thread getThread() {
    return thread;
  }
}
