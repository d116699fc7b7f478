// Stand-in for the Qihoo face SDK's result type (com.qihoo.faceapi.util.QhFaceInfo); the vendor's
// detector is a native library. One detected face: its landmark points and its 3D pose
// (attrs_3D: pitch, yaw, roll in radians).
package com.qihoo.faceapi.util;

import android.graphics.PointF;

public class QhFaceInfo {
    public float[] attrs_3D = new float[3];
    private final PointF[] points;

    public QhFaceInfo(PointF[] points) {
        this.points = points;
    }

    public PointF[] getPointsArray() {
        return points;
    }
}
