/*
 * Shows a front-camera preview in a GLSurfaceView and keeps all camera work on a dedicated
 * HandlerThread. On resume with a surface present, the view starts a CameraThread and a
 * CameraHandler bound to its looper. The handler turns preview, buffer and quit messages into
 * calls on that thread. The thread opens the front camera, chooses the fps range and the preview
 * and picture sizes nearest the request, sets the display orientation and attaches the renderer's
 * SurfaceTexture. The chosen preview size is posted back to the UI thread through setVideoSize,
 * which queues drawFrame on the GL thread to compute the fit or fill scale matrix. Pause asks the
 * thread to quit without waiting, while surfaceDestroyed waits for it to end.
 */
package com.evveren.android.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.evveren.android.util.gl.TextureFilter;

/**
 * GLSurfaceViewを継承したカメラプレビュー
 * カメラの操作はプライベートスレッド(カメラスレッド)で行う
 */
@Deprecated
public final class CameraPreviewView extends GLSurfaceView{
	private static final Logger LOG = LoggerFactory.getLogger(CameraPreviewView.class);
	
	/**
	 * Static, so every instance shares it; it stays -1 until openCamera finds a camera with the
	 * requested facing, and applyDisplayRotation reads it afterwards.
	 */
	private static int cameraId = -1;

	/**
	 * Non-null while a camera thread exists; onResume starts a camera only when this is null, and
	 * stopPreview on the camera thread clears it after releasing the camera.
	 */
	private CameraHandler cameraHandler;
	/** プレビューされているかどうか, preview started in background thread */
	private volatile boolean previewRunning;
	/** カメラのプレビューサイズが設定されたかどうか, preview size has been set */
	private boolean previewReady;
	/** 実際のカメラのプレビューサイズ, actual size of camera preview */ 
	private int previewWidth, previewHeight;
	private PreviewRenderer renderer;
	/** サーフェスが有効かどうか, surface is alive */
	private boolean hasSurface;
	/** カメラのオリエンテーション(0,90,180,270), camera orientation (0,90,180,270) */
	private int cameraOrientation;
	/** カメラのプレビュー回転, preview rotation of camera */
	private int displayRotation;
	/**
	 * 3 makes drawFrame fill the view and crop the video; any other value fits the whole video
	 * inside the view.
	 */
	private int scaleMode;
	/** ビデオサイズ, video size */
	private int videoWidth, videoHeight;
	public int getScaleMode() {
		return scaleMode;
	}

    /**
     * Returns null until a renderer exists; startPreview hands this texture to the camera as its
     * preview target.
     */
    public SurfaceTexture getSurfaceTexture() {
        LOG.debug("getSurfaceTexture:");

        return renderer != null ? renderer.surfaceTexture : null;
    }

	@Override
	public void onPause() {
        LOG.debug("onPause: mCameraHandler={}", cameraHandler);
		// Quit is requested without waiting, so onPause does not block on camera release; the
		// camera thread clears cameraHandler itself once the camera is stopped.
		if (cameraHandler != null) {
			// カメラスレッドにプレビュー終了を要求する
			cameraHandler.shutdown(false);
		}
		super.onPause();
	}

    /**
     * Holds the view only weakly, and drawFrame reads the view's size, video size and scale mode
     * afresh on each call.
     */
    private static final class PreviewRenderer implements GLSurfaceView.Renderer,
            SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback {
        private WeakReference<CameraPreviewView> viewRef;
        private SurfaceTexture surfaceTexture;
        private TextureFilter filter;
        private float[] transformMatrix;
        private OnFrameDrawListener frameListener;

        /**
         * Runs on the GL thread via queueEvent. Example: view 1080x1920 and video 1280x720 give
         * scales 0.84375 and 2.667; fit mode takes 0.84375 for a 1080x607.5 image and matrix scale
         * (1.0, 0.316), while mode 3 takes 2.667 for 3413x1920 and (3.16, 1.0).
         */
        private final void drawFrame() {
            final CameraPreviewView parent = viewRef.get();
            if (parent != null) {
                final int vw = parent.getWidth();
                final int vh = parent.getHeight();
                GLES20.glViewport(0, 0, vw, vh);
                GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT);
                final double video_width = parent.videoWidth;
                final double video_height = parent.videoHeight;
                // Until setVideoSize supplies a size, the view is only cleared; this also avoids
                // dividing by zero below.
                if ((video_width == 0) || (video_height == 0)) return;
                // Reset first, because scaleM multiplies into the matrix and would otherwise
                // compound earlier scales.
                Matrix.setIdentityM(transformMatrix, 0);
                // ビデオと画面の縦横比
                double view_aspect = vw / (double) vh;
                LOG.info("view({}, {}) {},video({}, {})", vw, vh, view_aspect, video_width, video_height);

                // ビデオのアスペクト比率と画面のアスペクト比率が違うので
                // ビデオの表示サイズを決める必要がある
                double width_scale = vw / video_width;
                double height_scale = vh / video_height;
                // モード3ではビュー全体にビデオを広げ、それ以外ではビューに収める
                double scale = parent.scaleMode == 3 ? Math.max(width_scale, height_scale) : Math.min(width_scale, height_scale);
                double scaled_width = scale * video_width;
                double scaled_height = scale * video_height;
                // The matrix factors are scaled size over view size, so 1.0 means the video
                // exactly spans that axis and values above 1 crop it.
                LOG.debug("size({}, {}),scale({}, {}), mat({}, {})", scaled_width, scaled_height, width_scale, height_scale, scaled_width / vw, scaled_height / vh);
                // 表示するサイズに合わせてビデオのマトリックスを調整する
                Matrix.scaleM(transformMatrix, 0, (float) (scaled_width / vw), (float) (scaled_height / vh), 1.0f);

                // コールバック
                if (frameListener != null) {
                    // The last two arguments are the scaled size, not the raw video size, even
                    // though the listener's parameter names say video.
                    frameListener.onScaleComputed(vw, vh, scaled_width, scaled_height);
                }

                // テクスチャ用フィルター
                if (filter != null) {
                    filter.apply(transformMatrix, 0);
                }
            }
        }

        @Override
        public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        }

        @Override
        public void onDrawFrame(final GL10 gl) {
        }

        @Override
        public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        }

        @Override
        public void onPreviewFrame(final byte[] frame, final Camera camera) {
        }

        private void setFrameDrawListener(final OnFrameDrawListener listener) {
            LOG.debug("setCameraPreviewCallback");
            frameListener = listener;
        }

        public void release() {
            throw null;
        }
    }

	/**
	 * Bound to the camera thread's looper, so each handleMessage call, and with it every camera
	 * operation, runs on that thread in send order.
	 */
	private static final class CameraHandler extends Handler {
		private static int MSG_REQ_PREVIEW 	= 1;
		private static int MSG_REQ_QUIT 	= 2;
		private static int MSG_REQ_QUEUE 	= 3;
		private CameraThread thread;
		
		public CameraHandler(final Looper looper, final CameraThread thread) {
			super(looper);
			this.thread = thread;
		}
		
		/**
		 * Width and height travel in arg1 and arg2 of the message.
		 */
		public void requestPreview(final int width, final int height) {
			sendMessage(obtainMessage(MSG_REQ_PREVIEW, width, height));
		}
		
		@Override
		public void handleMessage(final Message msg) {
			if (msg.what == MSG_REQ_PREVIEW) {
				thread.startPreview(msg.arg1, msg.arg2);
			} else if (msg.what == MSG_REQ_QUEUE) {
				thread.queueBuffer((byte[])msg.obj);
			} else if (msg.what == MSG_REQ_QUIT) {
				thread.stopPreview();
				// Wakes any thread waiting on this handler only after the camera has been stopped
				// and released.
				synchronized (this) {
					this.notifyAll();
				}
				// Quitting this looper lets the HandlerThread's run return, which is what lets the
				// join in shutdown finish.
				Looper.myLooper().quit();
				thread = null;
			} else {
				throw new RuntimeException("unknown message:what=" + msg.what);
			}
		}
		
		/**
		 * プレビュー終了要求
		 */
		public void shutdown(final boolean need_wait){
			// The camera thread is joined outside the monitor, because the QUIT branch needs
			// that monitor to notify. Joining also returns at once if the thread has already
			// ended.
			final CameraThread t;
			// t is read before QUIT is handled, because the QUIT branch sets thread to null.
			synchronized (this) {
				t = thread;
				sendEmptyMessage(MSG_REQ_QUIT);
			}
			// 要求されたらカメラスレッドの終了を待つ
			if (need_wait && (t != null)) {
				try {
					LOG.debug("wait for terminating of camera thread");
					t.join();
				} catch (final InterruptedException e) {
				}
			}
		}
	}
	
	/**
	 * カメラプレビューを開始するためのスレッド
	 * 実際のプレビューのスタート/ストップはこの中で行う
	 */
	private static final class CameraThread extends HandlerThread {
		/**
		 * Weak, so the camera thread does not keep a discarded view alive; each step that needs
		 * the view checks for null and skips its work.
		 */
		private final WeakReference<CameraPreviewView> owner;
		private boolean frontFacing;
		/**
		 * Touched only on this thread through the handler; null means no camera is open.
		 */
		private Camera camera;
		
		public CameraThread(final CameraPreviewView parent) {
			super("Camera thread");
			owner = new WeakReference<CameraPreviewView>(parent);
		}
		
		/**
		 * カメラプレビュー開始, called from handler
		 * @param width
		 * @param height
		 */
		private final void startPreview(final int width, final int height) {
            LOG.debug("startPreview: width={}, height={}", width, height);
			final CameraPreviewView view = owner.get();
			// A second preview request while a camera is open does nothing.
			if ((view != null) && (camera == null)) {
				// カメラオブジェクトを生成

				// open the 'front' facing camera
                    try {
                        final int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                        // Also sets cameraId, the fps range, the sizes and the display
                        // orientation; if no front camera exists, it throws a RuntimeException
                        // that is caught below.
                        openCamera(facing, width, height);

                        // Read back because the chosen supported size usually differs from the
                        // requested one.
                        final Camera.Size previewSize = camera.getParameters().getPreviewSize();
                        LOG.debug("previewSize({}, {})", previewSize.width, previewSize.height);

                        // setVideoSize must run on the UI thread, and from there it queues a
                        // redraw on the GL thread.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setVideoSize(previewSize.width, previewSize.height);
                            }
                        });

                        // If this texture is null, the calls below throw, and the RuntimeException
                        // handler releases the camera.
                        final SurfaceTexture st = view.getSurfaceTexture();
                        view.previewWidth = previewSize.width;
                        view.previewHeight = previewSize.height;
                        view.previewReady = true;

                        st.setDefaultBufferSize(width, height);

                        // create callback buffers
                        int size = previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21);
                        byte[] callbackBuffer = new byte[size];
                        // With setPreviewCallbackWithBuffer, frames go only into queued buffers; a
                        // QUEUE message returns a buffer for reuse.
                        camera.addCallbackBuffer(callbackBuffer);

                        camera.setPreviewCallbackWithBuffer(view.renderer);
                        camera.setPreviewTexture(st);
                    } catch (final IOException e) {
                        LOG.error("startPreview:", e);
                        // Either failure releases the camera and leaves it null, so the check
                        // below skips startPreview and previewRunning stays false.
                        if (camera != null) {
                            camera.release();
                            camera = null;
                        }
                    } catch (RuntimeException e) {
                        LOG.error("startPreview:", e);
                        if (camera != null) {
                            camera.release();
                            camera = null;
                        }
                    }

				if (camera != null) {
					camera.startPreview();
					view.previewRunning = true;
				}
			}
		}

		/**
		 * カメラをオープン
		 */
		private void openCamera(final int facing, int width, int height) {
            LOG.debug("openCamera");

		    // startPreview calls this only while camera is null.
		    if (camera != null) {
		        throw  new RuntimeException("camera already initialized");
            }
            Camera.CameraInfo info = new Camera.CameraInfo();

            int numCameras = Camera.getNumberOfCameras();
            // Takes the first camera whose facing matches and keeps its index for
            // applyDisplayRotation.
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    cameraId = i;
                    camera = Camera.open(i);
                    break;
                }
            }

            if (camera == null) {
                throw new RuntimeException("unable to open camera");
            }

            Camera.Parameters params = camera.getParameters();

            List<int[]> supportedRange = params.getSupportedPreviewFpsRange();
            int[] chooseRange = supportedRange.get(supportedRange.size() - 1);
            LOG.debug("fps:{}-{}", chooseRange[0], chooseRange[1]);
            params.setPreviewFpsRange(chooseRange[0], chooseRange[1]);

            supportedRange = params.getSupportedPreviewFpsRange();
            // The loop keeps the range whose maximum is nearest 30000, taking the higher minimum
            // on a tie. Example: [15000,15000], [24000,30000] and [30000,30000] have distances
            // 15000, 0 and 0; the second replaces the first, and the third wins the tie because
            // 30000 > 24000.
            chooseRange = supportedRange.get(0);

            final int TARGET_FRAME_RATE = 30;

//        try to choose closet image to TARGET_FRAME_RATE
            for (int i = 0; i < supportedRange.size(); i++) {
                int[] range = supportedRange.get(i);
                LOG.debug("supported preview pfs min " + range[0] + " max " + range[1]);
                // Camera fps ranges are scaled by 1000, so 30 fps becomes 30000.
                int target = TARGET_FRAME_RATE * 1000;
                int minDelta =  Math.abs(target - range[1]);
                int minDeltaChoosed =  Math.abs(target - chooseRange[1]);

                if (minDelta < minDeltaChoosed
                        || (minDelta == minDeltaChoosed && chooseRange[0] < range[0])) {
                    chooseRange = range;
                }
            }
            params.setPreviewFpsRange(chooseRange[0], chooseRange[1]);
            LOG.debug("closet framerate min " + chooseRange[0] + " max " + chooseRange[1]);

            Camera.Size previewSize = chooseClosestSize(params.getSupportedPreviewSizes(), width, height);
            params.setPreviewSize(previewSize.width, previewSize.height);
            LOG.debug("setPreviewSize {} x {}", previewSize.width, previewSize.height);

            Camera.Size pictureSize = chooseClosestSize(params.getSupportedPictureSizes(), width, height);
            params.setPictureSize(pictureSize.width, pictureSize.height);
            LOG.debug("setPictureSize {} x {}", pictureSize.width, pictureSize.height);

            // Needs the opened camera and the cameraId set by the loop above.
            applyDisplayRotation(params);
            camera.setParameters(params);
		}

		/**
		 * Picks the size with the smallest summed width and height difference. For 1280x720,
		 * 1280x960 scores 240 and 1920x1080 scores 1000, so 1280x960 wins. Collections.min throws
		 * on an empty list.
		 */
		private static Camera.Size chooseClosestSize(List<Camera.Size> choices, final int width, final int height) {
		    return Collections.min(
                    choices,
                    new Comparator<Camera.Size>() {
                        private int distance(Camera.Size size) {
                            return Math.abs(width - size.width) + Math.abs(height - size.height);
                        }

                        @Override
                        public int compare(Camera.Size size, Camera.Size other) {
                            return distance(size) - distance(other);
                        }
                    }
            );
        }

		/**
		 * Once the camera is released, queued buffers are dropped.
		 */
		private void queueBuffer(final byte[] frame) {
			if (camera != null) {
				camera.addCallbackBuffer(frame);
			}
		}
		
		/**
		 * カメラプレビューを終了する
		 */
		private void stopPreview() {
            LOG.debug("stopPreview:");
			// Stops before releasing, then sets null so later requests see no camera.
			if (camera != null){
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			final CameraPreviewView parent = owner.get();
			if (parent == null) return;
			// Clearing the handler lets a later onResume create a fresh camera thread.
			parent.cameraHandler = null;
			parent.previewRunning = false;
		}
		
		/**
		 * カメラの回転コードを更新
		 */
		private final void applyDisplayRotation(final Camera.Parameters params) {
            LOG.debug("setRotation:");
			final CameraPreviewView view = owner.get();
			if (view == null) return;
			
			// get the rotation of the screen to adjust the preview image accordingly
			final WindowManager wm = (WindowManager)view.getContext().getSystemService(Context.WINDOW_SERVICE);
			// Any unexpected rotation value leaves degrees at 0.
			final int display_rotation = wm.getDefaultDisplay().getRotation();
			int degrees = 0;
			switch (display_rotation) {
				case Surface.ROTATION_0:	degrees = 0; break;
				case Surface.ROTATION_90: 	degrees = 90; break;
				case Surface.ROTATION_180: 	degrees = 180; break;
				case Surface.ROTATION_270:	degrees = 270; break;
			}
			final Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(cameraId, info);

			// compute the required rotation of the displayed image
			final int orientation = info.orientation;
			final int result;
			frontFacing = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
			// Example: a front camera with orientation 270 gives (360 - 270) % 360 = 90 at
			// rotation 0, and (360 - 0) % 360 = 0 at rotation 90. A back camera with orientation
			// 90 at rotation 0 gives 90.
			if (frontFacing) {
				result = (360 - (orientation + degrees) % 360) % 360;  // compensate the mirror
			} else { // back-facing
				result = (orientation - degrees + 360) % 360;
			}
			camera.setDisplayOrientation(result);

			// This runs inside openCamera, before startPreview posts setVideoSize, so
			// displayRotation is already set when setVideoSize reads it.
			view.cameraOrientation = orientation;
			view.displayRotation = result;
		}
	}
		
	/**
	 * コンストラクタ
	 */
	protected CameraPreviewView(final Context context) {
		super(context);
	}
	
	/**
	 * ビデオサイズを変えるために呼び出す
	 * @param width
	 * @param height
	 */
	public void setVideoSize(final int width, final int height) {
		// At 90 or 270 the frame is turned, so width and height swap: a 1280x720 preview at 90
		// becomes 720x1280.
		if ((displayRotation % 180) == 0) {
			videoWidth = width; videoHeight = height;
		} else {
			videoWidth = height; videoHeight = width;
		}
		this.queueEvent(new Runnable() {
			@Override
			public void run() {
				renderer.drawFrame();
			}
		});
	}
	
	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {
        LOG.debug("surfaceDestroyed:");
		// Waits for the camera thread to end, so the camera is released before the renderer
		// releases its texture on the GL thread.
		if (cameraHandler != null) {
			// カメラスレッドの終了を待つ
			cameraHandler.shutdown(true);
		}
		cameraHandler = null;
		
		hasSurface = false;
		this.queueEvent(new Runnable() {
			@Override
			public void run() {
				renderer.release();
			}
		});

		super.surfaceDestroyed(holder);
	}

	/**
	 * カメラを開始
	 */
	private synchronized void startCamera(final int width, final int height) {
		// Guarded and synchronized so a view has one camera thread at a time; getLooper blocks
		// until the new thread has prepared its looper, so the handler can be built right after
		// start.
		if (cameraHandler == null) {
			final CameraThread thread = new CameraThread(this);
			thread.start();
			cameraHandler = new CameraHandler(thread.getLooper(), thread);
		}
		cameraHandler.requestPreview(1280, 720);
	}
	
	@Override
	public void onResume() {
        LOG.debug("onResume: mHasSurface={} mCameraHandler={}", hasSurface, cameraHandler);

		super.onResume();
		// A camera starts only when the surface already exists and none is running.
		if (hasSurface) {
			LOG.debug("surface already exist");
			if (cameraHandler == null) {
				startCamera(this.getWidth(), this.getHeight());
			}
		}
	}
	
	public void setOnFrameDrawListener(final OnFrameDrawListener listener) {
		renderer.setFrameDrawListener(listener);
	}
	
	/**
	 * フレームが更新された時のコールバック
	 */
	public interface OnFrameDrawListener {
		/**
		 * スケールが書き換わったときの通知
		 * @param view_width
		 * @param view_height
		 * @param video_width
		 * @param video_height
		 */
		void onScaleComputed(double view_width, double view_height, double video_width, double video_height);
	}

	/**
	 * set screen scale mode
	 * 3:keep aspect ratio, fill the view even if a part of the image is outside of the display area
	 * otherwise:keep aspect ratio, fit the whole camera image into the view
	 * @param scale_mode
	 */
	public void setScaleMode(final int scale_mode) {
		// Redraws only on a change; drawFrame reads the new mode on the GL thread.
		if (scaleMode != scale_mode) {
			scaleMode = scale_mode;
			this.queueEvent(new Runnable() {
				@Override
				public void run() {
					renderer.drawFrame();
				}
			});
		}
	}
}
