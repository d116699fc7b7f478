/*
 * Decides whether the spotlight feature is on for the current user and which of two groups that
 * user is in. The first isEnabled(callback) call fetches the current user through LoginManager and
 * caches the user's spotlight list flag and state. Later calls answer from that cache until
 * reset() clears it. The state can also be changed locally through setNeedTesterDialog and
 * confirmTester.
 */
package com.evveren.android.conversation;

import com.evveren.android.data.OldUser;
import com.evveren.android.callback.UserCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpotlightHelper {
    private static final Logger logger = LoggerFactory.getLogger("SpotLightHelper");

    private String group;

    private boolean spotlightList;
    /**
     * Checked against 2 by isConfirmedTester and against 0 by needTesterDialog;
     * setNeedTesterDialog writes 0 or 1, and confirmTester writes 2 or 0.
     */
    private int spotlightState;
    private boolean enabled;

    private boolean initialized;

    private OldUser user;

    /**
     * Holder class: the JVM creates the single instance when getInstance() first touches it.
     */
    private static class SpotlightHolder {
        private static final SpotlightHelper instance = new SpotlightHelper();
    }

    public static SpotlightHelper getInstance() {
        return SpotlightHolder.instance;
    }

    public boolean isConfirmedTester() {
        return spotlightState == 2;
    }

    public boolean needTesterDialog() {
        logger.debug("needTesterDialog：mSpotlightState = {}", spotlightState);
        return spotlightState == 0;
    }

    private SpotlightHelper() {
    }

    public String getGroupName() {
        return group;
    }

    /**
     * Enabled means the user is on the spotlight list or has state 2. Before initialization it
     * defers to initialize(), whose success path calls back here, so the callback still gets an
     * answer.
     */
    public void isEnabled(SpotlightCallback callback) {
        if (initialized) {
            logger.debug("isEnable:mSpotlightList = {},mSpotlightState= {}", spotlightList, spotlightState);
            callback.onResult(spotlightList || spotlightState == 2);
        } else {
            initialize(callback);
        }
    }

    public void setNeedTesterDialog(boolean needTesterDialog) {
        logger.debug("setNeedTesterDialog：needTesterDialog = {}", needTesterDialog);
        spotlightState = needTesterDialog ? 0 : 1;
    }

    /**
     * Returns without calling the callback if already initialized. On onError or onNeedLogin the
     * callback gets false and initialized stays false, so the next call fetches again.
     */
    public void initialize(final SpotlightCallback callback) {
        if (initialized) {
            return;
        }

        LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
            @Override
            public void onError() {
                logger.debug("initialize:onError");
                if (null != callback) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onFetched(OldUser user) {
                initialized = true;
                SpotlightHelper.this.user = user;
                spotlightList = SpotlightHelper.this.user.getSpotlightList();
                spotlightState = SpotlightHelper.this.user.getSpotlightState();

                assignGroup(SpotlightHelper.this.user.getUid());

                logger.debug("initialize:mSpotlightList = {},mSpotlightState= {}", spotlightList, spotlightState);

                if (null != callback) {
                    isEnabled(callback);
                }
            }

            @Override
            public void onNeedLogin() {
                logger.debug("initialize:onNeedLogin");
                if (null != callback) {
                    callback.onResult(false);
                }

            }
        });
    }

    /**
     * Returns only the flag set by setEnabled; it is independent of the spotlight result computed
     * by isEnabled(callback).
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A last decimal digit of 0 to 4 gives group_a and 5 to 9 gives group_b: uid 1234 goes to
     * group_a, 1237 to group_b. A negative uid leaves a negative remainder, so it always lands in
     * group_a.
     */
    private void assignGroup(long uid) {
        int lastDigit = (int)(uid % 10);
        if (lastDigit < 5) {
            group = "group_a";
        } else {
            group = "group_b";
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void confirmTester(boolean test) {
        logger.debug("confirmTester：test = {}", test);
        spotlightState = test ? 2 : 0;
    }

    /**
     * group is not cleared and keeps its last assigned value until the next initialization.
     */
    public void reset() {
        initialized = false;
        user = null;
        enabled = false;
        spotlightList = false;
        spotlightState = 0;
    }

    public interface SpotlightCallback {
        void onResult(boolean enabled);
    }
}
