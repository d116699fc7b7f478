package com.evveren.android.view;

import android.view.View;
import android.widget.RelativeLayout;

import org.slf4j.LoggerFactory;

/**
 * Holds the two wave buttons, which its view binding fills in.
 */
public class DiscoverNewUserWaveView extends RelativeLayout {

    static {
        LoggerFactory.getLogger(DiscoverNewUserWaveView.class);
    }

    View waveBtnOne;
    View waveBtnTwo;

    protected DiscoverNewUserWaveView() {
        super(null);
    }

}
