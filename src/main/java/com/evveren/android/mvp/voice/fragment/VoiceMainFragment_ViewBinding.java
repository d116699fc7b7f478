/*
 * Connects a VoiceMainFragment to its inflated layout. The constructor looks up each view by
 * resource id inside the source view and stores it in the matching fragment field. It also
 * attaches listeners that forward clicks, editor actions, focus changes and text edits to fragment
 * methods. Views that get listeners are also kept in private fields here, so unbind can detach
 * those listeners after the fragment's own fields are cleared. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.evveren.android.mvp.voice.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evveren.android.R;
import com.evveren.android.view.CustomTextView;
import com.evveren.android.widget.ticker.NumberTickerView;
import com.evveren.android.widget.voicematch.CircleBarVisualizer;
import com.evveren.android.widget.voicematch.VoiceMatchingProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoiceMainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, and a repeated unbind detects that null.
   */
  private VoiceMainFragment target;

  /**
   * Holds the full-layout hit view so unbind can clear its click listener. The other View fields
   * below do the same for their own clickable views.
   */
  private View fullLayoutHitView;

  private View matchFilterView;

  private View navigationOptionView;

  private View matchExitView;

  private View minModeBtnView;

  private View primeTipTextView;

  private View primeBtnView;

  private View adSideBtnView;

  private View nextBtnView;

  private View recentBtnView;

  private View editChatMessageView;

  /**
   * Kept as a field because removeTextChangedListener needs the same instance that was added; a
   * newly built watcher would not match, and the original would stay attached.
   */
  private TextWatcher messageTextWatcher;

  private View btnChatMessageView;

  private View hollaTeamIconView;

  private View femalePreferenceView;

  private View discoverRebuyView;

  private View limitTimeBtnView;

  /**
   * The layout must contain every id looked up here. findRequiredView fails with the quoted field
   * description when a view is missing, and the AsType and castView variants also fail when the
   * view has the wrong class. Listeners capture the final target parameter rather than
   * this.target, so they keep reaching the fragment until unbind removes them.
   */
  public VoiceMainFragment_ViewBinding(final VoiceMainFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a listener: it holds the view while its fragment field,
    // holder field and listener are set.
    View view;
    // fullLayout gets no listener, so it needs no holder field; only views with handlers are
    // stored twice.
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.voice_root, "field 'fullLayout'", FrameLayout.class);
    // DebouncingOnClickListener drops a click that arrives before the re-enable step posted by the
    // previous click has run, so a quick double tap calls onStartMatchBtnClicked only once.
    view = Utils.findRequiredView(source, R.id.full_layout_hit, "field 'fullLayoutHit' and method 'onStartMatchBtnClicked'");
    target.fullLayoutHit = view;
    fullLayoutHitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartMatchBtnClicked(p0);
      }
    });
    target.mStartMiddleToast = Utils.findRequiredView(source, R.id.middle_toast, "field 'mStartMiddleToast'");
    // onMatchFilterClick takes no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.match_filter_view, "field 'mMatchFilterView' and method 'onMatchFilterClick'");
    target.mMatchFilterView = view;
    matchFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchFilterClick();
      }
    });
    target.mMatchFilterText = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'mMatchFilterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_option, "field 'mNavigationOption' and method 'onMatchOptionGems'");
    // A field that needs a specific type and also a listener uses findRequiredView plus castView.
    // The untyped view gets the listener, and the checked LinearLayout goes into
    // mNavigationOption.
    target.mNavigationOption = Utils.castView(view, R.id.navigation_option, "field 'mNavigationOption'", LinearLayout.class);
    navigationOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchOptionGems();
      }
    });
    // The view at this id must be a NumberTickerView, or binding fails here.
    target.mNavigationOptionMoneyText = Utils.findRequiredViewAsType(source, R.id.navigation_option_money_text, "field 'mNavigationOptionMoneyText'", NumberTickerView.class);
    view = Utils.findRequiredView(source, R.id.voice_btn_exit, "field 'mMatchExitView' and method 'onExitMatchBtnClicked'");
    target.mMatchExitView = view;
    matchExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitMatchBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_btn_min, "field 'mMinModeBtn' and method 'onMinModeBtnClicked'");
    target.mMinModeBtn = view;
    minModeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinModeBtnClicked(p0);
      }
    });
    target.mFragmentBackground = Utils.findRequiredView(source, R.id.voice_discover_background, "field 'mFragmentBackground'");
    // vip_info is bound as a CustomTextView and is also made clickable, passing the clicked view
    // to onVipTipClick.
    view = Utils.findRequiredView(source, R.id.vip_info, "field 'mPrimeTipText' and method 'onVipTipClick'");
    target.mPrimeTipText = Utils.castView(view, R.id.vip_info, "field 'mPrimeTipText'", CustomTextView.class);
    primeTipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipTipClick(p0);
      }
    });
    target.mPrimeTipView = Utils.findRequiredView(source, R.id.vip_info_layout, "field 'mPrimeTipView'");
    view = Utils.findRequiredView(source, R.id.voice_btn_prime, "field 'mPrimeBtn' and method 'onPrimeBtnClick'");
    target.mPrimeBtn = view;
    primeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_btn_ad_side, "field 'mAdSideBtn' and method 'onAdPlayClick'");
    target.mAdSideBtn = view;
    adSideBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdPlayClick(p0);
      }
    });
    target.mPrimeTrialView = Utils.findRequiredView(source, R.id.tv_prime_trial, "field 'mPrimeTrialView'");
    target.noNetworkTipView = Utils.findRequiredView(source, R.id.tv_no_network_tips, "field 'noNetworkTipView'");
    target.mReceiveMatchWrapper = Utils.findRequiredViewAsType(source, R.id.receive_match_wrapper, "field 'mReceiveMatchWrapper'", ViewGroup.class);
    target.mMatchingWrapper = Utils.findRequiredViewAsType(source, R.id.voice_back_default, "field 'mMatchingWrapper'", LinearLayout.class);
    target.mReceiveUserView = Utils.findRequiredViewAsType(source, R.id.call_user_info_layout, "field 'mReceiveUserView'", LinearLayout.class);
    target.mCircleLineView = Utils.findRequiredView(source, R.id.iv_avatar_circle_line, "field 'mCircleLineView'");
    target.mRadarView = Utils.findRequiredView(source, R.id.radar_view, "field 'mRadarView'");
    target.mPhoneIconView = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mPhoneIconView'", ImageView.class);
    target.mMusicNote1 = Utils.findRequiredViewAsType(source, R.id.music_incoming_1, "field 'mMusicNote1'", LottieAnimationView.class);
    target.mMusicNote2 = Utils.findRequiredViewAsType(source, R.id.music_incoming_2, "field 'mMusicNote2'", LottieAnimationView.class);
    target.mConnecting = Utils.findRequiredView(source, R.id.voice_connecting_layout, "field 'mConnecting'");
    // The view with id voice_text_accept is stored as mNextBtn and its clicks go to onNextClick.
    // The field and handler names differ from the id, so search by the id when editing the layout.
    view = Utils.findRequiredView(source, R.id.voice_text_accept, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = Utils.castView(view, R.id.voice_text_accept, "field 'mNextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The layout must declare these custom widget classes, or subclasses of them, for the type
    // checks to pass.
    target.mAcceptProgress = Utils.findRequiredViewAsType(source, R.id.voice_receive_progressbar, "field 'mAcceptProgress'", VoiceMatchingProgress.class);
    target.mVoiceVisualizer = Utils.findRequiredViewAsType(source, R.id.bar_visualizer, "field 'mVoiceVisualizer'", CircleBarVisualizer.class);
    target.mMatchUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mMatchUserAvatar'", CircleImageView.class);
    // Bound as a plain View, unlike the name and age TextViews after it, so no type check applies
    // to it.
    target.mMatchUserInfo = Utils.findRequiredView(source, R.id.voice_match_user_name_age_text, "field 'mMatchUserInfo'");
    target.mMatchUserName = Utils.findRequiredViewAsType(source, R.id.voice_match_user_name_text, "field 'mMatchUserName'", TextView.class);
    target.mMatchUserAge = Utils.findRequiredViewAsType(source, R.id.voice_match_user_age_text, "field 'mMatchUserAge'", TextView.class);
    target.mMatchUserLgbtq = Utils.findRequiredView(source, R.id.lgbtq_tag_layout, "field 'mMatchUserLgbtq'");
    target.mMatchUserCountryContent = Utils.findRequiredView(source, R.id.country_layout, "field 'mMatchUserCountryContent'");
    target.mMatchUserCountryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'mMatchUserCountryFlag'", ImageView.class);
    target.mMatchUserCountryDes = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'mMatchUserCountryDes'", TextView.class);
    target.mBgAvatarView = Utils.findRequiredViewAsType(source, R.id.bg_avatar_view, "field 'mBgAvatarView'", ImageView.class);
    target.mMatchUserAvatarWrapper = Utils.findRequiredView(source, R.id.user_avatar_wrapper, "field 'mMatchUserAvatarWrapper'");
    target.mTipsFragmentContainer = Utils.findRequiredView(source, R.id.tips_fragment_container, "field 'mTipsFragmentContainer'");
    view = Utils.findRequiredView(source, R.id.recent_btn, "field 'mRecentBtn' and method 'onRecentHistoryClick'");
    target.mRecentBtn = view;
    recentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecentHistoryClick();
      }
    });
    target.mRecentRedDot = Utils.findRequiredView(source, R.id.iv_red_dot, "field 'mRecentRedDot'");
    // Five reaction ids are each required to be a LottieAnimationView.
    target.mReactionJoyAnimView = Utils.findRequiredViewAsType(source, R.id.reaction_joy_anim_view, "field 'mReactionJoyAnimView'", LottieAnimationView.class);
    target.mReactionClamAnimView = Utils.findRequiredViewAsType(source, R.id.reaction_clam_anim_view, "field 'mReactionClamAnimView'", LottieAnimationView.class);
    target.mReactionHeartAnimView = Utils.findRequiredViewAsType(source, R.id.reaction_heart_anim_view, "field 'mReactionHeartAnimView'", LottieAnimationView.class);
    target.mReactionFistSendAnimView = Utils.findRequiredViewAsType(source, R.id.reaction_fist_send_anim_view, "field 'mReactionFistSendAnimView'", LottieAnimationView.class);
    target.mReactionFistReceiveAnimView = Utils.findRequiredViewAsType(source, R.id.reaction_fist_receive_anim_view, "field 'mReactionFistReceiveAnimView'", LottieAnimationView.class);
    target.mTouchableView = Utils.findRequiredViewAsType(source, R.id.touchable_view, "field 'mTouchableView'", LinearLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.editor_layout, "field 'mInputLayout'", LinearLayout.class);
    // The chat input gets three listeners instead of a click listener: editor action, focus change
    // and text change. Its description string names all three methods, so a failed lookup reports
    // every affected handler.
    view = Utils.findRequiredView(source, R.id.edit_chat_message, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
    target.mEditChatMessage = Utils.castView(view, R.id.edit_chat_message, "field 'mEditChatMessage'", EditText.class);
    editChatMessageView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The handler's boolean goes back to the framework: true marks the IME action as consumed,
        // and false lets default handling proceed.
        return target.onEditImeOptionsClick(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Utils.castParam checks that the focused view is an EditText before passing it on, and
        // reports the listener and method names if it is not.
        target.onInputFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
      }
    });
    messageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards to the fragment, and it passes no text or ranges, so the
        // fragment must read mEditChatMessage to see the content.
        target.onInputMessageChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(messageTextWatcher);
    // Bound as an ImageButton; its clicks pass the view to onSendMessageBtnClicked.
    view = Utils.findRequiredView(source, R.id.btn_chat_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
    target.mBtnChatMessage = Utils.castView(view, R.id.btn_chat_message, "field 'mBtnChatMessage'", ImageButton.class);
    btnChatMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageBtnClicked(p0);
      }
    });
    target.mTabShadow = Utils.findRequiredView(source, R.id.shadow, "field 'mTabShadow'");
    // The holla_team_btn view is kept untyped; onHollaTeamClick receives the clicked view.
    view = Utils.findRequiredView(source, R.id.holla_team_btn, "field 'mHollaTeamIcon' and method 'onHollaTeamClick'");
    target.mHollaTeamIcon = view;
    hollaTeamIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHollaTeamClick(p0);
      }
    });
    target.mHollaTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_new_fans, "field 'mHollaTeamCount'", TextView.class);
    target.mTopIconsTable = Utils.findRequiredViewAsType(source, R.id.top_icons_table, "field 'mTopIconsTable'", RelativeLayout.class);
    target.mNavigationWrapper = Utils.findRequiredViewAsType(source, R.id.navigation_wrapper, "field 'mNavigationWrapper'", LinearLayout.class);
    // The my_gender_btn id is bound as mFemalePreference and forwards to onFemaleMatchFilterClick
    // with no argument.
    view = Utils.findRequiredView(source, R.id.my_gender_btn, "field 'mFemalePreference' and method 'onFemaleMatchFilterClick'");
    target.mFemalePreference = view;
    femalePreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemaleMatchFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discover_rebuy, "field 'mDiscoverRebuy' and method 'onRebuyClick'");
    target.mDiscoverRebuy = view;
    discoverRebuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRebuyClick();
      }
    });
    target.mRebuyRed = Utils.findRequiredView(source, R.id.iv_rebuy_red_dot, "field 'mRebuyRed'");
    // onLimitClick receives the clicked view, unlike the rebuy handler above.
    view = Utils.findRequiredView(source, R.id.layout_limit_time, "field 'mLimitTimeBtn' and method 'onLimitClick'");
    target.mLimitTimeBtn = view;
    limitTimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLimitClick(p0);
      }
    });
    target.mLimitTimeCount = Utils.findRequiredViewAsType(source, R.id.limit_time_count, "field 'mLimitTimeCount'", TextView.class);
    target.mFilterIconView = Utils.findRequiredViewAsType(source, R.id.iv_filter_icon, "field 'mFilterIconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local, then clears this.target before anything else, so a second call
    // hits the null check and throws instead of repeating the work.
    VoiceMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the fragment holds no reference to the old
    // view hierarchy. This list must match the constructor one for one; a field left out stays
    // pointing at its old view.
    target.fullLayout = null;
    target.fullLayoutHit = null;
    target.mStartMiddleToast = null;
    target.mMatchFilterView = null;
    target.mMatchFilterText = null;
    target.mNavigationOption = null;
    target.mNavigationOptionMoneyText = null;
    target.mMatchExitView = null;
    target.mMinModeBtn = null;
    target.mFragmentBackground = null;
    target.mPrimeTipText = null;
    target.mPrimeTipView = null;
    target.mPrimeBtn = null;
    target.mAdSideBtn = null;
    target.mPrimeTrialView = null;
    target.noNetworkTipView = null;
    target.mReceiveMatchWrapper = null;
    target.mMatchingWrapper = null;
    target.mReceiveUserView = null;
    target.mCircleLineView = null;
    target.mRadarView = null;
    target.mPhoneIconView = null;
    target.mMusicNote1 = null;
    target.mMusicNote2 = null;
    target.mConnecting = null;
    target.mNextBtn = null;
    target.mAcceptProgress = null;
    target.mVoiceVisualizer = null;
    target.mMatchUserAvatar = null;
    target.mMatchUserInfo = null;
    target.mMatchUserName = null;
    target.mMatchUserAge = null;
    target.mMatchUserLgbtq = null;
    target.mMatchUserCountryContent = null;
    target.mMatchUserCountryFlag = null;
    target.mMatchUserCountryDes = null;
    target.mBgAvatarView = null;
    target.mMatchUserAvatarWrapper = null;
    target.mTipsFragmentContainer = null;
    target.mRecentBtn = null;
    target.mRecentRedDot = null;
    target.mReactionJoyAnimView = null;
    target.mReactionClamAnimView = null;
    target.mReactionHeartAnimView = null;
    target.mReactionFistSendAnimView = null;
    target.mReactionFistReceiveAnimView = null;
    target.mTouchableView = null;
    target.mInputLayout = null;
    target.mEditChatMessage = null;
    target.mBtnChatMessage = null;
    target.mTabShadow = null;
    target.mHollaTeamIcon = null;
    target.mHollaTeamCount = null;
    target.mTopIconsTable = null;
    target.mNavigationWrapper = null;
    target.mFemalePreference = null;
    target.mDiscoverRebuy = null;
    target.mRebuyRed = null;
    target.mLimitTimeBtn = null;
    target.mLimitTimeCount = null;
    target.mFilterIconView = null;

    // Listeners are detached through the private holders, which still point at the views even
    // though the fragment's fields are now null; each holder is then dropped.
    fullLayoutHitView.setOnClickListener(null);
    fullLayoutHitView = null;
    matchFilterView.setOnClickListener(null);
    matchFilterView = null;
    navigationOptionView.setOnClickListener(null);
    navigationOptionView = null;
    matchExitView.setOnClickListener(null);
    matchExitView = null;
    minModeBtnView.setOnClickListener(null);
    minModeBtnView = null;
    primeTipTextView.setOnClickListener(null);
    primeTipTextView = null;
    primeBtnView.setOnClickListener(null);
    primeBtnView = null;
    adSideBtnView.setOnClickListener(null);
    adSideBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    recentBtnView.setOnClickListener(null);
    recentBtnView = null;
    ((TextView) editChatMessageView).setOnEditorActionListener(null);
    // The chat input needs all three of its listeners removed. The watcher is removed using the
    // same instance that was added, and only then are the watcher and the view holder released.
    editChatMessageView.setOnFocusChangeListener(null);
    ((TextView) editChatMessageView).removeTextChangedListener(messageTextWatcher);
    messageTextWatcher = null;
    editChatMessageView = null;
    btnChatMessageView.setOnClickListener(null);
    btnChatMessageView = null;
    hollaTeamIconView.setOnClickListener(null);
    hollaTeamIconView = null;
    femalePreferenceView.setOnClickListener(null);
    femalePreferenceView = null;
    discoverRebuyView.setOnClickListener(null);
    discoverRebuyView = null;
    limitTimeBtnView.setOnClickListener(null);
    limitTimeBtnView = null;
  }
}
