/*
 * Resolves the folders used for parameter files, all under the app's external files folder named
 * param: a share subfolder, where the copied parameter zip is kept, and a toms subfolder. Each
 * getter creates a missing folder on every call, so callers can write into the returned folder
 * directly.
 */
package com.selveto.hipos.parameter;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class StorageManager {

    private static final String PARAM_DIR_NAME = "param";

    private static final String SHARE_PARAM_DIR_NAME = "share";

    private static final String TOMS_PARAM_DIR_NAME = "toms";

    public static File getShareParamFilesDir() {
        File shareParamDir = new File(getParamFilesDir(), SHARE_PARAM_DIR_NAME);
        if (!shareParamDir.exists()) {
            shareParamDir.mkdirs();
        }
        return shareParamDir;
    }

    public static File getTomsParamFilesDir() {
        File tomsParamDir = new File(getParamFilesDir(), TOMS_PARAM_DIR_NAME);
        if (!tomsParamDir.exists()) {
            tomsParamDir.mkdirs();
        }
        return tomsParamDir;
    }

    private static File getParamFilesDir() {
        return getExternalFilesDir(PARAM_DIR_NAME);
    }

    public static File getExternalFilesDir(String dir) {
        File libDir = Utils.getApp().getExternalFilesDir(dir);
        if (!libDir.exists()) {
            libDir.mkdirs();
        }
        return libDir;
    }
}
