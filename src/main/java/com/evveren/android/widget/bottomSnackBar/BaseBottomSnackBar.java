/*
 * Builds a bottom transient bar from an inflated layout holding a left icon and a message, with no
 * content animation, a transparent background and a 3000 ms duration. make inflates the layout and
 * hands it to the private constructor, which binds the views with ButterKnife. setLeftIcon and
 * setMessage write into those bound views, so they only work on bars created through make.
 */
package com.evveren.android.widget.bottomSnackBar;

import android.support.design.widget.BaseTransientBottomBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.evveren.android.R;

public class BaseBottomSnackBar extends BaseTransientBottomBar<BaseBottomSnackBar> {
    /**
     * Both hooks do nothing, so the base bar applies no extra animation to the content view
     * itself.
     */
    private static BaseTransientBottomBar.ContentViewCallback emptyCallbacks = new BaseTransientBottomBar.ContentViewCallback() {
        @Override
        public void animateContentIn(int delay, int duration) {

        }

        @Override
        public void animateContentOut(int delay, int duration) {

        }
    };
    ImageView mLeftIcon;
    TextView mText;
    View mRootView;

    private int iconResId;

    /**
     * Binding runs right after the base constructor, so the icon and text fields are filled before
     * make returns the bar.
     */
    private BaseBottomSnackBar(ViewGroup parent, View content, BaseTransientBottomBar.ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
        ButterKnife.bind(this, content);
    }


    /**
     * The parent gives both the inflation context and the layout params; attachToRoot is false, so
     * attaching the view is left to the base bar.
     */
    public static BaseBottomSnackBar make(ViewGroup parent) {
        View content = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_base_bottom_snack_bar, parent, false);
        BaseBottomSnackBar baseBottomSnackBar = new BaseBottomSnackBar(parent, content, emptyCallbacks);
        // A color int of zero is fully transparent, so only the inflated layout's own background
        // shows.
        baseBottomSnackBar.getView().setBackgroundColor(0x0000000);
        baseBottomSnackBar.setDuration(3000);
        return baseBottomSnackBar;
    }

    /**
     * Zero or a negative id hides the icon with GONE, so it takes no space; a positive id shows it
     * and sets that drawable.
     */
    public void setLeftIcon(int resId) {
        iconResId = resId;
        mLeftIcon.setVisibility(iconResId > 0 ? View.VISIBLE : View.GONE);
        if (iconResId > 0) {
            mLeftIcon.setImageResource(resId);
        }
    }

    public void setMessage(String msg) {
        mText.setText(msg);
    }
}
