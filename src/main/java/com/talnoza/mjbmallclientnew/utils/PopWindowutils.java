/*
 * Declares an empty utility class with no fields or methods.
 */
package com.talnoza.mjbmallclientnew.utils;

public class PopWindowutils {
}
