/*
 * Report dialog variant that forwards its two button taps, together with the user set on it, to a
 * caller-supplied listener and then dismisses itself. The binding class routes the above and below
 * buttons to onAboveClick and onBelowClick, so setUser and setListener should be called before the
 * dialog is shown. It restyles the inherited above and below content areas with rounded top and
 * bottom backgrounds. Dismissal is gated by an optional RecentView checker.
 */
package com.evveren.android.mvp.recent.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.mvp.recent.RecentView;
import com.evveren.android.widget.dialog.ReportUserDialog;

public class RecentProfileReportDialog extends ReportUserDialog {
  private ActionListener listener;
  private NearbyCardUser user;
  private RecentView reportChecker;

  public interface ActionListener {
    void onAbove(NearbyCardUser user);

    void onBelow(NearbyCardUser user);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  public void onAboveClick() {
    if (listener != null) {
      listener.onAbove(user);
    }
    // Reached whether or not a listener was set, so a tap with no listener still tries to close
    // the dialog.
    dismissSelf();
  }

  public void onBelowClick() {
    if (listener != null) {
      listener.onBelow(user);
    }
    dismissSelf();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mAboveContent.setBackgroundResource(R.drawable.rounded_rectangle_white_top);
    mBelowContent.setBackgroundResource(R.drawable.rounded_rectangle_white_bottom);
  }

  public void setReportChecker(RecentView reportChecker) {
    this.reportChecker = reportChecker;
  }

  @Override
  protected boolean canDismiss() {
    // False until setReportChecker supplies a checker; after that it follows the checker's
    // isStateSaved result.
    return (reportChecker != null) && reportChecker.isStateSaved();
  }

  public void setListener(ActionListener listener) {
    this.listener = listener;
  }

  public void setUser(NearbyCardUser user) {
    this.user = user;
  }
}
