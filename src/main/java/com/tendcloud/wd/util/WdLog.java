package com.tendcloud.wd.util;

import android.util.Log;

/**
 * Log of the ad wrapper. debug is the flag handed to the ad SDK at init.
 */
public class WdLog {
    private final static String TAG = "WdLog";
    public static boolean debug = false;

    public static void loge(String msg) {
        Log.e(TAG, msg);
    }

    public static void loge(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
