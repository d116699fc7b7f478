/*
 * Connects LogActivity's layout to its fields and click handlers. The constructor looks up each
 * required view by id and casts it into the matching field. For the back, clear, detect, all and
 * match buttons it also keeps the view and attaches a debouncing listener that forwards to the
 * activity's handler. The list view gets a field only, and unbind reverses all of this exactly
 * once.
 */
package com.evveren.android.mvp.log;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class LogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LogActivity target;

  /**
   * Each button view is kept here so unbind can remove the listener attached to it.
   */
  private View backView;

  private View clearView;

  private View detectView;

  private View allView;

  private View matchView;

  public LogActivity_ViewBinding(final LogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the layout lacks the
    // id, so a missing button fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackImageView' and method 'onBackClicked'");
    target.mBackImageView = Utils.castView(view, R.id.back, "field 'mBackImageView'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked(clickedView);
      }
    });
    // The list only needs a field; item clicks are wired by the activity itself in setupItemClick.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'mClearTextView' and method 'onClearClicked'");
    target.mClearTextView = Utils.castView(view, R.id.btnClear, "field 'mClearTextView'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDetect, "field 'mDetectTextView' and method 'onDetectClicked'");
    target.mDetectTextView = Utils.castView(view, R.id.btnDetect, "field 'mDetectTextView'", TextView.class);
    detectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDetectClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAll, "field 'mAllTextView' and method 'onAllClicked'");
    target.mAllTextView = Utils.castView(view, R.id.btnAll, "field 'mAllTextView'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAllClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMatch, "field 'mMatchTextView' and method 'onMatchClicked'");
    target.mMatchTextView = Utils.castView(view, R.id.btnMatch, "field 'mMatchTextView'", TextView.class);
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMatchClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LogActivity target = this.target;
    // A second call finds target already null and throws instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageView = null;
    target.mListView = null;
    target.mClearTextView = null;
    target.mDetectTextView = null;
    target.mAllTextView = null;
    target.mMatchTextView = null;

    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    detectView.setOnClickListener(null);
    detectView = null;
    allView.setOnClickListener(null);
    allView = null;
    matchView.setOnClickListener(null);
    matchView = null;
  }
}
