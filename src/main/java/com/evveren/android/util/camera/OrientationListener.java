/*
 * Turns raw device tilt into right-angle screen rotations and reports them relative to a base
 * rotation. It also holds the static helper that maps face landmarks and roll from the detector's
 * frame into the display orientation. onOrientationChanged snaps angles within 10 degrees of 0,
 * 90, 180 or 270 and ignores the rest, so readings between right angles keep the last rotation.
 * Changes reach the registered callback as (rotation - baseRotation + 360) % 360, the same value
 * getRelativeRotation returns.
 */
package com.evveren.android.util.camera;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Camera.CameraInfo;
import android.view.OrientationEventListener;

import com.qihoo.faceapi.util.QhFaceInfo;

public class OrientationListener extends OrientationEventListener {
    /**
     * Last snapped rotation in degrees: 0, 90, 180 or 270.
     */
    private int rotation = 0;
    private int baseRotation = 0;
    private OrientationCallback callback;


    public interface OrientationCallback {
        void onRotationChanged(int rotation);
    }

    public OrientationListener(Context ctx) {
        super(ctx);
    }

    /**
     * baseRotation is stored as 360 minus the set value. After setBaseRotation(90) it is 270, so
     * rotation 90 gives (90 - 270 + 360) % 360 = 180. With base 0 it is 360, and rotation 90 gives
     * 90.
     */
    public int getRelativeRotation() {
        return (rotation - baseRotation + 360) % 360;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int newRotation;
        // Bounds are exclusive: 85 snaps to 90, while exactly 10, or 45, is ignored.
        if (orientation > 350 || orientation < 10) {
            newRotation = 0;
        } else if (orientation > 80 && orientation < 100) {
            newRotation = 90;
        } else if (orientation > 170 && orientation < 190) {
            newRotation = 180;
        } else if (orientation > 260 && orientation < 280) {
            newRotation = 270;
        } else {
            // not close enough to a right angle
            return;
        }

        if (rotation == newRotation) {
            return;
        }

        // rotation is only updated while a callback is set. Without one, getRelativeRotation keeps
        // the old value, and a callback registered later still sees the change.
        if (callback != null) {
            rotation = newRotation;
            callback.onRotationChanged((rotation - baseRotation + 360) % 360);
        }
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public void setBaseRotation(int baseRotation) {
        this.baseRotation = 360 - baseRotation;
    }

    /**
     * Mutates faceInfo.attrs_3D[2] and each point in place; fw and fh are the detector frame's
     * width and height. Orientations other than 0, 90, 180 and 270 change nothing.
     */
    public static void rotateFaceInfo(int cameraId, int orientation, QhFaceInfo faceInfo, PointF[] faceTrackPoints, boolean mirror, int fw, int fh) {
        // rotate face landmarks and the face's roll angle
        int i, len;
        if (cameraId == CameraInfo.CAMERA_FACING_FRONT) {
            switch (orientation) {
                case 0:
                    break;
                case 90:
                    // Front 90: (x, y) becomes (fh - y, x), and roll gains pi/2. With fh 180, (10,
                    // 20) becomes (160, 10).
                    faceInfo.attrs_3D[2] += Math.PI / 2;
                    for (i = 0, len = faceTrackPoints.length; i < len; i++) {
                        float tmp = faceTrackPoints[i].x;
                        faceTrackPoints[i].x = (fh) - faceTrackPoints[i].y;
                        faceTrackPoints[i].y = tmp;
                    }
                    break;
                case 180:
                    // 180 on either camera mirrors both axes: x becomes fh - x, y becomes fw - y,
                    // and pi is added to roll.
                    faceInfo.attrs_3D[2] += Math.PI;
                    for (i = 0, len = faceTrackPoints.length; i < len; i++) {
                        faceTrackPoints[i].x = (fh) - faceTrackPoints[i].x;
                        faceTrackPoints[i].y = (fw) - faceTrackPoints[i].y;
                    }
                    break;
                case 270:
                    faceInfo.attrs_3D[2] += -Math.PI / 2;
                    for (i = 0, len = faceTrackPoints.length; i < len; i++) {
                        float tmp = faceTrackPoints[i].x;
                        faceTrackPoints[i].x = faceTrackPoints[i].y;
                        faceTrackPoints[i].y = (fw) - tmp;
                    }
                    break;
            }
        } else {
            switch (orientation) {
                case 0:
                    for (i = 0, len = faceTrackPoints.length; i < len; i++) {
                        faceTrackPoints[i].x = (faceTrackPoints[i].x);
                    }
                    break;
                case 90:
                    // Back 90 is the inverse of front 90: (x, y) becomes (y, fw - x), and roll
                    // loses pi/2.
                    faceInfo.attrs_3D[2] -= Math.PI / 2;
                    for (i = 0, len = faceTrackPoints.length; i < len; i++) {
                        float tmp = faceTrackPoints[i].x;
                        faceTrackPoints[i].x = faceTrackPoints[i].y ;
                        faceTrackPoints[i].y = (fw) - tmp;
                    }
                    break;
                case 180:
                    faceInfo.attrs_3D[2] += Math.PI;
                    for (i = 0, len = faceTrackPoints.length; i < len; i++) {
                        faceTrackPoints[i].x = (fh) - faceTrackPoints[i].x;
                        faceTrackPoints[i].y = (fw) - faceTrackPoints[i].y;
                    }
                    break;
                case 270:
                    // Back 270 uses the same point mapping as front 90 but adds pi/2 to roll.
                    faceInfo.attrs_3D[2] += Math.PI / 2;
                    for (i = 0, len = faceTrackPoints.length; i < len; i++) {
                        float tmp = faceTrackPoints[i].x;
                        faceTrackPoints[i].x = (fh) - faceTrackPoints[i].y;
                        faceTrackPoints[i].y = tmp;
                    }
                    break;
            }
        }
    }
}
