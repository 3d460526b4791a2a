/*
 * Formats a Date as yyyy-MM-dd HH:mm:ss in the default time zone, with a fresh formatter built on
 * every call.
 */
package com.talnoza.mjbmallclientnew.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Date formatting. */
public class DateUtils {

    public static String getStringDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
