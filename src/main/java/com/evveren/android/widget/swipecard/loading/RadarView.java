/*
 * Draws concentric rings that grow from a fixed centre and fade out, redrawing itself by calling
 * postInvalidate from onDraw for as long as running is set. Each frame widens every ring by the
 * elapsed time multiplied by SPEED, drops rings past maxRadius, and adds a new ring at radius 0
 * once the newest ring passes ringGap. Attaching or becoming visible starts the loop, while
 * detaching or hiding stops it and clears the rings.
 */
package com.evveren.android.widget.swipecard.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ScreenUtils;

import java.util.LinkedList;
import java.util.List;

public class RadarView extends View {

    public static final int DEFAULT_COLOR = ResourceUtils.getColor(R.color.radar_default);
    private Paint paint;
    private int paintColor = DEFAULT_COLOR;

    boolean running;

    static {
        ResourceUtils.getColor(R.color.radar_wave);
    }

    /**
     * Ordered oldest first, so the newest and smallest ring is always last.
     */
    private List<Integer> radii = new LinkedList<>();
    private float ringGap;
    private float maxRadius;
    private int centerY;
    /**
     * Pixels per millisecond, so a ring grows by one screen width in four seconds; on a
     * 1080-pixel-wide screen that is 0.27 px/ms, about 4 px over a 16 ms frame after truncation.
     */
    public static final float SPEED = ScreenUtils.getScreenWidth() / 4000f;

    private long lastFrameTime;

    public RadarView(Context context) {
        super(context);
        initPaint();
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(paintColor);
    }

    private void startAnimating() {
        if(!running){
            running = true;
            postInvalidate();
        }
    }

    private void stopAnimating() {
        running = false;
        if (radii != null) {
            radii.clear();
        }
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        if (paint != null) {
            paint.setColor(paintColor);
        }
    }

    /**
     * Replaces the alpha byte with 255 times alpha when alpha is below 1; for example, 0.2 gives
     * 51 (0x33).
     */
    private int blendColor(int argb, float alpha) {
        if( alpha < 1) {
            return argb & 0xffffff | (int) (0xff * alpha) << 24;
        }
        return argb;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        if (running) {
            // Starting with an empty list adds a ring without advancing any radii, so a stale
            // lastFrameTime from an earlier run causes no jump.
            if (radii.isEmpty()) {
                radii.add(0);
            } else {
                int add = (int) ((now - lastFrameTime) * SPEED);
                for (int i = 0; i < radii.size(); i++) {
                    int radius = radii.get(i) + add;
                    if (radius > maxRadius) {
                        // Stepping i back keeps the index on the element that moved into the
                        // removed slot.
                        radii.remove(i);
                        i--;
                    } else {
                        radii.set(i, radius);
                    }
                }
                if (radii.isEmpty()
                        || radii.get(radii.size() - 1) > ringGap) {
                    radii.add(0);
                }
            }

            for (int radius : radii) {
                // Alpha falls linearly from 0.2 at the centre to 0 at maxRadius.
                paint.setColor(blendColor(paintColor, (maxRadius - radius) / maxRadius * .2f));
                canvas.drawCircle(getWidth()/2, centerY, radius, paint);
            }

            lastFrameTime = now;
            postInvalidate();
        }
    }

    public int getPaintColor() {
        return paintColor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimating();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimating();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            stopAnimating();
        } else {
            startAnimating();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both values come from the root view, not this view, so they follow the window's size.
        ringGap = (float)getRootView().getWidth() / 4;
        maxRadius = (float)getRootView().getHeight() / 2;
        int topBar = DensityUtils.dpToPx(52.0f);
        int bottomBar = DensityUtils.dpToPx(56.0f);
        // Places the centre 40% of the way down the screen height left after subtracting 52dp and
        // 56dp, then shifts it down by a further 8dp.
        centerY = (int) ((ScreenUtils.getScreenHeight() - topBar - bottomBar) * 0.4
                + DensityUtils.dpToPx(64.0f) - DensityUtils.dpToPx(56.0f));
    }

}
