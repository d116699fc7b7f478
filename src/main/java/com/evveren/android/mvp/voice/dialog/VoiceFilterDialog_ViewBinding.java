/*
 * Wires the views of a VoiceFilterDialog layout into the dialog's fields, routes clicks on nine
 * views to the dialog's handler methods, and undoes both in unbind. The constructor looks up each
 * id under source with Butterknife's required-view helpers. These throw, quoting the field or
 * method description, when an id is missing or a view has the wrong type, so the layout must
 * contain every id used here. Each view that gets a listener is also kept in a private field of
 * this object so unbind can detach its listener later. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.evveren.android.mvp.voice.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.mvp.voice.view.VoiceLanguageView;
import com.evveren.android.view.CustomTextView;

public class VoiceFilterDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private VoiceFilterDialog target;

  /**
   * Each of the nine private View fields holds a view whose click listener this binding installed,
   * so unbind can remove it. Some of these views are also stored in the dialog's own fields.
   */
  private View containerView;

  private View bothContentView;

  private View lgbtqContentView;

  private View boyContentView;

  private View girlContentView;

  private View primeContentView;

  private View addFriendView;

  private View languagePreferenceView;

  private View buyButtonView;

  public VoiceFilterDialog_ViewBinding(VoiceFilterDialog target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, so the view is
    // looked up once and then cast, stored and wired from here.
    View view;
    target.mOptionLanguage = Utils.findRequiredViewAsType(source, R.id.option_language, "field 'mOptionLanguage'", TextView.class);
    // The container has two roles: it is cast to ViewGroup for mRootView and also gets a click
    // listener, so one lookup feeds both. The description names both uses, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.container, "field 'mRootView' and method 'onClickContainer'");
    target.mRootView = Utils.castView(view, R.id.container, "field 'mRootView'", ViewGroup.class);
    containerView = view;
    // Clicks go through Butterknife's DebouncingOnClickListener, which drops a debounced click
    // that arrives before the main thread has re-enabled clicks after the previous one. A fast
    // double tap therefore calls onClickContainer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContainer(v);
      }
    });
    // Bound as a plain View, so no type check is done for this id.
    target.mMatchFilterContent = Utils.findRequiredView(source, R.id.match_filter_content, "field 'mMatchFilterContent'");
    target.mContentTable = Utils.findRequiredViewAsType(source, R.id.content_table, "field 'mContentTable'", FrameLayout.class);
    target.mGemsTextView = Utils.findRequiredViewAsType(source, R.id.gems_text_view, "field 'mGemsTextView'", TextView.class);
    target.mTvMaleFee = Utils.findRequiredViewAsType(source, R.id.tv_male_fee, "field 'mTvMaleFee'", TextView.class);
    target.mTvFemaleFee = Utils.findRequiredViewAsType(source, R.id.tv_female_fee, "field 'mTvFemaleFee'", TextView.class);
    target.mTvLgbtqFee = Utils.findRequiredViewAsType(source, R.id.tv_lgbtq_fee, "field 'mTvLgbtqFee'", TextView.class);
    target.mTvBothFee = Utils.findRequiredViewAsType(source, R.id.tv_both_fee, "field 'mTvBothFee'", TextView.class);
    target.mTvFemaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_female_full_fee, "field 'mTvFemaleFullFee'", TextView.class);
    target.mTvMaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_male_full_fee, "field 'mTvMaleFullFee'", TextView.class);
    target.mTvLgbtqFullFee = Utils.findRequiredViewAsType(source, R.id.tv_lgbtq_full_fee, "field 'mTvLgbtqFullFee'", TextView.class);
    target.mBothText = Utils.findRequiredViewAsType(source, R.id.both_text, "field 'mBothText'", TextView.class);
    target.mGirlText = Utils.findRequiredViewAsType(source, R.id.girl_text, "field 'mGirlText'", TextView.class);
    target.mBoyText = Utils.findRequiredViewAsType(source, R.id.boy_text, "field 'mBoyText'", TextView.class);
    target.mLgbtqText = Utils.findRequiredViewAsType(source, R.id.lgbtq_text, "field 'mLgbtqText'", TextView.class);
    // The four choice rows (both, lgbtq, boy, girl) follow one pattern: the dialog field, this
    // binding's private field and the listener all share one View. Each row calls its own handler
    // with the clicked view.
    view = Utils.findRequiredView(source, R.id.both_content, "field 'mBothContent' and method 'onChooseBoyAndGirlBtnClicked'");
    target.mBothContent = view;
    bothContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseBoyAndGirlBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lgbtq_content, "field 'mLgbtqContent' and method 'onChooseLgbtqBtnClicked'");
    target.mLgbtqContent = view;
    lgbtqContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseLgbtqBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.boy_content, "field 'mBoyContent' and method 'onChooseBoyBtnClicked'");
    target.mBoyContent = view;
    boyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseBoyBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.girl_content, "field 'mGirlContent' and method 'onChooseGirlBtnClicked'");
    target.mGirlContent = view;
    girlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseGirlBtnClicked(v);
      }
    });
    // Bound as a plain View without a type check, like mMatchFilterContent and mNoMatchTitle.
    target.mVoiceLanguageDevice = Utils.findRequiredView(source, R.id.device_language, "field 'mVoiceLanguageDevice'");
    // The prime_des view must be a CustomTextView or a subclass of it, or the cast check throws.
    target.mPrimeDes = Utils.findRequiredViewAsType(source, R.id.prime_des, "field 'mPrimeDes'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.prime_container, "field 'mPrimeContent' and method 'onPrimeClicked'");
    target.mPrimeContent = view;
    primeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrimeClicked(v);
      }
    });
    target.mLimitMatchTip = Utils.findRequiredViewAsType(source, R.id.limit_match_tip, "field 'mLimitMatchTip'", TextView.class);
    target.mNoMatchDes = Utils.findRequiredViewAsType(source, R.id.no_match_des, "field 'mNoMatchDes'", CustomTextView.class);
    target.mNoMatchTitle = Utils.findRequiredView(source, R.id.no_match_title, "field 'mNoMatchTitle'");
    // The voice_language_page view must be a VoiceLanguageView, or the required-view check throws.
    target.mVoiceLanguagePage = Utils.findRequiredViewAsType(source, R.id.voice_language_page, "field 'mVoiceLanguagePage'", VoiceLanguageView.class);
    // The last three views are bound for clicks only. The dialog has no field for them, so this
    // binding's private fields are the only references it keeps. onAddFriendClick and
    // onLanguagePreferenceClick take no argument, while onBuyBtnClicked receives the clicked view.
    view = Utils.findRequiredView(source, R.id.dialog_no_match_facebook_add_friend, "method 'onAddFriendClick'");
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_preference, "method 'onLanguagePreferenceClick'");
    languagePreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguagePreferenceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_container, "method 'onBuyBtnClicked'");
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyBtnClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing the field lets the null check reject a repeat
    // call, while the rest of the method can still clear the dialog's fields.
    VoiceFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each dialog field set in the constructor is reset to null. The three click-only views had no
    // dialog field, so they do not appear here.
    target.mOptionLanguage = null;
    target.mRootView = null;
    target.mMatchFilterContent = null;
    target.mContentTable = null;
    target.mGemsTextView = null;
    target.mTvMaleFee = null;
    target.mTvFemaleFee = null;
    target.mTvLgbtqFee = null;
    target.mTvBothFee = null;
    target.mTvFemaleFullFee = null;
    target.mTvMaleFullFee = null;
    target.mTvLgbtqFullFee = null;
    target.mBothText = null;
    target.mGirlText = null;
    target.mBoyText = null;
    target.mLgbtqText = null;
    target.mBothContent = null;
    target.mLgbtqContent = null;
    target.mBoyContent = null;
    target.mGirlContent = null;
    target.mVoiceLanguageDevice = null;
    target.mPrimeDes = null;
    target.mPrimeContent = null;
    target.mLimitMatchTip = null;
    target.mNoMatchDes = null;
    target.mNoMatchTitle = null;
    target.mVoiceLanguagePage = null;

    // Detaching the listeners removes the anonymous listeners' hold on the dialog, and then the
    // private fields are cleared. All nine are non-null here because the constructor either set
    // them all or threw.
    containerView.setOnClickListener(null);
    containerView = null;
    bothContentView.setOnClickListener(null);
    bothContentView = null;
    lgbtqContentView.setOnClickListener(null);
    lgbtqContentView = null;
    boyContentView.setOnClickListener(null);
    boyContentView = null;
    girlContentView.setOnClickListener(null);
    girlContentView = null;
    primeContentView.setOnClickListener(null);
    primeContentView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    languagePreferenceView.setOnClickListener(null);
    languagePreferenceView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
  }
}
