/*
 * Runs camera preview commands on one background HandlerThread that is shared by every caller of
 * this lazily created singleton. Public calls such as start, stop, texture, switch and photo only
 * post a message through MessageHandler, whose handleMessage then calls the matching ManagerThread
 * method on that thread's looper. ManagerThread remembers the chosen camera and surface and
 * forwards each command to Camera1Manager or CameraPreviewManager, picking the backend by its
 * isCamera2 flag. startPreview must come first, because it creates the thread and handler, and the
 * other commands are dropped until then. Listener add, insert and remove calls skip the thread and
 * go straight to the backends' chains.
 */
package com.evveren.android.util.camera;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.evveren.android.util.camera.camera1.Camera1Manager;
import com.evveren.android.util.camera2.CameraPreviewManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraManager implements FrameListener {
    private static final Logger LOG = LoggerFactory.getLogger(CameraManager.class);

    private static CameraManager instance;

    /**
     * Null until the first startPreview, and never reset after that, so one ManagerThread serves
     * the singleton for its whole life; while it is null, stopPreview, takePhoto,
     * setPreviewTexture and switchCamera do nothing.
     */
    private MessageHandler handler;

    public static CameraManager getInstance() {
        if (instance == null) {
            synchronized (CameraManager.class) {
                if (instance == null) {
                    instance = new CameraManager();
                }
            }
        }
        return instance;
    }

    public void stopPreview(boolean needWait, boolean isSwitchCamera) {
        LOG.debug("Main stopPreview needWait = {}, isSwitchCamera = {}", needWait, isSwitchCamera);
        if (handler != null) {
            LOG.debug("Main stopPreview");
            // Posting returns at once, so this caller never blocks; needWait only makes the
            // manager thread block later, inside the backend's stopPreview, until that backend's
            // own camera thread has finished stopping.
            handler.stopPreview(needWait, isSwitchCamera);
        }
    }

    public void startPreview( final SurfaceTexture surfaceTexture) {
        LOG.debug("main startPreview surfaceTexture={}", surfaceTexture);
        if (handler == null) {
            ManagerThread managerThread = new ManagerThread();
            managerThread.start();
            // HandlerThread.getLooper blocks until the freshly started thread has prepared its
            // looper, so the handler is never built on a null looper.
            handler = new MessageHandler(managerThread.getLooper(), managerThread);
        }
        handler.startPreview(surfaceTexture);
    }

    public void takePhoto() {
        LOG.debug("main takePhoto ");
        if (handler != null) {
            handler.takePhoto();
        }
    }

    public void removeCameraPreviewListener(ChainedHandler BaseCameraPreviewListener) {
        LOG.debug("OpenGLCameraManagerThread removeCameraPreviewListener  BaseCameraPreviewListener={}", BaseCameraPreviewListener);
        // On API 21 and above the listener is removed from the camera2 stage list and also from
        // the camera1 chain, because the camera1 call below is not in an else branch.
        if (isCamera2Supported()) {
            LOG.debug("OpenGLCameraManagerThread removeCameraPreviewListener for camera2");
            CameraPreviewManager.getInstance().removeStage(BaseCameraPreviewListener);
        }
        LOG.debug("OpenGLCameraManagerThread removeCameraPreviewListener for camera1");
        Camera1Manager.getInstance().removeCameraPreviewListener(BaseCameraPreviewListener);
    }

    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        LOG.debug("main setPreviewTexture surfaceTexture ={}", surfaceTexture);
        if (handler != null) {
            handler.setPreviewTexture(surfaceTexture);
        }
    }

    public void switchCamera() {
        LOG.debug("main switchCamera ");
        if (handler != null) {
            handler.switchCamera();
        }
    }

    public void appendCameraPreviewListener(ChainedHandler BaseCameraPreviewListener) {
        LOG.debug("OpenGLCameraManagerThread appendCameraPreviewListener  BaseCameraPreviewListener={}", BaseCameraPreviewListener);
        // On API 21 and above the listener is registered in both backends' chains, so whichever
        // backend is running delivers frames to it.
        if (isCamera2Supported()) {
            LOG.debug("appendCameraPreviewListener for camera2");
            CameraPreviewManager.getInstance().appendStage(BaseCameraPreviewListener);
        }
        LOG.debug("OpenGLCameraManagerThread appendCameraPreviewListener for camera1");
        Camera1Manager.getInstance().appendCameraPreviewListener(BaseCameraPreviewListener);
    }

    public void insertCameraPreviewListener(ChainedHandler BaseCameraPreviewListener) {
        LOG.debug("OpenGLCameraManagerThread insertCameraPreviewListener BaseCameraPreviewListener={}", BaseCameraPreviewListener);
        if (isCamera2Supported()) {
            LOG.debug("OpenGLCameraManagerThread insertCameraPreviewListener for camera2");
            CameraPreviewManager.getInstance().prependStage(BaseCameraPreviewListener);
        }
        // The camera1 insert puts the listener at the head of the chain, so it receives dispatches
        // before the listeners already registered.
        Camera1Manager.getInstance().insertCameraPreviewListener(BaseCameraPreviewListener);
    }

    public boolean isCamera2Supported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private static final class MessageHandler extends Handler {
        private static final int MSG_START_PREVIEW = 1;
        private static final int MSG_STOP_PREVIEW = 2;
        private static final int MSG_SET_TEXTURE = 4;
        private static final int MSG_SWITCH_CAMERA = 5;
        private static final int MSG_TAKE_PHOTO = 6;

        private ManagerThread cameraThread;

        private MessageHandler(Looper looper, ManagerThread managerThread) {
            super(looper);
            cameraThread = managerThread;
        }

        @Override
        public void handleMessage(Message msg) {
            LOG.debug("Handle case handleMessage start");
            // Each case runs on the ManagerThread looper, one message at a time, so the
            // ManagerThread fields are only touched from that thread and need no locking; an
            // unknown code throws.
            switch (msg.what) {
                case MSG_START_PREVIEW:
                    LOG.debug("Handle case handleMessage startPreview");
                    cameraThread.startPreview((SurfaceTexture) msg.obj);
                    break;
                case MSG_STOP_PREVIEW:
                    LOG.debug("Handle case handleMessage stopPreview");
                    // Message.obj holds a single object, so stopPreview packs its two flags,
                    // autoboxed, into an Object[] in the order needWait, isSwitchCamera.
                    Object[] objects = (Object[]) msg.obj;
                    cameraThread.stopPreview((Boolean)objects[0], (Boolean) objects[1]);
                    break;
                case MSG_SET_TEXTURE:
                    LOG.debug("Handle case handleMessage setTexture");
                    cameraThread.setPreviewTexture((SurfaceTexture) msg.obj);
                    break;
                case MSG_SWITCH_CAMERA:
                    LOG.debug("Handle case handleMessage switchCamera");
                    cameraThread.switchCamera();
                    break;
                case MSG_TAKE_PHOTO:
                    cameraThread.takePhoto();
                    break;
                default:
                    throw new RuntimeException("unknown message:what=" + msg.what);
            }
        }

        private void startPreview(SurfaceTexture surfaceTexture) {
            LOG.debug("Handler startPreview start");
            sendMessage(obtainMessage(MSG_START_PREVIEW, surfaceTexture));
        }


        private void takePhoto() {
            LOG.debug("Handler takePhoto()");
            sendMessage(obtainMessage(MSG_TAKE_PHOTO));
        }

        public void switchCamera() {
            LOG.debug("Handler switchCamera() ");
            sendMessage(obtainMessage(MSG_SWITCH_CAMERA));
        }

        private void setPreviewTexture(SurfaceTexture surfaceTexture) {
            LOG.debug("Handler setPreviewTexture start");
            sendMessage(obtainMessage(MSG_SET_TEXTURE, surfaceTexture));
        }

        private void stopPreview(boolean needWait, boolean isSwitchCamera) {
            LOG.debug("Handle stopPreview start needWait = {}, isSwitchCamera = {}", needWait, isSwitchCamera);
            sendMessage(obtainMessage(MSG_STOP_PREVIEW, new Object[]{needWait, isSwitchCamera}));
        }
    }

    @SuppressLint("NewApi")
    private final class ManagerThread extends HandlerThread {
        //  Camera2 参数
        private SurfaceTexture surfaceTexture;
        private boolean isCamera2;
        private String currentCamera2Id;
        private String defaultCamera2Id;
        private String otherCamera2Id;

        //  Camera1 参数
        private boolean isCamera1FirstStartPreview = true;
        /**
         * Stays 0 until the first camera1StartPreview scans the cameras; if no camera faces front
         * or back, the matching id below also stays 0.
         */
        private int camera1Id;
        private int frontCamera1Id;
        private int backCamera1Id;


        public ManagerThread() {
            super("OpenGLCameraManagerThread");
        }

        /**
         * A plain stop resets the selection to the default camera (the front one for camera1), so
         * the next ordinary start begins there again, while a stop made during a switch keeps the
         * selection so that switchCamera can toggle from it. Both backends are always told
         * isSwitchCamera=false.
         */
        public void stopPreview(boolean needWait, boolean isSwitchCamera) {
            LOG.debug("OpenGLCameraManagerThread stopPreview needWait={}", needWait);
            if (isCamera2) {
                LOG.debug("OpenGLCameraManagerThread stopPreview for camera2");
                if (!isSwitchCamera) {
                    currentCamera2Id = defaultCamera2Id;
                }
                CameraPreviewManager.getInstance().stopPreview(needWait, false);
            } else {
                LOG.debug("OpenGLCameraManagerThread stopPreview for camera1");
                if (!isSwitchCamera) {
                    camera1Id = frontCamera1Id;
                }
                Camera1Manager.getInstance().stopPreview(needWait, false);
            }
        }

        public void startPreview(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
            LOG.debug("OpenGLCameraManagerThread  startPreview surfaceTexture={}", surfaceTexture);
            // Every start takes the camera1 path, and camera1StartPreview then clears isCamera2,
            // so the later stop, photo and texture calls go to Camera1Manager.
            camera1StartPreview();
        }

        public void takePhoto() {
            LOG.debug("OpenGLCameraManagerThread takePhoto()");
            if (isCamera2) {
                LOG.debug("OpenGLCameraManagerThread takePhoto() for camera2");
                CameraPreviewManager.getInstance().takePhoto();
            } else {
                LOG.debug("OpenGLCameraManagerThread takePhoto() for camera1");
                Camera1Manager.getInstance().takePhoto();
            }
        }

        public void switchCamera() {
            LOG.debug("OpenGLCameraManagerThread switchCamera");
            // Stops with waiting so that the old camera is released on its own thread before the
            // new id is opened by the startPreview at the end, reusing the last surface texture.
            stopPreview(true, true);
            if (isCamera2) {
                LOG.debug("OpenGLCameraManagerThread Camera2manager SwitchCamera");
                if (currentCamera2Id.equals(defaultCamera2Id)) {
                    currentCamera2Id = otherCamera2Id;
                } else {
                    currentCamera2Id = defaultCamera2Id;
                }
            } else {
                LOG.debug("OpenGLCameraManagerThread Camera1manager SwitchCamera Begin CAMERA1_ID = {}", camera1Id);
                // Example: with front id 1 and back id 0, a current id of 1 becomes 0, and the
                // next switch turns it back into 1.
                camera1Id = (camera1Id == frontCamera1Id) ? backCamera1Id : frontCamera1Id;
                LOG.debug("OpenGLCameraManagerThread Camera1manager SwitchCamera End  CAMERA1_ID = {}", camera1Id);
            }
            startPreview(surfaceTexture);
        }

        public void setPreviewTexture(SurfaceTexture surfaceTexture) {
            // The texture is stored so that a later switchCamera can restart the preview on the
            // same surface.
            this.surfaceTexture = surfaceTexture;
            LOG.debug("OpenGLCameraManagerThread setPreviewTexture surfaceTexture={}", surfaceTexture);
            if (isCamera2) {
                LOG.debug("setPreviewTexture for camera2");
                CameraPreviewManager.getInstance().setPreviewTexture(surfaceTexture);
            } else {
                LOG.debug("OpenGLCameraManagerThread setPreviewTexture for camera1");
                Camera1Manager.getInstance().setPreviewTexture(surfaceTexture);
            }
        }

        // 用于包括前置/后置 camera1的启动
        public void camera1StartPreview() {
            LOG.debug("OpenGLCameraManagerThread camera1StartPreview");
            // The cameras are scanned only on the first start, and the flag is cleared even when
            // the scan stops early. Example: camera 0 facing back and camera 1 facing front give
            // camera1Id=1, frontCamera1Id=1 and backCamera1Id=0. When several cameras face the
            // same way, the highest index wins.
            if (isCamera1FirstStartPreview) {
                LOG.debug("OpenGLCameraManagerThread camera1StartPreview First Time ");
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; i++) {
                    try {
                        Camera.getCameraInfo(i, cameraInfo);
                    } catch (Exception e) {
                        // If reading one camera's info fails, the scan ends and the ids found so
                        // far are kept.
                        break;
                    }
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        camera1Id = i;
                        frontCamera1Id = i;
                    } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        backCamera1Id = i;
                    }
                }
                isCamera1FirstStartPreview = false;
            }
            LOG.debug("OpenGLCameraManagerThread camera1StartPreview End   Time isCamera1FirstStartPreview = {}", isCamera1FirstStartPreview);
            Camera1Manager.getInstance().startPreview(surfaceTexture, camera1Id);
            isCamera2 = false;
            LOG.debug("OpenGLCameraManagerThread camera1Manager startPreview surfaceTexture={},CAMERA1_ID={},FONT_CAMERA1_ID={},BACK_CAMERA1_ID={}",
                    surfaceTexture, camera1Id, frontCamera1Id, backCamera1Id);
        }

    }
}
