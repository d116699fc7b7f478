/*
 * Logs each orientation reading at debug level. Readings arrive only between enable() and
 * disable(), which TestCameraActivity2 calls in onResume and onPause.
 */
package com.evveren.android.mvp.test;

import android.content.Context;
import android.view.OrientationEventListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrientationDetector extends OrientationEventListener {
    private static final Logger logger = LoggerFactory.getLogger(OrientationDetector.class);

    public OrientationDetector(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        logger.debug("OrientationDetector  orientation={}", orientation);
    }
}
