package com.evveren.android.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView that draws frames arriving on a SurfaceTexture through a {@link Filter}'s
 * fragment shader. The texture is made on the GL thread; {@link #onSurfaceTextureReady} hands it
 * to whatever produces the frames.
 */
public class GlFilterView extends GLSurfaceView {

    /** An effect that runs as a GL filter. */
    public interface Filter extends Effect {
    }

    private static final String VERTEX_SHADER =
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";
    private static final float[] QUAD = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    private final Renderer renderer = new Renderer();
    private volatile Effect effect;

    public GlFilterView(Context context) {
        this(context, null);
    }

    public GlFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** Takes effect with the next frame. */
    public void setEffect(Effect effect) {
        this.effect = effect;
        renderer.programDirty = true;
        requestRender();
    }

    /** Called on the GL thread once the texture that frames should be sent to exists. */
    protected void onSurfaceTextureReady(SurfaceTexture surfaceTexture) {
    }

    /** Called on the GL thread after a new frame was drawn. */
    protected void onFrameDrawn() {
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private class Renderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
        private final float[] stMatrix = new float[16];
        private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
        private SurfaceTexture surfaceTexture;
        private int textureId;
        private int program;
        private volatile boolean programDirty = true;
        private volatile boolean frameAvailable;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(this);
            programDirty = true;
            onSurfaceTextureReady(surfaceTexture);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            Effect current = effect;
            if (current == null || surfaceTexture == null) {
                return;
            }
            if (programDirty) {
                buildProgram(current.getFragmentShader(GlFilterView.this));
            }
            boolean drewNew = false;
            if (frameAvailable) {
                frameAvailable = false;
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(stMatrix);
                drewNew = true;
            }
            GLES20.glUseProgram(program);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            int position = GLES20.glGetAttribLocation(program, "aPosition");
            int coord = GLES20.glGetAttribLocation(program, "aTextureCoord");
            quad.position(0);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(position);
            quad.position(2);
            GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(coord);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            if (drewNew) {
                onFrameDrawn();
            }
        }

        private void buildProgram(String fragmentShader) {
            if (program != 0) {
                GLES20.glDeleteProgram(program);
            }
            program = GLES20.glCreateProgram();
            int vertexShader = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
            int fragmentShaderId = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShaderId);
            GLES20.glLinkProgram(program);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShaderId);
            programDirty = false;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture st) {
            frameAvailable = true;
            requestRender();
        }
    }
}
