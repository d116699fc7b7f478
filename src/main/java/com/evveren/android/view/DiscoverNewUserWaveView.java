/*
 * Relative layout that holds references to two child views, which its binding class fills in;
 * apart from the constructors it adds no behavior.
 */
package com.evveren.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.slf4j.LoggerFactory;

public class DiscoverNewUserWaveView extends RelativeLayout {

    static {
        LoggerFactory.getLogger(DiscoverNewUserWaveView.class);
    }

    /**
     * Both fields stay null until the binding class assigns them.
     */
    View waveBtnOne;
    View waveBtnTwo;

    protected DiscoverNewUserWaveView() {
        super(null);
    }

    public DiscoverNewUserWaveView(Context context) {
        super(context);
    }

    public DiscoverNewUserWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
