/*
 * Draws one dashed line through the middle of the view, either horizontal or vertical. The
 * constructor reads the gap, dash length, thickness, color and orientation from styled attributes
 * into a stroked, anti-aliased paint with a dash effect. onDraw then strokes a single line across
 * the full width or height.
 */
package com.evveren.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evveren.android.R;

public class DashLineView extends View {
    public static int HORIZONTAL = 0;

    private Paint paint;
    private int orientation;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.DashLineView, 0, 0);

        int width = 0;
        int length = 0;
        int gap = 0;
        int color = 0;

        try {
            // retrieve the values from the TypedArray
            gap = a.getDimensionPixelSize(R.styleable.DashLineView_dash_line_gap, 5);
            length = a.getDimensionPixelSize(R.styleable.DashLineView_dash_line_length, 5);
            width = a.getDimensionPixelSize(R.styleable.DashLineView_dash_line_width, 3);
            color = a.getColor(R.styleable.DashLineView_dash_color, 0xFF000000);
            orientation = a.getInt(R.styleable.DashLineView_dash_orientation, HORIZONTAL);
        } finally {
            a.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        // The array alternates on and off lengths, so {length, gap} gives dashes of length
        // separated by gap.
        paint.setPathEffect(new DashPathEffect(new float[]{length, gap}, 0));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any orientation value other than HORIZONTAL draws a vertical line.
        if (orientation == HORIZONTAL) {
            canvas.drawLine(0.0f, getHeight() * 0.5f, getWidth(), getHeight() * 0.5f, paint);
        } else {
            canvas.drawLine(getWidth() * 0.5f, 0, getWidth() * 0.5f, getHeight(), paint);
        }

    }
}
