/*
 * Holds the SDK's storage paths under the app data directory, and creates the folders when they
 * are asked for.
 */
package com.selveto.mss.api;

import java.io.File;

class PathConst {
    /**
     * Internal storage path
     */
    public static final String BASE_PATH_IN_APP_DATA = "data/data/" + ReceiptApiManager.getInstance().getContext().getPackageName();

    public static final String APPS_INFO_PATH = BASE_PATH_IN_APP_DATA + "/apps_info";

    public static final String AES_PRIVATE_KEY_PATH = "/key/aes_private.key";

    public static String RSA_LIST_PATH = "rsa_list";

    /**
     * Creates the folder if it is absent, then returns the path whether or not mkdirs succeeded.
     */
    public static String getBaseDir() {
        File folder = new File(BASE_PATH_IN_APP_DATA);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return BASE_PATH_IN_APP_DATA;
    }

    public static String getFileStoragePath() {
        File folder = new File(APPS_INFO_PATH);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return APPS_INFO_PATH;
    }


}
