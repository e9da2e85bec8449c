/*
 * Error-level logging. The one-argument form uses a fixed tag, and a null message is logged as
 * "null".
 */
package com.zalleria.library.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
