package com.lanrario.datawarehouse;

import android.app.Application;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.lanrario.datawarehouse.common.Constant;
import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.data.DwhUser;
import com.lanrario.datawarehouse.data.DwhUserSession;
import com.lanrario.datawarehouse.data.request.TrackDwhEventRequest;
import com.lanrario.datawarehouse.helper.DwhEventHelper;
import com.lanrario.datawarehouse.helper.DwhUserSessionHelper;
import com.lanrario.datawarehouse.util.ApiClient;
import com.lanrario.datawarehouse.util.DeviceUtil;
import com.lanrario.datawarehouse.util.EventParamUtil;
import com.lanrario.datawarehouse.util.GsonConverter;
import com.lanrario.datawarehouse.util.PauseAndResumeableTimer;
import com.lanrario.datawarehouse.util.SharedPrefUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entry point of the data-warehouse library: holds the application, the signed-in user and the
 * session, and runs the uploader. Events are queued in the database by DwhAnalyticUtil; every
 * CHECK_EVENT_TIME ms the uploader sends them, per authorization, in batches of MAX_EVENT_COUNT
 * and deletes what the server took.
 */
public class DwhConfig {

    static final String DATA_VERSION = "1.0";
    static final String LOG_SOURCE = "android";
    private static final Type STRING_MAP = new TypeToken<Map<String, String>>() {
    }.getType();

    private static volatile Application sApplication;
    private static volatile DwhUser sUser;
    private static volatile String sCommonProperty;
    private static volatile long sServerTimeOffset;
    private static volatile String sSessionId = UUID.randomUUID().toString();
    private static final AtomicInteger sLoopId = new AtomicInteger();
    private static PauseAndResumeableTimer sTimer;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    /**
     * Makes the user's token the authorization of new events, stamps their properties on new
     * events and records the authorization as a session once.
     */
    public static void createDwhUser(DwhUser user) {
        sUser = user;
        sCommonProperty = GsonConverter.toJson(EventParamUtil.getUserPropertiesFromUser(user));
        final String auth = user.getToken();
        if (auth == null || auth.isEmpty()) {
            return;
        }
        SharedPrefUtils.getInstance().putString(Constant.SharedPreferenceKey.CURRENT_DWH_AUTHORIZATION, auth);
        DwhUserSessionHelper.getInstance().getUserSessionList(new BaseGetObjectCallback<List<DwhUserSession>>() {
            @Override
            public void onFetched(List<DwhUserSession> sessions) {
                for (DwhUserSession session : sessions) {
                    if (auth.equals(session.getAuth())) {
                        return;
                    }
                }
                saveSession(auth);
            }

            @Override
            public void onError(String reason) {
                saveSession(auth);
            }
        });
    }

    private static void saveSession(String auth) {
        DwhUserSessionHelper.getInstance().setUserSession(new DwhUserSession(null, auth), new BaseSetObjectCallback<DwhUserSession>() {
            @Override
            public void onFinished(DwhUserSession session) {
            }

            @Override
            public void onError(String reason) {
                Log.w(Constant.LOG_TAG, "session not saved: " + reason);
            }
        });
    }

    /**
     * Starts a new session and the periodic upload.
     */
    public static synchronized void startDwhThread() {
        sSessionId = UUID.randomUUID().toString();
        sLoopId.set(0);
        if (sTimer != null) {
            sTimer.cancel();
        }
        sTimer = new PauseAndResumeableTimer(new Runnable() {
            @Override
            public void run() {
                checkDwhEvent(false);
            }
        }, Constant.ActionTime.CHECK_EVENT_TIME, Constant.ActionTime.CHECK_EVENT_TIME);
        sTimer.schedule();
    }

    public static synchronized void exitDwhThread() {
        if (sTimer != null) {
            sTimer.cancel();
            sTimer = null;
        }
        DwhEventHelper.getInstance().exit();
        DwhUserSessionHelper.getInstance().exit();
    }

    /**
     * Replaces the user properties stamped on new events (a JSON object of strings).
     */
    public static void updateProperty(String property) {
        sCommonProperty = property;
    }

    /**
     * Event times follow the server clock (epoch ms) from here on.
     */
    public static void setServerTime(long time) {
        sServerTimeOffset = time - System.currentTimeMillis();
    }

    static long currentTime() {
        return System.currentTimeMillis() + sServerTimeOffset;
    }

    static String getCommonProperty() {
        return sCommonProperty;
    }

    static String getSessionId() {
        return sSessionId;
    }

    static int nextLoopId() {
        return sLoopId.incrementAndGet();
    }

    /**
     * Uploads the queued events of every recorded authorization: one batch each, or all of them
     * when tryBest.
     */
    public static void checkDwhEvent(final boolean tryBest) {
        if (sApplication == null) {
            return;
        }
        DwhUserSessionHelper.getInstance().getUserSessionList(new BaseGetObjectCallback<List<DwhUserSession>>() {
            @Override
            public void onFetched(List<DwhUserSession> sessions) {
                for (DwhUserSession session : sessions) {
                    upload(session.getAuth(), tryBest);
                }
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    private static void upload(final String auth, final boolean tryBest) {
        DwhEventHelper.getInstance().getSpecificEventList(auth, new BaseGetObjectCallback<List<DwhEvent>>() {
            @Override
            public void onFetched(List<DwhEvent> events) {
                Collections.sort(events);
                while (!events.isEmpty()) {
                    List<DwhEvent> batch = new ArrayList<>(events.subList(0, Math.min(Constant.Common.MAX_EVENT_COUNT, events.size())));
                    int code = send(auth, batch);
                    if (code != Constant.HttpResponseCode.SUCCESS && code != Constant.HttpResponseCode.INVALID_PARAM) {
                        // kept for a later try; an invalid batch would never be taken, so it is dropped
                        Log.w(Constant.LOG_TAG, "upload failed: " + code);
                        return;
                    }
                    DwhEventHelper.getInstance().deleteDwhEvents(batch, new BaseSetObjectCallback<Boolean>() {
                        @Override
                        public void onFinished(Boolean deleted) {
                        }

                        @Override
                        public void onError(String reason) {
                        }
                    });
                    events.subList(0, batch.size()).clear();
                    if (!tryBest) {
                        return;
                    }
                }
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    /**
     * Sends one batch and returns the HTTP code, or -1 when the server was not reached.
     */
    static int send(String auth, List<DwhEvent> batch) {
        DwhUser user = sUser;
        String userId = user != null && auth.equals(user.getToken()) ? String.valueOf(user.getUid()) : null;
        List<TrackDwhEventRequest.DwhEventItem> items = new ArrayList<>();
        for (DwhEvent event : batch) {
            TrackDwhEventRequest.DwhEventItem item = new TrackDwhEventRequest.DwhEventItem();
            item.setAppId(String.valueOf(DeviceUtil.getProjectId()));
            item.setAt(event.getAt());
            item.setAttributes(GsonConverter.<Map<String, String>>fromJson(event.getAttributes(), STRING_MAP));
            item.setDataVersion(DATA_VERSION);
            item.setEventName(event.getEventName());
            item.setLogSource(LOG_SOURCE);
            item.setLoopId(event.getLoopId());
            item.setSessionId(event.getSessionId());
            item.setUploadTime(currentTime());
            item.setUserId(userId);
            item.setUserProperties(GsonConverter.<Map<String, String>>fromJson(event.getCommonProperty(), STRING_MAP));
            items.add(item);
        }
        TrackDwhEventRequest request = new TrackDwhEventRequest();
        request.setEvents(items);
        try {
            return ApiClient.getEndpoint().trackEvents(auth, request).execute().code();
        } catch (IOException e) {
            Log.w(Constant.LOG_TAG, "upload failed", e);
            return -1;
        }
    }
}
