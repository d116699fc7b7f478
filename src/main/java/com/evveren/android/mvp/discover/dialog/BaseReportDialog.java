/*
 * Base for report dialogs that lists one tappable row per report reason. A tapped reason is logged
 * to two analytics trackers, announced to the listener and passed to the subclass's sendReport.
 * The view then swaps from the options pane to a reporting pane. Once sendReport's callback fires,
 * it swaps to a success pane that closes itself after 1.5 seconds. Callers set origin, reasons and
 * listener before showing, and the listener also hears when the dialog opens and when its view is
 * destroyed.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.callback.TaskCallback;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReportDialog extends BaseDialogFragment {
  /**
   * Holders for the rows currently in mItemWrapper, rebuilt together with the rows in
   * onViewCreated.
   */
  private final List<ItemViewHolder> itemHolders = new ArrayList<>();
  protected LinearLayout mItemWrapper;
  View mReportOptions;
  View mReportingText;
  View mReportSuccess;
  View mReportPage;

  protected ReportOrigin origin;
  private ReportReason[] reasons;

  private Handler handler;
  private ReportListener listener;

  /**
   * Posted by showSuccess and removed in onDestroyView, so it does not close a dialog whose view
   * is already gone.
   */
  private Runnable hideSuccessTask = new Runnable() {
    @Override
    public void run() {
      dismissSelf();
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_report;
  }

  @Override
  public void onDestroyView() {
    // handler is created in onViewCreated, so this relies on that having run.
    handler.removeCallbacks(hideSuccessTask);
    super.onDestroyView();

    if (listener != null) {
      listener.onDismissed();
    }
  }

  public void showSuccess() {
    // Pane changes are skipped while the dialog is not visible, and in that case no auto-close is
    // scheduled either.
    if (!isVisible()) {
      return;
    }

    mReportOptions.setVisibility(View.GONE);
    mReportingText.setVisibility(View.GONE);
    mReportSuccess.setVisibility(View.VISIBLE);
    handler.postDelayed(hideSuccessTask, 1500);
  }

  public void showReporting() {
    if (!isVisible()) {
      return;
    }
    mReportOptions.setVisibility(View.GONE);
    mReportingText.setVisibility(View.VISIBLE);
    mReportSuccess.setVisibility(View.GONE);
  }

  public void onCancelClick() {
    dismissInternal();
  }

  public void setOrigin(ReportOrigin origin) {
    this.origin = origin;
  }

  public void setReasons(ReportReason... reasons) {
    this.reasons = reasons;
  }

  protected abstract void sendReport(ReportReason reason, TaskCallback callback);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    setTouchDismissible(false);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    handler = new Handler();
    mReportOptions.setVisibility(View.VISIBLE);
    mReportingText.setVisibility(View.GONE);
    mReportSuccess.setVisibility(View.GONE);

    // Clearing first keeps a recreated view from showing each reason twice.
    mItemWrapper.removeAllViews();
    itemHolders.clear();
    LayoutInflater inflater = LayoutInflater.from(view.getContext());
    // reasons must be set beforehand. The rows follow the order given to setReasons.
    for (ReportReason reason : reasons) {
      ItemViewHolder holder = new ItemViewHolder(inflater.inflate(R.layout.item_report, mItemWrapper, false), reason);
      mItemWrapper.addView(holder.itemView);
      itemHolders.add(holder);
    }

    if (listener != null) {
      listener.onReportOpened();
    }
  }

  public void setListener(ReportListener listener) {
    this.listener = listener;
  }

  public enum ReportOrigin {
    match("rvc"),
    nearby_card("profile_nearby"),
    chat("chat"),
    /**
     * Only the first argument becomes value, so this origin reports as "pc".
     */
    pc_girl("pc", "private_call"),
    recent_video("profile_history"),
    recent_voice("profile_history")
    ;

    String value;

    ReportOrigin(String value) {
      this.value = value;
    }

    ReportOrigin(String prefix, String source) {
      this.value = prefix;
    }
  }

  public enum ReportReason {
    report_gender_btn("fake_gender", "gender", R.color.color_report_gender, R.string.report_gender),
    report_behavior_btn("sexy", "behavior", R.color.color_report_behavior, R.string.report_behavior),
    report_sexual_btn("over_sexy", "sexual", R.color.color_report_sexual, R.string.report_sexual),
    report_age_btn("fake_age", "age", R.color.color_report_age, R.string.report_age),
    ;
    /**
     * colorRes and textRes style the row. source is the analytics value, and reason is what
     * getReason returns.
     */
    int colorRes;
    int textRes;
    String source;
    String reason;

    ReportReason(String source, String reason, int colorRes, int textRes) {
      this.source = source;
      this.reason = reason;
      this.colorRes = colorRes;
      this.textRes = textRes;
    }
    public String getReason() {
      return reason;
    }
  }

  public interface ReportListener {
    void onReportOpened();

    void onReportFinished(ReportReason reason, boolean success);

    void onReasonChosen(ReportReason reason);

    void onDismissed();
  }

  class ItemViewHolder {
    ImageView mIcon;
    TextView mText;
    LinearLayout itemView;
    private ReportReason reason;

    ItemViewHolder(View view, ReportReason reason) {
      this.reason = reason;
      ButterKnife.bind(this, view);
      mText.setText(reason.textRes);
      mText.setTextColor(ResourceUtils.getColor(reason.colorRes));
    }

    void onItemClick() {
      if (ClickUtils.isFastClick()) {
        return;
      }
      BaseReportDialog.this.submitReport(reason);
    }
  }

  private void submitReport(final ReportReason reason) {
    // origin must be set before any row is tapped, since its value is read here.
    FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("REPORT_ACTION", "origin", origin.value, "source", reason.source);
    DwhAnalyticUtil.getInstance().trackEvent("REPORT_ACTION", "origin", origin.value, "source", reason.source);

    if (listener != null) {
      listener.onReasonChosen(reason);
    }

    showReporting();
    sendReport(reason, new TaskCallback() {
      @Override
      public void onStart() {
        if (listener != null) {
          listener.onReportFinished(reason, true);
        }
        showSuccess();
      }

      @Override
      public void onError(String error) {
        if (listener != null) {
          listener.onReportFinished(reason, false);
        }
        // The success pane is shown whether or not the report failed.
        showSuccess();
      }
    });
  }
}
