package com.evveren.android.view;

import android.opengl.GLSurfaceView;

/**
 * A picture effect, given as the fragment shader that draws each video frame. The shader samples
 * the frame from the external texture {@code sTexture} at {@code vTextureCoord}.
 */
public interface Effect {
    String getFragmentShader(GLSurfaceView view);
}
