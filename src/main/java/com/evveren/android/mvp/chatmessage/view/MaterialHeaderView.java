/*
 * Draws a progress ring as a pull-to-refresh header. Refresh begin starts the ring's animation,
 * reset and complete stop it, and position changes in state 2 grow its arc. onMeasure fixes the
 * height to the ring plus padding, and onLayout and onDraw place the ring centered horizontally.
 */
package com.evveren.android.mvp.chatmessage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.evveren.android.widget.progressbar.ProgressDrawable;
import com.evveren.android.widget.recycleview.event.Event;
import com.evveren.android.widget.recycleview.event.Listener;
import com.evveren.android.widget.recycleview.event.position.ScrollPosition;

/**
 * material header view
 */

public class MaterialHeaderView extends View implements Listener {

  private ProgressDrawable progressDrawable;

  public MaterialHeaderView(Context context) {
    super(context);
    initProgress();
  }

  private void initProgress() {
    progressDrawable = new ProgressDrawable(getContext(), this);
    progressDrawable.setSize(0);
    progressDrawable.showArrow(false);
    progressDrawable.setShowBackground(false);
    progressDrawable.setColors(new int[] {0xff62d2eb});
    // Without this callback the drawable's self-invalidations would not reach invalidateDrawable
    // below, and the ring would not animate.
    progressDrawable.setCallback(this);
  }

  @Override
  public void onReset(Event event) {
    progressDrawable.stop();
  }

  @Override
  public void onRefreshBegin(Event event) {
    progressDrawable.setAlpha(255);
    progressDrawable.start();
  }

  @Override
  public void onRefreshComplete(Event event) {
    progressDrawable.stop();
  }

  @Override
  public void onRefreshPrepare(Event event) {

  }

  @Override
  public void invalidateDrawable(Drawable dr) {
    // The drawable is not the view's background, so default View handling would ignore its redraw
    // requests.
    if (dr == progressDrawable) {
      invalidate();
    } else {
      super.invalidateDrawable(dr);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {

    final int saveCount = canvas.save();
    progressDrawable.getBounds();

    // Centers the ring horizontally, e.g. padding-left 10, width 400 and ring width 100 give an x
    // of 10 + 150 = 160.
    canvas.translate(getPaddingLeft() + (getMeasuredWidth() - progressDrawable.getIntrinsicWidth())/2, getPaddingTop());
    progressDrawable.draw(canvas);
    canvas.restoreToCount(saveCount);

  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int size = progressDrawable.getIntrinsicHeight();
    progressDrawable.setBounds(0, 0, size, size);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Height is forced exact, e.g. a 40px ring with 8px top and bottom padding makes the view 56px
    // tall; width follows the parent's spec.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(progressDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void onPositionChanged(Event event, boolean done, byte state, ScrollPosition position) {
    final float scale = Math.min(1f, position.getProgress());
    if (state == 2) {
      progressDrawable.setAlpha(255);
      // The arc end grows with pull progress up to 0.8, e.g. progress 0.5 gives 0.4, and progress
      // 1.5 clamps to 1 and gives 0.8; other states leave the ring unchanged.
      progressDrawable.setTrim(0f, Math.min(.8f, scale * .8f));

      invalidate();
    }
  }
}
