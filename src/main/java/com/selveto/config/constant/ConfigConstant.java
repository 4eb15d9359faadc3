/*
 * Shared names and paths for configuration storage and preferences. PATH_SD_CARD is computed once
 * when the class loads and always ends with a separator; the SP and DB constants serve as
 * preference keys.
 */
package com.selveto.config.constant;

import android.os.Environment;

import java.io.File;

public class ConfigConstant {
    public static final String CONFIGURATION_PACKAGE_NAME = "custom_configuration";
    public static final String PATH_SD_CARD = Environment.getExternalStorageDirectory().getPath() + File.separator;
    public static final String KEY_SP_TOMS_CONFIGURATION_VERSION = "toms_remote_configuration_version";
    public static final String ASSERT_RESOURCE_DIR = "configResource";
    public static final String ASSERT_CONFIG_JSON = "config.json";
    public static final String RESOURCE_LOCAL_PATH = "FlyParameterTemp/FlyParameter/filestorages/";
    public static final String SAVE_CONFIG_DB_SUCCESS = "SAVE_CONFIG_DB_SUCCESS";
}
