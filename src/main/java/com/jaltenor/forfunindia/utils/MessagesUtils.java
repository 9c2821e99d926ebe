/*
 * Toast helpers for the user: info and success messages show briefly, and errors show for longer.
 */
package com.jaltenor.forfunindia.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public class MessagesUtils {

    public static void showToastInfo(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * LENGTH_LONG keeps errors on screen longer than the other two.
     */
    public static void showToastError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToastSuccess(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
