package com.evveren.android.conversation;

import com.evveren.android.CCApplication;

import io.agora.rtc.RtcEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Owns the one RTC engine of the process and the dispatcher its callbacks go to. The engine is
 * created on first use, with the dispatcher's handler.
 */
public class RtcEngineManager {

    private static final Logger LOG = LoggerFactory.getLogger(RtcEngineManager.class);

    private static final String APP_ID = "YOUR_AGORA_APP_ID";

    /**
     * A listener of the RTC callbacks that RtcEventDispatcher fans out.
     */
    public interface EventHandler extends RtcEventDispatcher.RtcEventListener {
    }

    private final RtcEventDispatcher dispatcher = new RtcEventDispatcher();

    private RtcEngine engine;

    public RtcEventDispatcher getDispatcher() {
        return dispatcher;
    }

    public synchronized RtcEngine getEngine() {
        if (engine == null) {
            try {
                engine = RtcEngine.create(CCApplication.getInstance(), APP_ID, dispatcher.getEventHandler());
            } catch (Exception e) {
                LOG.error("can not create the RTC engine", e);
                throw new IllegalStateException("RTC engine not available", e);
            }
        }
        return engine;
    }
}
