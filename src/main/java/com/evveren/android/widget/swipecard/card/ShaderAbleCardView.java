/*
 * A CardView that tints itself with a ColorDrawable used as its foreground, making it a
 * ShaderTarget. setShader stores the color and reapplies the stored alpha, and setShaderAlpha maps
 * a 0 to 1 float onto 0 to 255. getForegroundDrawable creates the drawable when first needed.
 * CountDownView looks for this class among its parents to find the card it shakes.
 */
package com.evveren.android.widget.swipecard.card;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class ShaderAbleCardView extends CardView implements ShaderTarget {

    /**
     * Only used as the starting color when the foreground drawable is first created.
     */
    int shaderColor = 0;

    int shaderAlpha = 0xff;

    public ShaderAbleCardView(Context context) {
        super(context);
        init();
    }

    public ShaderAbleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShaderAbleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * Reuses an existing ColorDrawable foreground; a missing foreground or one of any other type
     * is replaced by a new ColorDrawable.
     */
    private ColorDrawable getForegroundDrawable() {
        ColorDrawable drawable;
        if (getForeground() == null || !(getForeground() instanceof ColorDrawable)) {
            drawable = new ColorDrawable(shaderColor);
            setForeground(drawable);
        } else {
            drawable = (ColorDrawable) getForeground();
        }

        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setShader(int color) {
        shaderColor = color;
        ColorDrawable drawable = getForegroundDrawable();
        drawable.setColor(color);
        // Alpha is set again after setColor so the stored shaderAlpha still applies to the new
        // color.
        drawable.setAlpha(shaderAlpha);
        invalidate();
    }

    @Override
    public void setShaderAlpha(float alpha) {
        // The float is expected in 0 to 1 and is truncated: 0.4 gives 102.
        this.shaderAlpha = (int) (alpha * 0xff);
        getForegroundDrawable().setAlpha(shaderAlpha);
        invalidate();
    }

}
