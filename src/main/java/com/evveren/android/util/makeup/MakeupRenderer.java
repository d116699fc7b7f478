/*
 * Wraps a native makeup library and two GLES 2.0 programs to draw camera frames with beauty
 * adjustments, either into the bound framebuffer or into an offscreen texture. The expected order
 * is init (quad buffers, model path, landmark detector), then createPrograms on a thread with a
 * current GL context (starts the native library, builds the shaders), then setTextureSize and
 * setViewport, then render per frame, and release at the end. The level fields are filled by the
 * setters and passed to the native drawFrame on every render, together with landmarks from the
 * detector. Offscreen output lands in the texture built by setTextureSize, which renderToScreen
 * then draws through the 2D program.
 */
package com.evveren.android.util.makeup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.qihoo.makeup.gpu.QhMakeUpApi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class MakeupRenderer {

    /**
     * Fills the supplied array with face landmark coordinates; returning false makes render pass
     * null landmarks to the native draw.
     */
    public interface LandmarkDetector {
        boolean detectLandmarks(float[] landmarks);
    }

    private static MakeupRenderer instance;
    /**
     * Color texture of the offscreen framebuffer; 0 means not allocated, which setTextureSize and
     * release test for.
     */
    private int[] textureId = new int [1];
    /**
     * Native handle; -1 means the library is not running, and render then skips the native draw.
     */
    private int qhHandle = -1;
    private boolean initialized;
    private int flipMode = 0;
    private int orientation = 1;
    private int mirror = 0;
    private int drawMode = 0;
    /**
     * Starting levels kept until a setter overwrites them; toneLevel, detailLevel, shapeLevel and
     * contourLevel have no setter in this class, so drawFrame always receives their initial
     * values.
     */
    private float ratioLevel = 0.6f;
    private float toneLevel = 0.0f;
    private float whiteLevel = 0.0f;
    private float detailLevel = 0.0f;
    private float contrastLevel = 0.0f;
    private float slLevel = 1.0f;
    private float xlLevel = 0.0f;
    private float shapeLevel = 0.0f;
    private float eyeLevel = 1.0f;
    private float contourLevel = 0.0f;

    private int[] framebufferId = new int [1];
    private int textureWidth;
    private int textureHeight;
    private int viewWidth;
    private int viewHeight;
    private int program2d;
    private int programOes;
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private int matrixLocation2d;
    private int oesMatrixLocation;

    private String modelPath;
    private LandmarkDetector landmarkDetector;

    /**
     * Reused every frame: 95 * 2 = 190 floats written by the detector, so no allocation happens
     * per frame.
     */
    private float[] landmarks = new float [95 * 2];

    /**
     * Builds a full-screen quad as a four-vertex triangle strip with matching texture coordinates.
     * Direct buffers in native byte order are needed because GLES reads them outside the Java
     * heap; position(0) rewinds each after put so GL starts at the first vertex.
     */
    private void initBuffers(String modelPath, LandmarkDetector detector) {
        float[] vertex = {
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f
        };

        vertexBuffer = ByteBuffer.allocateDirect(vertex.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertex);
        vertexBuffer.position(0);

        float[] texCoord = {
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f,
        };

        texCoordBuffer = ByteBuffer.allocateDirect(texCoord.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        texCoordBuffer.put(texCoord);
        texCoordBuffer.position(0);

        this.modelPath = modelPath;
        this.landmarkDetector = detector;
        ByteBuffer.allocateDirect(95 * 2 * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    public static MakeupRenderer getInstance() {
        if (instance == null) {
            synchronized (MakeupRenderer.class) {
                if (instance == null) {
                    instance = new MakeupRenderer();
                }
            }
        }
        return instance;
    }

    /**
     * Only these five levels make render ask for landmarks; ratio, white or contrast levels alone
     * draw with null landmarks.
     */
    private boolean hasActiveLevels() {
        return slLevel > 0 || xlLevel > 0 ||
                shapeLevel > 0 || eyeLevel > 0 || contourLevel > 0;
    }

    public void init(String modelPath,
                     LandmarkDetector detector) {
        initBuffers(modelPath, detector);
    }

    public void setRatioLevel(float level) {
        this.ratioLevel = level;
    }

    public void setSlLevel(float level) {
        this.slLevel = level;
    }

    public void setWhiteLevel(float level) {
        this.whiteLevel = level;
    }

    public void setXlLevel(float level) {
        this.xlLevel = level;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getTextureId() {
        return textureId[0];
    }

    public int getTextureWidth() {
        return textureWidth;
    }

    /**
     * Needs init first, because it decodes modelPath as a bitmap for the native library, and needs
     * a current GL context. A missing model file or failed native start throws; a failed GL object
     * creation calls release and returns -1.
     */
    public int createPrograms() {
        Bitmap bitmap = BitmapFactory.decodeFile(modelPath, null);
        if (bitmap == null) {
            throw new RuntimeException("Wrong model file! (" + modelPath + ")");
        }
        try {
            // If the native library cannot be linked, the error is printed and qhHandle stays -1,
            // so the check below throws.
            qhHandle = QhMakeUpApi.init(bitmap, bitmap.getWidth(), bitmap.getHeight());
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
        }

        if(qhHandle < 0) {
            throw new RuntimeException("QhMakeUpApi.init() failed!");
        }
        bitmap.recycle();

        // Zero sizes make renderToScreen and capturing renders refuse until setTextureSize and
        // setViewport run.
        viewWidth = viewHeight = textureWidth = textureHeight = 0;

        program2d = GLES20.glCreateProgram();
        checkGlError("glCreateProgram()");
        if (program2d == 0) {
            release();
            return -1;
        }

        // Attribute locations take effect only at link time, so 6 and 7 are bound before
        // createProgram links; both programs use the same numbers, which lets the one pair of
        // attribute pointers set below serve either program.
        GLES20.glBindAttribLocation(program2d, 6, "position");
        checkGlError("glBindAttribLocation(program2d, position location)");
        GLES20.glBindAttribLocation(program2d, 7, "inputTextureCoordinate");
        checkGlError("glBindAttribLocation(program2d, inputTextureCoordinate location)");

        int ret = createProgram(program2d,
                "uniform mat4 vertexMatrix;\n" +
                "attribute vec4 position;\n" +
                "attribute vec2 inputTextureCoordinate;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "    gl_Position = vertexMatrix * position;\n" +
                "    textureCoordinate = inputTextureCoordinate;\n" +
                "}",
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}");
        if (ret < 0) {
            release();
            return -1;
        }

        programOes = GLES20.glCreateProgram();
        checkGlError("glCreateProgram()");
        if (programOes == 0) {
            release();
            return -1;
        }

        GLES20.glBindAttribLocation(programOes, 6, "position");
        checkGlError("glBindAttribLocation(programOes, position location)");
        GLES20.glBindAttribLocation(programOes, 7, "inputTextureCoordinate");
        checkGlError("glBindAttribLocation(programOes, inputTextureCoordinate location)");

        ret = createProgram(programOes,
                "uniform mat4 vertexMatrix;\n" +
                "uniform mat4 textureMatrix;\n" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "    gl_Position = vertexMatrix * position;\n" +
                "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n" +
                "}",
                "#extension GL_OES_EGL_image_external : require\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform samplerExternalOES inputImageTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}");
        if (ret < 0) {
            release();
            return -1;
        }

        GLES20.glEnableVertexAttribArray(6);
        checkGlError("glEnableVertexAttribArray(position location)");
        GLES20.glEnableVertexAttribArray(7);
        checkGlError("glEnableVertexAttribArray(inputTextureCoordinate location)");

        // Two floats per vertex, tightly packed; these pointers stay in effect for whichever
        // program is used later.
        GLES20.glVertexAttribPointer(6, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        checkGlError("glVertexAttribPointer(position location)");
        GLES20.glVertexAttribPointer(7, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        checkGlError("glVertexAttribPointer(inputTextureCoordinate location)");

        matrixLocation2d = GLES20.glGetUniformLocation(program2d, "vertexMatrix");
        checkGlError("glGetUniformLocation(program2d, vertexMatrix location)");

        ret = GLES20.glGetUniformLocation(program2d,"inputImageTexture");
        checkGlError("glGetUniformLocation(program2d, inputImageTexture)");

        GLES20.glUseProgram(program2d);
        checkGlError("glUseProgram(program2d)");
        // The 2D program samples texture unit 7, the unit setTextureSize binds the offscreen
        // texture to.
        GLES20.glUniform1i(ret, 7);
        checkGlError("glUniform1i(program2d, inputImageTexture location)");

        oesMatrixLocation = GLES20.glGetUniformLocation(programOes, "vertexMatrix");
        checkGlError("glGetUniformLocation(programOes, vertexMatrix location)");

        int textureMatrixLocation = GLES20.glGetUniformLocation(programOes, "textureMatrix");
        checkGlError("glGetUniformLocation(programOes, textureMatrix location)");

        ret = GLES20.glGetUniformLocation(programOes,"inputImageTexture");
        checkGlError("glGetUniformLocation(programOes, inputImageTexture)");

        GLES20.glUseProgram(programOes);
        checkGlError("glUseProgram(programOes)");
        // The OES program samples unit 0, leaving unit 7 to the offscreen texture.
        GLES20.glUniform1i(ret, 0);
        checkGlError("glUniform1i(programOes, inputImageTexture location)");

        // Opaque yellow, so any area left undrawn after a clear shows as yellow.
        GLES20.glClearColor(1.0f, 1.0f, 0.0f, 1.0f);
        checkGlError("glClearColor()");

        // Neither object exists yet; setTextureSize creates both once a size is known.
        textureId[0] = 0;
        framebufferId[0] = 0;
        initialized = true;
        return 0;
    }

    /**
     * Checks each handle for non-zero before deleting and zeroes it afterwards, so it can run
     * after a partial createPrograms or twice in a row.
     */
    public void release() {
        if (framebufferId[0] != 0) {
            GLES20.glDeleteFramebuffers(1, framebufferId, 0);
            framebufferId[0] = 0;
        }
        if (textureId[0] != 0) {
            GLES20.glDeleteTextures(1, textureId, 0);
            textureId[0] = 0;
        }
        if (programOes != 0) {
            GLES20.glDeleteProgram(programOes);
            programOes = 0;
        }
        if (program2d != 0) {
            GLES20.glDeleteProgram(program2d);
            program2d = 0;
        }
        // Reads and discards the pending GL error so a later checkGlError does not throw for
        // something done here.
        GLES20.glGetError();
        viewWidth = viewHeight = textureWidth = textureHeight = 0;
        if (qhHandle >= 0) {
            QhMakeUpApi.release(qhHandle);
            qhHandle = -1;
        }
        initialized = false;
    }

    public void setContrastLevel(float level) {
        this.contrastLevel = level;
    }

    /**
     * Returns -1 before createPrograms or for a non-positive size. A call with the current size
     * keeps the existing texture and framebuffer; a new size deletes and rebuilds both, e.g.
     * 720x1280 followed by 1080x1920 reallocates once.
     */
    public int setTextureSize(int width, int height) {
        if (!initialized) {
            return -1;
        }
        if (width <= 0 || height <= 0) {
            return -1;
        }
        if ((textureWidth != width) || (textureHeight != height)) {
            textureWidth = width;
            textureHeight = height;

            if (framebufferId[0] != 0) {
                GLES20.glDeleteFramebuffers(1, framebufferId, 0);
                checkGlError("glDeleteFramebuffers()");
            }
            if (textureId[0] != 0) {
                GLES20.glDeleteTextures(1, textureId, 0);
                checkGlError("glDeleteTextures()");
            }

            GLES20.glGenTextures(1, textureId, 0);
            checkGlError("glGenTextures()");

            // Unit 7 matches the 2D program's sampler; switching back to unit 0 afterwards leaves
            // the OES program's unit active.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
            checkGlError("glActiveTexture()");
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
            checkGlError("glBindTexture()");

            // Allocates RGBA storage with no initial pixels; the framebuffer below renders into
            // it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            checkGlError("glTexImage2D()");

            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            checkGlError("glTexParameteri()");
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            checkGlError("glTexParameteri()");
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            checkGlError("glTexParameteri()");
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            checkGlError("glTexParameteri()");
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            checkGlError("glActiveTexture()");

            GLES20.glGenFramebuffers(1, framebufferId, 0);
            checkGlError("glGenFramebuffers()");

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId[0]);
            checkGlError("glBindFramebuffer()");
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId[0], 0);
            checkGlError("glFramebufferTexture2D()");
            // Unbinds so following draws go to the default framebuffer until a capturing render
            // binds this one again.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            checkGlError("glBindFramebuffer(0)");
        }

        return 0;
    }

    public void setEyeLevel(float level) {
        this.eyeLevel = level;
    }

    /**
     * Non-positive sizes are ignored and the previous viewport kept.
     */
    public void setViewport(int width, int height) {
        if (width > 0 && height > 0) {
            viewWidth = width;
            viewHeight = height;
        }
    }

    /**
     * Writes the OES program's vertexMatrix uniform; returns -1 while that program does not exist.
     */
    public int setOesMatrix(float[] matrix) {
        if (programOes == 0) {
            return -1;
        }
        GLES20.glUseProgram(programOes);
        checkGlError("glUseProgram(programOes)");
        GLES20.glUniformMatrix4fv(oesMatrixLocation, 1, false, matrix, 0);
        checkGlError("glUniformMatrix4fv(vertexMatrix location)");
        return 0;
    }

    public int getTextureHeight() {
        return textureHeight;
    }

    public int setMatrix(float[] matrix) {
        if (program2d == 0) {
            return -1;
        }
        GLES20.glUseProgram(program2d);
        checkGlError("glUseProgram(program2d)");
        GLES20.glUniformMatrix4fv(matrixLocation2d, 1, false, matrix, 0);
        checkGlError("glUniformMatrix4fv(vertexMatrix location)");
        return 0;
    }

    /**
     * Draws the quad with the 2D program, which samples the offscreen texture on unit 7, across
     * the view; returns -1 until createPrograms and setTextureSize have both run.
     */
    public int renderToScreen() {
        if (program2d == 0 || textureWidth == 0 || textureHeight == 0) {
            return -1;
        }

        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        checkGlError("glViewport()");
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        checkGlError("glClear()");
        GLES20.glUseProgram(program2d);
        checkGlError("glUseProgram(program2d)");
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        checkGlError("glDrawArrays()");
        return 0;
    }

    /**
     * Draws the external OES camera texture through the native library. With isCapturing false it
     * draws into whatever framebuffer is bound, at the view size; with true it targets the
     * offscreen framebuffer at the texture size. Returns 0, or -1 when that framebuffer is missing
     * or a native step or GL check fails.
     */
    public int render(int oesTextureId, float[] textureMatrix, boolean isCapturing) {
        // Integer quarter sizes passed to drawFrame, e.g. a 1080x1920 texture gives 270 and 480;
        // both are 0 before setTextureSize.
        int handleX4 = textureWidth / 4;
        int handleY4 = textureHeight / 4;
        float[] currentLandmarks = null;

        // Detection is skipped when the native library is off or no shaping level is active,
        // saving the detector call.
        if (qhHandle >= 0 && hasActiveLevels() && landmarkDetector != null && landmarkDetector.detectLandmarks(landmarks)) {
            currentLandmarks = landmarks;
        }

        int renderWidth = viewWidth;
        int renderHeight = viewHeight;
        if (isCapturing) {
            if (framebufferId[0] == 0 || textureWidth == 0 || textureHeight == 0) {
                return -1;
            }

            // Without a native handle the framebuffer is bound directly; otherwise the native
            // library is told which framebuffer to draw into.
            if (qhHandle < 0) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId[0]);
                checkGlError("glBindFramebuffer()");
            }
            else if (QhMakeUpApi.setFrameBuffer(qhHandle, framebufferId[0]) != 0) {
                return -1;
            }
            renderWidth = textureWidth;
            renderHeight = textureHeight;
        }

        GLES20.glViewport(0, 0, renderWidth, renderHeight);
        checkGlError("glViewport()");
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        checkGlError("glClear()");

        int ret = 0;
        // Failures set ret instead of returning so the framebuffer is still restored below.
        if (qhHandle >= 0) {
            if (QhMakeUpApi.setUseOES(qhHandle, 1) != 0) {
                ret = -1;
            }
            else if (QhMakeUpApi.drawFrame(qhHandle, handleX4, handleY4, flipMode, orientation, mirror,
                    renderWidth, renderHeight, oesTextureId, vertexBuffer, texCoordBuffer,
                    textureMatrix, currentLandmarks, drawMode, ratioLevel, toneLevel, whiteLevel,
                    detailLevel, contrastLevel, slLevel, xlLevel, shapeLevel, eyeLevel, contourLevel) != 0) {
                ret = -1;
            }
            else if (GLES20.glGetError() != GLES20.GL_NO_ERROR) {
                ret = -1;
            }
        }

        // Restores the default framebuffer (0) the same way it was selected.
        if (isCapturing) {
            if (qhHandle < 0) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                checkGlError("glBindFramebuffer(0)");
            }
            else if (QhMakeUpApi.setFrameBuffer(qhHandle, 0) != 0) {
                return -1;
            }
        }

        return ret;
    }

    // Compiles both shaders, attaches and links them into the program; returns 0 on success, -1 otherwise.
    private static int createProgram(int program, String vertexSource, String fragmentSource) {
        int[] result = new int[1];
        int ret = -1;
        int vertexShader;
        int fragmentShader = 0;

        if (program == 0 || vertexSource == null || fragmentSource == null) {
            return ret;
        }

        vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        checkGlError("glCreateShader(GL_VERTEX_SHADER)");

        // The do-while(false) acts as a block that break leaves on the first compile failure,
        // skipping attach and link; the cleanup after it deletes whichever shaders were created.
        do {
            if (vertexShader != 0) {
                GLES20.glShaderSource(vertexShader, vertexSource);
                checkGlError("glShaderSource(vertexShader)");
                GLES20.glCompileShader(vertexShader);
                checkGlError("glCompileShader(vertexShader)");
                GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, result, 0);
                checkGlError("glGetShaderiv(vertexShader)");
                if (result[0] == 0) {
                    break;
                }
            }

            fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
            checkGlError("glCreateShader(GL_FRAGMENT_SHADER)");

            if (fragmentShader != 0) {
                GLES20.glShaderSource(fragmentShader, fragmentSource);
                checkGlError("glShaderSource(fragmentShader)");
                GLES20.glCompileShader(fragmentShader);
                checkGlError("glCompileShader(fragmentShader)");
                GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, result, 0);
                checkGlError("glGetShaderiv(fragmentShader)");
                if (result[0] == 0) {
                    break;
                }
            }

            GLES20.glAttachShader(program, vertexShader);
            checkGlError("glAttachShader(vertexShader)");
            GLES20.glAttachShader(program, fragmentShader);
            checkGlError("glAttachShader(fragmentShader)");

            GLES20.glLinkProgram(program);
            checkGlError("glLinkProgram()");
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, result, 0);
            checkGlError("glGetProgramiv()");
            if (result[0] != 0) {
                ret = 0;
            }
        } while (false);

        // A linked program keeps working after its shaders are deleted, so they are freed here on
        // success and failure alike.
        if (vertexShader != 0) {
            GLES20.glDeleteShader(vertexShader);
            checkGlError("glDeleteShader(vertexShader)");
        }

        if (fragmentShader != 0) {
            GLES20.glDeleteShader(fragmentShader);
            checkGlError("glDeleteShader(fragmentShader)");
        }

        return ret;
    }

    /**
     * Throws on a pending GL error with its code in hex, e.g. 1282 on glClear becomes "glClear():
     * GL error: 0x502", so GL failures in these calls surface as RuntimeExceptions rather than
     * return codes.
     */
    private static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": GL error: 0x" + Integer.toHexString(error));
        }
    }

}
