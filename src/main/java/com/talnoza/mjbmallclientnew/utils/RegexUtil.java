/*
 * Each check returns false for null and otherwise needs the whole string to match its pattern, as
 * String.matches does.
 */
package com.talnoza.mjbmallclientnew.utils;

/** Checks of what the user types. */
public class RegexUtil {

    public static boolean isPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static boolean checkNameChese(String s) {
        return s != null && s.matches("[\\u4e00-\\u9fa5]{2,10}");
    }

    public static boolean isage(String s) {
        // Accepts 1 to 120 without leading zeros: 9, 99 and 120 pass, while 0, 07 and 121 fail.
        return s != null && s.matches("[1-9]\\d?|1[01]\\d|120");
    }

    public static boolean isidcard(String s) {
        return s != null && s.matches("\\d{15}|\\d{17}[\\dXx]");
    }
}
