/*
 * Holds the selector's settings in one process-wide instance. InstanceHolder builds it on the
 * first getInstance call, and the private constructor fills in the defaults: image types, camera
 * shown, enabled, crop ratio 0.5 and a DefaultImageEngine. The fields are public and mutable, so
 * every caller sees whatever value was last written.
 */
package com.evveren.android.mvp.photoselector;

import com.evveren.android.mvp.photoselector.engine.ImageEngine;
import com.evveren.android.mvp.photoselector.engine.impl.DefaultImageEngine;
import com.evveren.android.mvp.photoselector.model.MediaType;

import java.util.Set;

/**
 * Spec 模型，用于配置选择器相关参数
 */
public final class SelectionConfig {

    /**
     * The holder class is initialized only when getInstance first touches it, and JVM class
     * initialization makes that creation lazy and thread-safe.
     */
    private static final class InstanceHolder {
        private static final SelectionConfig instance = new SelectionConfig();
    }

    public static SelectionConfig getInstance() {
        return InstanceHolder.instance;
    }

    public Set<MediaType> mediaTypes;
    public boolean showCamera;
    public boolean enabled;
    public float cropRatio;
    public ImageEngine imageEngine;

    private void initDefaults() {
        this.mediaTypes = MediaType.ofImage();
        this.showCamera = true;
        this.enabled = true;
        this.cropRatio = 0.5f;
        this.imageEngine = new DefaultImageEngine();
    }

    /**
     * True only when enabled and every configured type is an image type. An empty mediaTypes set
     * also gives true while enabled, because containsAll of an empty set is true.
     */
    public boolean isImagesOnly() {
        return enabled && MediaType.ofImage().containsAll(mediaTypes);
    }

    /**
     * Same rule for video types; when enabled with an empty mediaTypes set, this and isImagesOnly
     * both return true.
     */
    public boolean isVideosOnly() {
        return enabled && MediaType.ofVideo().containsAll(mediaTypes);
    }

    private SelectionConfig() {
        initDefaults();
    }
}
