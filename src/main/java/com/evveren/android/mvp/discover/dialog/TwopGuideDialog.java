/*
 * A guide dialog that, when its guide view is clicked, notifies the GuideClickListener if one is
 * set and then dismisses itself. The click is wired by TwopGuideDialog_ViewBinding, and touch
 * dismissal is turned on once the base view has been created.
 */
package com.evveren.android.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.widget.dialog.BaseDialogFragment;

public class TwopGuideDialog extends BaseDialogFragment {

    public interface GuideClickListener {
        void onGuide();
    }

    private GuideClickListener guideClickListener;

    private ChatFragmentView conditionChecker;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_2p_guide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set after the base class has built the view and before the view is returned.
        setTouchDismissible(true);
        return view;
    }

    /**
     * The click target bound to the guide view in the ViewBinding class.
     */
    public void onGuideClick() {
        if (guideClickListener != null) {
            guideClickListener.onGuide();
        }
        // The listener runs first, and the dialog dismisses afterwards even when no listener is
        // set.
        dismissInternal();
    }

    public void setGuideClickListener(GuideClickListener guideClickListener) {
        this.guideClickListener = guideClickListener;
    }

    @Override
    protected boolean canDismiss() {
        // Dismissal is allowed only when conditionChecker permits it; without one, dismissal is allowed.
        return conditionChecker != null && conditionChecker.isSavingState();
    }
}
