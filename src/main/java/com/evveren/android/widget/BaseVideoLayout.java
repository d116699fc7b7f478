package com.evveren.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a video's surface view and sizes its children from the video's size and the resize mode:
 * fit inside (0), match the width (1), match the height (2), stretch to fill (3) or centre-crop
 * (4). Until a video size is known the children fill the layout.
 */
public class BaseVideoLayout extends FrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    private int videoWidth;
    private int videoHeight;
    private int resizeMode = RESIZE_MODE_FIT;

    public BaseVideoLayout(Context context) {
        super(context);
    }

    public BaseVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        if (width == videoWidth && height == videoHeight) {
            return;
        }
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    public void setResizeMode(int mode) {
        if (mode != resizeMode) {
            resizeMode = mode;
            requestLayout();
        }
    }

    /** {width, height} of the video area inside a w x h layout. */
    static int[] videoArea(int mode, int w, int h, int videoW, int videoH) {
        if (videoW <= 0 || videoH <= 0 || mode == RESIZE_MODE_FILL) {
            return new int[]{w, h};
        }
        float sx = w / (float) videoW;
        float sy = h / (float) videoH;
        float scale;
        switch (mode) {
            case RESIZE_MODE_FIXED_WIDTH:
                scale = sx;
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                scale = sy;
                break;
            case RESIZE_MODE_ZOOM:
                scale = Math.max(sx, sy);
                break;
            default:
                scale = Math.min(sx, sy);
                break;
        }
        return new int[]{Math.round(videoW * scale), Math.round(videoH * scale)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || w == 0 || h == 0) {
            return;
        }
        int[] area = videoArea(resizeMode, w, h, videoWidth, videoHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(area[0], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(area[1], MeasureSpec.EXACTLY));
            }
        }
    }
}
