/*
 * Gives every subclass one static single-thread executor, so storage tasks from all managers run
 * one at a time in submission order.
 */
package world.holla.lib.storage;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class AsyncDao {

  private final static Executor executor = Executors.newSingleThreadExecutor();

  protected void runAsync(Runnable runnable) {
    executor.execute(runnable);
  }
}
