/*
 * Thin static wrappers over android.util.Log for debug and error messages.
 */
package com.velrotor.reader.base.utils;

import android.util.Log;

public class L {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
