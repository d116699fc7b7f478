package com.evveren.android.effect;

import android.opengl.GLSurfaceView;

import com.evveren.android.view.Effect;

/**
 * Shows the video frame unchanged.
 */
public class NoEffect implements Effect {

    @Override
    public String getFragmentShader(GLSurfaceView view) {
        return "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 vTextureCoord;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                + "}\n";
    }
}
