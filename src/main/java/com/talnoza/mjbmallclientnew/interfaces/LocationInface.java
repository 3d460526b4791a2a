/*
 * Supplies a location as a String through its single method.
 */
package com.talnoza.mjbmallclientnew.interfaces;

public interface LocationInface {
     String onGetLocation();
}
