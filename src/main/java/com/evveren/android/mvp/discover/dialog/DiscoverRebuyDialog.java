/*
 * Shows a progress track of gem rewards for a rebuy match: a progress bar plus three rows (counts,
 * connecting lines and gem amounts), built with one column per tier in onViewCreated.
 * setRebuyMatch must be called before the view is created, or onViewCreated returns before drawing
 * anything. DiscoverRebuyDialog_ViewBinding assigns the view fields and routes clicks to
 * onVipClick and onCancelClick. When a listener is set, it receives VIP taps and decides whether
 * the dialog may be dismissed.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.view.CustomTextView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverRebuyDialog extends BaseDialogFragment {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverRebuyDialog.class);
    /**
     * Holds the tier list, current count and progress fraction. It is read both in onViewCreated
     * and later in the posted progress update.
     */
    private RebuyMatchGem rebuyMatch;
    private RebuyListener listener;
    /**
     * This field and the view fields below are package-private so the binding class can assign
     * them and set them back to null.
     */
    TextView mCountText;

    CustomTextView mVipTips;

    ProgressBar mProgressBar;

    LinearLayout mCountProgress;

    LinearLayout mLineContent;

    LinearLayout mGemsProgress;

    View mVipEntrance;

    TextView mTipsText;

    /**
     * Only stores the tier data. Calling it after onViewCreated has run does not redraw the rows.
     */
    public void setRebuyMatch(RebuyMatchGem rebuyMatch, AppConfigInformation information, OldUser user) {
        this.rebuyMatch = rebuyMatch;
    }

    public void onCancelClick() {
        dismissInternal();
    }

    public void onVipClick() {
        if (null != listener) {
            listener.onVipClicked();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rebuy;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.rebuyMatch == null) {
            return;
        }
        // With a maximum of 100, a fraction from getProgress() maps directly to percent: 0.35
        // becomes 35.
        mProgressBar.setMax(100);
        // The update is posted so it runs on the UI thread after the view is attached. By then
        // unbind may have set mProgressBar to null, so the runnable checks again.
        mProgressBar.post(new Runnable() {
            @Override
            public void run() {
                if (DiscoverRebuyDialog.this.rebuyMatch == null || DiscoverRebuyDialog.this.mProgressBar == null) {
                    return;
                }
                logger.debug("rebuy gems progress:{}", DiscoverRebuyDialog.this.rebuyMatch);
                // The int cast truncates, so 0.999 shows as 99, not 100.
                DiscoverRebuyDialog.this.mProgressBar.setProgress((int) (DiscoverRebuyDialog.this.rebuyMatch.getProgress() * 100));
            }
        });
        // Each tier adds one view to each of the three rows, and all three get the same
        // vertLayout, so a tier's count, line and gem amount stay in one column.
        for (int index = 0; index < rebuyMatch.getGemsList().size(); index++) {
            RebuyMatchGem.Gems gems = rebuyMatch.getGemsList().get(index);
            int current = rebuyMatch.getCurrentCount();
            // Inflated with no parent; the real layout params come from the later addView calls.
            View countView = LayoutInflater.from(getContext()).inflate(R.layout.view_rebuy_count_item, null);
            LinearLayout countContent = countView.findViewById(R.id.count_content);
            TextView countText = countView.findViewById(R.id.count_item_text);
            countText.setText(String.valueOf(gems.getCount()));

            View gemsView = LayoutInflater.from(getContext()).inflate(R.layout.view_rebuy_gems_item, null);
            View contentView = gemsView.findViewById(R.id.gems_content);
            View gemsImage = gemsView.findViewById(R.id.gems_image);
            View finishImage = gemsView.findViewById(R.id.finish_image);
            TextView gemsText = gemsView.findViewById(R.id.gems_text);
            gemsText.setText(String.valueOf(gems.getGems()));

            View lineView = LayoutInflater.from(getContext()).inflate(R.layout.view_rebuy_line_item, null);
            View lineContent = lineView.findViewById(R.id.line_content);
            View lineImage = lineView.findViewById(R.id.line_image);


            LinearLayout.LayoutParams vertLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // These are the existing params of line_content, changed in place. The cast requires
            // its parent in the line item layout to be a LinearLayout.
            LinearLayout.LayoutParams lineLayout = (LinearLayout.LayoutParams) lineContent.getLayoutParams();
            // The end columns get weight 1 and the middle ones weight 2, so with three tiers the
            // widths are 25%, 50% and 25%. With exactly one tier only this first branch runs.
            if (index == 0) {
                textLayout.gravity = Gravity.START;
                lineLayout.gravity = Gravity.START;
                vertLayout.weight = 1;
                // The first tier is marked finished when the count reaches the next tier's count.
                // Example: counts 0, 5, 10 and current 6 mark it finished, since 6 >= 5. Its line
                // is always full.
                if (index + 1 < rebuyMatch.getGemsList().size()
                        && current >= rebuyMatch.getGemsList().get(index + 1).getCount()) {
                    finishImage.setVisibility(View.VISIBLE);
                    gemsImage.setAlpha(0.5f);
                }
                lineImage.setBackgroundResource(R.drawable.rebuy_line_full_bg);
            } else if (index == rebuyMatch.getGemsList().size() - 1) {
                // The last tier never shows the finish mark; only its line changes. With current 6
                // and count 10, the line is drawn half.
                textLayout.gravity = Gravity.END;
                lineLayout.gravity = Gravity.END;
                vertLayout.weight = 1;
                if (current >= gems.getCount()) {
                    lineImage.setBackgroundResource(R.drawable.rebuy_line_full_bg);
                } else {
                    lineImage.setBackgroundResource(R.drawable.rebuy_line_half_bg);
                }
            } else {
                // A middle tier always has a next tier, so get(index + 1) is in range here.
                textLayout.gravity = Gravity.CENTER;
                lineLayout.gravity = Gravity.CENTER;
                vertLayout.weight = 2;
                if (current >= gems.getCount()) {
                    lineImage.setBackgroundResource(R.drawable.rebuy_line_full_bg);
                    // With counts 0, 5, 10 and current 6, tier 1 gets a full line but is not
                    // finished, because 6 < 10.
                    if (current >= rebuyMatch.getGemsList().get(index + 1).getCount()) {
                        finishImage.setVisibility(View.VISIBLE);
                        gemsImage.setAlpha(0.5f);
                    }
                } else {
                    lineImage.setBackgroundResource(R.drawable.rebuy_line_half_bg);
                }
            }
            // One textLayout instance aligns both the count text and the gem content, so they
            // share the same gravity.
            countContent.setLayoutParams(textLayout);
            mCountProgress.addView(countView, vertLayout);
            lineContent.setLayoutParams(lineLayout);
            mLineContent.addView(lineView, vertLayout);
            contentView.setLayoutParams(textLayout);
            mGemsProgress.addView(gemsView, vertLayout);
        }
    }

    @Override
    protected boolean canDismiss() {
        if (listener != null) {
            return listener.handleBack();
        }
        return super.canDismiss();
    }

    public void setVipListener(RebuyListener listener) {
        this.listener = listener;
    }

    /**
     * The listener decides whether back may dismiss the dialog, and it receives taps on the VIP
     * entrance.
     */
    public interface RebuyListener {
        boolean handleBack();

        void onVipClicked();
    }
}
