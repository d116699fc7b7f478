/*
 * Runs the registration name page: the next button looks enabled only while the trimmed name is
 * non-empty, and a press hands that name to the presenter. After the first layout pass the page
 * caches the content and valid-marker heights. A keyboard height listener uses them to lift the
 * next button and scroll area above the soft keyboard and to restore them when it closes.
 */
package com.evveren.android.mvp.pageregist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.KeyboardAwarePopup;
import com.evveren.android.util.KeyboardHeightListener;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.util.ViewUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegisterNameFragment extends BaseRegisterFragment {
    private static final Logger LOG = LoggerFactory.getLogger(RegisterNameFragment.class);

    EditText mNameEdit;

    View mNextBtn;

    View mContentView;

    View mLine;

    TextView mTipsText;

    View mTipsIcon;

    View mValidView;

    ScrollView mScrollView;
    /**
     * Created in onViewCreated and released in onDestroy; null before the view exists.
     */
    private KeyboardAwarePopup keyboardHelper;
    /**
     * Like validViewHeight, measured once after first layout and read only by the keyboard
     * listener.
     */
    private int contentHeight;
    private boolean keyboardShown;
    // Set when the keyboard reported a negative height while hidden; the next zero height is then ignored
    private boolean ignoreKeyboardHide;
    private View rootView;
    private int validViewHeight;

    /**
     * Opening forces focus back onto the field first, because the keyboard listener makes it
     * unfocusable when the keyboard closes. Closing hides the keyboard using the field's window
     * token and then drops focus.
     */
    private void toggleKeyboard(boolean opened) {
        if (opened) {
            this.mNameEdit.setFocusable(true);
            this.mNameEdit.setFocusableInTouchMode(true);
            this.mNameEdit.requestFocus();
            ((InputMethodManager) getActivity().getSystemService("input_method")).showSoftInput(this.mNameEdit, 2);
            return;
        }
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.mNameEdit.getWindowToken(), 0);
        this.mNameEdit.clearFocus();
    }

    @Override
    public void onStop() {
        LOG.debug("onStop");
        // Hides the keyboard so it does not stay open after the page stops.
        toggleKeyboard(false);
        super.onStop();
    }

    public void showValidState() {
        // 0 is View.VISIBLE and 130 is View.FOCUS_DOWN. The scroll is posted so it runs after the
        // shown marker is laid out, and the runnable checks for null because unbinding may clear
        // mScrollView first.
        this.mValidView.setVisibility(0);
        this.mLine.setBackgroundResource(R.color.register_name_line_valid);
        this.mScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (mScrollView == null) {
                    return;
                }
                mScrollView.fullScroll(130);
            }
        });
    }

    public void hideKeyboard() {
        toggleKeyboard(false);
    }

    public void onEditClick() {
        LOG.debug("onEditClick");
        toggleKeyboard(true);
    }

    public void onInputMessageChanged() {
        // Any edit hides the valid marker (8 is View.GONE) and resets the underline. Only the
        // button background follows the text: "  " trims to empty and gets the disabled shape, but
        // clicks still reach onNextClick.
        this.mValidView.setVisibility(8);
        this.mLine.setBackgroundResource(R.color.permission_text_off);
        if (TextUtils.isEmpty(this.mNameEdit.getText().toString().trim())) {
            this.mNextBtn.setBackgroundResource(R.drawable.shape_register_btn_disabled);
        } else {
            this.mNextBtn.setBackgroundResource(R.drawable.shape_register_btn_enabled);
        }
    }

    public void onNextClick() {
        String name = this.mNameEdit.getText().toString().trim();
        // Blank or whitespace-only input is ignored here, matching the disabled look set in
        // onInputMessageChanged.
        if (!TextUtils.isEmpty(name)) {
            getPresenter().showError(name);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardAwarePopup keyboardAwarePopup = this.keyboardHelper;
        // Null if the view was never created, in which case nothing is released.
        if (keyboardAwarePopup != null) {
            keyboardAwarePopup.release();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_register_name, container, false);
        ButterKnife.bind(this, this.rootView);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.keyboardHelper = new KeyboardAwarePopup(getActivity());
        // Posted so it runs after layout; before that, getHeight and getLineCount would report
        // zero.
        this.rootView.post(new Runnable() {
            @Override
            public void run() {
                keyboardHelper.showPopup();
                contentHeight = mContentView.getHeight();
                validViewHeight = mValidView.getHeight();
                int lineCount = mTipsText.getLineCount();
                LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) mTipsIcon.getLayoutParams();
                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) mTipsText.getLayoutParams();
                // Multi-line tips align to the top, single-line tips to the center
                if (lineCount > 1) {
                    iconParams.gravity = 48;
                    textParams.gravity = 48;
                } else {
                    iconParams.gravity = 16;
                    textParams.gravity = 16;
                }
                mTipsIcon.setLayoutParams(iconParams);
                mTipsText.setLayoutParams(textParams);
            }
        });
        this.keyboardHelper.setKeyboardListener(this.keyboardListener);
    }

    // Moves the next button and scroll area above the soft keyboard
    private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
        // Receives the keyboard height, which is positive while the keyboard is shown. Example: a
        // 2000 px screen, 300 px top area and 900 px content give maxHeight 800; with the valid
        // marker visible (60 px) the room left is 740.
        @Override
        public void onKeyboardHeightChanged(int height, int orientation) {
            if (mScrollView == null) {
                return;
            }
            int offset = mValidView.getVisibility() == 0 ? validViewHeight : 0;
            int maxHeight = (ScreenUtils.getScreenHeight() - DensityUtils.dimenResToPx(R.dimen.register_name_top_height)) - contentHeight;
            int contentHeightMinusOffset = maxHeight - offset;
            if (height > 0) {
                keyboardShown = true;
                // With a 700 px keyboard, 40 margin, 120 button and 20 gap, totalHeight is 880.
                // That exceeds 740, so the scroll view's bottom margin becomes 940 and it scrolls
                // to the bottom; when the total fits, only the button moves.
                int totalHeight = height + DensityUtils.dimenResToPx(R.dimen.register_next_btn_margin_bottom) + DensityUtils.dimenResToPx(R.dimen.register_next_btn_height) + DensityUtils.dimenResToPx(R.dimen.register_name_bottom_gap);
                ViewUtils.setMargins(mNextBtn, 0, 0, 0, DensityUtils.dimenResToPx(R.dimen.register_next_btn_margin_bottom) + height);
                if (totalHeight > contentHeightMinusOffset) {
                    ViewUtils.setMargins(mScrollView, 0, 0, 0, totalHeight + offset);
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mScrollView == null) {
                                return;
                            }
                            mScrollView.fullScroll(130);
                        }
                    });
                }
            } else {
                keyboardShown = false;
                // A zero height right after a negative one is skipped and leaves the layout as it
                // is. Any other non-positive height restores the resting margins, scrolls to the
                // top (33 is View.FOCUS_UP) and makes the field unfocusable.
                if (height == 0 && ignoreKeyboardHide) {
                    return;
                }
                ViewUtils.setMargins(mScrollView, 0, 0, 0, contentHeightMinusOffset);
                ViewUtils.setMargins(mNextBtn, 0, 0, 0, DensityUtils.dimenResToPx(R.dimen.register_next_btn_margin_bottom));
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mScrollView == null) {
                            return;
                        }
                        mScrollView.fullScroll(33);
                    }
                });
                mNameEdit.setFocusable(false);
            }
            // keyboardShown is false whenever height is not positive, so only a negative height
            // sets the flag and any other value clears it.
            if (keyboardShown || height >= 0) {
                ignoreKeyboardHide = false;
            } else {
                ignoreKeyboardHide = true;
            }
        }
    };
}
