/*
 * Declares four no-argument hooks, init, destroy, onStart and onStop, for implementers to supply.
 */
package com.evveren.android.mvp.common;

public interface LifecycleDelegate {
  void init();

  void destroy();

  void onStart();

  void onStop();
}
