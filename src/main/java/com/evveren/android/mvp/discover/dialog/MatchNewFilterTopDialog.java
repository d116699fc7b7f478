/*
 * Lets the user choose which gender to match with and whether to auto-accept, from a dialog that
 * drops in from the top. setup() must run before the view is created, because it supplies the
 * user, a working copy of the filter option, the app config and the playback controller.
 * onCreateView pauses that controller and onDestroyView resumes it. Buying gems swaps the filter
 * content for a GemStoreView with a slide, and back or cancel slides it out again. Tapping the
 * container applies any open panel, dismisses the dialog and hands the option and user to the
 * FilterListener.
 */
package com.evveren.android.mvp.discover.dialog;

import android.support.transition.Slide;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.discover.presenter.ChatFragmentView;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.common.BaseUserActivity;
import com.evveren.android.mvp.discover.view.MatchTagSelectedView;
import com.evveren.android.mvp.store.GemStoreView;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.widget.dialog.BaseDialogFragment;
import com.evveren.android.widget.filter.FilterView;
import com.evveren.android.widget.filter.FilterViewHost;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchNewFilterTopDialog extends BaseDialogFragment implements
    MatchTagSelectedView.TagSelectListener, FilterViewHost {

  private static final Logger logger =
      LoggerFactory.getLogger(MatchNewFilterTopDialog.class);

  ViewGroup mRootView;
  TextView mTvBothFee;
  TextView mTvFemaleFullFee;
  TextView mTvMaleFullFee;
  ScrollView mSvScrollWrapper;
  TextView mGemsTextView;
  LinearLayout mLlScrollContent;
  View mMatchFilterContent;
  View mBoyContent;
  View mGirlContent;
  View mBothContent;
  SwitchButton mAcceptSwitch;
  FrameLayout mContentTable;


  private ChatFragmentView presenter;
  private AppConfigInformation appConfig;
  private FilterListener filterListener;
  private OldUser user;
  private OnlineOption filterOption;
  private MessageView playbackController;

  private FilterView filterView;
  private GemStoreView gemStoreView;

  /**
   * Keeps the scroll wrapper's height in step with its content before each draw. It returns false
   * to cancel a frame whenever it has just changed the wrapper's layout.
   */
  private ViewTreeObserver.OnPreDrawListener preDrawListener =
      new ViewTreeObserver.OnPreDrawListener() {
        // The content height when the wrapper was last cut. Matching it on a later pass stops the
        // listener from resetting and cutting the wrapper again on every frame.
        private int lastContentHeight;

        @Override
        public boolean onPreDraw() {
          if (mSvScrollWrapper == null
              || mLlScrollContent == null) {
            return true;
          }

          // no need to resize, just return
          if (mSvScrollWrapper.getHeight() >= mLlScrollContent.getHeight()) {
            return true;
          }

          // no change to content height, just return
          if (mLlScrollContent.getHeight() == lastContentHeight) {
            return true;
          }

          // The content has changed, so the wrapper first goes back to WRAP_CONTENT; the next pass
          // sees the new measurement and only then cuts it.
          if (mSvScrollWrapper.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            mSvScrollWrapper.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mSvScrollWrapper.setLayoutParams(mSvScrollWrapper.getLayoutParams());
            return false; // skip this frame draw
          } else {
            // scroll content has changed, need to redraw!
            lastContentHeight = mLlScrollContent.getHeight();
            // Walking from the last child upward finds the lowest visible, non-empty row whose
            // middle lies inside the wrapper.
            for (int i = mLlScrollContent.getChildCount() - 1; i >= 0; i--) {
              View item = mLlScrollContent.getChildAt(i);
              if (item.getVisibility() != View.VISIBLE) {
                continue;
              }

              if (item.getHeight() == 0) {
                continue;
              }

              // Example: a row at top 300 with height 100 has its middle at 350; with a 400-pixel
              // wrapper, the wrapper is set to 350 and shows half of that row.
              int item_middle = item.getTop() + item.getHeight() / 2;
              if (item_middle < mSvScrollWrapper.getHeight()) {
                ViewGroup.LayoutParams lp = mSvScrollWrapper.getLayoutParams();
                lp.height = item_middle;
                mSvScrollWrapper.setLayoutParams(lp);
                logger.error("onPreDraw(): contentHeight = {},wrapperHeight = {}，item_middle = {}"
                    , mLlScrollContent.getHeight()
                    , mSvScrollWrapper.getHeight()
                    , item_middle);
                // cut the wrapper at the middle of the lowest visible item whose middle fits,
                // then return to skip this frame
                return false;
              }
            }
          }

          // No row's middle fits inside the wrapper, so the height is left as it is and the frame
          // draws.
          return true;
        }
      };

  /**
   * Opens the gem store panel, which is made once and reused. An empty gender, as from
   * onBuyBtnClicked, selects the preference_video channel; "M" or "F" from the gender toggles
   * selects gender_video.
   */
  private void openGemStore(String genderToBuy) {
    if (shouldBlockActions()) {
      return;
    }

    if (gemStoreView == null) {
      // The host activity must be a BaseUserActivity, or this cast throws.
      gemStoreView = new GemStoreView(getContext(), (BaseUserActivity) getActivity(), StoreTip.common);
      gemStoreView.setContainer(this);
    }
    gemStoreView.setGenderToBuy(genderToBuy);
    gemStoreView.setStoreChannel(
           TextUtils.isEmpty(genderToBuy) ? StoreChannel.preference_video : StoreChannel.gender_video);
    filterView = gemStoreView;
    showFilterView();
  }

  private void hideFilterView() {
    if (filterView == null) {
      return;
    }

    // The delayed transition starts before the visibility changes so that it animates them;
    // filterView is attached on first use if it has no parent.
    TransitionManager.beginDelayedTransition(mContentTable,
          buildSlideTransition(filterView, mMatchFilterContent));
    if (filterView.getParent() == null) {
      mContentTable.addView(filterView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    filterView.setVisibility(View.GONE);

    mMatchFilterContent.setVisibility(View.VISIBLE);
  }

  /**
   * Actions are refused when no show was requested or when the fragment has lost its context or
   * view.
   */
  private boolean shouldBlockActions() {
    return !isShowRequested() || getContext() == null || getView() == null;
  }

  private void showFilterView() {
    if (filterView == null) {
      return;
    }

    TransitionManager.beginDelayedTransition(mContentTable,
          buildSlideTransition(filterView, mMatchFilterContent));

    if (filterView.getParent() == null) {
      mContentTable.addView(filterView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    filterView.setVisibility(View.VISIBLE);
    mMatchFilterContent.setVisibility(View.GONE);
  }

  private void refreshFilterUi() {
    // A null mTvFemaleFullFee means the views are not bound yet, so nothing is updated.
    if (getView() == null || mTvFemaleFullFee == null) {
      return;
    }

    String fee = String.valueOf(appConfig.getMatchFilterFee());
    mTvFemaleFullFee.setText(fee);
    mTvMaleFullFee.setText(fee);

    // "M" selects boys, "F" selects girls, and anything else, including an empty or null gender,
    // selects both.
    final String gender = filterOption.getGender();
    if ("M".equals(gender)) {
      selectGender(0);
    } else if ("F".equals(gender)) {
      selectGender(1);
    } else {
      selectGender(2);
    }

    mGemsTextView.setText(String.valueOf(user.getMoney()));

    logger.debug("region select code:{}, flag:{}"
        , this.filterOption.getRegionList()
        , this.filterOption.getRegionFlagList()
    );

    // The auto-accept switch is on by default until onSwitchAcceptChecked stores a value under the
    // same key.
    final boolean isAccept = PreferenceHelper.getInstance().getBoolean("IS_AUTO_ACCEPT", true);
    mAcceptSwitch.setChecked(isAccept);
  }

  /**
   * Exactly one of the three gender views is selected: 0 is boys, 1 is girls, and any other index
   * is both.
   */
  private void selectGender(int idx) {
    if (idx == 0) {
      mBoyContent.setSelected(true);
      mGirlContent.setSelected(false);
      mBothContent.setSelected(false);
    } else if (idx == 1) {
      mBoyContent.setSelected(false);
      mGirlContent.setSelected(true);
      mBothContent.setSelected(false);
    } else {
      mBoyContent.setSelected(false);
      mGirlContent.setSelected(false);
      mBothContent.setSelected(true);
    }
  }

  @Override public void onDestroyView() {
    // Resumes what onCreateView paused, and releases the gem store so that a later view builds a
    // new one.
    playbackController.resumeMatch();
    filterView = null;
    if (gemStoreView != null) {
      gemStoreView.release();
      gemStoreView = null;
    }

    if (preDrawListener != null && mRootView != null) {
      mRootView.getViewTreeObserver()
          .removeOnPreDrawListener(preDrawListener);
    }


    super.onDestroyView();
  }

  /**
   * Stores the auto-accept choice for refreshFilterUi and reports it as "turn_on" or "turn_off" to
   * both analytics trackers.
   */
  public void onSwitchAcceptChecked(boolean isChecked) {
    PreferenceHelper.getInstance().putBoolean("IS_AUTO_ACCEPT", isChecked);
    String currentValue = isChecked ? "turn_on" : "turn_off";
    FacebookAnalytics.getInstance().trackEventWithKeyValue("AUTO_ACCEPT", "result", currentValue);
    DwhAnalyticUtil.getInstance().trackEvent("AUTO_ACCEPT", "result", currentValue);
  }

  public void onBoyToggled(boolean checked) {

    // A checked toggle selects boys at once. Unchecking it opens the gem store with "M" as the
    // gender to buy and leaves filterOption unchanged.
    if (checked) {
      selectGender(0);
      filterOption.setGender("M");
    } else {
      openGemStore("M");
    }
  }

  public void onGirlToggled(boolean checked) {

    if (checked) {
      selectGender(1);
      filterOption.setGender("F");
    } else {
      openGemStore("F");
    }
  }


  @Override protected void onCancelKeyPressed() {
    // With a panel open, the cancel key closes the panel just as the back button does; otherwise
    // it dismisses the dialog.
    if (filterView != null) {
      onBackClicked();
    } else {
      dismissInternal();
    }
  }

  public void setFilterListener(FilterListener listener) {
    this.filterListener = listener;
  }

  public void setUser(OldUser user) {
    // Writes the gem count straight to its view, so the view must already be bound.
    this.user = user;
    mGemsTextView.setText(String.valueOf(this.user.getMoney()));
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.getWindow().setDimAmount(0f);
    dialog.getWindow().getAttributes().windowAnimations = R.style.ButtomToTopAnim;
    return dialog;
  }

  @Override public void onBackClicked() {

    // filterOption is passed to the open panel's applyOption before the UI is refreshed from it.
    // filterView is cleared last because hideFilterView needs it. Once it is null, the cancel key
    // dismisses the dialog.
    if (filterView != null) {
      filterView.applyOption(filterOption);
    }
    refreshFilterUi();
    hideFilterView();
    filterView = null;
  }


  public void onBuyBtnClicked(View view) {
    if(ClickUtils.isFastClick()){
      return;
    }
    openGemStore("");
    onFilterChosen();
  }

  public void onChooseBoyAndGirlBtnClicked(View view) {
    selectGender(2);
    // An empty gender means both, which matches the fallback in refreshFilterUi.
    filterOption.setGender("");
    onFilterChosen();
  }

  public void onChooseBoyBtnClicked(View view) {
    // The listener must be set through setFilterListener before these buttons are used.
    filterListener.onBoyChosen();
    onFilterChosen();
  }

  public void onChooseGirlBtnClicked(View view) {
    filterListener.onGirlChosen();
    onFilterChosen();
  }

  private void onFilterChosen() {
  }

  public void onClickContainer(View view) {

    // The open panel is applied and hidden directly, with no slide, before the option is reported.
    if (filterView != null) {
      filterView.applyOption(filterOption);
      filterView.setVisibility(View.GONE);
      mMatchFilterContent.setVisibility(View.VISIBLE);
    }


    dismissInternal();
    // The listener gets this dialog's copy of the option, not the object passed to setup().
    filterListener.onFilterConfirmed(
          filterOption, user);
  }

  @Override protected int getLayoutId() {
    return R.layout.new_filter_layer_dialog;
  }

  @Override protected boolean canDismiss() {
    // setPresenter must have been called before the dialog is asked whether it can dismiss.
    return presenter.isSavingState();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Playback pauses before the view is inflated, so setup() must already have supplied the
    // controller.
    playbackController.pause();
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    logger.debug("onViewCreated :{}", filterOption);

    // The top padding is a quarter of the screen height: a 1920-pixel screen gives 480 pixels.
    mRootView.setPadding(0, (int)(ScreenUtils.getScreenHeight() * 0.25), 0, 0);

    setCancelOnBack(true);

    refreshFilterUi();

    setupListeners();

    mRootView.getViewTreeObserver()
        .addOnPreDrawListener(preDrawListener);
  }

  private void setupListeners() {

  }

  /**
   * Copies only fee and gender into a new OnlineOption, so edits made in the dialog leave the
   * caller's object as it was.
   */
  public void setup(OldUser user, OnlineOption filterOption, AppConfigInformation appConfig,
      MessageView playbackController) {
    this.user = user;
    this.user.getIsVip();
    this.filterOption = new OnlineOption();
    this.filterOption.setFee(filterOption.getFee());
    this.filterOption.setGender(filterOption.getGender());
    logger.debug("region initialize:{}, new:{}", filterOption, this.filterOption);
    this.appConfig = appConfig;
    this.playbackController = playbackController;
  }

  /**
   * Callbacks for the gender buttons and for the final confirmation from onClickContainer.
   */
  public interface FilterListener {

    void onBoyChosen();

    void onGirlChosen();

    void onFilterConfirmed(OnlineOption filterOption,
        OldUser user);
  }

  // set up transitions
  private TransitionSet buildSlideTransition(final View showedView, final View hidedView) {
    final Slide transitionHide = new Slide(Gravity.START);
    transitionHide.addTarget(hidedView);
    transitionHide.setInterpolator(new LinearInterpolator());

    final Slide transitionShow = new Slide(Gravity.END);
    transitionShow.addTarget(showedView);
    transitionShow.setInterpolator(new LinearInterpolator());

    // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the shown view slides from the end while
    // the hidden view slides toward the start at the same time.
    return new TransitionSet()
        .addTransition(transitionShow)
        .addTransition(transitionHide)
        .setOrdering(0);
  }

  public void setPresenter(ChatFragmentView presenter) {
    this.presenter = presenter;
  }
}
