/*
 * Builds a fragment shader that blurs an external texture with a square Gaussian kernel. The
 * constructor fixes the kernel size and pixel dimensions, and getFragmentShader bakes them into
 * the source as literals, so changing them means creating a new filter and shader.
 */
package com.evveren.android.effect;

import android.opengl.GLSurfaceView;

public class GaussianBlurFilter extends BaseGlFilter
{

    /**
     * Taps per axis, which should be odd so that every kernel slot is written; for example, 9
     * gives kSize 4, slots 0..8 and 81 samples per pixel.
     */
    private final int kernelSize;
    private final int width;
    private final int height;

    public GaussianBlurFilter(int kernelSize, int width, int height)
    {
        this.kernelSize = kernelSize;
        this.width = width;
        this.height = height;
    }


    @Override
    public String getFragmentShader(GLSurfaceView view)
    {
        // One-texel step in texture coordinates. Width and height must be non-zero, because 1.0f/0
        // gives Infinity rather than a number; 720 gives about 0.00139.
        float TX_Y = 1.0f / width;
        float TY_Y = 1.0f / height;

        // Each sample's weight is kernel[i]*kernel[j], and dividing by Z*Z makes the weights sum
        // to one, which also cancels normpdf's constant factor.
        String frag = "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "float normpdf(in float x, in float sigma) {\n" +
                "    return 0.39894 * exp(-0.5 * x * x / (sigma * sigma)) / sigma;\n" +
                "}\n" +
                "void main() {\n" +
                "    vec3 c = texture2D(sTexture, vTextureCoord).rgb;\n" +
                "    const int mSize = " + kernelSize + ";\n" +
                "    const int kSize = (mSize - 1) / 2;\n" +
                "    float kernel[ mSize];\n" +
                "    vec3 final_colour = vec3(0.0);\n" +
                "    float sigma = 7.0;\n" +
                "    float Z = 0.0;\n" +
                "    for (int j = 0; j <= kSize; ++j) {\n" +
                "        kernel[kSize + j] = kernel[kSize - j] = normpdf(float(j), sigma);\n" +
                "    }\n" +
                "    for (int j = 0; j < mSize; ++j) {\n" +
                "        Z += kernel[j];\n" +
                "    }\n" +
                "    for (int i = -kSize; i <= kSize; ++i) {\n" +
                "        for (int j = -kSize; j <= kSize; ++j) {\n" +
                "            final_colour += kernel[kSize + j] * kernel[kSize + i] * texture2D(sTexture, (vTextureCoord.xy + vec2(float(i)*" + formatFloat(TX_Y) + ", float(j)*" + formatFloat(TY_Y) + "))).rgb;\n" +
                "        }\n" +
                "    }\n" +
                "    gl_FragColor = vec4(final_colour / (Z * Z), 1.0);\n" +
                "}";
        return frag;
    }
}
