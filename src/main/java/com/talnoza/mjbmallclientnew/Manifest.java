/*
 * Holds, inside a nested permission class, the string constant that names the app's JPush message
 * permission.
 */
package com.talnoza.mjbmallclientnew;

public final class Manifest
{
  public static final class permission
  {
    public static final String JPUSH_MESSAGE = "com.talnoza.mjbmallclientnew.permission.JPUSH_MESSAGE";
  }
}
