/*
 * Shared string constants for the parameter module: broadcast action names, keys and the default
 * path for the shared parameter archive and its MD5, result codes for a parameter update, and
 * setting keys for kiosk options.
 */
package com.selveto.hipos.parameter;

public class ParameterConstant {

    public static final String ACTION_PARAMETER_UPDATE = "com.selveto.hyperterminal.ACTION_PARAMETER_UPDATE";
    public static final String ACTION_PARAMETER_UPDATE_RESULT = "com.selveto.hyperterminal.ACTION_PARAMETER_UPDATE_RESULT";
    public static final String SHARE_PARAMETER_PACKAGE_NAME = "SHARE_PARAMETER_PACKAGE_NAME";
    /**
     * Default absolute path of the shared parameter archive.
     */
    public static final String SHARE_PARAMETER_FILE_PATH_DEFULT = "/data/share/hipos/parameter/parameter.zip";
    public static final String SHARE_PARAMETER_FILE_MD5 = "SHARE_PARAMETER_FILE_MD5";
    public static final String PARAMETER_FILE_MD5 = "PARAMETER_FILE_MD5";
    public static final String PARAMETER_FILE_NAME = "parameter.zip";
    public static final String KioskTab = "Kiosk";
    public static final String InstantUpdate = "InstantUpdate";


    /**
     * Status strings for the outcome of a parameter file update.
     */
    public static final class ResultCode {
        public static final String SUCCESS = "SUCCESS";
        public static final String PARAMETER_FILE_NOT_FOUND = "PARAMETER_FILE_NOT_FOUND";
        public static final String PARAMETER_FILE_PARSING_FAIL = "PARAMETER_FILE_PARSING_FAIL";
        public static final String PARAMETER_FILE_SAVE_FAIL = "PARAMETER_FILE_SAVE_FAIL";
    }

    public static final class Kiosk {
        public static final String KioskMode = "KioskMode";
        public static final String KioskPassword = "KioskPassword";
    }
}
