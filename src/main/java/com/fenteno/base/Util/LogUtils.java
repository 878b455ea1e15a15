/*
 * Sends info messages under the fixed "Speedometer" tag, and errors under whatever tag the caller
 * passes.
 */
package com.fenteno.base.Util;

import android.util.Log;

/**
 * The app's log calls, under one tag.
 */
public class LogUtils {
    static final String TAG = "Speedometer";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
