package com.velmeno.turkey.external;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");

    @Deprecated
    public static final String APPLICATION_ID = "com.velmeno.turkey.external";

    public static final String BUILD_TYPE = "debug";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 2;

    public static final String VERSION_NAME = "3.1.0";

    public static final String LIBRARY_PACKAGE_NAME = "com.velmeno.turkey.external";
}
