/*
 * Decides when a female user's certification screenshot should be taken, and tracks the
 * certification status while it is in flight. certifyFemale checks needUpload, asks AgoraEngine
 * for a screenshot and marks uploading. onUploadFinish clears that flag; after a success while the
 * status is still none, it moves the status to in_review through updateCertifyState.
 * updateCertifyState writes the new status onto the current user via LoginManager. Until
 * setCurrentUser is called, needUpload answers false.
 */
package com.evveren.android.conversation;

import android.text.TextUtils;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.data.OldUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FemaleCertifyManager {
    private static final Object LOCK = new Object();
    private static volatile FemaleCertifyManager instance;
    private OldUser currentUser;
    /**
     * Set when a screenshot is requested and cleared only by onUploadFinish, so certifyFemale does
     * nothing while an upload is pending.
     */
    private boolean uploading;
    /**
     * Local copy of the status; once it is non-empty it takes precedence over the value on
     * currentUser.
     */
    private String femaleCertify;
    private Logger logger = LoggerFactory.getLogger(FemaleCertifyManager.class);

    public static FemaleCertifyManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new FemaleCertifyManager();
                }
            }
        }
        return instance;
    }

    private boolean needUpload() {
        logger.debug("needUpload() isUploading = {}; femaleCertify = {}", uploading, femaleCertify);
        // 上传中，不触发上传
        if (uploading) {
            return false;
        }
        // 业务逻辑
        // 0. 未知status，不触发上传
        // 1. 若当前用户为male，不触发上传
        // 2. 当前status为none，则触发上传
        // 3. 当前status为in_review，不触发上传
        if (currentUser == null) {
            return false;
        }
        if (!currentUser.isFemale()) {
            return false;
        }
        // Example: a cached status of in_review returns false even if currentUser still says none;
        // only an empty cache lets the user's own value decide.
        if (!TextUtils.isEmpty(femaleCertify)) {
            return femaleCertify.equals("none");
        }
        return "none".equals(currentUser.getFemaleCertify());
    }

    public synchronized FemaleCertifyManager setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
        // Dereferences currentUser, so the argument must not be null; the cached status is reset
        // to the user's value.
        this.femaleCertify = currentUser.getFemaleCertify();
        return this;
    }

    public void certifyFemale() {
        logger.debug("certifyFemale()");
        if (needUpload()) {
            AgoraEngine.getInstance().takeScreenshot(9, "");
            // Marked after the screenshot request, so the flag covers the whole time until
            // onUploadFinish.
            uploading = true;
        }
    }

    public void onUploadFinish(boolean isSuccess, String url) {
        logger.debug("onUploadFinish : {} ；url = {}", isSuccess, url);
        // 上传后，将标志位重置为false
        uploading = false;
        // Any finish, success or not, re-enables uploads; only a successful upload starting from
        // none advances the status.
        if (isSuccess && "none".equals(femaleCertify)) {
            updateCertifyState("in_review");
        }
    }

    public void updateCertifyState(String certifyStatus) {
        logger.debug("updateCertifyState : {}", certifyStatus);
        if (TextUtils.isEmpty(certifyStatus)) {
            return;
        }
        // Cached first so needUpload reflects the new status at once, before the user fetch
        // completes.
        this.femaleCertify = certifyStatus;
        // 更新自己的femaleCertify状态
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                // Reads the field at callback time, so if the status changes again before the
                // fetch returns, the later value is the one saved.
                user.setFemaleCertify(femaleCertify);
                LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());
            }
        });
    }
}
