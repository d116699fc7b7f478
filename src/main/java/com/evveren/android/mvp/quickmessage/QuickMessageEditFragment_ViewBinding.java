/*
 * Finds the edit fragment's title view and message field, and attaches a TextWatcher that calls
 * onMsgEdited on every text change, including programmatic setText. unbind nulls the fields and
 * removes that watcher, so no callbacks reach the fragment afterwards. It may run only once.
 */
package com.evveren.android.mvp.quickmessage;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class QuickMessageEditFragment_ViewBinding implements Unbinder {
  private QuickMessageEditFragment target;

  private View messageView;
  private TextWatcher messageTextWatcher;

  public QuickMessageEditFragment_ViewBinding(final QuickMessageEditFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleView'", CustomTitleView.class);
    View view;
    // One lookup serves both the field and the watcher, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.et_msg_content, "field 'mEtMessage' and method 'onMsgEdited'");
    target.mEtMessage = Utils.castView(view, R.id.et_msg_content, "field 'mEtMessage'", EditText.class);
    messageView = view;
    messageTextWatcher = new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged runs once the new text is in place, so onMsgEdited reads the updated
        // content.
        target.onMsgEdited();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(messageTextWatcher);
  }

  @Override
  public void unbind() {
    QuickMessageEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because target was nulled on the first.
    this.target = null;

    target.mTitleView = null;
    target.mEtMessage = null;

    ((TextView) messageView).removeTextChangedListener(messageTextWatcher);
    // The view and watcher were kept only so the watcher could be removed. Both are dropped now.
    messageTextWatcher = null;
    messageView = null;
  }
}
