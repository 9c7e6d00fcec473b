/*
 * Passes debug messages to Android's Log.d under the caller's tag.
 */
package com.calveria.shalommediaandroid.utils;

import android.util.Log;

public class LogUtils {

    public static void logD(String tag, String message) {
        Log.d(tag, message);
    }
}
