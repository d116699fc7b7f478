/*
 * Empty type; FaceDetector fills its one-element array with an instance.
 */
package com.evveren.android.util.camera;

public class FaceSlot {
}
