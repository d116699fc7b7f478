/*
 * Creates, on first use, one process-wide bridge to native frame-processing code. Constructing it
 * copies two cascade XML files from raw resources into a private app directory. It then hands
 * their paths and the callback proxy singleton to the native initialize, and deletes the copies
 * afterwards. Native methods switch detection features on and off and take screenshots. The
 * capture helpers build target paths under the private "screenshot" directory and pass them to
 * native code.
 */
package com.evveren.android.video;

import android.content.Context;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.util.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraFrameObserver {
    private static final Logger logger = LoggerFactory.getLogger(AgoraFrameObserver.class);

    private static AgoraFrameObserver instance = null;

    /**
     * Field initializers run before the constructor body, so both extractions have finished by the
     * time initialize is called.
     */
    private File faceCascadeFile = extractCascade(
            R.raw.haarcascade_frontalface_default,
            "haarcascade_frontalface_default.xml");

    private File smileCascadeFile = extractCascade(
            R.raw.haarcascade_smile,
            "haarcascade_smile.xml");

    public native void initialize(
            String faceCascadeFilePath,
            String smileCascadeFilePath,
            FrameObserverCallbackProxy frameCallbackProxy);

    public native void renderFrame(byte[] frameData, int width, int height, int rotation);

    public native void enableBlackScreenDetect(boolean enabled);

    public native void enableRemoteBlackScreenDetect(boolean enabled);

    public native void enableFrameFaceDetect(boolean enabled);

    public native void enableFrameSmileDetect(boolean enabled);

    public native void enableFrameBlur(boolean enabled);

    public native void enableFrameObserver(boolean enabled);

    public native void takeScreenshot(String fileName, int type, String extra);

    public native void takeRemoteScreenshot(String fileName);

    private AgoraFrameObserver() {
        initialize(faceCascadeFile.getAbsolutePath(), smileCascadeFile.getAbsolutePath(),
                FrameObserverCallbackProxy.getInstance());

        // The copies are removed as soon as initialize returns.
        faceCascadeFile.delete();
        smileCascadeFile.delete();
    }

    /**
     * Synchronized so that concurrent first calls create one instance, and native initialize runs
     * only once per process.
     */
    public static synchronized AgoraFrameObserver getInstance() {
        if (instance == null) {
            instance = new AgoraFrameObserver();
        }
        return instance;
    }

    // Copies a raw resource to the private "cascade" directory so native code can read it.
    private File extractCascade(int rawResId, String fileName) {
        Context app = CCApplication.getInstance();
        try {
            InputStream is = app.getResources().openRawResource(rawResId);

            File cascadeDir = app.getDir("cascade", Context.MODE_PRIVATE);
            File cascadeFile = new File(cascadeDir, fileName);

            FileOutputStream os = new FileOutputStream(cascadeFile);

            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            is.close();
            os.close();

            return cascadeFile;
        } catch (IOException e) {
            e.printStackTrace();
            logger.warn("Failed to load {}. Exception thrown: {}", fileName, e);
        }

        return null;
    }

    public void captureScreenshot(int type, String extra) {
        Context app = CCApplication.getInstance();
        try {
            File screenshotDir = app.getDir("screenshot", Context.MODE_PRIVATE);
            // The name combines type and the current time in milliseconds; for example, type 2 at
            // time 123456 gives screenshot_2_123456.jpeg.
            File screenshotPhoto = new File(screenshotDir,
                    "screenshot_" + type + "_" + TimeUtil.nowMillis() + ".jpeg");

            // The file is not created here; only its path goes to native code.
            takeScreenshot(screenshotPhoto.getAbsolutePath(), type, extra);

        } catch (Exception e) {
            logger.warn("Error on create screenshot file", e);
        }
    }

    public void captureRemoteScreenshot(){
        Context app = CCApplication.getInstance();
        try {
            File screenshotDir = app.getDir("screenshot", Context.MODE_PRIVATE);
            // The name is fixed, so every remote capture targets the same path.
            File screenshotPhoto = new File(screenshotDir,
                    "screenshot_" + "remote" + ".jpeg");
            logger.debug("takeRemoteScreenshot path:{}",screenshotPhoto.getAbsolutePath());

            takeRemoteScreenshot(screenshotPhoto.getAbsolutePath());

        } catch (Exception e) {
            logger.warn("Error on create screenshot file", e);
        }
    }

    public void captureForUpload(String fileName){
        try {
            Context app = CCApplication.getInstance();
            File screenshotDir = app.getDir("screenshot", Context.MODE_PRIVATE);
            File screenshotPhoto = new File(screenshotDir,
                    fileName);

            logger.debug("uploadPicture path:{}",screenshotPhoto.getAbsolutePath());

            // Same native call as captureScreenshot, but with a caller-chosen file name, a fixed
            // type of 8 and an empty extra.
            takeScreenshot(screenshotPhoto.getAbsolutePath(), 8, "");

        } catch (Exception e) {
            logger.warn("Error on create screenshot file", e);
        }
    }

    /**
     * The events native code reports; FrameObserverCallbackProxy implements this and fans them out
     * to registered listeners.
     */
    public interface FrameCallback {
        void onDetectBlackScreen(int alarms);

        void onDetectRemoteBlackScreen(int alarms);

        void onDetectedMultipleFaces(int faces);

        void onDetectedFaceChanged(boolean detected);

        void onDetectedSmileChanged(boolean smiling);

        void onTookScreenshot(String path, int type, String extra);

        void onTakeRemoteScreenshot(String path);
    }


}
