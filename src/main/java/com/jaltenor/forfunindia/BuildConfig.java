package com.jaltenor.forfunindia;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.jaltenor.forfunindia";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String SERVER_URL = "http://api-host.example/v2/?p=";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.2";
}
