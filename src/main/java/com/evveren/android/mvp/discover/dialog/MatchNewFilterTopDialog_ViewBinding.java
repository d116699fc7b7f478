/*
 * Connects a MatchNewFilterTopDialog to its inflated layout. The constructor looks up each
 * required view by id under source and stores it in the dialog's package-visible fields. It also
 * attaches listeners that forward clicks and switch changes to the dialog's handler methods. The
 * binder keeps its own reference to every view that got a listener, so unbind can detach those
 * listeners after clearing the dialog's fields. The constructor needs the layout to exist already,
 * and unbind may run only once; a second call throws.
 */
package com.evveren.android.mvp.discover.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.evveren.android.R;

public class MatchNewFilterTopDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private MatchNewFilterTopDialog target;

  /**
   * These six fields each keep one view that carries a listener, so unbind can still reach it
   * after the matching dialog field has been nulled.
   */
  private View bothContentView;

  private View boyContentView;

  private View girlContentView;

  private View acceptSwitchView;

  private View rootContainerView;

  private View buyButtonView;

  public MatchNewFilterTopDialog_ViewBinding(final MatchNewFilterTopDialog target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the id is absent under source; the quoted text
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.content_both, "field 'mBothContent' and method 'onChooseBoyAndGirlBtnClicked'");
    target.mBothContent = view;
    bothContentView = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it after the
    // first one, so a quick double tap on a gender option reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseBoyAndGirlBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_boy, "field 'mBoyContent' and method 'onChooseBoyBtnClicked'");
    target.mBoyContent = view;
    boyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseBoyBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_girl, "field 'mGirlContent' and method 'onChooseGirlBtnClicked'");
    target.mGirlContent = view;
    girlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseGirlBtnClicked(p0);
      }
    });
    // These four labels are bound as fields only, with no listener, so unbind needs no stored
    // reference for them.
    target.mGemsTextView = Utils.findRequiredViewAsType(source, R.id.tv_add_diamond, "field 'mGemsTextView'", TextView.class);
    target.mTvBothFee = Utils.findRequiredViewAsType(source, R.id.tv_both_diamond, "field 'mTvBothFee'", TextView.class);
    target.mTvFemaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_female_diamond, "field 'mTvFemaleFullFee'", TextView.class);
    target.mTvMaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_male_diamond, "field 'mTvMaleFullFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_accept, "field 'mAcceptSwitch' and method 'onSwitchAcceptChecked'");
    // castView checks that the view found at sw_accept really is a SwitchButton before storing it
    // in the typed field.
    target.mAcceptSwitch = Utils.castView(view, R.id.sw_accept, "field 'mAcceptSwitch'", SwitchButton.class);
    acceptSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSwitchAcceptChecked(p1);
      }
    });
    target.mMatchFilterContent = Utils.findRequiredView(source, R.id.ll_match_filter_content, "field 'mMatchFilterContent'");
    target.mContentTable = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContentTable'", FrameLayout.class);
    // The root container is both a typed ViewGroup field and a click target, so a tap on the
    // container itself reaches onClickContainer.
    view = Utils.findRequiredView(source, R.id.root_container, "field 'mRootView' and method 'onClickContainer'");
    target.mRootView = Utils.castView(view, R.id.root_container, "field 'mRootView'", ViewGroup.class);
    rootContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContainer(p0);
      }
    });
    target.mSvScrollWrapper = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScrollWrapper'", ScrollView.class);
    target.mLlScrollContent = Utils.findRequiredViewAsType(source, R.id.ll_scroll_content, "field 'mLlScrollContent'", LinearLayout.class);
    // The buy button has no field on the dialog; only its click handler is bound, and this binder
    // alone holds the view reference.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onBuyBtnClicked'");
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyBtnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchNewFilterTopDialog target = this.target;
    // A second unbind finds target already null and fails at once instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBothContent = null;
    target.mBoyContent = null;
    target.mGirlContent = null;
    target.mGemsTextView = null;
    target.mTvBothFee = null;
    target.mTvFemaleFullFee = null;
    target.mTvMaleFullFee = null;
    target.mAcceptSwitch = null;
    target.mMatchFilterContent = null;
    target.mContentTable = null;
    target.mRootView = null;
    target.mSvScrollWrapper = null;
    target.mLlScrollContent = null;

    // Detaching the listeners stops the views from holding the dialog through the anonymous
    // listener classes after unbind.
    bothContentView.setOnClickListener(null);
    bothContentView = null;
    boyContentView.setOnClickListener(null);
    boyContentView = null;
    girlContentView.setOnClickListener(null);
    girlContentView = null;
    ((CompoundButton) acceptSwitchView).setOnCheckedChangeListener(null);
    acceptSwitchView = null;
    rootContainerView.setOnClickListener(null);
    rootContainerView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
  }
}
