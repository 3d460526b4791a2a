/*
 * Reads the server base once, when the class loads, and derives the image paths by URI resolution.
 * With the default base, which does not end in a slash, resolve replaces the last segment, so a
 * base ending in /mjbmall/api gives /mjbmall/oss.
 */
package com.talnoza.mjbmallclientnew.app;

import java.net.URI;

/** Server addresses; the mall server comes from the system property "mjb.server.url". */
public class MyURL {
    public static final String NEWURL_NEW = System.getProperty("mjb.server.url", "http://127.0.0.1:18089/mjbmall/api");
    public static final String TEST_IMAGE_6 = URI.create(NEWURL_NEW).resolve("img/placeholder.png").toString();
    public static final String OSS_ACCESS_KEY = System.getProperty("mjb.oss.key", "");
    public static final String OSS_ACCESS_SECRET = System.getProperty("mjb.oss.secret", "");
    public static final String OSS_IMG_URL = URI.create(NEWURL_NEW).resolve("oss").toString();
}
