/*
 * Debug logging that stays silent in release builds.
 */
package com.jaltenor.forfunindia.utils;

import android.util.Log;

import com.jaltenor.forfunindia.BuildConfig;

/**
 * Debug logging, written in debug builds only.
 */
public class LogHelper {

    public static void d(String tag, String message) {
        // BuildConfig.DEBUG is a compile-time constant, so release builds log nothing.
        if (BuildConfig.DEBUG) {
            Log.d(tag, message);
        }
    }
}
