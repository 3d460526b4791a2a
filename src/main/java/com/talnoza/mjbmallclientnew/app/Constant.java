package com.talnoza.mjbmallclientnew.app;

/** App-wide defaults; HomeFragment replaces the default area with the one the server confirms. */
public class Constant {
    /**
     * Not final, so they can be replaced at run time. Read them when needed rather than copying
     * them once.
     */
    public static String DEFAULT_AREAID = "130681";
    public static String DEFAULT_AREANAME = "涿州市";
    public static final String SEARCH_HISTORY = "searchHistory";
}
