/*
 * Drives a legacy android.hardware.Camera on its own maximum-priority HandlerThread, and fans each
 * frame and lifecycle event out through a linked chain of ChainedHandler listeners. startPreview
 * creates the Camera1Thread and Camera1Handler under threadLock when none exist and posts messages
 * to them. A stop message quits that thread's looper and stopPreview drops the handler, so the
 * next start builds a fresh thread. Inside the thread, startPreview opens and configures the
 * camera and queues one callback buffer. onPreviewFrame copies each frame into frameBuffer,
 * re-queues the camera's buffer and passes the copy to the head of the listener chain, whose
 * getHeadListener is also used for size, rotation, start, release and stop events.
 */
package com.evveren.android.util.camera.camera1;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import com.evveren.android.CCApplication;
import com.evveren.android.util.camera.ChainedHandler;
import com.evveren.android.util.camera.FrameListener;
import com.evveren.android.util.camera.ImageSaver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Camera1Manager implements FrameListener {
    private static final Logger LOG = LoggerFactory.getLogger(Camera1Manager.class);
    private static Camera1Manager instance;
    /**
     * Two separate locks are used: instanceLock guards creation of the singleton and threadLock
     * guards creating and dropping the handler, while the synchronized methods lock the instance
     * itself to protect the listener list.
     */
    private static final Object instanceLock = new Object();
    private static final Object threadLock = new Object();

    private Camera1Handler handler;
    /**
     * The list order matches the chain order, and index 0 is the head that every dispatch starts
     * from; it begins with a PassThroughHandler so that a head exists before any listener is
     * added.
     */
    private List<ChainedHandler> listeners = new ArrayList<>();

    public static Camera1Manager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new Camera1Manager();
                }
            }
        }
        return instance;
    }

    private Camera1Manager() {
       listeners.add(new ChainedHandler.PassThroughHandler());
    }

    public void startPreview( final SurfaceTexture surfaceTexture, int cameraId) {
        LOG.debug("camera1ManagerStartPreview({})", surfaceTexture);
        synchronized (threadLock) {
            if (handler == null) {
                Camera1Thread camera1PreviewThread = new Camera1Thread();
                camera1PreviewThread.setPriority(Thread.MAX_PRIORITY);
                camera1PreviewThread.start();
                handler = new Camera1Handler(camera1PreviewThread.getLooper(), camera1PreviewThread);
            }
            // 1280x720 is only a request; openCamera picks the nearest supported preview and
            // picture sizes.
            handler.startPreview(1280, 720, surfaceTexture, cameraId);
        }
    }

    public synchronized void insertCameraPreviewListener(ChainedHandler listener) {
        if (listeners.size() > 0) {
            // A listener already in the list keeps its current next link; a new one is linked to
            // the present head before it is placed at index 0.
            int index = listeners.indexOf(listener);
            if (index == -1) {
                listener.setNext(listeners.get(0));
            }
        }
        listeners.add(0, listener);
    }

    public synchronized void removeCameraPreviewListener(ChainedHandler chainedListener) {
        // Relinks the neighbours so the chain skips the removed listener. Example: removing B from
        // [A, B, C] sets A.next to C, leaves B.next at C, and leaves [A, C]. Removing the last
        // entry sets its predecessor's next to null.
        int index = listeners.indexOf(chainedListener);
        if (index > 0) {
            listeners.get(index - 1).setNext(index < listeners.size() - 1 ? listeners.get(index + 1) : null);
        }
        if (index < listeners.size()-1) {
            chainedListener.setNext(listeners.get(index + 1));
        }
        listeners.remove(chainedListener);
    }

    public void takePhoto() {
        LOG.debug("main takePhoto()");
        if (handler != null) {
            handler.takePhoto();
        }
    }

    public void stopPreview(boolean needWait, boolean isSwitchCamera) {
        LOG.debug("stopPreview()");
        // Holding threadLock makes this wait for any startPreview that is creating the thread. The
        // handler is dropped even when no stop was sent, so a later start always builds a new
        // thread and looper.
        synchronized (threadLock) {
            if (handler != null) {
                handler.stopPreview(needWait);
            }
            handler = null;
        }
    }

    public synchronized void setPreviewTexture( SurfaceTexture surfaceTexture) {
        if (handler != null) {
            handler.setPreviewTexture(surfaceTexture);
        }
    }

    public synchronized void appendCameraPreviewListener(ChainedHandler chainedListener) {
        // A new listener is linked after the current tail; a listener already present keeps its
        // links, but it is still added again at the end.
        if (listeners.size() > 0) {
            int index = listeners.indexOf(chainedListener);
            if (index == -1) {
                listeners.get(listeners.size() - 1).setNext(chainedListener);
            }
        }
        listeners.add(chainedListener);
    }

    public synchronized ChainedHandler  getHeadListener() {
        // Every dispatch goes through this method, so it throws IndexOutOfBoundsException if the
        // list has been emptied by removals.
        return listeners.get(0);
    }

    private static final class Camera1Handler extends Handler {
        private static final int MSG_START_PREVIEW = 1;
        private static final int MSG_STOP_PREVIEW = 2;
        private static final int MSG_SET_TEXTURE = 4;
        private static final int MSG_TAKE_PHOTO = 6;

        private Camera1Thread cameraThread;

        private Camera1Handler(Looper looper, Camera1Thread camera1PreviewThread) {
            super(looper);
            cameraThread = camera1PreviewThread;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_PREVIEW:
                    Object[] objects = (Object[]) msg.obj;
                    cameraThread.startPreview((Integer) objects[0], (Integer) objects[1], (SurfaceTexture) objects[2], (Integer) objects[3]);
                    break;
                case MSG_STOP_PREVIEW:
                    cameraThread.stopPreview();
                    // Notifying on this handler's monitor wakes a caller blocked in
                    // stopPreview(needWait). Quitting the looper then ends the thread, so any
                    // later messages to this handler are not handled.
                    synchronized (this) {
                        notifyAll();
                    }
                    Looper.myLooper().quit();
                    cameraThread = null;
                    break;
                case MSG_SET_TEXTURE:
                    cameraThread.setPreviewTexture((SurfaceTexture) msg.obj);
                    break;
                case MSG_TAKE_PHOTO:
                    cameraThread.takePhoto();
                    break;
                default:
                    throw new RuntimeException("unknown message:what=" + msg.what);
            }
        }

        private void startPreview(int width, int height, SurfaceTexture surfaceTexture, int cameraId) {
            sendMessage(obtainMessage(MSG_START_PREVIEW, new Object[]{width, height, surfaceTexture, cameraId}));
        }

        private void setPreviewTexture( SurfaceTexture surfaceTexture) {
            sendMessage(obtainMessage(MSG_SET_TEXTURE, surfaceTexture));
        }

        private void takePhoto() {
            LOG.debug("Handler takePhoto()");
            sendMessage(obtainMessage(MSG_TAKE_PHOTO));
        }

        private void stopPreview(boolean needWait) {
            // The message is sent while this monitor is held, so the handler thread cannot reach
            // notifyAll until wait() has released the monitor, and the wakeup cannot be missed.
            // The isAlive check avoids waiting on a thread that has already ended.
            synchronized (this) {
                sendEmptyMessage(MSG_STOP_PREVIEW);
                if (needWait && cameraThread.isAlive()) {
                    try {
                        LOG.debug("wait for terminating of camera thread");
                        wait();
                    } catch (InterruptedException ie) {
                        // ignore
                    }
                }
            }
        }
    }

    private static final class Camera1Thread extends HandlerThread implements Camera.PreviewCallback {
        private Camera camera;
        private byte[] frameBuffer;
        private int previewWidth;
        private int previewHeight;
        /**
         * Overwritten by every startPreview before openCamera reads it.
         */
        private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        private boolean  isFrontCamera;

        private Camera1Thread() {
            super("Camera thread");
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The camera delivers callbacks on the looper of the thread that opened it, which is
            // this thread. A null previewSize means the camera has been stopped, so stray frames
            // are ignored.
            if (data == null ) return;
            if (previewSize == null) return;

            if (frameBuffer == null) {
                frameBuffer = new byte[data.length];
            }
            // The frame is copied before data is handed back with addCallbackBuffer, because the
            // camera may refill that buffer with the next frame. frameBuffer is sized from the
            // first frame and reused for every later one.
            System.arraycopy(data, 0, frameBuffer, 0, data.length);
            camera.addCallbackBuffer(data);
            Camera1Manager.getInstance().getHeadListener().dispatchData(frameBuffer, previewSize.width, previewSize.height);
        }

        private void takePhoto() {
            LOG.debug("camera1 takePhoto() start previewWidth = {}, previewHeight = {}, CAMERA_ID = {}", previewSize.width, previewSize.height, cameraId);
            // The photo is the latest copied preview frame, encoded by ImageSaver at the preview
            // size, so its resolution is the preview's and not pictureSize.
            String bitmapPath = ImageSaver.saveYuvAsJpeg(frameBuffer, previewSize.width, previewSize.height);
            LOG.debug("camera1 takePhoto success bitmappath={}", bitmapPath);
            Toast.makeText(CCApplication.getInstance(),"Camera1 Take picture success", Toast.LENGTH_SHORT).show();
        }

        private Camera.Size  previewSize = null;
        private Camera.Size  pictureSize = null;


        private void startPreview(int width, int height, SurfaceTexture surfaceTexture, int cameraId) {
            LOG.debug("startPreview: width={}, height={}, surfaceTexture={}", width, height, surfaceTexture);

            previewWidth = width;
            previewHeight = height;
            this.cameraId = cameraId;
            // The camera is opened and configured only when none is open, so calling start again
            // on a running preview only updates the texture at the end.
            if (camera == null) {
                try {
                    openCamera(width, height);
                    Camera.Parameters params = camera.getParameters();
                    Camera.Size size = params.getPreviewSize();
                    LOG.debug("previewSize({}, {})", size.width, size.height);
                    Camera1Manager.getInstance().getHeadListener().dispatchSizeChanged(size.width, size.height, true);
                    final int IMAGE_FORMAT = ImageFormat.NV21;
                    // Frames arrive only while a queued buffer is available. Example: NV21 reports
                    // 12 bits per pixel, so a 1280x720 preview gives 1280*720*12 = 11,059,200
                    // bytes.
                    int bufSize = size.width * size.height * ImageFormat.getBitsPerPixel(IMAGE_FORMAT);
                    byte[] cbBuffer = new byte[bufSize];
                    camera.addCallbackBuffer(cbBuffer);
                    camera.setPreviewCallbackWithBuffer(this);
                } catch (RuntimeException re) {
                    LOG.error("startPreview:", re);
                    if (camera != null) {
                        camera.release();
                        camera = null;
                    }
                }
                if (camera != null) {
                    // A failure to start the preview releases the camera, and dispatchStart is
                    // not sent.
                    try {
                        camera.startPreview();
                        Camera1Manager.getInstance().getHeadListener().dispatchStart();
                    } catch (Exception e) {
                        LOG.error("startPreview:", e);
                        camera.release();
                        camera = null;
                    }
                }
            }
            if (surfaceTexture != null) {
                setPreviewTexture(surfaceTexture);
            }
        }

        private void setPreviewTexture(SurfaceTexture surfaceTexture) {
           LOG.debug("setPreviewTexture: width={} height={} surfaceTexture={}", previewWidth, previewHeight, surfaceTexture);
           // Without an open camera or a texture there is nothing to bind; an IOException from
           // binding is logged, and the preview keeps its previous target.
           if (camera == null || surfaceTexture == null) {
                return;
            }
            LOG.debug("final surfacetexture = {}", surfaceTexture);
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (IOException e) {
                LOG.error("setPreviewTexture:", e);
            }
        }

        private void openCamera(int width, int height) {
            LOG.debug("openCamera");
            if (camera != null) {
                // Refusing a second open keeps one Camera object per thread; startPreview only
                // calls this method when camera is null.
                throw new RuntimeException("camera already initialized");
            }
            camera = Camera.open(cameraId);
            if (camera == null) {
                throw new RuntimeException("unable to open camera");
            }
            Camera.Parameters params = camera.getParameters();
            List<int[]> list = params.getSupportedPreviewFpsRange();
            int[] fps = list.get(list.size() - 1);
            LOG.debug("fps:{}-{}", fps[0], fps[1]);
            params.setPreviewFpsRange(fps[0], fps[1]);
            // Ranges are in frames per second times 1000, so 30000 means 30 fps. The loop picks
            // the range whose maximum is closest to 30000 and breaks ties by the higher minimum.
            // This choice replaces the last-listed range set just above. Example: [15000,15000],
            // [7000,30000] and [30000,30000] end with [30000,30000].
            int expect = 30000;
            List<int[]> fpsList = params.getSupportedPreviewFpsRange();
            int[] range = fpsList.get(0);
            for (int i = 0; i < fpsList.size(); i++) {
                int[] temp = fpsList.get(i);
                LOG.debug("supported preview pfs min " + temp[0] + " max " + temp[1]);
                int delta1 = Math.abs(temp[1] - expect);
                int delta2 = Math.abs(range[1] - expect);
                if (delta1 < delta2 || (delta1 == delta2 && range[0] < temp[0])) {
                    range = temp;
                }
            }
            params.setPreviewFpsRange(range[0], range[1]);
            params.setRecordingHint(true);
            LOG.debug("closet framerate min " + range[0] + " max " + range[1]);

            List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
            previewSize = findClosestSize(previewSizes, width, height);
            params.setPreviewSize(previewSize.width, previewSize.height);
            LOG.debug("setPreviewSize {} x {}", previewSize.width, previewSize.height);

            final List<Camera.Size> supportedPictureSizes = params.getSupportedPictureSizes();
            pictureSize = findClosestSize(supportedPictureSizes, width, height);
            params.setPictureSize(pictureSize.width, pictureSize.height);
            LOG.debug("setPictureSize {} x {}", pictureSize.width, pictureSize.height);

            setDisplayRotation(params);
            camera.setParameters(params);
        }

        private static Camera.Size findClosestSize(List<Camera.Size> supportedSizes, final int width, final int height) {
            return Collections.min(supportedSizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size size1, Camera.Size size2) {
                    return distance(size1) - distance(size2);
                }

                private int distance(Camera.Size size) {
                    // The distance is the sum of the width and height differences. Example: for a
                    // 1280x720 request, 1280x960 scores 240 and 1920x1080 scores 1000, so 1280x960
                    // is chosen. An empty list makes Collections.min throw NoSuchElementException.
                    return Math.abs(width - size.width) + Math.abs(height - size.height);
                }
            });
        }

        private void stopPreview() {
            LOG.debug("beforeStopPreview:");
            // Listeners are sent release before the camera goes away and stop after it, and both
            // are sent even when no camera was open. Clearing previewSize makes onPreviewFrame
            // ignore any frames still pending.
            Camera1Manager.getInstance().getHeadListener().dispatchRelease();
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
                previewSize = null;
                pictureSize = null;
                frameBuffer = null;
            }
            LOG.debug("afterStopPreview:");
            Camera1Manager.getInstance().getHeadListener().dispatchStop();
        }

        private void setDisplayRotation(Camera.Parameters params) {
            LOG.debug("setRotation:");
            WindowManager windowManager =(WindowManager) CCApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            int  orientation = cameraInfo.orientation;
            isFrontCamera = (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
            // The front camera's image is mirrored, so its angle is added and then negated.
            // Example: orientation 270 at display rotation 90 gives (90+270)%360=0, then 0. For
            // the back camera, orientation 90 at rotation 0 gives (90-0+360)%360=90.
            if (isFrontCamera) {
                degrees = ((degrees + orientation) % 360);
                degrees = (360 - degrees) % 360;
            } else {
                degrees = (orientation - degrees + 360) % 360;
            }
            LOG.debug("degrees={},orientation={}", degrees, orientation);
            camera.setDisplayOrientation(degrees);
            LOG.debug("setDisplayOrientation({})", degrees);
            // Listeners receive both the raw sensor orientation and the computed display angle, so
            // they can rotate the frames themselves.
            Camera1Manager.getInstance().getHeadListener().dispatchSize(orientation, degrees);
        }
    }
}
