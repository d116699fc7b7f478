/*
 * A gender filter picker for matching ("M", "F", or an empty string for all) that either requests
 * a match or slides to a store panel. A gender tap writes the choice into onlineOption, then
 * getTagName checks the user's cost mode. If the user may match, requestMatch notifies the
 * listener; if not, openStore swaps mStoreView in and reports onStoreShown. A non-null currentView
 * means the store is showing. Back from the store, whether the back key or the store's own back,
 * restores the gender saved in onViewCreated and slides the gender panel back.
 */
package com.evveren.android.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.transition.Slide;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.evveren.android.R;
import com.evveren.android.data.CoinsRedeemProduct;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.view.GenderOptionStoreView;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.widget.dialog.BaseDialogFragment;
import com.evveren.android.widget.filter.FilterView;
import com.evveren.android.widget.filter.FilterViewHost;

public class GenderOptionDialog extends BaseDialogFragment implements FilterViewHost, GenderOptionStoreView.PurchaseListener {
    private ChatFragmentView backHandler;
    public interface GenderSelectionListener {
        void onStoreShown();

        void onProductPurchased(CoinsRedeemProduct product, OnlineOption option);

        void onMatchRequested(OnlineOption option, boolean fromStore);
    }

    private OldUser user;
    private MessageView player;
    private OnlineOption onlineOption;
    /**
     * This field and the view fields below are package-private so GenderOptionDialog_ViewBinding
     * can assign them.
     */
    FrameLayout mContentTable;

    GenderOptionStoreView mStoreView;

    View mGenderView;

    View mGuyView;

    View mGirlView;

    View mAllView;
    private GenderSelectionListener selectionListener;
    /**
     * Gender recorded when the view was created; onBackClicked restores it when leaving the store.
     */
    private String savedGender;

    private FilterView currentView;

    @Override
    public void onDestroy() {
        if (null != player) {
            player.resumeMatch();
        }
        super.onDestroy();
    }

    /**
     * Decides between matching and opening the store; returns early when user or onlineOption is
     * not yet set.
     */
    private void getTagName() {
        if (null == user || null == onlineOption) {
            return;
        }
        // The user may match if matching is free, or if times remain, or if the duration is still
        // ahead of the current time in seconds. Example: a duration of 1000 and a current time of
        // 900 leave 100 > 0, so matching is requested.
        if (user.isCostFree()
                || (user.isCostDuration() && user.getMatchDuration() > 0L && user.getMatchDuration() - TimeUtil.nowSeconds() > 0)
                || (user.isCostTime() && user.getMatchTimes() > 0)) {
            requestMatch(false);
        } else
            if (null != selectionListener) {
                openStore();
                selectionListener.onStoreShown();
            }
    }

    public void requestMatch(boolean fromStore) {
        if (null == onlineOption) {
            return;
        }
        if (null != selectionListener) {
            selectionListener.onMatchRequested(onlineOption, fromStore);
        }
    }

    /**
     * Writes to onlineOption before the view check, so the option is updated even when the views
     * are unbound.
     */
    private void setGender(String gender) {
        if (null == onlineOption) {
            return;
        }
        onlineOption.setGender(gender);
        if (null == mGuyView) {
            return;
        }
        if ("M".equals(gender)) {
            mGuyView.setSelected(true);
            mGirlView.setSelected(false);
            mAllView.setSelected(false);
        } else if ("F".equals(gender)) {
            mGuyView.setSelected(false);
            mGirlView.setSelected(true);
            mAllView.setSelected(false);
        } else {
            mGuyView.setSelected(false);
            mGirlView.setSelected(false);
            mAllView.setSelected(true);
        }
    }

    /**
     * Shows mGenderView and hides the store, attaching the store to mContentTable first if it has
     * no parent.
     */
    private void showGenderView() {
        if (null == currentView) {
            return;
        }
        // Both show methods pass the same pair of views, so the store always uses the END slide
        // and the gender panel the START slide, in either direction.
        TransitionSet set = createTransition(currentView, mGenderView);
        TransitionManager.beginDelayedTransition(mContentTable, set);
        if (currentView.getParent() == null) {
            mContentTable.addView(currentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        currentView.setVisibility(View.GONE);
        mGenderView.setVisibility(View.VISIBLE);
    }

    private void openStore() {
        if (isStoreUnavailable()) {
            return;
        }
        // Makes this dialog the store's container before it becomes currentView.
        mStoreView.setContainer(this);
        currentView = mStoreView;
        showStoreView();
    }

    private boolean isStoreUnavailable() {
        // The store opens only while a show is requested and both getContext() and getView() are non-null.
        return !isShowRequested() || getContext() == null || getView() == null;
    }

    private void showStoreView() {
        if (null == currentView) {
            return;
        }
        TransitionSet set = createTransition(currentView, mGenderView);
        TransitionManager.beginDelayedTransition(mContentTable, set);
        if (currentView.getParent() == null) {
            mContentTable.addView(currentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        currentView.setVisibility(View.VISIBLE);
        mGenderView.setVisibility(View.GONE);
    }

    /**
     * The new view slides in from the start side and the old one slides out toward the end. Both
     * run together with linear timing.
     */
    private TransitionSet createTransition(View oldView, View newView) {
        TransitionSet set = new TransitionSet();
        Transition inTransition = new Slide(Gravity.START);
        inTransition.addTarget(newView);
        inTransition.setInterpolator(new LinearInterpolator());
        Transition outTransition = new Slide(Gravity.END);
        outTransition.addTarget(oldView);
        outTransition.setInterpolator(new LinearInterpolator());
        set.addTransition(outTransition)
                .addTransition(inTransition)
                .setOrdering(TransitionSet.ORDERING_TOGETHER);
        return set;
    }

    @Override
    protected void onCancelKeyPressed() {
        // With the store open, the back key returns to the gender panel instead of closing the
        // dialog.
        if (null != currentView) {
            onBackClicked();
        } else {
            dismissInternal();
        }
    }

    public void onGuyClick() {
        // Repeated taps that ClickUtils reports as fast are ignored. The binding's debounced
        // listener also filters taps.
        if (ClickUtils.isFastClick()) {
            return;
        }
        setGender("M");
        getTagName();
    }

    public void onGirlClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        setGender("F");
        getTagName();
    }

    public void onAllClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // An empty string means any gender and selects the all button.
        setGender("");
        getTagName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The player, when one is set, is paused before the view is built.
        if (null != player) {
            player.pause();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A dim amount of 0 leaves the screen behind the dialog undarkened. This assumes the
        // dialog has a window.
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }

    public void onClose() {
        dismissInternal();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gender_select;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setCancelOnBack(true);
        if (null != onlineOption) {
            // The gender is recorded before the buttons reflect it, so a later visit to the store
            // can be undone.
            savedGender = onlineOption.getGender();
            setGender(onlineOption.getGender());
        }
        // Routes purchases and the store's back action to this dialog.
        mStoreView.setListener(this);
    }

    @Override
    protected boolean canDismiss() {
        // Without a back handler, the base class decides.
        return null == backHandler ? super.canDismiss() : backHandler.isSavingState();
    }

    @Override
    public void onBackClicked() {
        if (null != currentView) {
            // The store applies its option before the gender is restored, so the restored gender
            // wins over whatever the store wrote.
            currentView.applyOption(onlineOption);
        }
        setGender(savedGender);
        showGenderView();
        // Cleared only after showGenderView, which returns early when currentView is null.
        currentView = null;
    }

    @Override
    public void onPurchase(CoinsRedeemProduct product, OnlineOption option) {
        if (null != selectionListener) {
            // The listener receives the dialog's own onlineOption, the same object setGender
            // writes to.
            selectionListener.onProductPurchased(product, onlineOption);
        }
    }

    public void setUser(OldUser user) {
        this.user = user;
    }

    public void setOnlineOption(OnlineOption onlineOption) {
        this.onlineOption = onlineOption;
    }

    public void setSelectionListener(GenderSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
