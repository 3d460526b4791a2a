/*
 * Static getters and setters over the private preferences file named config. Each call fetches the
 * preferences from the given context, and each setter writes with commit, which blocks until the
 * value is on disk. Getters return the caller's default when the key has never been written.
 */
package com.talnoza.mjbmallclientnew.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Small settings kept in the app's SharedPreferences file "config". */
public class ConfigUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }
}
