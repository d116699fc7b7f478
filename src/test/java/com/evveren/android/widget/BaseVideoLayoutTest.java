package com.evveren.android.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseVideoLayoutTest {

    private static String measureVideo(BaseVideoLayout layout, View video) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        return video.getMeasuredWidth() + "x" + video.getMeasuredHeight();
    }

    @Test
    public void resizeModeDecidesTheVideoArea() {
        BaseVideoLayout layout = new BaseVideoLayout(RuntimeEnvironment.getApplication());
        View video = new View(RuntimeEnvironment.getApplication());
        layout.addView(video);
        layout.setVideoSize(1280, 720);

        assertEquals("1000x563", measureVideo(layout, video));
        layout.setResizeMode(BaseVideoLayout.RESIZE_MODE_ZOOM);
        assertEquals("1778x1000", measureVideo(layout, video));
        layout.setResizeMode(BaseVideoLayout.RESIZE_MODE_FILL);
        assertEquals("1000x1000", measureVideo(layout, video));
    }
}
