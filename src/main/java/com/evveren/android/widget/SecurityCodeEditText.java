/*
 * An edit text for one security-code digit that reports to a single listener whether it holds text
 * and lets that listener take over paste. Focusing it selects all of its text, so a typed
 * character replaces the digit already there.
 */
package com.evveren.android.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class SecurityCodeEditText extends AppCompatEditText {

  TextChangeListener listener;

  public SecurityCodeEditText(Context context) {
    super(context);
    init();
  }

  public SecurityCodeEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SecurityCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Focus selects the current digit, so the next keystroke overwrites it instead of adding a
    // second character.
    setSelectAllOnFocus(true);
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (s != null && listener != null) {
          // Runs after every edit, including setText from code. Any non-empty content counts as
          // having text.
          listener.onHasTextChanged(s.length() > 0, SecurityCodeEditText.this);
        }
      }
    });
  }

  @Override
  public boolean onTextContextMenuItem(int id) {

    // When a listener is set, the default paste never runs. The listener's result is returned even
    // when it is false.
    if (id == android.R.id.paste && listener != null) {
      return listener.onPasteRequested(this);
    }

    return super.onTextContextMenuItem(id);
  }

  public void setListener(TextChangeListener listener) {
    this.listener = listener;

  }

  interface TextChangeListener {
    void onHasTextChanged(boolean hasText, SecurityCodeEditText editText);

    boolean onPasteRequested(SecurityCodeEditText editText);
  }

}
