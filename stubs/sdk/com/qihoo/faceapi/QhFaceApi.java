// Stand-in for the Qihoo face detection SDK (com.qihoo.faceapi.QhFaceApi), a native library that
// is not available here. The stand-in detector finds no face in any frame: faceDetectYUV returns
// an empty array, so the app's face-dependent effects stay off.
package com.qihoo.faceapi;

import com.qihoo.faceapi.util.QhFaceInfo;

import java.io.File;

public class QhFaceApi {

    private static volatile boolean initialized;

    private QhFaceApi() {
    }

    /** Returns 0 when the model file exists, -1 otherwise. */
    public static int qhFaceDetectInit(String modelPath, int maxFaces) {
        initialized = modelPath != null && new File(modelPath).exists();
        return initialized ? 0 : -1;
    }

    public static QhFaceInfo[] faceDetectYUV(byte[] yuv, int width, int height, int rotation) {
        return new QhFaceInfo[0];
    }

    public static void qhFaceDetectDestroy() {
        initialized = false;
    }
}
