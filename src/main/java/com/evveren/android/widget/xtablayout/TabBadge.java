package com.evveren.android.widget.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A red dot hung on the top end corner of a tab's view (the view must be a FrameLayout, as
 * {@link XTabLayout.Tab#getView()} is). Hidden until {@link #show()}.
 */
public class TabBadge extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int diameterPx;
    private int marginPx;

    public TabBadge(Context context, View target) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFF3B30);
        diameterPx = (int) (8 * density);
        setVisibility(GONE);
        if (target instanceof FrameLayout) {
            ((ViewGroup) target).addView(this, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    /** Space around the dot, in dp. */
    public void setBadgeMargin(int dp) {
        marginPx = (int) (dp * density);
        setPadding(marginPx, marginPx, marginPx, marginPx);
        requestLayout();
    }

    /** Distance (px) of the badge from the target's end edge and top edge. */
    public void setBadgeOffset(int endPx, int topPx) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).setMarginEnd(endPx);
            ((FrameLayout.LayoutParams) lp).topMargin = topPx;
            setLayoutParams(lp);
        }
    }

    /** Dot size, in dp. */
    public void setOvalShapeDiameter(int dp) {
        diameterPx = (int) (dp * density);
        requestLayout();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = diameterPx + 2 * marginPx;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, diameterPx / 2f, paint);
    }
}
