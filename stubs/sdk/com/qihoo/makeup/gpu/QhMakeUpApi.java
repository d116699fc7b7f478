// Stand-in for the Qihoo GPU makeup SDK (com.qihoo.makeup.gpu.QhMakeUpApi), a native library that
// is not available here. It applies no makeup: drawFrame passes the camera frame through, drawing
// the OES texture unchanged (texture matrix applied, flip/mirror/levels/landmarks ignored) into the
// bound framebuffer with a plain shader.
package com.qihoo.makeup.gpu;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class QhMakeUpApi {

    private static final String VERTEX =
            "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 textureMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "  gl_Position = position;\n"
            + "  textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n"
            + "}\n";
    private static final String FRAGMENT =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";

    private static final AtomicInteger NEXT_HANDLE = new AtomicInteger(1);
    /** handle -> GL program (0 until the first drawFrame, which runs on the GL thread). */
    private static final Map<Integer, Integer> PROGRAMS = new ConcurrentHashMap<>();

    private QhMakeUpApi() {
    }

    /** Returns a handle, or -1 without a model bitmap. */
    public static int init(Bitmap model, int width, int height) {
        if (model == null || width <= 0 || height <= 0) return -1;
        int handle = NEXT_HANDLE.getAndIncrement();
        PROGRAMS.put(handle, 0);
        return handle;
    }

    public static int setFrameBuffer(int handle, int framebufferId) {
        if (!PROGRAMS.containsKey(handle)) return -1;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        return 0;
    }

    public static int setUseOES(int handle, int useOes) {
        return PROGRAMS.containsKey(handle) ? 0 : -1;
    }

    public static int drawFrame(int handle, int handleX, int handleY, int flipMode, int orientation, int mirror,
                                int width, int height, int oesTextureId, FloatBuffer vertexBuffer,
                                FloatBuffer texCoordBuffer, float[] textureMatrix, float[] landmarks, int drawMode,
                                float ratioLevel, float toneLevel, float whiteLevel, float detailLevel,
                                float contrastLevel, float slLevel, float xlLevel, float shapeLevel,
                                float eyeLevel, float contourLevel) {
        Integer program = PROGRAMS.get(handle);
        if (program == null) return -1;
        if (program == 0) {
            program = buildProgram();
            if (program == 0) return -1;
            PROGRAMS.put(handle, program);
        }
        GLES20.glUseProgram(program);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "textureMatrix"), 1, false, textureMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(0);
        GLES20.glDisableVertexAttribArray(1);
        return 0;
    }

    public static void release(int handle) {
        Integer program = PROGRAMS.remove(handle);
        if (program != null && program != 0) {
            GLES20.glDeleteProgram(program);
        }
    }

    private static int buildProgram() {
        int vs = shader(GLES20.GL_VERTEX_SHADER, VERTEX);
        int fs = shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT);
        if (vs == 0 || fs == 0) return 0;
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glBindAttribLocation(program, 0, "position");
        GLES20.glBindAttribLocation(program, 1, "inputTextureCoordinate");
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
