/*
 * Shows a row of single-digit fields inflated from a layout and builds the entered code from them.
 * Each field's listener moves focus forward when text is entered, rebuilds the code from all
 * fields in order and tells the InputChangeListener whether every field is filled. Pasting a
 * numeric string whose length equals the field count fills every field. Delete in an empty field
 * clears the previous field and moves to it. setDigitCount rebuilds the row, and the constructor
 * calls it with the default of 4.
 */
package com.evveren.android.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evveren.android.R;
import com.evveren.android.util.KeyboardUtils;

import java.util.ArrayList;

public class SecurityCodeView extends RelativeLayout {

  public SecurityCodeView(Context context) {
    this(context, null);
  }

  public SecurityCodeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * In display order, so a field's list index is its digit position.
   */
  private ArrayList<SecurityCodeEditText> digitFields = new ArrayList<>();
  /**
   * Holds only the filled fields up to the first empty one. With fields "1", "", "3", "4", it
   * becomes "1" and the listener is told the input is incomplete.
   */
  private StringBuffer code = new StringBuffer();
  int digitCount = 4;

  public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View.inflate(context, R.layout.n_view_security_code, this);
    setDigitCount(digitCount);
  }

  public String getCode() {
    return code.toString();
  }

  /**
   * Drops the old fields and their listeners before adding new ones. The code buffer is left as it
   * was until the next edit.
   */
  public void setDigitCount(int digitCount) {
    this.digitCount = digitCount;
    LinearLayout digitContainer = (LinearLayout) findViewById(R.id.digit_container);
    digitContainer.removeAllViews();
    this.digitFields.clear();
    for (int i = 0; i < digitCount; i++) {
      addDigitField(digitContainer);
    }
  }

  private void addDigitField(ViewGroup container) {

    // The container is passed only so the layout params are resolved. The field is attached on the
    // next line.
    SecurityCodeEditText code = (SecurityCodeEditText) LayoutInflater.from(getContext()).inflate(R.layout.n_view_security_code_field, container, false);

    container.addView(code);

    digitFields.add(code);

    code.setListener(new SecurityCodeEditText.TextChangeListener() {
      @Override
      public void onHasTextChanged(boolean hasText, SecurityCodeEditText editText) {
        // Focus moves only if a next field exists. With 4 fields, input in index 3 leaves focus
        // where it is.
        int idx = digitFields.indexOf(editText);
        if (hasText) {
          int nextIdx = digitFields.indexOf(editText) + 1;
          if (nextIdx < digitCount) {
            focusField(digitFields.get(idx + 1));
          }
        }
        // Rebuilt from scratch on each change, so edits in earlier fields are picked up.
        SecurityCodeView.this.code.delete(0, SecurityCodeView.this.code.length());
        for (EditText field : digitFields) {
          String v = field.getText().toString();
          if (TextUtils.isEmpty(v)) {
            notifyInputChanged(false);
            return;
          } else {
            SecurityCodeView.this.code.append(v);
          }
        }
        notifyInputChanged(true);
      }

      @Override
      public boolean onPasteRequested(SecurityCodeEditText editText) {
        try {
          ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

          if (clipboard == null) {
            return false;
          }

          ClipData data = clipboard.getPrimaryClip();

          if (data == null) {
            return false;
          }

          // Only the first clip item is read. A clip without text makes getText return null, and
          // the exception that follows is caught below, which returns false.
          String password = data.getItemAt(0).getText().toString();

          // The length must match exactly. With 4 fields, "1234" is spread one digit per field,
          // but "12345" is rejected and nothing is pasted.
          if (password.length() == digitCount) {

            // Throws when the pasted text is not numeric.
            Integer.valueOf(password);

            char[] chars = password.toCharArray();

            for (int i = 0; i < digitCount; i++) {
              // Each setText fires onHasTextChanged, which advances focus and rebuilds the code.
              // After the last field is set, the listener gets the complete code.
              digitFields.get(i).setText(String.valueOf(chars[i]));
            }

            int lastIndex = Math.max(0, digitCount - 1);

            // Posted so that it runs after the focus moves queued by the setText calls. Selection
            // 1 puts the cursor after the field's single digit.
            digitFields.get(lastIndex).post(() -> {
              focusField(digitFields.get(lastIndex));
              digitFields.get(lastIndex).setSelection(1);
            });
            return true;
          }

        } catch (Exception ignored) {
          return false;
        }

        return false;

      }
    });

    // A filled field gets its digit selected so typing replaces it, and an empty field just gets
    // focus.
    code.setOnClickListener(view -> {
      if (!TextUtils.isEmpty(code.getText().toString())) {
        code.setSelection(0, code.getText().length());
      } else {
        focusField(code);
      }
    });

    // Only ACTION_DOWN counts. In a filled field this returns false, so the normal delete removes
    // the digit. In an empty field after the first, the event is consumed and the previous field
    // is cleared, which fires its listener with no text.
    code.setOnKeyListener((view, i, keyEvent) -> {
      if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
        Editable editable = code.getText();
        if (editable != null) {
          String currentCode = editable.toString();
          int currentIdx = digitFields.indexOf(code);
          if (TextUtils.isEmpty(currentCode)) {
            if (digitFields.indexOf(code) > 0) {
              SecurityCodeEditText prevCodeField = digitFields.get(currentIdx - 1);
              prevCodeField.setText("");
              focusField(prevCodeField);
              return true;
            }
          }
        }
      }
      return false;
    });
  }

  private void notifyInputChanged(boolean complete) {
    if (listener != null)
      listener.onInputChanged(complete, code.toString());
  }

  public void focusField(EditText editText) {
    KeyboardUtils.showKeyboard(editText);
  }

  public void clear() {
    for (EditText editText : digitFields) {
      editText.setText("");
    }
    // Each setText("") above has already reported the input as incomplete. With zero fields,
    // get(0) throws.
    digitFields.get(0).requestFocus();
  }

  /**
   * Focuses the first empty field in display order. If every field is filled, nothing happens.
   */
  public void focusFirstEmpty() {

    for (EditText editText : digitFields) {
      Editable text = editText.getText();
      if (TextUtils.isEmpty(text.toString())) {
        focusField(editText);
        break;
      }
    }

  }

  InputChangeListener listener;

  public void setOnInputChangeListener(InputChangeListener listener) {
    this.listener = listener;
  }

  public interface InputChangeListener {
    void onInputChanged(boolean isComplete, String input);
  }

}
