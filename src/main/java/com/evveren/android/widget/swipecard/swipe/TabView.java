/*
 * Draws a two-button tab switch with a pill-shaped indicator that slides and changes colour
 * between the left button (index 2) and the right button (index 3). init inflates the layout,
 * binds the child views with ButterKnife and sets up the paints. updateIndicator places the
 * indicator directly under the selected button, while animateIndicator runs a ValueAnimator whose
 * frames arrive in onAnimationUpdate, which blends position, width and colours and requests a
 * redraw. onDraw then paints the border, the indicator and, when enabled, the text colours from
 * those shared fields. A click selects a tab, informs the OnTabSelectListener and records
 * analytics events.
 */
package com.evveren.android.widget.swipecard.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.R;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;

import org.slf4j.LoggerFactory;

public class TabView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Resolved once when the class loads; these fields do not change afterwards.
     */
    static final int SELECTED_TEXT_COLOR = ResourceUtils.getColor(R.color.tabChooseFullWaitingCallColorWhite);
    static final int UNSELECTED_TEXT_COLOR = ResourceUtils.getColor(R.color.dominantColorYellow);
    static final int VOICE_INDICATOR_COLOR = ResourceUtils.getColor(R.color.dominantColorBlue);
    static final int VOICE_BACKGROUND_COLOR = ResourceUtils.getColor(R.color.Transparent);
    static final int VIDEO_INDICATOR_COLOR = ResourceUtils.getColor(R.color.dominantColorRed);
    static final int VIDEO_BACKGROUND_COLOR = ResourceUtils.getColor(R.color.Transparent);

    static final int ANIM_DURATION = SwipeConfig.animDuration;

    static final int BORDER_COLOR = ResourceUtils.getColor(R.color.tabChooseFullWaitingCallColorWhite);

    static {
        ResourceUtils.getColor(R.color.image_placeholder_grey);
    }

    /**
     * Border stroke width in pixels; it also sets the inset of the border rectangle and the top of
     * the background pill in onDraw.
     */
    static final int BORDER_WIDTH = DensityUtils.dpToPx(2.0F);

    /**
     * Drawing switches read by onDraw; resetState turns the border and indicator on and the text
     * colours off.
     */
    private boolean showBorder;
    private boolean showIndicator;
    private boolean showVoiceTip;
    private boolean showTextColors;

    /**
     * One animator per direction, created on first use by animateIndicator; isAnimating checks
     * both so that slides do not overlap.
     */
    private ValueAnimator toLeftAnimator;
    private ValueAnimator toRightAnimator;

    private Paint borderPaint;
    private Paint backgroundPaint;
    private Paint indicatorPaint;

    /**
     * Current indicator and background colours, written by updateIndicator or by each animation
     * frame and read by onDraw.
     */
    public int indicatorColor;
    public int backgroundColor;
    /**
     * Endpoints of the running colour blend, set by animateIndicator before the animator starts.
     */
    private int fromIndicatorColor;
    private int toIndicatorColor;
    private int fromBackgroundColor;
    private int toBackgroundColor;

    /**
     * The position of the indicator
     */
    public float indicatorX;

    /**
     * Half of the tab height minus the border width, so the pills drawn with it have fully round
     * ends.
     */
    private float indicatorRadius;
    private int indicatorWidth;
    private int selectedTextColor;
    private int unselectedTextColor;

    /**
     * Button widths at the start and end of a slide; the indicator width is blended between them.
     */
    private int fromWidth;
    private int toWidth;

    /**
     * One rectangle reused for every shape that onDraw paints, so drawing allocates no new
     * rectangles.
     */
    private RectF indicatorRect = new RectF();

    /**
     * Filled in by the ButterKnife binding during init and set to null by its unbind.
     */
    ImageView mIvLeft;
    TextView mTvLeft;
    FrameLayout mButtonLeft;
    ImageView mIvRight;
    TextView mTvRight;
    FrameLayout mButtonRight;
    View mDotLeft;
    View mDotRight;
    View mTabWrapper;

    /**
     * 2 selects the left (video) button and 3 the right (voice) one; the view starts on the left.
     */
    private int selectedIndex = 2;
    private OnTabSelectListener listener;

    public TabView(Context context) {
        super(context);
        LoggerFactory.getLogger(TabView.class);
        PreferenceHelper.getInstance().getInt("SHOW_VOICE_TIP_TIMES");
        init();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LoggerFactory.getLogger(TabView.class);
        PreferenceHelper.getInstance().getInt("SHOW_VOICE_TIP_TIMES");
        init();
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LoggerFactory.getLogger(TabView.class);
        PreferenceHelper.getInstance().getInt("SHOW_VOICE_TIP_TIMES");
        init();
    }

    private float getTabHeight() {
        // Returns 0 while the wrapper is unbound or not yet laid out.
        return mTabWrapper != null ? mTabWrapper.getHeight() : 0;
    }

    private float getTabWidth() {
        return mTabWrapper != null ? mTabWrapper.getWidth() : 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // All blends share the animated fraction, so position, width and colours reach their
        // targets together.
        indicatorColor = (int) interpolateColor(
                animation.getAnimatedFraction(),
                fromIndicatorColor, toIndicatorColor);
        backgroundColor = (int) interpolateColor(
                animation.getAnimatedFraction(),
                fromBackgroundColor, toBackgroundColor);

        // The newly selected label fades from the unselected to the selected colour while the
        // other label does the reverse; onDraw decides which label gets which colour.
        selectedTextColor = (int) interpolateColor(
                animation.getAnimatedFraction(),
                UNSELECTED_TEXT_COLOR, SELECTED_TEXT_COLOR);
        unselectedTextColor = (int) interpolateColor(
                animation.getAnimatedFraction(),
                SELECTED_TEXT_COLOR, UNSELECTED_TEXT_COLOR);

        // The animated value is the indicator's X inside the wrapper, running from one button's X
        // to the other's.
        indicatorX = (float) animation.getAnimatedValue();

        float animFraction = animation.getAnimatedFraction();
        // Linear width blend: going from 100 px to 140 px at fraction 0.25 gives 100 * 0.75 + 0.25
        // * 140 = 110.
        indicatorWidth = (int) (fromWidth * (1 - animFraction) + animFraction * toWidth);
        // postInvalidate queues onDraw, which paints with the values just computed.
        postInvalidate();
    }

    /**
     * @param d The current animation offset from 0.0 (old state) to 1
     *          (new state).
     * @param startValue The color to use if <code>d</code> is
     *          0.0, as an ARGB integer.
     * @param endValue The color to use if <code>d</code> is 1,
     *          as an ARGB integer.
     * @return the color computed by evaluating the interpolation at the
     * current <code>d</code>.
     */
    public Object interpolateColor(float d, Object startValue, Object endValue) {
        // Each channel is unpacked from the ARGB integer and scaled to the 0..1 range.
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = ((startInt >> 16) & 0xff) / 255.0f;
        float startG = ((startInt >> 8) & 0xff) / 255.0f;
        float startB = (startInt & 0xff) / 255.0f;

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = ((endInt >> 16) & 0xff) / 255.0f;
        float endG = ((endInt >> 8) & 0xff) / 255.0f;
        float endB = (endInt & 0xff) / 255.0f;

        // convert from sRGB to linear
        startR = (float) Math.pow(startR, 2.2);
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);

        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);

        // interpolate
        float a = startA + d * (endA - startA);
        // Blending in linear light keeps the midpoint brighter: red going from 0 to 255 at d = 0.5
        // gives 0.5 linear, which maps back to about 0.73 and then 186, not 128.
        float r = startR + d * (endR - startR);
        float g = startG + d * (endG - startG);
        float b = startB + d * (endB - startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Alpha is blended without gamma; with full alpha, 255 shifted left by 24 sets the sign
        // bit, which is the normal form of an opaque colour int.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before the buttons are bound or after unbind has cleared them.
        if (mButtonLeft == null || mButtonRight == null) {
            return;
        }

        if (showBorder) {
            borderPaint.setColor(BORDER_COLOR);
            // The border rectangle is inset by one border width on the left, top and right and by
            // two at the bottom, and its corner radius is half the tab height.
            float borderRectSpacing = BORDER_WIDTH / 1.0f;
            indicatorRect.set(mTabWrapper.getX() + borderRectSpacing,
                              mTabWrapper.getY() + borderRectSpacing,
                              mTabWrapper.getX() + getTabWidth() - borderRectSpacing,
                              mTabWrapper.getY() + getTabHeight() - BORDER_WIDTH - borderRectSpacing);

            canvas.drawRoundRect(indicatorRect, getTabHeight() / 2f, getTabHeight() / 2f, borderPaint);
        }

        if (showIndicator) {
            // The background pill runs from one border width below the wrapper's top down to its
            // bottom, at the indicator's current X and width.
            backgroundPaint.setColor(backgroundColor);
            float indicatorRectX = mTabWrapper.getX() + indicatorX;
            indicatorRect.set(indicatorRectX, mTabWrapper.getY() + BORDER_WIDTH,
                              indicatorRectX + indicatorWidth, mTabWrapper.getY() + getTabHeight());
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, backgroundPaint);

            // The indicator pill is drawn over it, starting at the wrapper's top with height 2 *
            // indicatorRadius. With a 40 px tab and a 2 px border the radius is 19, so the pill is
            // 38 px tall and ends 2 px above the bottom.
            indicatorPaint.setColor(indicatorColor);
            indicatorRect.set(indicatorRectX, mTabWrapper.getY() + 0,
                              indicatorRectX + indicatorWidth, mTabWrapper.getY() + indicatorRadius * 2);
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);

        }

        if (showTextColors) {
            // selectedIndex already holds the new tab during a slide, so the label that fades in
            // is the one being selected.
            if (selectedIndex == 2) {
                mTvLeft.setTextColor(selectedTextColor);
                mTvRight.setTextColor(unselectedTextColor);
            } else {
                mTvRight.setTextColor(selectedTextColor);
                mTvLeft.setTextColor(unselectedTextColor);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The buttons' positions and widths are known from here on, so the indicator is placed
        // under the selected one (a running slide places it itself).
        if (!isAnimating()) {
            updateIndicator();
        }
    }

    public void setCallback(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Jumps straight to the given tab without animation or a listener call; unlike selectTab, it
     * also redraws when the index is unchanged.
     */
    public void setSelection(int index) {
        selectedIndex = index;
        updateIndicator();
    }

    private void init() {
        // setWillNotDraw(false) is needed because a FrameLayout otherwise skips its own onDraw,
        // where the border and indicator are painted.
        setClickable(true);
        setWillNotDraw(false);
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_discovery, this, true);
        // Binding must come before the click listeners and resetState, which use the bound fields.
        ButterKnife.bind(this, this);

        mButtonLeft.setOnClickListener(clickListener);
        mButtonRight.setOnClickListener(clickListener);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH);

        resetState();
    }

    private void resetState() {
        mIvLeft.setVisibility(GONE);
        mIvRight.setVisibility(GONE);

        mTvLeft.setVisibility(VISIBLE);
        mTvRight.setVisibility(VISIBLE);

        showBorder = true;
        showIndicator = true;
        showTextColors = false;
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks during a slide or in quick succession are dropped, so a click cannot restart
            // an animator mid-run.
            if (isAnimating() || ClickUtils.isFastClick()) {
                return;
            }
            String type = "null";
            // A view other than the two buttons keeps index 0 and type "null".
            int index = 0;
            if (v == mButtonRight) {
                index = 3;
                type = "voice";
            } else if (v == mButtonLeft) {
                index = 2;
                type = "video";
            }
            // The listener and the analytics events fire only when the selection actually changed
            // and a listener is set.
            if (selectTab(index)) {
                if (listener != null) {
                    listener.onTabSelected(selectedIndex);
                    // The tip flag is stored only while showVoiceTip is true.
                    if (TabView.this.showVoiceTip) {
                        PreferenceHelper.getInstance().putBoolean("HAS_REMOVE_VOICE_TIP", true);
                    }
                    FacebookAnalytics.getInstance().trackEventWithKeyValue("DISCOVERY_SWITCH_BTN", "type", type);
                    DwhAnalyticUtil.getInstance().trackEvent("DISCOVERY_SWITCH_BTN", "type", type);
                }
            }
        }
    };

    /**
     * Select tab with the corresponding `index`
     * @param index Index of the tab you want to select
     * @return `TRUE` if select successfully. `FALSE` if the selected tab is the same as the one you selected.
     */
    public boolean selectTab(int index) {
        // Animates only when the view is attached and has been laid out, because the slide needs
        // the buttons' X and width; otherwise the indicator is placed at once.
        if (selectedIndex != index) {
            selectedIndex = index;
            if (isAttachedToWindow() && isLaidOut()) {
                animateIndicator(index);
            } else {
                updateIndicator();
            }
            return true;
        }
        return false;
    }

    private boolean isAnimating() {
        // isStarted stays true from start() until the animation ends, so both a pending and a
        // running slide count.
        return (toRightAnimator != null && toRightAnimator.isStarted())
                || (toLeftAnimator != null && toLeftAnimator.isStarted());
    }

    private void updateIndicator() {
        View target = null;
        // 2 is the video tab (left button), 3 the voice tab (right button)
        if (selectedIndex == 2) {
            target = mButtonLeft;
            indicatorColor = VIDEO_INDICATOR_COLOR;
            backgroundColor = VIDEO_BACKGROUND_COLOR;
        } else if (selectedIndex == 3) {
            target = mButtonRight;
            indicatorColor = VOICE_INDICATOR_COLOR;
            backgroundColor = VOICE_BACKGROUND_COLOR;
        }

        // For an index other than 2 or 3, the X and width keep their previous values while the
        // colours and radius are still reset.
        if (target != null) {
            indicatorX = target.getX();
            indicatorWidth = target.getWidth();
        }
        // Text colours snap to their final values, ending any blend left over from a slide.
        selectedTextColor = SELECTED_TEXT_COLOR;
        unselectedTextColor = UNSELECTED_TEXT_COLOR;
        // Radius example: a tab height of 40 px and a border of 2 px give (40 - 2) / 2 = 19.
        indicatorRadius = (getTabHeight() - BORDER_WIDTH) / 2;
        postInvalidate();
    }

    private void animateIndicator(int newQueueType) {
        // 3 slides the indicator from the left button to the right one and 2 the other way; any
        // other value does nothing.
        if (newQueueType == 3) {
            if (toRightAnimator == null) {
                // Created once. The start and end X are refreshed on every use.
                toRightAnimator = ValueAnimator.ofFloat(mButtonLeft.getX(), mButtonRight.getX());
                toRightAnimator.addUpdateListener(this);
                toRightAnimator.setDuration(ANIM_DURATION);
            }
            toRightAnimator.setFloatValues(mButtonLeft.getX(), mButtonRight.getX());
            // Widths and colours are stored before start() because onAnimationUpdate reads them on
            // every frame.
            fromWidth = mButtonLeft.getWidth();
            toWidth = mButtonRight.getWidth();
            fromIndicatorColor = VIDEO_INDICATOR_COLOR;
            toIndicatorColor = VOICE_INDICATOR_COLOR;
            fromBackgroundColor = VIDEO_BACKGROUND_COLOR;
            toBackgroundColor = VOICE_BACKGROUND_COLOR;
            toRightAnimator.start();
        } else if (newQueueType == 2) {
            if (toLeftAnimator == null) {
                toLeftAnimator = ValueAnimator.ofFloat(mButtonRight.getX(), mButtonLeft.getX());
                toLeftAnimator.addUpdateListener(this);
                toLeftAnimator.setDuration(ANIM_DURATION);
            }
            toLeftAnimator.setFloatValues(mButtonRight.getX(), mButtonLeft.getX());
            fromWidth = mButtonRight.getWidth();
            toWidth = mButtonLeft.getWidth();
            fromIndicatorColor = VOICE_INDICATOR_COLOR;
            toIndicatorColor = VIDEO_INDICATOR_COLOR;
            fromBackgroundColor = VOICE_BACKGROUND_COLOR;
            toBackgroundColor = VIDEO_BACKGROUND_COLOR;
            toLeftAnimator.start();
        }

    }

    /**
     * Receives the new index, 2 or 3, after a click has changed the tab.
     */
    public interface OnTabSelectListener {
        void onTabSelected(int selectedIndex);
    }
}
