/*
 * Teardown hook shared by the chat message views in this package.
 */
package com.evveren.android.mvp.chatmessage.view;

public interface DestroyableView {
  void destroy();
}
