/*
 * Copies the bundled worksdir assets into internal app storage on first run, then sets the
 * renderer's six adjustable levels to fixed starting values.
 */
package com.evveren.android.util.makeup;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ResourceUtils;

import java.io.File;

public class MakeupDefaults {
    public static final String WORKS_DIR = PathUtils.getInternalAppFilesPath() + File.separator + "worksdir";

    public static void initialize() {
        // The copy is skipped whenever the path already exists.
        if (!worksDirExists()) {
            ResourceUtils.copyFileFromAssets("worksdir", WORKS_DIR);
        }
        applyDefaults();
    }

    private static boolean worksDirExists() {
        return FileUtils.isFileExists(WORKS_DIR);
    }

    private static void applyDefaults() {
        MakeupRenderer renderer = MakeupRenderer.getInstance();
        // Ratio starts at 0.6 and the other five at 0.5, replacing the renderer's field
        // initializers.
        renderer.setRatioLevel(0.6f);
        renderer.setEyeLevel(0.5f);
        renderer.setWhiteLevel(0.5f);
        renderer.setSlLevel(0.5f);
        renderer.setContrastLevel(0.5f);
        renderer.setXlLevel(0.5f);
    }
}
