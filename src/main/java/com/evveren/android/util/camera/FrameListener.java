/*
 * Empty interface in the camera package; it declares no methods.
 */
package com.evveren.android.util.camera;

public interface FrameListener {
}
