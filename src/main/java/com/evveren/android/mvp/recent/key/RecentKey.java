/*
 * Holder for a single long id, set once in the constructor and read through getId.
 */
package com.evveren.android.mvp.recent.key;

public class RecentKey {
  private long id;
  public RecentKey(long id) {
    this.id = id;
  }

  public long getId() {
    return id;
  }
}
