/*
 * Static pass-throughs to android.util.Log; LogShitou always logs at error level under its own
 * fixed tag.
 */
package com.talnoza.mjbmallclientnew.utils;

import android.util.Log;

/** Log helpers. */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void LogShitou(String msg) {
        Log.e("LogShitou", msg);
    }
}
