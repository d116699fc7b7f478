/*
 * Connects the views of DiscoverMainFragmentHolla's layout to its fields, and sends their clicks,
 * editor actions, focus changes, text changes and one touch event to the fragment's handler
 * methods. The constructor looks up each view by id under source and casts it where the field
 * needs a narrower type. It stores each view on the target and, for every view that gets a
 * listener, also keeps that view in a private field here. unbind uses those private fields: it
 * nulls each bound field on the target, then detaches each listener it attached and drops its own
 * references. The constructor runs once; unbind may then run only once.
 */
package com.evveren.android.mvp.discover.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.evveren.android.mvp.discover.view.PunishWarnView;
import com.evveren.android.view.CustomTextView;
import com.evveren.android.widget.ticker.NumberTickerView;
import com.evveren.android.widget.voicematch.CircleBarVisualizer;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscoverMainFragmentHolla_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private DiscoverMainFragmentHolla target;

  /**
   * Views kept here only so unbind can detach the listeners attached to them. Each is non-null
   * from construction until unbind, because findRequiredView throws rather than returning null.
   */
  private View viewNavigationOption;

  private View viewEditChatMessage;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added. A new
   * watcher would not match, and the old one would stay attached.
   */
  private TextWatcher editChatMessageTextWatcher;

  private View viewBtnChatMessage;

  private View viewMatchExit;

  private View viewPrimeTipText;

  private View viewPrimeBtn;

  private View viewRecentBtn;

  private View viewFemalePromotionDes;

  private View viewGoddessWallEnt;

  private View viewNearbyEntrance;

  private View viewDailyTask;

  private View viewQuickMsgBtn;

  private View viewFemalePreference;

  private View viewDiscoverRebuy;

  private View viewPrimeNoAd;

  private View viewLimitTimeBtn;

  private View viewMatchProcessUser;

  /**
   * The only view here that gets a touch listener instead of a click listener, so unbind clears it
   * with setOnTouchListener(null).
   */
  private View viewStageSixTouch;

  private View viewStageSixFilter;

  /**
   * This view and the two below have no field on the fragment. They are referenced only from this
   * class, and unbind has no target field to clear for them.
   */
  private View viewExitMatchBtn;

  private View viewMatchFilterBtn;

  private View viewSwitchVideo;

  /**
   * Lint warns when setOnTouchListener is used on a view whose listener may not call performClick.
   * This silences that warning for the stage-six touch binding.
   */
  @SuppressLint("ClickableViewAccessibility")
  public DiscoverMainFragmentHolla_ViewBinding(final DiscoverMainFragmentHolla target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it. It throws
    // IllegalStateException with the quoted description if the view is absent or of the wrong
    // type. So a layout that drops or retypes any of these ids fails here at bind time, not later
    // with a null or cast error.
    target.minLayout = Utils.findRequiredViewAsType(source, R.id.discover_min_container, "field 'minLayout'", FrameLayout.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.discover_full_container, "field 'fullLayout'", FrameLayout.class);
    target.mySelfLayout = Utils.findRequiredViewAsType(source, R.id.discover_my_self_container, "field 'mySelfLayout'", FrameLayout.class);
    // Views with handlers are first found untyped, so the same View can be cast into the fragment
    // field and also kept in viewNavigationOption for unbind. The description names every field
    // and method tied to the id, for the error message.
    view = Utils.findRequiredView(source, R.id.vg_navigation_option, "field 'mNavigationOption' and method 'onMatchOptionGems'");
    target.mNavigationOption = Utils.castView(view, R.id.vg_navigation_option, "field 'mNavigationOption'", LinearLayout.class);
    viewNavigationOption = view;
    // After a click, DebouncingOnClickListener ignores further clicks on any debounced listener
    // until a posted re-enable step runs on the main thread. A quick double tap here, or a tap on
    // another bound button in the same moment, is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Called with no arguments; the clicked view is not passed to this handler.
        target.onMatchOptionGems();
      }
    });
    target.mNavigationOptionMoneyText = Utils.findRequiredViewAsType(source, R.id.iv_option_icon_money, "field 'mNavigationOptionMoneyText'", NumberTickerView.class);
    target.mReactionJoyAnimView = Utils.findRequiredViewAsType(source, R.id.lv_reaction_joy, "field 'mReactionJoyAnimView'", LottieAnimationView.class);
    target.mReactionClamAnimView = Utils.findRequiredViewAsType(source, R.id.lv_reaction_clam, "field 'mReactionClamAnimView'", LottieAnimationView.class);
    target.mReactionHeartAnimView = Utils.findRequiredViewAsType(source, R.id.lv_reaction_heart, "field 'mReactionHeartAnimView'", LottieAnimationView.class);
    target.mReactionFistSendAnimView = Utils.findRequiredViewAsType(source, R.id.lv_reaction_fist_send, "field 'mReactionFistSendAnimView'", LottieAnimationView.class);
    target.mReactionFistReceiveAnimView = Utils.findRequiredViewAsType(source, R.id.lv_reaction_fist_receive, "field 'mReactionFistReceiveAnimView'", LottieAnimationView.class);
    // These fields accept a plain View, so findRequiredView is used with no type and no cast.
    target.mMatchTagTipContent = Utils.findRequiredView(source, R.id.rl_tip_content, "field 'mMatchTagTipContent'");
    target.mMatchUserTagContent = Utils.findRequiredView(source, R.id.rl_tag_one, "field 'mMatchUserTagContent'");
    target.mMatchUserEventTagContent = Utils.findRequiredView(source, R.id.rl_tag_two, "field 'mMatchUserEventTagContent'");
    target.mMatchUserTopicTagContent = Utils.findRequiredView(source, R.id.rl_tag_three, "field 'mMatchUserTopicTagContent'");
    target.mMatchUserEventTagIcon = Utils.findRequiredViewAsType(source, R.id.iv_match_icon_two, "field 'mMatchUserEventTagIcon'", ImageView.class);
    target.mMatchUserEventTagName = Utils.findRequiredViewAsType(source, R.id.tv_match_tag_two, "field 'mMatchUserEventTagName'", TextView.class);
    target.mMatchUserTopicTagIcon = Utils.findRequiredViewAsType(source, R.id.iv_match_icon_three, "field 'mMatchUserTopicTagIcon'", ImageView.class);
    target.mMatchUserTopicTagName = Utils.findRequiredViewAsType(source, R.id.tv_match_tag_three, "field 'mMatchUserTopicTagName'", TextView.class);
    target.mTaskCompleteBar = Utils.findRequiredView(source, R.id.complete_task_view, "field 'mTaskCompleteBar'");
    target.mTaskCompleteText = Utils.findRequiredViewAsType(source, R.id.complete_text, "field 'mTaskCompleteText'", TextView.class);
    target.mTouchableView = Utils.findRequiredViewAsType(source, R.id.llyt_touchable_view, "field 'mTouchableView'", LinearLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.llyt_input_area, "field 'mInputLayout'", LinearLayout.class);
    // The chat input gets four listeners: click, editor action, focus and text change. unbind
    // removes each of them separately.
    view = Utils.findRequiredView(source, R.id.edit_chat_message, "field 'mEditChatMessage', method 'onInputLayoutClick', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
    target.mEditChatMessage = Utils.castView(view, R.id.edit_chat_message, "field 'mEditChatMessage'", EditText.class);
    viewEditChatMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputLayoutClick();
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The cast to TextView always succeeds because EditText extends TextView and castView
        // already checked the type. The handler's boolean is returned unchanged: true marks the
        // IME action as consumed, and false lets the TextView's default action handling run.
        return target.onEditImeOptionsClick(textView, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // castParam casts v to EditText, and its error message names this listener and parameter
        // if the cast fails. The listener is set only on the chat input, so v is always that
        // EditText.
        target.onInputFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    // Only onTextChanged forwards the event. The handler receives none of the change details
    // (text, start, counts).
    editChatMessageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change to the text, including changes made in code through setText, not
        // only on typing.
        target.onInputMessageChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editChatMessageTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_chat_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
    target.mBtnChatMessage = Utils.castView(view, R.id.btn_chat_message, "field 'mBtnChatMessage'", ImageButton.class);
    viewBtnChatMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view, the same object as mBtnChatMessage.
        target.onSendMessageBtnClicked(v);
      }
    });
    target.mFilterRedDotView = Utils.findRequiredView(source, R.id.view_entrance_red_dot, "field 'mFilterRedDotView'");
    target.mMatchFilterText = Utils.findRequiredViewAsType(source, R.id.tv_match_filter, "field 'mMatchFilterText'", TextView.class);
    // mMatchExitView takes a plain View, so the found view is assigned directly. The field and the
    // view kept for unbind are the same object.
    view = Utils.findRequiredView(source, R.id.iv_match_exit, "field 'mMatchExitView' and method 'onMatchExitClick'");
    target.mMatchExitView = view;
    viewMatchExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMatchExitClick();
      }
    });
    target.noNetworkTipView = Utils.findRequiredView(source, R.id.no_network_tip, "field 'noNetworkTipView'");
    // castView requires a CustomTextView here; a layout that puts a plain TextView at this id
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_prime_tip, "field 'mPrimeTipText' and method 'onVipTipClick'");
    target.mPrimeTipText = Utils.castView(view, R.id.tv_prime_tip, "field 'mPrimeTipText'", CustomTextView.class);
    viewPrimeTipText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVipTipClick(v);
      }
    });
    target.mPrimeTipView = Utils.findRequiredView(source, R.id.cv_prime_tip, "field 'mPrimeTipView'");
    target.mPunishWarnView = Utils.findRequiredViewAsType(source, R.id.punish_warn_view, "field 'mPunishWarnView'", PunishWarnView.class);
    target.mStartMiddleToast = Utils.findRequiredView(source, R.id.start_middle_toast, "field 'mStartMiddleToast'");
    target.mStartMiddleToastText = Utils.findRequiredView(source, R.id.start_middle_toast_des, "field 'mStartMiddleToastText'");
    // No cast is needed for a plain View field, but the view is still kept in viewPrimeBtn so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_prime_badge, "field 'mPrimeBtn' and method 'onPrimeBtnClick'");
    target.mPrimeBtn = view;
    viewPrimeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrimeBtnClick();
      }
    });
    target.mAdSideBtn = Utils.findRequiredView(source, R.id.btn_ad_side, "field 'mAdSideBtn'");
    view = Utils.findRequiredView(source, R.id.tvt_match_recent, "field 'mRecentBtn' and method 'onRecentHistoryClick'");
    target.mRecentBtn = view;
    viewRecentBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecentHistoryClick();
      }
    });
    target.mRecentRedDot = Utils.findRequiredView(source, R.id.red_dot_recent, "field 'mRecentRedDot'");
    // Cast to ImageView because the fragment field is typed that way, even though the listener
    // only needs a View.
    view = Utils.findRequiredView(source, R.id.iv_female_promotion_des, "field 'mFemalePromotionDes' and method 'onFemalePromotionClick'");
    target.mFemalePromotionDes = Utils.castView(view, R.id.iv_female_promotion_des, "field 'mFemalePromotionDes'", ImageView.class);
    viewFemalePromotionDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFemalePromotionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_girls_entrance, "field 'mGoddessWallEnt' and method 'onGoddessWallClick'");
    target.mGoddessWallEnt = view;
    viewGoddessWallEnt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoddessWallClick();
      }
    });
    target.mGoddessWallImg = Utils.findRequiredViewAsType(source, R.id.iv_female_prime_gif, "field 'mGoddessWallImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nearby_entrance, "field 'mNearbyEntrance' and method 'onNearbyEntrance'");
    target.mNearbyEntrance = Utils.castView(view, R.id.nearby_entrance, "field 'mNearbyEntrance'", ImageView.class);
    viewNearbyEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNearbyEntrance();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_center_entrance, "field 'mDailyTaskView' and method 'onDailyTaskClick'");
    target.mDailyTaskView = view;
    viewDailyTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDailyTaskClick();
      }
    });
    target.mDailyTaskRedDot = Utils.findRequiredView(source, R.id.task_red_dot, "field 'mDailyTaskRedDot'");
    view = Utils.findRequiredView(source, R.id.quick_msg_btn, "field 'mQuickMsgBtn' and method 'onEditQuickMsgClick'");
    target.mQuickMsgBtn = view;
    viewQuickMsgBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditQuickMsgClick(v);
      }
    });
    // No listeners are attached in this block, so unbind only nulls these fields.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.ctv_name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.ctv_age, "field 'mAge'", TextView.class);
    target.mLgbtq = Utils.findRequiredViewAsType(source, R.id.iv_lgbtq, "field 'mLgbtq'", ImageView.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'mCountryFlag'", ImageView.class);
    target.mCountryDes = Utils.findRequiredViewAsType(source, R.id.ctv_location, "field 'mCountryDes'", TextView.class);
    target.mVoiceBar = Utils.findRequiredViewAsType(source, R.id.visualizer_view, "field 'mVoiceBar'", CircleBarVisualizer.class);
    target.mVoiceTip = Utils.findRequiredView(source, R.id.iv_voice_tip, "field 'mVoiceTip'");
    target.mHollaTeamIcon = Utils.findRequiredView(source, R.id.iv_holla_team, "field 'mHollaTeamIcon'");
    target.mTopIconsTable = Utils.findRequiredViewAsType(source, R.id.icons_table, "field 'mTopIconsTable'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_female_preference, "field 'mFemalePreference' and method 'onFemaleMatchFilterClick'");
    target.mFemalePreference = view;
    viewFemalePreference = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFemaleMatchFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast_rebuy, "field 'mDiscoverRebuy' and method 'onRebuyClick'");
    target.mDiscoverRebuy = view;
    viewDiscoverRebuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRebuyClick();
      }
    });
    target.mRebuyRed = Utils.findRequiredView(source, R.id.red_dot_rebuy, "field 'mRebuyRed'");
    view = Utils.findRequiredView(source, R.id.no_ad_entrance, "field 'mPrimeNoAdView' and method 'onPrimeNoAdEntrance'");
    target.mPrimeNoAdView = view;
    viewPrimeNoAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrimeNoAdEntrance();
      }
    });
    view = Utils.findRequiredView(source, R.id.limit_time_btn, "field 'mLimitTimeBtn' and method 'onLimitClick'");
    target.mLimitTimeBtn = view;
    viewLimitTimeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, which is mLimitTimeBtn itself.
        target.onLimitClick(v);
      }
    });

    target.mLimitTimeCount = Utils.findRequiredViewAsType(source, R.id.limit_time_count, "field 'mLimitTimeCount'", TextView.class);
    target.mFilterIconView = Utils.findRequiredViewAsType(source, R.id.iv_match_filter, "field 'mFilterIconView'", ImageView.class);
    target.mNavigationWrapper = Utils.findRequiredView(source, R.id.rl_navigation_wrapper, "field 'mNavigationWrapper'");
    view = Utils.findRequiredView(source, R.id.match_process_user_avatar, "field 'mMatchProcessUserView' and method 'onAvatarClicked'");
    target.mMatchProcessUserView = view;
    viewMatchProcessUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClicked(v);
      }
    });
    target.mStageSixUserAvatar = Utils.findRequiredViewAsType(source, R.id.stage_six_user_avatar, "field 'mStageSixUserAvatar'", CircleImageView.class);
    target.mStageSixUserName = Utils.findRequiredViewAsType(source, R.id.stage_six_user_name, "field 'mStageSixUserName'", TextView.class);
    target.mStageSixUserGender = Utils.findRequiredViewAsType(source, R.id.stage_six_user_gender, "field 'mStageSixUserGender'", ImageView.class);
    // The touch view keeps only the untyped View; no castView is needed because the field takes a
    // plain View.
    view = Utils.findRequiredView(source, R.id.stage_six_touch_view, "field 'mStageSixTouchView' and method 'onTouchView'");
    target.mStageSixTouchView = view;
    viewStageSixTouch = view;
    // Touches are not debounced. Every MotionEvent (down, move, up) reaches onTouchView, but the
    // event itself is not passed on. The handler's return value decides whether the view consumes
    // the touch; returning false on the down event stops later events of that gesture from
    // reaching this listener.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchView(v);
      }
    });
    target.mStageSixBackgroundView = Utils.findRequiredView(source, R.id.stage_six_view, "field 'mStageSixBackgroundView'");
    target.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, R.id.stage_six_des, "field 'mEnterBackgroundDes'", TextView.class);
    target.mStageSixUserBlur = Utils.findRequiredView(source, R.id.stage_six_user_blur, "field 'mStageSixUserBlur'");
    view = Utils.findRequiredView(source, R.id.stage_six_filters, "field 'mStageSixFilter' and method 'onStageSixFilterClick'");
    target.mStageSixFilter = view;
    viewStageSixFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStageSixFilterClick();
      }
    });
    // Only the handler is bound for this id. If the view is missing, findRequiredView still
    // throws, with the method named in the message.
    view = Utils.findRequiredView(source, R.id.iv_match_exit_btn, "method 'onExitMatchBtnClicked'");
    viewExitMatchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitMatchBtnClicked(v);
      }
    });
    // Clicks reach onMatchFilterClick with no argument, unlike onExitMatchBtnClicked above, which
    // receives the view.
    view = Utils.findRequiredView(source, R.id.btn_match_filter, "method 'onMatchFilterClick'");
    viewMatchFilterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMatchFilterClick();
      }
    });
    // Any binding added after this needs a matching private field and a removal step in unbind, or
    // its listener stays on the view after unbind.
    view = Utils.findRequiredView(source, R.id.btn_custom_switch_video, "method 'onSwitchVideoClicked'");
    viewSwitchVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchVideoClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the field can be cleared first while the fragment is still
    // reachable for the nulling below.
    DiscoverMainFragmentHolla target = this.target;
    // A second unbind finds the field already null and throws, so views are never detached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listeners captured the constructor's target parameter, not this.target, so clearing this
    // field alone does not stop them from calling the fragment. They must be detached further
    // down.
    this.target = null;

    // Nulling these fields drops the fragment's references to the view tree, so the views can be
    // collected while the fragment lives on. Fragment code that reads any of these fields after
    // unbind will get null.
    target.minLayout = null;
    target.fullLayout = null;
    target.mySelfLayout = null;
    target.mNavigationOption = null;
    target.mNavigationOptionMoneyText = null;
    target.mReactionJoyAnimView = null;
    target.mReactionClamAnimView = null;
    target.mReactionHeartAnimView = null;
    target.mReactionFistSendAnimView = null;
    target.mReactionFistReceiveAnimView = null;
    target.mMatchTagTipContent = null;
    target.mMatchUserTagContent = null;
    target.mMatchUserEventTagContent = null;
    target.mMatchUserTopicTagContent = null;
    target.mMatchUserEventTagIcon = null;
    target.mMatchUserEventTagName = null;
    target.mMatchUserTopicTagIcon = null;
    target.mMatchUserTopicTagName = null;
    target.mTaskCompleteBar = null;
    target.mTaskCompleteText = null;
    target.mTouchableView = null;
    target.mInputLayout = null;
    target.mEditChatMessage = null;
    target.mBtnChatMessage = null;
    target.mFilterRedDotView = null;
    target.mMatchFilterText = null;
    target.mMatchExitView = null;
    target.noNetworkTipView = null;
    target.mPrimeTipText = null;
    target.mPrimeTipView = null;
    target.mPunishWarnView = null;
    target.mStartMiddleToast = null;
    target.mStartMiddleToastText = null;
    target.mPrimeBtn = null;
    target.mAdSideBtn = null;
    target.mRecentBtn = null;
    target.mRecentRedDot = null;
    target.mFemalePromotionDes = null;
    target.mGoddessWallEnt = null;
    target.mGoddessWallImg = null;
    target.mNearbyEntrance = null;
    target.mDailyTaskView = null;
    target.mDailyTaskRedDot = null;
    target.mQuickMsgBtn = null;
    target.mAvatar = null;
    target.mName = null;
    target.mAge = null;
    target.mLgbtq = null;
    target.mCountryFlag = null;
    target.mCountryDes = null;
    target.mVoiceBar = null;
    target.mVoiceTip = null;
    target.mHollaTeamIcon = null;
    target.mTopIconsTable = null;
    target.mFemalePreference = null;
    target.mDiscoverRebuy = null;
    target.mRebuyRed = null;
    target.mPrimeNoAdView = null;
    target.mLimitTimeBtn = null;
    target.mLimitTimeCount = null;
    target.mFilterIconView = null;
    target.mNavigationWrapper = null;
    target.mMatchProcessUserView = null;
    target.mStageSixUserAvatar = null;
    target.mStageSixUserName = null;
    target.mStageSixUserGender = null;
    target.mStageSixTouchView = null;
    target.mStageSixBackgroundView = null;
    target.mEnterBackgroundDes = null;
    target.mStageSixUserBlur = null;
    target.mStageSixFilter = null;

    // Each listener holds the fragment, so leaving one on a view would keep the fragment reachable
    // and could still call its handlers after unbind.
    viewNavigationOption.setOnClickListener(null);
    viewNavigationOption = null;
    // All four chat-input listeners are cleared through viewEditChatMessage, so that reference is
    // nulled only after the last removal.
    viewEditChatMessage.setOnClickListener(null);
    ((TextView) viewEditChatMessage).setOnEditorActionListener(null);
    viewEditChatMessage.setOnFocusChangeListener(null);
    ((TextView) viewEditChatMessage).removeTextChangedListener(editChatMessageTextWatcher);
    editChatMessageTextWatcher = null;
    viewEditChatMessage = null;
    viewBtnChatMessage.setOnClickListener(null);
    viewBtnChatMessage = null;
    viewMatchExit.setOnClickListener(null);
    viewMatchExit = null;
    viewPrimeTipText.setOnClickListener(null);
    viewPrimeTipText = null;
    viewPrimeBtn.setOnClickListener(null);
    viewPrimeBtn = null;
    viewRecentBtn.setOnClickListener(null);
    viewRecentBtn = null;
    viewFemalePromotionDes.setOnClickListener(null);
    viewFemalePromotionDes = null;
    viewGoddessWallEnt.setOnClickListener(null);
    viewGoddessWallEnt = null;
    viewNearbyEntrance.setOnClickListener(null);
    viewNearbyEntrance = null;
    viewDailyTask.setOnClickListener(null);
    viewDailyTask = null;
    viewQuickMsgBtn.setOnClickListener(null);
    viewQuickMsgBtn = null;
    viewFemalePreference.setOnClickListener(null);
    viewFemalePreference = null;
    viewDiscoverRebuy.setOnClickListener(null);
    viewDiscoverRebuy = null;
    viewPrimeNoAd.setOnClickListener(null);
    viewPrimeNoAd = null;
    viewLimitTimeBtn.setOnClickListener(null);
    viewLimitTimeBtn = null;
    viewMatchProcessUser.setOnClickListener(null);
    viewMatchProcessUser = null;
    // This view had a touch listener, not a click listener, so the touch listener is what gets
    // cleared.
    viewStageSixTouch.setOnTouchListener(null);
    viewStageSixTouch = null;
    viewStageSixFilter.setOnClickListener(null);
    viewStageSixFilter = null;
    // These three views have no fragment field, so only the listener and this class's own
    // reference are cleared.
    viewExitMatchBtn.setOnClickListener(null);
    viewExitMatchBtn = null;
    viewMatchFilterBtn.setOnClickListener(null);
    viewMatchFilterBtn = null;
    viewSwitchVideo.setOnClickListener(null);
    viewSwitchVideo = null;
  }
}
