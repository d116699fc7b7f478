/*
 * Wraps the DwhConfig data-warehouse API in a singleton. trackUser builds a DwhUser from the
 * logged-in user, the given coordinates and device details, then registers it with DwhConfig. The
 * remaining methods forward straight to the matching DwhConfig calls. LoginManager calls trackUser
 * and then startDwhThread after login, and exitDwhThread on logout.
 */
package com.evveren.android.conversation;

import android.app.Application;
import android.os.Build;

import com.lanrario.datawarehouse.DwhConfig;
import com.lanrario.datawarehouse.data.DwhUser;
import com.evveren.android.CCApplication;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.ApkChannelUtils;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DwhTracker {
    private static final Logger LOG = LoggerFactory.getLogger(DwhTracker.class);

    /**
     * Created lazily under the class lock; volatile so the double-checked read sees a fully
     * constructed object.
     */
    private static volatile DwhTracker instance = null;

    public static DwhTracker getInstance() {
        if (instance == null) {
            synchronized (DwhTracker.class) {
                if (instance == null) {
                    instance = new DwhTracker();
                }
            }
        }
        return instance;
    }

    public void trackUser(OldUser user, float latitude, float longitude) {
        DwhUser dwhUser = new DwhUser();
        // With a null user only the device and app fields below are sent; the user's identity,
        // profile and the coordinates stay unset.
        if (user != null) {
            dwhUser.setToken(user.getToken());
            dwhUser.setUid(user.getUid());
            dwhUser.setAge(user.getAge());
            dwhUser.setGender(user.getGender());
            dwhUser.setCountry(user.getCountry());
            dwhUser.setRegion(user.getRegion());
            dwhUser.setCity(user.getCity());
            dwhUser.setBannedType(user.getBannedType());
            // The creation timestamp is converted to a formatted date-time string before it is
            // sent.
            dwhUser.setCreateAt(TimeUtil.formatDateTimeSeconds(user.getCreateTimeStamp()));
            dwhUser.setLongitude(longitude);
            dwhUser.setLatitude(latitude);
        }
        // The time-zone offset in hours is sent as a string.
        dwhUser.setTimeZone(String.valueOf(TimeUtil.getTimeZoneOffsetHours()));
        // The version name and code are fixed literals here rather than values read from the
        // build.
        dwhUser.setAppVersion("1.2.0");
        dwhUser.setVersionCode(String.valueOf(2020040120));
        dwhUser.setOs("Android");
        dwhUser.setOsVersion(Build.VERSION.RELEASE);
        dwhUser.setDevice(DeviceInfo.getDevice());
        dwhUser.setDeviceLanguage(DeviceInfo.getDeviceLanguage());
        dwhUser.setDeviceId(DeviceInfo.getDeviceId());
        dwhUser.setGaid(DeviceInfo.getGaid());
        dwhUser.setAndroidId(DeviceInfo.getAndroidId());
        // The install channel is read from the running application instance.
        dwhUser.setEvverenSource(ApkChannelUtils.getApkChannel(CCApplication.getInstance()));
        LOG.debug("create dwh user:{}", dwhUser);
        DwhConfig.createDwhUser(dwhUser);
    }

    public void startDwhThread() {
        DwhConfig.startDwhThread();
    }

    public void updateProperty(String property) {
        DwhConfig.updateProperty(property);
    }

    public void init(Application app) {
        DwhConfig.init(app);
    }

    public void checkDwhEvent(boolean tryBest) {
        DwhConfig.checkDwhEvent(tryBest);
    }

    public void exitDwhThread() {
        DwhConfig.exitDwhThread();
    }

    public void setServerTime(long time) {
        DwhConfig.setServerTime(time);
    }
}
