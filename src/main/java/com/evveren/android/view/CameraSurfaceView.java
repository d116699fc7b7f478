/*
 * Shows the camera preview through OpenGL and lets callers capture a rendered frame as a Bitmap.
 * The view owns a SurfaceTexture that the camera writes into. Its inner CameraRenderer, on the GL
 * thread, draws each frame through the shared MakeupRenderer and hands the output to
 * Camera1Manager's head listener and to the screen. Preview is started and stopped by
 * enableCameraPreview and by the pause, resume and surface callbacks. While preview runs, a
 * PreviewCallback registered with CameraManager feeds back size, orientation and raw frames:
 * frames go to filterProcessor and mark the texture dirty, and the renderer pulls points back
 * through applyTransformMatrix.
 */
package com.evveren.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.evveren.android.CCApplication;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.util.TaskExecutor;
import com.evveren.android.util.camera.CameraManager;
import com.evveren.android.util.camera.ChainedHandler;
import com.evveren.android.util.camera.OrientationListener;
import com.evveren.android.util.camera.camera1.Camera1Manager;
import com.evveren.android.util.makeup.MakeupDefaults;
import com.evveren.android.util.makeup.MakeupRenderer;
import com.evveren.android.util.gl.TextureFilter;

import io.agora.rtc.mediaio.MediaIO;

import java.io.File;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraSurfaceView extends GLSurfaceView {
    private static final Logger logger = LoggerFactory.getLogger(CameraSurfaceView.class);

    /**
     * Filter image inside the makeup works directory, handed to MakeupRenderer.init by the
     * renderer's constructor.
     */
    private static final String filterPath = MakeupDefaults.WORKS_DIR + File.separator + "filter.png";
    private CameraRenderer renderer;
    /**
     * Written by the GL thread in onSurfaceCreated and onSurfaceChanged and read elsewhere, so it
     * goes through the synchronized getter and setter; null until the first GL surface has been
     * created.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * True from startPreview until stopPreview; it decides whether startPreview opens the camera
     * or only rebinds it to the current texture.
     */
    private volatile boolean previewStarted;
    /**
     * Preview size in view orientation, set by onSizeChanged; while either value is 0,
     * updateViewport leaves the projection untouched.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Kept so that stopPreview can remove the same instance it registered with CameraManager.
     */
    private PreviewCallback previewCallback;
    /**
     * EGL handles recorded by the two factories below when GLSurfaceView creates its surface and
     * context, and cleared when they are destroyed.
     */
    private EGLSurface eglSurface;
    private EGL10 egl;
    private EGLDisplay eglDisplay;
    private EGLContext eglContext;
    /**
     * Updated by each onSizeChanged; passed to face detection and turned into MakeupRenderer
     * orientation 1 (mirrored) or 0.
     */
    private boolean mirrored = true;
    /**
     * What the caller asked for, separate from previewStarted: it lets onResume and
     * onSurfaceChanged bring preview back after the surface returns.
     */
    private boolean cameraPreviewEnabled = false;
    /**
     * Used both for setEGLContextClientVersion and in the attribute list that ContextFactory
     * builds.
     */
    private int eglContextClientVersion = 2;
    private OrientationListener orientationHelper = null;
    /**
     * Rotation from OrientationListener, updated by its callback and in onSize, and passed to
     * detection with every frame.
     */
    private int displayOrientation = 0;
    /**
     * Set in PreviewCallback.onSize; decides whether onSizeChanged swaps the preview width and
     * height.
     */
    private int cameraOrientation;
    private com.evveren.android.util.camera.FaceDetector filterProcessor = null;

    public CameraSurfaceView(final Activity activity) {
        this(activity, null);
    }

    public synchronized SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void onPause() {
        logger.debug("onPause: {}", this);
        // Preview stops before super.onPause pauses the GL thread. cameraPreviewEnabled stays set
        // so that onResume can restart it.
        if (cameraPreviewEnabled) {
            stopPreview(true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        logger.debug("onResume: {}", this);
        // super.onResume comes first so the GL thread is running when startPreview queues its
        // events.
        super.onResume();
        if (cameraPreviewEnabled) {
            startPreview();
        }
    }

    public void setListener(BitmapListener listener) {
        // The constructor always creates the renderer, so the listener reaches CameraRenderer,
        // which calls it with each captured bitmap from the TaskExecutor task.
        if (renderer != null)
            renderer.setCaptureListener(listener);
    }

    public synchronized void setSurfaceTexture(final SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public CameraSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        logger.debug("CameraSurfaceView:");
        // The renderer and both EGL factories must exist before setRenderer, because GLSurfaceView
        // rejects factory changes once a renderer is set.
        renderer = new CameraRenderer(this, filterPath);
        setEGLContextClientVersion(eglContextClientVersion);
        setEGLContextFactory(new ContextFactory());
        setEGLWindowSurfaceFactory(new WindowSurfaceFactory());
        setRenderer(renderer);
        // Frames are drawn only on requestRender; onDrawFrame requests the next one itself, which
        // keeps drawing going while a texture exists.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        if (orientationHelper == null) {
            orientationHelper = new OrientationListener(context.getApplicationContext());
            // Every display rotation change is stored in displayOrientation for use in face
            // detection.
            orientationHelper.setCallback(new OrientationListener.OrientationCallback() {
                @Override
                public void onRotationChanged(int rotation) {
                    displayOrientation = rotation;
                }
            });
        }
        if (filterProcessor == null) {
            filterProcessor = new com.evveren.android.util.camera.FaceDetector(MakeupDefaults.WORKS_DIR);
        }
        filterProcessor.setFaceFindEnabled(16, true);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        logger.debug("surfaceCreated: {}", this);
        super.surfaceCreated(holder);
        if (filterProcessor != null) {
            // The detector is initialised with each new surface and released in surfaceDestroyed,
            // so init and release come in pairs.
            filterProcessor.init();
        }
        if (orientationHelper != null) {
            // Enabling is posted to the UI thread's queue and so runs after this callback returns;
            // disabling in surfaceDestroyed is posted the same way.
            post(new Runnable() {
                @Override
                public void run() {
                    orientationHelper.enable();
                }
            });
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        logger.debug("surfaceDestroyed: {}", this);
        // Preview stops before super.surfaceDestroyed so that the camera no longer targets the
        // texture while the GL side is torn down.
        stopPreview(true);
        super.surfaceDestroyed(holder);
        if (filterProcessor != null) {
            filterProcessor.release();
        }
        if (orientationHelper != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    orientationHelper.disable();
                }
            });
        }
    }

    /**
     * The first call registers a new PreviewCallback and queues the camera start on the GL thread.
     * The texture is read when that event runs, not now. Later calls made while preview runs only
     * queue a rebind to the current texture, for example after onSurfaceChanged has created one.
     */
    private synchronized void startPreview() {
        logger.debug("startPreview({}) - {}", previewStarted, this);
        if (!previewStarted) {
            previewCallback = new CameraSurfaceView.PreviewCallback();
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    getSurfaceTexture();
                    CameraManager.getInstance().startPreview(getSurfaceTexture());
                }
            });
            // The listener is inserted at once, before the queued start runs on the GL thread.
            CameraManager.getInstance().insertCameraPreviewListener(previewCallback);
            previewStarted = true;
        } else {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    CameraManager.getInstance().setPreviewTexture(getSurfaceTexture());
                }
            });
        }
    }

    private synchronized boolean isCameraPreviewEnabled() {
        return cameraPreviewEnabled;
    }

    /**
     * onSurfaceCreated calls this after dropping the old texture; the queued start then picks up
     * whatever texture is current when it runs.
     */
    private synchronized void restartPreview() {
        logger.debug("restartPreview - {}, {}, {}", cameraPreviewEnabled, previewStarted, this);
        if (cameraPreviewEnabled) {
            stopPreview(true);
            startPreview();
        }
    }

    /**
     * Does nothing when preview is not started, so repeated stops are harmless; forTakingPhoto
     * goes straight to CameraManager, and every caller here passes true.
     */
    private synchronized void stopPreview(final boolean forTakingPhoto) {
        logger.debug("stopPreview({}) - {} - {}", forTakingPhoto, previewStarted, this);
        if (previewStarted) {
            previewStarted = false;
            CameraManager.getInstance().stopPreview(forTakingPhoto, false);
            CameraManager.getInstance().removeCameraPreviewListener(previewCallback);
            previewCallback = null;
        }
    }

    /**
     * Produces, for example, "eglDestroyContex failed: EGL_BAD_CONTEXT".
     */
    private static String buildEglErrorMessage(final String message, final int error) {
        return message + " failed: " + eglErrorName(error);
    }

    private static void throwEglError(final String message, final int error) {
        throw new RuntimeException(buildEglErrorMessage(message, error));
    }

    public synchronized void enableCameraPreview(final boolean enable) {
        logger.debug("enableCameraPreview({})", enable);
        // The flag is recorded first so that later lifecycle callbacks honour it; then preview
        // starts or stops immediately.
        cameraPreviewEnabled = enable;
        if (cameraPreviewEnabled) {
            startPreview();
        } else {
            stopPreview(true);
        }
    }

    /**
     * Records each created surface in eglSurface. If eglCreateWindowSurface throws
     * IllegalArgumentException, the error is logged and the field's current value is returned
     * instead.
     */
    private class WindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {

        @Override
        public EGLSurface createWindowSurface(final EGL10 egl, final EGLDisplay display, final EGLConfig config, final Object nativeWindow) {
            try {
                eglSurface = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
            } catch (IllegalArgumentException e) {
                Log.e("CameraSurfaceView", "eglCreateWindowSurface", e);
            }
            return eglSurface;
        }

        @Override
        public void destroySurface(final EGL10 egl, final EGLDisplay display, final EGLSurface surface) {
            egl.eglDestroySurface(display, surface);
            eglSurface = null;
        }
    }

    /**
     * Creates contexts with the client-version attribute when eglContextClientVersion is non-zero
     * and records egl, display and context on the view. destroyContext clears them, but throws a
     * RuntimeException first if EGL reports a failure.
     */
    private class ContextFactory implements GLSurfaceView.EGLContextFactory {

        private int clientVersionAttr = 0x3098;

        @Override
        public EGLContext createContext(final EGL10 egl, final EGLDisplay display, final EGLConfig config) {
            // EGL attribute lists are key/value pairs ended by EGL_NONE.
            final int[] attributes = new int[]{clientVersionAttr,
                    eglContextClientVersion, EGL10.EGL_NONE};

            CameraSurfaceView.this.egl = egl;
            eglDisplay = display;

            eglContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                    eglContextClientVersion != 0 ? attributes : null);
            return eglContext;
        }

        @Override
        public void destroyContext(final EGL10 egl, final EGLDisplay display, final EGLContext context) {
            if (!egl.eglDestroyContext(display, context)) {
                Log.e("DefaultContextFactory", "display:" + display + " context: " + context);
                throwEglError("eglDestroyContex", egl.eglGetError());
            }
            eglContext = null;
            eglDisplay = null;
            CameraSurfaceView.this.egl = null;
        }
    }

    /**
     * Callbacks CameraManager invokes while preview runs; renderer work is queued with queueEvent
     * so that it runs on the GL thread.
     */
    private class PreviewCallback extends ChainedHandler {
        @Override
        public void onSizeChanged(int width, int height, boolean needMirrored) {
            logger.debug("onBeforeStartPreview:");
            mirrored = needMirrored;
            // For example, a 1280x720 preview with cameraOrientation 90 gives previewWidth 720 and
            // previewHeight 1280; with 0 or 180 it stays 1280x720.
            if (cameraOrientation % 180 == 0) {
                previewWidth = width;
                previewHeight = height;
            } else {
                previewWidth = height;
                previewHeight = width;
            }
            // updateViewport reads the new size and configures MakeupRenderer, so it is queued
            // onto the GL thread.
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    renderer.updateViewport();
                }
            });
        }

        @Override
        public void onData(byte[] data, int width, int height) {
            // Each raw frame goes to the detector with the current orientations and mirror flag;
            // MakeupRenderer later collects the points through applyTransformMatrix.
            filterProcessor.detectFaces(data, width, height,
                    cameraOrientation,
                    displayOrientation, mirrored,
                    false);
            // Only the dirty flag is set here; onDrawFrame latches the new image on the GL thread.
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    renderer.setTextureDirty(true);
                }
            });
        }

        @Override
        public void onSize(int width, int height) {
            cameraOrientation = height;
            if (orientationHelper != null) {
                // Maps the display rotation constant to degrees (ROTATION_270 gives 270), makes
                // that the listener's base and reads the rotation relative to it into
                // displayOrientation.
                int rotation = ((WindowManager) CCApplication.getInstance().getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getRotation();

                int cameraOrientation = 0;

                switch (rotation) {
                    case Surface.ROTATION_0:
                        cameraOrientation = 0;
                        break;
                    case Surface.ROTATION_90:
                        cameraOrientation = 90;
                        break;
                    case Surface.ROTATION_180:
                        cameraOrientation = 180;
                        break;
                    case Surface.ROTATION_270:
                        cameraOrientation = 270;
                        break;
                }

                orientationHelper.setBaseRotation(cameraOrientation);
                displayOrientation = orientationHelper.getRelativeRotation();
            }
        }
    }

    private static String toHexString(final int value) {
        return "0x" + Integer.toHexString(value);
    }

    public void requestFrameUpdate() {
        // Arms a one-frame capture on the GL thread: the next onDrawFrame reads the screen back
        // and the listener receives a bitmap.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (renderer != null)
                    renderer.setCaptureCount(1);
            }
        });
    }

    /**
     * Reached from MakeupRenderer through the LandmarkDetector built in CameraRenderer; returns
     * false without a detector, otherwise whatever copyFacePoints returns for the given array.
     */
    public boolean applyTransformMatrix(float[] transformMatrix) {
        if (filterProcessor != null) {
            return filterProcessor.copyFacePoints(transformMatrix);
        }
        return false;
    }

    /**
     * Codes that are not named fall back to hex; for example, 12345 becomes "0x3039".
     */
    private static String eglErrorName(int error) {
        switch (error) {
            case EGL10.EGL_SUCCESS:
                return "EGL_SUCCESS";

            case EGL10.EGL_NOT_INITIALIZED:
                return "EGL_NOT_INITIALIZED";

            case EGL10.EGL_BAD_ACCESS:
                return "EGL_BAD_ACCESS";

            case EGL10.EGL_BAD_ALLOC:
                return "EGL_BAD_ALLOC";

            case EGL10.EGL_BAD_ATTRIBUTE:
                return "EGL_BAD_ATTRIBUTE";

            case EGL10.EGL_BAD_CONFIG:
                return "EGL_BAD_CONFIG";

            case EGL10.EGL_BAD_CONTEXT:
                return "EGL_BAD_CONTEXT";

            case EGL10.EGL_BAD_CURRENT_SURFACE:
                return "EGL_BAD_CURRENT_SURFACE";

            case EGL10.EGL_BAD_DISPLAY:
                return "EGL_BAD_DISPLAY";

            case EGL10.EGL_BAD_MATCH:
                return "EGL_BAD_MATCH";

            case EGL10.EGL_BAD_NATIVE_PIXMAP:
                return "EGL_BAD_NATIVE_PIXMAP";

            case EGL10.EGL_BAD_NATIVE_WINDOW:
                return "EGL_BAD_NATIVE_WINDOW";

            case EGL10.EGL_BAD_PARAMETER:
                return "EGL_BAD_PARAMETER";

            case EGL10.EGL_BAD_SURFACE:
                return "EGL_BAD_SURFACE";

            case EGL11.EGL_CONTEXT_LOST:
                return "EGL_CONTEXT_LOST";

            default:
                return toHexString(error);
        }
    }

    /**
     * Called with each captured frame from the task that TaskExecutor runs.
     */
    public interface BitmapListener {
        void onCapture(Bitmap bitmap);
    }

    /**
     * Runs on the GL thread. It creates the external texture behind the view's SurfaceTexture,
     * latches camera frames when they are marked dirty and draws them through MakeupRenderer.
     */
    private final static class CameraRenderer implements Renderer {

        private final static Logger logger = LoggerFactory.getLogger(CameraRenderer.class);

        /**
         * Texture transform from SurfaceTexture, refreshed each time a new frame is latched.
         */
        private final float[] textureMatrix = new float[16];
        /**
         * Crop-to-fill scale rebuilt by updateViewport and handed to MakeupRenderer.setMatrix.
         */
        private final float[] projectionMatrix = new float[16];
        /**
         * Stays identity in this class; passed to setOesMatrix and with every dispatched frame.
         */
        private final float[] mvpMatrix = new float[16];

        /**
         * -1 means no texture yet; otherwise the old texture is deleted before a new one is made.
         */
        private int textureId = -1;
        /**
         * Set via the GL queue from PreviewCallback.onData; updateTexImage runs only while this is
         * set, once per marked frame.
         */
        private boolean textureDirty = false;

        private BitmapListener captureListener;
        private CameraSurfaceView cameraSurfaceView;
        private MakeupRenderer filterRenderer;
        /**
         * Frames still to capture; it drops after each attempt whether or not the read worked.
         */
        private int captureCount;

        public CameraRenderer(CameraSurfaceView cameraSurfaceView, final String filterPath) {
            logger.debug("CameraSurfaceRenderer:");
            this.cameraSurfaceView = cameraSurfaceView;
            Matrix.setIdentityM(projectionMatrix, 0);
            Matrix.setIdentityM(mvpMatrix, 0);
            filterRenderer = MakeupRenderer.getInstance();
            // MakeupRenderer is a shared instance; it gets face points by calling back into the
            // view's applyTransformMatrix.
            filterRenderer.init(
                    filterPath,
                    new MakeupRenderer.LandmarkDetector() {
                        @Override
                        public boolean detectLandmarks(float[] landmarks) {
                            return cameraSurfaceView.applyTransformMatrix(landmarks);
                        }
                    });
        }

        @Override
        public void onDrawFrame(final GL10 gl) {
            SurfaceTexture surfaceTexture = cameraSurfaceView.getSurfaceTexture();
            // Before onSurfaceCreated has made a texture, nothing is drawn and no further render
            // is requested.
            if (surfaceTexture == null) {
                return;
            }

            try {
                if (textureDirty) {
                    textureDirty = false;
                    // updateTexImage has to run on the thread that owns the GL context, which is
                    // where onDrawFrame runs.
                    surfaceTexture.updateTexImage();
                    surfaceTexture.getTransformMatrix(textureMatrix);
                }

                // A negative result skips both the dispatch and the screen draw for this frame.
                int filterTextureId = filterRenderer.render(textureId, textureMatrix, true);
                if (filterTextureId >= 0) {
                    Camera1Manager.getInstance().getHeadListener().dispatchFaceFrame(filterRenderer.getTextureId(),
                            MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                            filterRenderer.getTextureWidth(),
                            filterRenderer.getTextureHeight(),
                            mvpMatrix);

                    filterRenderer.renderToScreen();
                }

                // Requesting here keeps frames coming under RENDERMODE_WHEN_DIRTY; the catch below
                // does the same so that one bad frame does not stop the loop.
                cameraSurfaceView.requestRender();
            } catch (Exception e) {
                // Rendering errors are logged for this frame and the next frame is still requested
                logger.error("onDrawFrame", e);
                cameraSurfaceView.requestRender();
            }

            if (captureCount > 0) {
                try {
                    int surfaceWidth = cameraSurfaceView.getWidth();
                    int surfaceHeight = cameraSurfaceView.getHeight();
                    // One int per RGBA pixel: a 1080x1920 view needs 2,073,600 ints in each
                    // buffer.
                    IntBuffer ib = IntBuffer.allocate(surfaceWidth * surfaceHeight);
                    IntBuffer ibt = IntBuffer.allocate(surfaceWidth * surfaceHeight);

                    gl.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);

                    // glReadPixels returns rows bottom-up, so the rows are reversed before they
                    // become a top-down Bitmap.
                    flipPixels(surfaceWidth, surfaceHeight, ib, ibt, new FetchListener<Bitmap>() {
                        @Override
                        public void onFetched(Bitmap bitmap) {
                            if (captureListener != null)
                                captureListener.onCapture(bitmap);
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
                } catch (Exception e) {
                    // Capture errors are ignored
                }
                // The count drops even when reading failed, so a failed capture is not retried.
                captureCount--;
            }
        }

        @Override
        public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
            // MakeupRenderer gets the viewport even for a 0x0 size, before the early return.
            if (filterRenderer != null)
                filterRenderer.setViewport(width, height);
            logger.debug("onSurfaceChanged:({}, {})", width, height);
            if (width == 0 || height == 0) {
                return;
            }

            updateViewport();

            // A texture is made here only when none exists; any old id is deleted first.
            if (cameraSurfaceView.getSurfaceTexture() == null) {
                if (textureId != -1) {
                    TextureFilter.deleteTexture(textureId);
                }

                textureId = TextureFilter.createTexture();
                final SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                cameraSurfaceView.setSurfaceTexture(surfaceTexture);
            }

            // Once the surface has a real size, this binds the camera to the texture; if preview
            // is already running it only rebinds.
            if (cameraSurfaceView.isCameraPreviewEnabled()) {
                cameraSurfaceView.startPreview();
            }
        }

        @Override
        public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
            logger.debug("onSurfaceCreated:");
            final SurfaceTexture surfaceTexture = cameraSurfaceView.getSurfaceTexture();
            // The old SurfaceTexture belongs to the previous context. It is detached, preview is
            // restarted and only then is it released; the queued start picks up the texture
            // created below.
            if (surfaceTexture != null) {
                cameraSurfaceView.setSurfaceTexture(null);
                cameraSurfaceView.restartPreview();
                surfaceTexture.release();
            }

            if (textureId != -1) {
                TextureFilter.deleteTexture(textureId);
            }

            Log.i("onSurfaceCreated, ", "id: " + textureId);

            // The camera texture needs the OES_EGL_image_external extension, so creation fails
            // with a RuntimeException without it.
            if (!GLES20.glGetString(GLES20.GL_EXTENSIONS).contains("OES_EGL_image_external")) {
                throw new RuntimeException("This system does not support OES_EGL_image_external.");
            }

            textureId = TextureFilter.createTexture();
            cameraSurfaceView.setSurfaceTexture(new SurfaceTexture(textureId));

            // Programs are rebuilt for the new context before the matrix is set again.
            filterRenderer.release();
            filterRenderer.createPrograms();
            filterRenderer.setOesMatrix(mvpMatrix);
        }

        void setTextureDirty(final boolean clean) {
            // True marks a new camera frame for the next draw to latch.
            textureDirty = clean;
        }

        /**
         * Centre-crop scale. For a 1080x1080 view and a 720x1280 preview, scale = max(1.5,
         * 0.84375) = 1.5 and the scaled size is 1080x1920, so the projection scales x by 1.0 and y
         * by about 1.78, cropping the top and bottom. For a 1080x1920 view both factors are 1.0.
         */
        public void updateViewport() {
            logger.debug("updateViewport:");
            final int viewWidth = cameraSurfaceView.getWidth();
            final int viewHeight = cameraSurfaceView.getHeight();

            double videoWidth = cameraSurfaceView.previewWidth;
            double videoHeight = cameraSurfaceView.previewHeight;

            // Skipped until a preview size is known, which leaves the previous matrix in place.
            if (videoWidth != 0 && videoHeight != 0) {
                Matrix.setIdentityM(projectionMatrix, 0);

                logger.info("view({}, {}) {},video({}, {})", viewWidth, viewHeight,
                        (viewWidth / (double) viewHeight),
                        videoWidth, videoHeight);

                final double scale = Math.max(viewWidth / videoWidth,
                        viewHeight / videoHeight);
                videoWidth *= scale;
                videoHeight *= scale;

                logger.debug("viewWidth:{} viewHeight:{} videoWidth:{} videoHeight:{} scaledWidth:{} scaledHeight:{}",
                        cameraSurfaceView.getWidth(),
                        cameraSurfaceView.getHeight(),
                        cameraSurfaceView.previewWidth,
                        cameraSurfaceView.previewHeight,
                        videoWidth, videoHeight);

                Matrix.scaleM(projectionMatrix, 0,
                        (float) (videoWidth / viewWidth),
                        (float) (videoHeight / viewHeight), 1.0f);

                filterRenderer.setTextureSize(cameraSurfaceView.previewWidth, cameraSurfaceView.previewHeight);
                filterRenderer.setMatrix(projectionMatrix);
                filterRenderer.setOrientation(cameraSurfaceView.mirrored ? 1 : 0);
            }
        }

        // Flips the read pixels vertically into a bitmap off the GL thread
        private void flipPixels(final int width, final int height, final IntBuffer source,
                                final IntBuffer flip, final FetchListener<Bitmap> listener) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < height; ++i) {
                        for (int j = 0; j < width; ++j) {
                            // Row i of source goes to row height-1-i; with height 4, row 0 becomes
                            // row 3.
                            flip.put((height - i - 1) * width + j, source.get(i * width + j));
                        }
                    }

                    Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // The RGBA byte order from glReadPixels matches the in-memory layout of
                    // ARGB_8888, so the bytes are copied unchanged.
                    bmp.copyPixelsFromBuffer(flip);

                    // The listener runs on the executor's thread, not the GL thread.
                    listener.onFetched(bmp);
                }
            });
        }

        public void setCaptureCount(int captureCount) {
            this.captureCount = captureCount;
        }

        public void setCaptureListener(BitmapListener captureListener) {
            this.captureListener = captureListener;
        }
    }
}
