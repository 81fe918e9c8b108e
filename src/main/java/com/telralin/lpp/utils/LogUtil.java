package com.telralin.lpp.utils;

import android.util.Log;

/**
 * Debug log of the app under one tag.
 */
public class LogUtil {
    /**
     * Writes at debug level under the tag LPP, so one logcat filter shows all of the app's lines.
     */
    private static final String TAG = "LPP";

    public static void LogD(String msg) {
        Log.d(TAG, msg);
    }
}
