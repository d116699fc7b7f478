/*
 * Hosts the discover screen: a vertical pager with a main match page and a mask page, two cards
 * for incoming video and voice calls, and a panel asking for camera and microphone permission.
 * onCreate builds the presenter and the mask page and records that child setup is wanted.
 * onCreateView binds the layout and then, in initChildViews, creates the main page, links it and
 * the presenter to each other, fills the pager and inflates both call cards. Show and hide events
 * reach the main page after 100 ms through the shared handler. onDestroy drops the main page, mask
 * and presenter, and several methods check for that null.
 */
package com.evveren.android.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.discover.presenter.BaseView;
import com.evveren.android.discover.presenter.MatchPresenter;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.discover.listener.DiscoverPageChangeListener;
import com.evveren.android.discover.listener.VideoCallReceiveAdapter;
import com.evveren.android.discover.listener.VoiceCallReceiveAdapter;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.discover.adapter.DiscoverPagerAdapter;
import com.evveren.android.mvp.discover.view.VideoCallReceiveView;
import com.evveren.android.mvp.discover.view.VoiceCallReceiveView;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.view.VerticalViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverOnePFragment extends MainActivity.AbstractMainFragment implements BaseView {

  private final static Logger LOGGER = LoggerFactory.getLogger(DiscoverOnePFragment.class);

  View mRootView;
  VerticalViewPager mViewPager;

  TextView mMediaPermissionDes;
  ImageView mMediaPermissionState;
  View mMediaPermissionContent;

  ImageView mIvMicrophoneState;
  ImageView mIvCameraState;

  TextView mEnableCamera;
  TextView mEnableMicro;

  /**
   * Created in initChildViews and cleared in onDestroy, so it is null before the first view exists
   * and after destruction.
   */
  private DiscoverAbstractFragment mainView;
  private DiscoverOneChildFragment maskFragment;
  private MessageView presenter;

  private DiscoverPagerAdapter pagerAdapter;
  private VideoCallReceiveView videoCallReceiveView;
  private VoiceCallReceiveView voiceCallReceiveView;
  /**
   * Starts true; handleBackPressed returns its inverse.
   */
  private boolean pageActive = true;
  /**
   * Kept apart from the pager so onViewCreated can apply it to a freshly bound pager.
   */
  private boolean swipeEnabled = false;
  /**
   * Null until setupWhenReady runs. Once set it is never cleared, so later setupWhenReady calls
   * return early and onCreateView builds the child views.
   */
  private Boolean pendingVisible;
  /**
   * Made on the thread that runs onCreate, so the delayed page start and stop steps run on that
   * thread too.
   */
  private Handler handler;
  DiscoverFragment discoverFragment;

  /**
   * Stores the flag and passes it straight on to the activity's visibility callback.
   */
  public void setPageActive(boolean pageActive) {
    this.pageActive = pageActive;
    getMainActivity().onVisibilityChanged(pageActive);
  }

  /**
   * Needs the bound view, because mViewPager is only set by the view binding.
   */
  public void setSwipeEnabled(boolean enabled) {
    swipeEnabled = enabled;
    mViewPager.setEnableSwipe(enabled);
  }

  /**
   * Swiping the main page away skips the match, so this also tells whether skipping is allowed.
   */
  public boolean isSwipeEnabled() {
    return swipeEnabled;
  }

  /**
   * Stops the main page at once, while onFragmentHidden stops it only after 100 ms. Does nothing
   * once mainView is null.
   */
  public void notifyPaused() {
    if (mainView != null) {
      mainView.onPageStop();
    }
  }

  /**
   * Starts the main page after 100 ms. If the activity is still there and mainView is visible, it
   * calls onPageStart and then startPreview, which loads the page's data. Before onCreate has made
   * the handler, nothing is posted.
   */
  @Override
  public void showLoggedOtherDeviceDialog() {
    LOGGER.debug("onDiscoverFragment onViewDidAppear");
    if (handler == null) {
      return;
    }
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Checked again when the runnable runs, because the activity or the main page may have
        // gone during the 100 ms since posting.
        if (!IntentNavigator.isActivityGone(getMainActivity())) {
          if (mainView != null && mainView.isVisible()) {
            mainView.onPageStart();
            startPreview();
          }
        }
      }
    }, 100);
  }

  /**
   * Calls pausePresenter at once, then stops the main page after 100 ms under the same activity
   * and visibility checks as the start path.
   */
  @Override
  public void onFragmentHidden() {
    LOGGER.debug("onDiscoverFragment onViewDidDisappear");
    pausePresenter();
    if (handler == null) {
      return;
    }
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!IntentNavigator.isActivityGone(getMainActivity())) {
          if (mainView != null && mainView.isVisible()) {
            mainView.onPageStop();
          }
        }
      }
    }, 100);
  }

  public DiscoverFragment getDiscoverFragment() {
    return discoverFragment;
  }

  public void hideAgoraPermissionContent() {
    LOGGER.debug("hideAgoraPermissionContent");
    mMediaPermissionDes.setVisibility(View.GONE);
    mMediaPermissionState.setVisibility(View.GONE);
    mMediaPermissionContent.setVisibility(View.GONE);
  }

  /**
   * Does nothing until initChildViews has inflated the video card; dismissVoiceCallView below
   * follows the same rule.
   */
  public void dismissVideoCallView() {
    if (videoCallReceiveView == null) {
      return;
    }
    videoCallReceiveView.hide();
  }

  public void dismissVoiceCallView() {
    if (voiceCallReceiveView == null) {
      return;
    }
    voiceCallReceiveView.hide();
  }

  /**
   * Hides the small incoming-call cards shown over the pager.
   */
  public void hideSmallView() {
    dismissVideoCallView();
    dismissVoiceCallView();
  }

  /**
   * Passes the event to mainView.onBindViews when the main page exists. Returns true only when
   * pageActive is false, so with the default of true it returns false.
   */
  public boolean handleBackPressed() {
    if (mainView != null) {
      mainView.onBindViews();
    }
    return !pageActive;
  }

  public void resetScroll() {
    mViewPager.setScrollY(0);
  }

  /**
   * Expects mainView to be non-null; the delayed runnable in showLoggedOtherDeviceDialog checks this before
   * calling.
   */
  public void startPreview() {
    mainView.onLoadData();
  }

  /**
   * The page shows again with its permissions: its sound comes back on, and a search that
   * onPageStop took out of the queue when the page left queues again (resumeMatch).
   */
  public void resumeVoice() {
    presenter.resumeMatch();
  }

  /**
   * presenter and maskFragment must exist before initChildViews, which hands both to the main page
   * and to the pager adapter.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new MatchPresenter();
    maskFragment = new DiscoverMaskFragment();
    maskFragment.setDiscoverOneFragment(this);
    // getView() is still null here, so this only stores true and leaves building the child views
    // to onCreateView.
    setupWhenReady(true);
    // Created last, so showLoggedOtherDeviceDialog or onFragmentHidden before this point posts nothing.
    handler = new Handler();
  }

  /**
   * Used by onFragmentHidden before the delayed stop; does nothing when mainView is null.
   */
  public void pausePresenter() {
    if (mainView != null) {
      mainView.onSetupListeners();
    }
  }

  /**
   * Fills the voice card with the call data through bindCall, then shows it. Ignored before
   * initChildViews has made the card.
   */
  public void showVoiceCallReceive(CombinedConversationWrapper wrapper, String callee,
      String callerId, String callerNotificationId) {
    if (voiceCallReceiveView == null) {
      return;
    }
    voiceCallReceiveView.bindCall(wrapper, callee, callerId, callerNotificationId);
    voiceCallReceiveView.show();
  }

  /**
   * Moves one page up, for example from item 2 to item 1; at item 0 it stays put. Synchronized on
   * the fragment, so two calls read and set the item one after the other.
   */
  public synchronized void goToPreviousPage() {
    int currentItem = mViewPager.getCurrentItem();
    if (currentItem == 0) {
      return;
    }
    mViewPager.setCurrentItem(currentItem - 1);
  }

  /**
   * Both permission buttons lead to the same activity check. The binding wires this method to the
   * microphone text and onRequestPermissionClick to the camera text.
   */
  public void onRequestMicroPermissionClick() {
    if (getMainActivity() != null) {
      getMainActivity()
          .checkPermissions();
    }
  }

  public void onRequestPermissionClick() {
    if (getMainActivity() != null) {
      getMainActivity()
          .checkPermissions();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    LOGGER.debug("onHiddenChanged :{}", hidden);
    super.onHiddenChanged(hidden);
    // Only hiding is handled here; showing goes through showLoggedOtherDeviceDialog.
    if (hidden) {
      onFragmentHidden();
    }
  }

  /**
   * Clears the main page, mask and presenter before the base onDestroy. After that, calls that
   * check mainView for null do nothing.
   */
  @Override
  public void onDestroy() {
    mainView = null;
    maskFragment = null;
    presenter = null;
    super.onDestroy();
  }

  public void onFragmentReset() {
  }

  // Builds the child views only once; waits for the root view if it does not exist yet.
  private void setupWhenReady(Boolean visible) {
    // Any stored value, even false, blocks a later call.
    if (pendingVisible != null) {
      return;
    }
    pendingVisible = visible;
    // If the view already exists, the child views are built now; otherwise onCreateView builds
    // them.
    if (getView() != null) {
      initChildViews(getView(), pendingVisible);
    }
  }

  /**
   * Order matters here. The main page receives the activity, this fragment and the presenter
   * before presenter.attachView links the presenter back to it. Both pages exist before the
   * adapter is built from them.
   */
  private void initChildViews(View rootView, boolean initialVisible) {
    mainView = new DiscoverMainFragmentHolla();
    mainView.setView(getMainActivity());
    mainView.setDiscoverOneFragment(this);
    mainView.setPresenter(presenter);
    mainView.onDiscoverEvent(this);
    mainView.onAttach(getMainActivity());
    presenter.attachView(mainView, getMainActivity());

    // Using the child fragment manager ties the pager's pages to this fragment's lifecycle.
    pagerAdapter = new DiscoverPagerAdapter(getChildFragmentManager(), mainView, maskFragment);
    mViewPager.setAdapter(pagerAdapter);
    DiscoverPageChangeListener listener = new DiscoverPageChangeListener(mViewPager);
    mViewPager.setOnPageChangeListener(listener);

    // A ViewStub can be inflated only once and is then replaced in the layout, so this relies on
    // the fresh root from onCreateView.
    ViewStub videoCallReceiveStub = rootView.findViewById(R.id.stub_video_call_receive);
    View callReceiveView = videoCallReceiveStub.inflate();
    videoCallReceiveView = new VideoCallReceiveView(callReceiveView);
    // Actions on the card go through the adapter to the presenter; the voice card below is wired
    // the same way.
    videoCallReceiveView.setListener(new VideoCallReceiveAdapter(presenter));

    ViewStub voiceCallReceiveStub = rootView.findViewById(R.id.stub_voice_call_receive);
    View voiceCallReceiveView = voiceCallReceiveStub.inflate();
    this.voiceCallReceiveView = new VoiceCallReceiveView(voiceCallReceiveView);
    this.voiceCallReceiveView.setListener(new VoiceCallReceiveAdapter(presenter));
    // Top margin of the permission icon: 40% of the screen height minus 52dp and 56dp.
    double dimen = ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(52.0F) - DensityUtils
        .dpToPx(56.0F);
    // Example: if the screen height is 1920 px and dpToPx returns 156 and 168, then 1920 − 156 −
    // 168 = 1596, and 1596 × 0.4 = 638.4, which is cast down to 638 px.
    ViewUtils.setMargins(mMediaPermissionState, 0, (int) (dimen * 0.4), 0, 0);
  }

  /**
   * Same guard as showVoiceCallReceive, but it fills the video card through showCall before
   * showing it.
   */
  public void showVideoCallReceive(CombinedConversationWrapper wrapper, String callee,
      String callerId, String callerNotificationId) {
    if (videoCallReceiveView == null) {
      return;
    }
    videoCallReceiveView.showCall(wrapper, callee, callerId, callerNotificationId);
    videoCallReceiveView.show();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    LOGGER.debug("DiscoverOnePFragment onCreateView");
    View rootView = inflater.inflate(R.layout.fragment_discover, container, false);
    // Binds the fields before initChildViews, which reads mViewPager and mMediaPermissionState.
    ButterKnife.bind(this, rootView);

    // onCreate has already set pendingVisible, so this runs on every view creation and builds a
    // new main page, adapter and pair of call cards for each new root.
    if (pendingVisible != null) {
      initChildViews(rootView, pendingVisible);
    }
    return rootView;
  }

  /**
   * Applies the stored swipe flag to the pager bound in onCreateView.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    mViewPager.setEnableSwipe(swipeEnabled);
  }

  public void setDiscoverFragment(DiscoverFragment discoverFragment) {
    this.discoverFragment = discoverFragment;
  }
}
