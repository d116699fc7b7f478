/*
 * An ImageView that paints one flat color over its content after normal drawing, as a
 * ShaderTarget. setShader stores the color and redraws; how much of the image shows through
 * depends only on that color's own alpha.
 */
package com.evveren.android.widget.swipecard.card;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShaderAbleImageView extends ImageView implements ShaderTarget {
    private int shaderColor;

    public ShaderAbleImageView(Context context) {
        super(context);
    }

    public ShaderAbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShaderAbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super.draw so the color covers the image; the initial 0 is fully transparent
        // and leaves the image unchanged.
        canvas.drawColor(shaderColor);
    }

    @Override
    public void setShader(int color) {
        this.shaderColor = color;
        invalidate();
    }

    @Override
    public void setShaderAlpha(float alpha) {

    }
}
