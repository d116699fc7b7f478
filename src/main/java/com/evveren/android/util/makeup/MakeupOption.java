/*
 * Holds one adjustable beauty setting: the key that applyOptions maps to a renderer setter, a
 * display label, an icon resource id and a float level.
 */
package com.evveren.android.util.makeup;

public class MakeupOption {
    private String name;
    private String label;
    private int iconRes;
    private float value;

    public MakeupOption(String name, String label, int iconRes, float value) {
        this.name = name;
        this.label = label;
        this.iconRes = iconRes;
        this.value = value;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    /**
     * Changing the value alone does not reach the renderer; applyOptions must run afterwards.
     */
    public void setValue(float value) {
        this.value = value;
    }
}
