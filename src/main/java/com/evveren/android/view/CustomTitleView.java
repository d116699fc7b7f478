/*
 * Title bar inflated from common_title_view with a centre title, a left back button and a right
 * button, all TextViews bound by ButterKnife. XML attributes set colours, texts and drawables at
 * construction, and the public setters change them later. Null or empty text is treated as empty,
 * and a null drawable removes any icon. Clicks on either side button go to an optional
 * NavigationListener.
 */
package com.evveren.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveren.android.R;
import com.evveren.android.util.DensityUtils;

/***
 * 标题栏
 */
public class CustomTitleView extends RelativeLayout {

    /**
     * Bound in initAttributes; the side buttons are TextViews so that each can show text together
     * with a compound drawable.
     */
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.iv_title_back)
    TextView mIvTitleBack;
    @BindView(R.id.iv_title_right)
    TextView mIvTitleRight;

    private NavigationListener navigationListener;

    public CustomTitleView(Context context) {
        this(context, null);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so inflation and attribute reading happen once per instance.
     */
    public CustomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleView, defStyleAttr, 0);
        // With attachToRoot true, inflate returns this view itself, so bind fills this object's
        // fields and the background colour applies to the whole bar.
        View view = LayoutInflater.from(context).inflate(R.layout.common_title_view, this, true);
        ButterKnife.bind(view);


        // When the attribute is absent, the title and right text default to white and the
        // background to common_bg_color.
        int titleColor = array.getColor(R.styleable.CustomTitleView_titleTextColor,
            getResources().getColor(R.color.white));

        int rightColor = array.getColor(R.styleable.CustomTitleView_rightButtonTextColor,
            getResources().getColor(R.color.white));

        int bgColor = array.getColor(R.styleable.CustomTitleView_titleBackgroundColor,
            getResources().getColor(R.color.common_bg_color));

        view.setBackgroundColor(bgColor);
        mTvTitleText.setTextColor(titleColor);
        setTitle(array.getString(R.styleable.CustomTitleView_titleText), array.getDrawable(R.styleable.CustomTitleView_titleTextColorDrawable));
        mIvTitleRight.setTextColor(rightColor);
        setRightButton(array.getString(R.styleable.CustomTitleView_rightButton),array.getDrawable(R.styleable.CustomTitleView_rightButton_drawable));
        setLeftButton(array.getString(R.styleable.CustomTitleView_leftButton),array.getDrawable(R.styleable.CustomTitleView_leftButton_drawable));

        // The TypedArray is recycled only after every attribute has been read.
        array.recycle();
    }

    /**
     * Drawables are bounded to their intrinsic size because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, uses the bounds as given.
     */
    public void setLeftButton(String title,Drawable leftDrawable) {
        setLeftBtnText(title);

        if (null != leftDrawable) {
            int height = leftDrawable.getIntrinsicHeight();
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), height);
            mIvTitleBack.setCompoundDrawables(leftDrawable, null, null, null);
        }
        else {
            mIvTitleBack.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setRightButton(String title,Drawable rightDrawable) {
        setRightBtnText(title);

        if (null != rightDrawable) {
            int height = rightDrawable.getIntrinsicHeight();
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), height);
            // The right button shows its icon at the end; a null drawable clears all four
            // positions.
            mIvTitleRight.setCompoundDrawables(null, null, rightDrawable, null);
        }
        else {
            mIvTitleRight.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * The drawable sits to the right of the title with 6dp padding; without one, the padding goes
     * back to 0.
     */
    public void setTitle(String title,Drawable rightDrawable) {
        setTitleText(title);

        if (null != rightDrawable) {
            int height = rightDrawable.getIntrinsicHeight();
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), height);
            mTvTitleText.setCompoundDrawables(null, null, rightDrawable, null);
            mTvTitleText.setCompoundDrawablePadding(DensityUtils.dpToPx(6.0F));
        }
        else {
            mTvTitleText.setCompoundDrawables(null, null, null, null);
            mTvTitleText.setCompoundDrawablePadding(0);
        }
    }

    @OnClick(R.id.iv_title_back)
    public void onLeftBtnClicked() {
        // Clicks are ignored while no listener is set.
        if (null != navigationListener) {
            navigationListener.onLeftClicked();
        }
    }

    @OnClick(R.id.iv_title_right)
    public void onRightBtnClicked() {
        if (null != navigationListener) {
            navigationListener.onRightClicked();
        }
    }

    public void setLeftBtnText(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        mIvTitleBack.setText(title);
    }

    public void setOnNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public void setRightBtnText(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        mIvTitleRight.setText(title);
    }

    public void setRightDrawable(final int drawable){
        // Changes the right button's background, not its compound drawable.
        mIvTitleRight.setBackgroundResource(drawable);
    }
    public void setRightDrawableVisible(boolean show){
        // GONE also takes the button out of the layout, unlike INVISIBLE.
        mIvTitleRight.setVisibility(show?VISIBLE:GONE);
    }

    public void setTilteColor(int color) {
        mTvTitleText.setTextColor(color);
    }

    public void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        mTvTitleText.setText(title);
    }

    public interface NavigationListener {
        void onLeftClicked();
        void onRightClicked();

        /**
         * Empty defaults, so callers override only the side they need.
         */
        abstract class NavigationListenerAdapter implements NavigationListener {
            @Override
            public void onLeftClicked() {

            }
            @Override
            public void onRightClicked() {

            }
        }
    }

    /**
     * Clickability and alpha are set separately; for example, (0.5f, false) dims the button and
     * makes it non-clickable.
     */
    public void setRightButtonAlpha(float alpha,boolean isview) {
        mIvTitleRight.setClickable(isview);
        mIvTitleRight.setAlpha(alpha);
    }
}
