/*
 * Views implementing it accept a tint color and a float tint alpha.
 */
package com.evveren.android.widget.swipecard.card;

public interface ShaderTarget {
    void setShader(int color);
    void setShaderAlpha(float alpha);
}
