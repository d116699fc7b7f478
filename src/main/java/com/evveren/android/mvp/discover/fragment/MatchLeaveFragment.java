/*
 * Shows a centred notice when a match ends. The text comes from ResourceUtils.getLeaveText, using
 * the leave flag and match stored by setLeaveInfo. onCreateView restyles the background and text
 * colour, and onViewCreated sets the text, so setLeaveInfo must run before the view is created for
 * its values to appear.
 */
package com.evveren.android.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.OldMatch;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ViewUtils;

public class MatchLeaveFragment extends DiscoverBaseFragment {

    TextView mTextView;
    View mLeaveBackground;
    private OldMatch oldMatch;
    private boolean isLeaving;

    /**
     * Call before the view is created; values set later appear only when the view is created
     * again.
     */
    public void setLeaveInfo(OldMatch oldMatch, boolean isLeaving) {
        this.oldMatch = oldMatch;
        this.isLeaving = isLeaving;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_match_leave_text, container, false);

        ButterKnife.bind(this, view);
        mLeaveBackground.setBackgroundResource(R.drawable.bg_memo_local);
        ViewUtils.setMargins(mLeaveBackground, 0, 0, 0, 0);
        mTextView.setTextColor(ResourceUtils.getColor(R.color.colorWhite));
        ViewUtils.setMargins(mLeaveBackground, 0, 0, 0, 0);
        // The cast requires the background to sit inside a RelativeLayout; the rule centres it in
        // that parent.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLeaveBackground.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without an earlier setLeaveInfo call, this passes false and null.
        final String leaveText = ResourceUtils.getLeaveText(isLeaving, oldMatch);
        mTextView.setText(leaveText);
    }

    @Override
    public void onPageReset() {

    }
}
