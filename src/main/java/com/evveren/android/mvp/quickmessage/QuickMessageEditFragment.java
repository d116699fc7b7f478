/*
 * Edits one quick message in a text field that gets focus and the soft keyboard, prefilled from
 * the "quick_message" argument. On every text change the binding's TextWatcher calls onMsgEdited,
 * which reports to the host whether the text differs from that starting value. The title bar's
 * right button saves the trimmed text and goes back, and the left button only goes back. Both hide
 * the keyboard.
 */
package com.evveren.android.mvp.quickmessage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.common.BaseFragment;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ToastUtils;
import com.evveren.android.util.ViewUtils;
import com.evveren.android.view.CustomTitleView;

/**
 * Edit screen for one quick message. The host must implement QuickMessageEditListener, since getActivity()
 * is cast to it.
 */
public class QuickMessageEditFragment extends BaseFragment implements CustomTitleView.NavigationListener {

  CustomTitleView mTitleView;
  EditText mEtMessage;
  TextView titleText;

  /**
   * Stays null for a new message. Then any text, even empty, compares as changed.
   */
  private String originalMessage;

  @Override
  public View onCreateView(LayoutInflater inflater,
                ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_quick_message_edit, container, false);
    ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mTitleView.setOnNavigationListener(this);
    // The title text gets a 16 dp right margin, converted to pixels.
    titleText = mTitleView.findViewById(R.id.tv_quick_message_edit_title);

    ViewUtils.setMargins(titleText, 0, 0, DensityUtils.dpToPx(16.0F), 0);
    mEtMessage.requestFocus();
    setKeyboardVisible(true);
    if(getArguments() != null && !TextUtils.isEmpty(getArguments().getString("quick_message"))){
      // It is assigned before setText because setText fires the TextWatcher. The prefill then
      // compares equal and reports not dirty; in the reverse order it would report dirty.
      originalMessage = getArguments().getString("quick_message");
      mEtMessage.setText(originalMessage);
    }
  }


  @Override
  public void onLeftClicked() {
    if (ClickUtils.isFastClick()) { return; }
    if(getActivity() != null){
      getActivity().onBackPressed();
      // The keyboard is hidden after the host handles Back.
      setKeyboardVisible(false);
    }

  }

  @Override
  public void onRightClicked() {
    if (ClickUtils.isFastClick()) { return; }
    if(getActivity() != null){
      // The text is trimmed first, so whitespace-only input such as "   " counts as empty and only
      // shows the toast.
      String text = mEtMessage.getText().toString().trim();
      if(TextUtils.isEmpty(text)){
        ToastUtils.show("Can't be empty");
      }else{
        // The message is saved before Back is handled, so the host already has the new content
        // when the fragment is popped.
        submitMessage();
        getActivity().onBackPressed();
        setKeyboardVisible(false);
      }
    }

  }

  public void onMsgEdited() {
    if (getActivity() != null) {
      ((QuickMessageEditListener) getActivity()).setDirty(!mEtMessage.getText().toString().equals(originalMessage));
    }
  }

  private void submitMessage() {
    if (getActivity() != null) {
      ((QuickMessageEditListener) getActivity()).saveMessage(mEtMessage.getText().toString().trim());
    }
  }

  public void setKeyboardVisible(boolean isVisible) {

    Context context = getContext();
    if(context != null && mEtMessage != null){
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm == null) {
        return;
      } else if (isVisible) {
        // The flag 2 equals InputMethodManager.SHOW_FORCED.
        imm.showSoftInput(mEtMessage, 2);
      } else {
        // Hiding needs the field's window token, and passes flags 0.
        imm.hideSoftInputFromWindow(mEtMessage.getWindowToken(), 0);
      }
    }
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Hides the keyboard when onDestroyView runs, but only if getContext() and getView() are both non-null.
    if (getContext() != null && getView() != null) {
      setKeyboardVisible(false);
    }
  }

  /**
   * Package-private. The activity that hosts this fragment implements it.
   */
  interface QuickMessageEditListener {

    void saveMessage(String content);

    void setDirty(boolean changed);
  }


}
