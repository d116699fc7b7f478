package com.evveren.android.discover.listener;

import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.parameter.ReportScreenshotMessageParameter;
import com.evveren.android.data.request.GetFemaleCertifyRequest;
import com.evveren.android.data.request.GetMonitoringUploadRequest;
import com.evveren.android.data.request.GetReportUploadRequest;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.video.AgoraFrameObserver;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives frame-analysis callbacks and uploads screenshots. Each upload first asks the API for an
 * upload slot, then sends the JPEG file to the returned URL with the given form data.
 */
public class ScreenshotUploader implements AgoraFrameObserver.FrameCallback {
    private static final Logger logger = LoggerFactory.getLogger(ScreenshotUploader.class);

    private MessageView messageView;

    public ScreenshotUploader(MessageView messageView) {
        this.messageView = messageView;
    }

    private void uploadReportScreenshot(File file) {
        // Without a logged-in user no token exists, so the screenshot is not uploaded.
        OldUser loginUser = messageView.getOldUser();
        if (loginUser == null) {
            return;
        }

        String channelName;
        String uid;
        // An explicit report parameter takes precedence over the current match when choosing room
        // and reported user.
        ReportScreenshotMessageParameter parameter = messageView.getReportScreenshotParameter();
        if (parameter != null) {
            channelName = String.valueOf(parameter.getRoomId());
            uid = String.valueOf(parameter.getUserId());
        } else {
            OldMatch match = messageView.getOldMatch();
            // With neither a report parameter nor a match there is no room to report, so this
            // returns early.
            if (match == null) {
                return;
            }
            channelName = match.getChannelName();
            // Reports the first matched user in the room. Matches with several users still name
            // only that one.
            uid = String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
        }
        logger.debug("uploadReportScreenshot file={}, roomId={}, userId={}", file, channelName, uid);

        GetReportUploadRequest request = new GetReportUploadRequest();
        request.setToken(loginUser.getToken());
        request.setRoomId(channelName);
        request.setReportUserId(uid);
        // The extension must agree with the image format the screenshot was written in.
        request.setExtension("jpeg");

        BackendApiClient.getApiService().getReportRequest(request)
                .enqueue(new ReportUploadCallback(this, file));
    }

    @Override
    public void onDetectBlackScreen(int times) {
        logger.debug("detectBlackScreen callBack AgoraFrameObserverListener  onDetectBlackScreen({})", times);
        // The count of black-screen detections is passed through unchanged to the view.
        messageView.detectBlackScreen(times);
    }

    @Override
    public void onDetectRemoteBlackScreen(int times) {
        logger.debug("onDetectRemoteBlackScreen ({})", times);
        messageView.onRemoteBlackScreenDetected(times);
    }

    @Override
    public void onDetectedFaceChanged(boolean changed) {
        logger.debug("onDetectedFaceChanged {}", changed);
        // Only a change to true is forwarded. A face disappearing produces no call.
        if (changed) {
            messageView.onFaceDetect();
        }
    }

    @Override
    public void onDetectedMultipleFaces(int count) {
        logger.debug("onDetectedMultipleFaces({})", count);
        messageView.onMultiFacesDetected(count);
    }

    @Override
    public void onDetectedSmileChanged(boolean state) {
        logger.debug("onDetectedSmileChanged {}", state);
        // A true smile state makes the view update with false, so the value passed is the opposite
        // of the one received.
        if (state) {
            messageView.updateSmileState(false);
        }
    }

    @Override
    public void onTakeRemoteScreenshot(String absPath) {
        // Remote screenshots are only logged and never uploaded.
        logger.debug("onTakeRemoteScreenshot {}", absPath);
    }

    @Override
    public void onTookScreenshot(String absPath, int flag, String param) {
        logger.debug("onTookScreenshot {}", absPath);
        // The flag selects the upload kind: 1 report, 9 female certification, and 2, 4, 5, 6, 7,
        // 10 monitoring with a fixed monitor type. Any other flag, such as 3 or 8, is ignored and
        // the file is left on disk.
        switch (flag) {
            case 1:
                uploadReportScreenshot(new File(absPath));
                break;
            case 2:
                // The monitor type strings are sent to the server as they are, so keep their
                // spelling.
                uploadMonitorScreenshot(new File(absPath), param, "afterskip");
                break;
            case 4:
                uploadMonitorScreenshot(new File(absPath), param, "onrating");
                break;
            case 5:
                uploadMonitorScreenshot(new File(absPath), param, "onmatchrequest");
                break;
            case 6:
                uploadMonitorScreenshot(new File(absPath), param, "screenshot_after_purchase");
                break;
            case 7:
                uploadMonitorScreenshot(new File(absPath), param, "backgroud_screenshot");
                break;
            case 10:
                uploadMonitorScreenshot(new File(absPath), param, "screenshot_for_sexy");
                break;
            case 9:
                uploadFemaleCertifyScreenshot(new File(absPath), param);
                break;
        }
    }

    private void uploadMonitorScreenshot(File file, String param, String monitorType) {
        logger.debug("uploadMonitorScreenshot file {}, param {}", file, param);
        // Monitoring uploads are skipped entirely once the match view is closed.
        if (messageView == null || messageView.isMatchViewClosed()) {
            return;
        }

        OldUser loginUser = messageView.getOldUser();
        if (loginUser == null) {
            return;
        }

        GetMonitoringUploadRequest request = new GetMonitoringUploadRequest();
        request.setToken(loginUser.getToken());
        request.setExtension("jpeg");
        // Unlike report uploads, no room or user id is sent, only the monitor type.
        request.setMonitorType(monitorType);
        BackendApiClient.getApiService().getMonitoringRequest(request)
                .enqueue(new MonitorUploadCallback(this, file));
    }

    private void uploadFemaleCertifyScreenshot(File file, String param) {
        if (messageView == null) {
            return;
        }

        OldUser loginUser = messageView.getOldUser();
        if (loginUser == null) {
            return;
        }

        // Only the token and extension are sent. The upload URL is returned to
        // FemaleCertifyManager when the upload finishes.
        GetFemaleCertifyRequest request = new GetFemaleCertifyRequest();
        request.setToken(loginUser.getToken());
        request.setExtension("jpeg");
        BackendApiClient.getApiService().getFemaleCertifyRequest(request)
                .enqueue(new FemaleCertifyUploadCallback(this, file));
    }
}
