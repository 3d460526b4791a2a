package com.talnoza.mjbmallclientnew.utils;

/** Helper from the JPush example code. */
public class ExampleUtil {

    /**
     * True for null and for whitespace-only strings, since trim drops every char up to U+0020.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
