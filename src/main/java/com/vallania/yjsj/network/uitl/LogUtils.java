/*
 * Writes error-level messages to the Android log under the fixed tag "YJSJ".
 */
package com.vallania.yjsj.network.uitl;

import android.util.Log;

/**
 * Log of the network layer.
 */
public class LogUtils {
    private static final String TAG = "YJSJ";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
