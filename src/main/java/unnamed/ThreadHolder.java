/*
 * Exposes an existing Thread as the thread of a coroutine event loop. getThread returns the thread
 * given to the constructor.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;
import org.jetbrains.annotations.NotNull;

public final class ThreadHolder extends EventLoopImplBase {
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
