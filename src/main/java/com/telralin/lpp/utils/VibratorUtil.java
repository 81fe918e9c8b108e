/*
 * Vibrates the device for the given milliseconds through the system vibrator service of the LPP
 * application context.
 */
package com.telralin.lpp.utils;

import android.content.Context;
import android.os.Vibrator;

import com.telralin.lpp.global.LPP;

/**
 * Vibrates the phone for the given milliseconds.
 */
public class VibratorUtil {

    public static void Vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) LPP.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
