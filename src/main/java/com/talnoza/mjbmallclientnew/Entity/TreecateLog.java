/*
 * Serializable type with no fields or methods, so instances carry no data.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class TreecateLog implements Serializable {
}
