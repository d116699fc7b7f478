/*
 * A pull-to-refresh layout in which each constructor installs a MaterialHeaderView as the header
 * and registers it as a listener, so the header receives the refresh and position events that
 * drive its ring; getHeader exposes it.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evveren.android.widget.recycleview.event.Event;

/**
 * ptr material frame layout
 */

public class PtrMaterialFrameLayout extends Event {

  private MaterialHeaderView header;

  public PtrMaterialFrameLayout(Context context) {
    super(context);
    initHeader();
  }

  private void initHeader() {
    header = new MaterialHeaderView(getContext());
    setHeaderView(header);
    addListener(header);
  }

  public MaterialHeaderView getHeader() {
    return header;
  }

  public PtrMaterialFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initHeader();
  }

  public PtrMaterialFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initHeader();
  }
}
