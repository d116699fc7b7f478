/*
 * Wires a RegisterActivity's views to its fields and handlers. The constructor looks each required
 * view up in the source tree, stores it on the target, and attaches click, focus or text listeners
 * that forward to target methods. Views that carry listeners are also kept in fields here so that
 * unbind can detach those listeners later. unbind clears the target fields and listeners and works
 * only once; after it, the activity's bound fields are null.
 */
package com.evveren.android.mvp.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evveren.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  private View view2131296386;

  private View view2131296531;

  /**
   * Kept because removeTextChangedListener needs the exact watcher instance that was added.
   */
  private TextWatcher view2131296531TextWatcher;

  private View view2131296332;

  private View view2131296905;

  private View view2131298356;

  private View view2131296997;

  /**
   * Each lookup goes through Utils.findRequired..., which throws when the id is missing, so the
   * layout inflated into source must contain every id used here. The quoted strings name the field
   * or method for that error message.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tvAgeTips = Utils.findRequiredViewAsType(source, R.id.tv_whole_tips, "field 'tvAgeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circle_avatar, "field 'mAvatar' and method 'onAvatarClick'");
    target.mAvatar = Utils.castView(view, R.id.circle_avatar, "field 'mAvatar'", CircleImageView.class);
    view2131296386 = view;
    // The debouncing listener keeps rapid repeated taps from each calling onAvatarClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    target.mEditHolder = Utils.findRequiredViewAsType(source, R.id.et_holder, "field 'mEditHolder'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_register_name, "field 'mEditName', method 'onFocusChanged', and method 'onNameChanged'");
    target.mEditName = Utils.castView(view, R.id.et_register_name, "field 'mEditName'", EditText.class);
    view2131296531 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // castParam casts the listener's View argument to EditText, naming the listener and target
        // method in the error if the cast fails.
        target.onFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    // Only afterTextChanged forwards, handing the final Editable to onNameChanged; the other two
    // callbacks do nothing.
    view2131296531TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onNameChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296531TextWatcher);
    target.mEditAge = Utils.findRequiredViewAsType(source, R.id.tv_register_age, "field 'mEditAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register_confirm, "field 'mConfirmBtn' and method 'onConfirmClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_register_confirm, "field 'mConfirmBtn'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked(v);
      }
    });
    target.mRegisterContent = Utils.findRequiredViewAsType(source, R.id.ll_register_content, "field 'mRegisterContent'", LinearLayout.class);
    target.mRegisterPermission = Utils.findRequiredViewAsType(source, R.id.rl_register_permission_layout, "field 'mRegisterPermission'", RelativeLayout.class);
    // These three are bound as plain View, so any widget type with these ids satisfies them.
    target.mInvalidName = Utils.findRequiredView(source, R.id.tv_register_invalid_name, "field 'mInvalidName'");
    target.mNameBackground = Utils.findRequiredView(source, R.id.ll_register_name_background, "field 'mNameBackground'");
    target.mNameLine = Utils.findRequiredView(source, R.id.view_register_name_line, "field 'mNameLine'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.rl_register_loading, "field 'mLoadingView'", RelativeLayout.class);
    // Bound only for its click handler: no activity field receives this view, so unbind just
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.iv_register_permission_cancel, "method 'onPermissionCancelClicked'");
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_permission_request, "method 'requestPermission'");
    view2131298356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onPickAge'");
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickAge();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before anything is cleared, so a second
    // call reaches the guard and throws IllegalStateException.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgeTips = null;
    target.mAvatar = null;
    target.mEditHolder = null;
    target.mEditName = null;
    target.mEditAge = null;
    target.mConfirmBtn = null;
    target.mRegisterContent = null;
    target.mRegisterPermission = null;
    target.mInvalidName = null;
    target.mNameBackground = null;
    target.mNameLine = null;
    target.mLoadingView = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from the
    // views.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    // The name field had two listeners attached, so both the focus listener and the stored text
    // watcher are removed.
    view2131296531.setOnFocusChangeListener(null);
    ((TextView) view2131296531).removeTextChangedListener(view2131296531TextWatcher);
    view2131296531TextWatcher = null;
    view2131296531 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131298356.setOnClickListener(null);
    view2131298356 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
