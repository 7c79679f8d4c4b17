package com.vallania.yjsj;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.vallania.yjsj";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "product";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String API_SING = "prod";
    public static final String WX_KEY = "WX_APP_ID_PLACEHOLDER";
}
