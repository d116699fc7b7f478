package com.lanrario.datawarehouse;

import android.util.Log;

import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.lanrario.datawarehouse.common.Constant;
import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.helper.DwhEventHelper;
import com.lanrario.datawarehouse.util.GsonConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's tracking call: trackEvent(name, key1, value1, key2, value2, ...) or
 * trackEvent(name, map, key, value, ...). The event is queued in the database with the current
 * session and user properties; DwhConfig's uploader sends it.
 */
public class DwhAnalyticUtil {

    private static volatile DwhAnalyticUtil INSTANCE;

    public static DwhAnalyticUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (DwhAnalyticUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DwhAnalyticUtil();
                }
            }
        }
        return INSTANCE;
    }

    public void trackEvent(String eventName, String... keyValues) {
        trackEvent(eventName, null, keyValues);
    }

    /**
     * The pairs are added to a copy of the map; a trailing key without a value is dropped.
     */
    public void trackEvent(String eventName, Map<String, String> params, String... keyValues) {
        if (DwhConfig.getApplication() == null) {
            Log.w(Constant.LOG_TAG, "DwhConfig.init was not called, dropped " + eventName);
            return;
        }
        Map<String, String> attributes = new HashMap<>();
        if (params != null) {
            attributes.putAll(params);
        }
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            attributes.put(keyValues[i], keyValues[i + 1]);
        }
        DwhEvent event = new DwhEvent(null, null, DwhConfig.currentTime(), eventName,
                GsonConverter.toJson(attributes), DwhConfig.getCommonProperty(),
                DwhConfig.getSessionId(), DwhConfig.nextLoopId());
        DwhEventHelper.getInstance().setEvent(event, new BaseSetObjectCallback<DwhEvent>() {
            @Override
            public void onFinished(DwhEvent saved) {
            }

            @Override
            public void onError(String reason) {
                Log.w(Constant.LOG_TAG, "event not saved: " + reason);
            }
        });
    }
}
