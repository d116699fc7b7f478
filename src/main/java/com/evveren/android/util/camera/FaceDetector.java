/*
 * Runs face landmark detection on camera preview frames without blocking the caller. detectFaces
 * copies the frame and hands it to a single-thread executor. The executor shrinks it to a quarter
 * of each dimension, works out the face orientation from the camera and display angles, and calls
 * QhFaceApi. It then rotates the first face's landmarks with OrientationListener.rotateFaceInfo
 * and stores them in facePoints. Readers poll copyFacePoints, which succeeds only while faceReady
 * is set. init, release and detection tasks share one executor, so they take effect in submission
 * order, and frames are ignored until init has finished.
 */
package com.evveren.android.util.camera;

import android.graphics.PointF;
import android.text.TextUtils;

import com.huajiao.jni.LibYuv;
import com.qihoo.faceapi.QhFaceApi;
import com.qihoo.faceapi.util.QhFaceInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FaceDetector {
    private static final Logger logger = LoggerFactory.getLogger(FaceDetector.class);
    private String modelPath = null;
    /**
     * Single worker thread: every native detector call runs on it, in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Reused across frames and reallocated only when the frame length changes.
     */
    private byte[] frameBuffer = null;
    private byte[] rotatedBuffer = null;
    private int previewWidth = 0;
    private int previewHeight = 0;
    private int rotatedWidth = 0;
    private int rotatedHeight = 0;
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private AtomicBoolean faceReady = new AtomicBoolean(false);
    /**
     * Counts frames waiting or running on the executor. detectFaces drops new frames while this is
     * above zero, so at most one frame is in flight.
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);
    private int faceFindType = 0;

    /**
     * Holds 95 x,y pairs of the latest landmarks. The worker writes them and copyFacePoints reads
     * them, both under a lock on this array.
     */
    float[] facePoints = new float[190];

    private FaceSlot[] faceSlots = new FaceSlot[1];

    public FaceDetector(final String modelPath) {
        this.modelPath = modelPath;
        for (int i = 0, len = faceSlots.length; i < len; i++) {
            faceSlots[i] = new FaceSlot();
        }
    }

    /**
     * Clears the flags and the counter at once so new frames are dropped immediately, then queues
     * the native destroy behind any task already submitted.
     */
    public void release() {
        logger.debug("CameraSurfaceView face uninit");
        initialized.set(false);
        faceReady.set(false);
        if (pendingCount != null) {
            pendingCount.set(0);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                QhFaceApi.qhFaceDetectDestroy();
            }
        });
    }

    /**
     * A null or empty model path leaves initialized false, so detectFaces keeps ignoring frames.
     */
    public void init() {
        logger.debug("CameraSurfaceView face init");
        executor.execute(new Runnable() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(modelPath)) {
                    QhFaceApi.qhFaceDetectInit(modelPath, 1);
                    initialized.set(true);
                }
            }
        });
    }

    /**
     * type is a bit mask; enabling ORs it in, and detection runs while any bit is set.
     */
    public void setFaceFindEnabled(int type, boolean isOpen) {
        logger.debug("CameraSurfaceView face faceFind type:{}, isOpen:{}", type, isOpen);
        if (isOpen) {
            faceFindType = faceFindType | type;
        } else {
            faceFindType = faceFindType & (0x11111111 ^ type);
        }
    }

    public void detectFaces(final byte[] data, final int width, final int height, int cameraOrientation, int displayOrientation, final boolean frontCamera, final  boolean isFlip) {
        if (data == null || faceFindType == 0 || !initialized.get()) {
            return;
        }
        if (pendingCount.get() > 0) {
            return;
        }

        byte[] buffer = null;
        buffer = frameBuffer;
        if (buffer == null || data.length != buffer.length) {
            frameBuffer = null;
            frameBuffer = new byte[data.length];
        }
        //将帧复制到人脸识别数据软件帧。
        pendingCount.incrementAndGet();
        System.arraycopy(data, 0, frameBuffer, 0, data.length);
        final int orientationNew = cameraOrientation;
        final int displayOrientationNew = displayOrientation;
        final boolean isFlipNew = isFlip;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] buf = frameBuffer;
                if (buf == null) {
                    decrementPending();

                    if (faceReady.get()) {
                        faceReady.set(false);
                    }
                    return;
                }
                // Resizes the quarter-size buffer when the preview size changes. It holds a 4:2:0
                // YUV frame at 1.5 bytes per pixel, so 1280x720 gives 320x180 and 86400 bytes.
                if (previewWidth != width || previewHeight != height) {
                    previewWidth = width;
                    previewHeight = height;

                    rotatedWidth = previewWidth / 4;
                    rotatedHeight = previewHeight / 4;

                    rotatedBuffer = null;
                    rotatedBuffer = new byte[rotatedWidth * rotatedHeight * 3 / 2];
                }
                int orientation = -1;
                // 1 for the front camera, 0 for the back camera
                int cameraFacing;

                //cameraOrientation 是 CameraInfo().orientation ， displayOrientation 手机的方向
                if (frontCamera) {
                    // Front camera: start from the sensor angle, adding 180 unless flipped, then
                    // subtract the display angle. For example, sensor 270, not flipped, display 90
                    // gives 90 and then 0.
                    if (isFlipNew) {
                        orientation = (orientationNew) % 360;
                    }else{
                        orientation = (orientationNew + 180) % 360;
                    }
                    orientation = (orientation +360 - displayOrientationNew) % 360;
                    cameraFacing = 1;
                } else {
                    // Back camera adds the two angles: sensor 90 and display 90 give 180.
                    orientation = (orientationNew+ displayOrientationNew) % 360;
                    cameraFacing = 0;
                }
                // A release queued in the meantime has already reset pendingCount, so returning
                // without decrementing leaves it at zero.
                if (!initialized.get()) {
                    return;
                }

                // Detection reads rotatedBuffer at the quarter size, so this call must fill it
                // from the full frame first.
                LibYuv.turnAndRotation(buf, previewWidth, previewHeight,
                        rotatedBuffer, rotatedWidth, rotatedHeight, 0, 0, 1);
                QhFaceInfo[] faces = runFaceDetection(rotatedBuffer, rotatedWidth, rotatedHeight, orientation);
                if (faces == null) {
                    decrementPending();
                    faceReady.set(false);
                    return;
                }
                handleFaceResults(cameraFacing, displayOrientationNew, isFlipNew, faces);
            }
        });
    }

    /**
     * cameraId receives the facing value chosen above, 1 for front and 0 for back, which
     * rotateFaceInfo compares with CameraInfo.CAMERA_FACING_FRONT. Only the first face is used.
     * Its landmarks are rotated in place and then flattened into facePoints as x0, y0, x1, y1 and
     * so on. Every path ends in decrementPending so the next frame can be accepted.
     */
    private void handleFaceResults(final int cameraId, final int displayOrientationNew, final boolean isFlipNew,
                                   final QhFaceInfo[] faces) {
        if (faces == null || faces.length < 1) {
            faceReady.set(false);
            decrementPending();
            return;
        }
        QhFaceInfo faceInfo = faces[0];
        PointF[] pointsArray = faceInfo.getPointsArray();
        if (pointsArray != null) {
            OrientationListener.rotateFaceInfo(cameraId, displayOrientationNew, faceInfo, pointsArray, isFlipNew, rotatedWidth, rotatedHeight);
            synchronized (facePoints) {
                for (int i = 0, len = pointsArray.length; i < len; i++) {
                    facePoints[i * 2] = pointsArray[i].x;
                    facePoints[i * 2 + 1] = pointsArray[i].y;
                }
            }
        }
        faceReady.set(true);
        decrementPending();
    }

    /**
     * Compare-and-set loop that lowers the counter by one but never below zero. A late task that
     * runs after release has zeroed the counter leaves it at 0.
     */
    private void decrementPending() {
        int c;
        do {
            c = pendingCount.get();
            if (c <= 0) {
                return;
            }
        } while (!pendingCount.compareAndSet(c, c - 1));
    }

    /**
     * dst must hold at least 190 floats. When no face is ready, dst is left untouched and the
     * method returns false. The lock keeps a copy from mixing points from two frames.
     */
    public boolean copyFacePoints(float[] dst) {
        if (faceReady.get()) {
            synchronized (facePoints) {
                for (int i = 0, len = 190; i < len; i++) {
                    dst[i] = facePoints[i];
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Maps degrees to the code faceDetectYUV expects: 0 to 0, 90 to 3, 180 to 2, and anything
     * else, including 270 and negative values, to 1. An empty result becomes null, so callers only
     * need to test for null.
     */
    public QhFaceInfo[] runFaceDetection(byte[] buf, int w, int h, int r) {
        int rotation;
        r = r % 360;
        switch (r) {
            case 0:
                rotation = 0;
                break;
            case 90:
                rotation = 3;
                break;
            case 180:
                rotation = 2;
                break;
            default:
                rotation = 1;
                break;
        }

        QhFaceInfo[] faces = QhFaceApi.faceDetectYUV(buf, w, h, rotation);
        if (faces == null || faces.length <= 0) {
            return null;
        }
        return faces;
    }

}
