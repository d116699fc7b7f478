/*
 * Connects EditProfileFragment to its inflated layout in ButterKnife's binding style. The
 * constructor looks up required views, assigns mEditHolder, ivBack and tvSave on the fragment, and
 * attaches debounced click listeners, a focus listener and a text watcher that call the fragment's
 * handler methods. unbind clears those fields and removes every listener it added. It can run only
 * once; a second call throws IllegalStateException.
 */
package com.evveren.android.mvp.editprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evveren.android.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * Views are held here only so unbind can detach their listeners after the fragment's own fields
   * are cleared.
   */
  private View ivBackView;
  private View tvSaveView;
  private View avatarClickView;
  private View ageClickView;
  private View nameContentView;
  private View nameEditView;
  private TextWatcher nameWatcher;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field or method that needed it.
    target.mEditHolder = Utils.findRequiredViewAsType(source, R.id.cursor_holder, "field 'mEditHolder'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onSaveClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_avatar_layout, "method 'onChangeAvatarClick'");
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_age_layout, "method 'onChangeAgeClick'");
    ageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeAgeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_container_layout, "method 'onNameContentClick'");
    nameContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNameContentClick();
      }
    });
    // The name field gets three hooks: click calls onNameContentClick, focus calls onFocusChanged,
    // and afterTextChanged calls onNameEdit.
    view = Utils.findRequiredView(source, R.id.name_edit, "method 'onNameContentClick', method 'onFocusChanged', and method 'onNameEdit'");
    nameEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNameContentClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // castParam checks that the focused view is an EditText before passing it on.
        target.onFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    // Kept in a field so unbind can remove this exact watcher instance.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onNameEdit(s);
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
  }


  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // target is nulled first, so any call after the first finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditHolder = null;
    target.ivBack = null;
    target.tvSave = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    avatarClickView.setOnClickListener(null);
    avatarClickView = null;

    ageClickView.setOnClickListener(null);
    ageClickView = null;

    nameContentView.setOnClickListener(null);
    nameContentView = null;

    nameEditView.setOnClickListener(null);
    nameEditView.setOnFocusChangeListener(null);
    ((TextView) nameEditView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;

    nameEditView = null;
  }
}
