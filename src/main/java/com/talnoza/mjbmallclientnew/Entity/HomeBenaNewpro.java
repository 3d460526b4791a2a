/*
 * An empty serializable type with no fields or methods of its own.
 */
package com.talnoza.mjbmallclientnew.Entity;

import java.io.Serializable;

public class HomeBenaNewpro implements Serializable {
}
