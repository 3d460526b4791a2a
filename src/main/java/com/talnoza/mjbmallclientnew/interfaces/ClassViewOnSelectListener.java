/*
 * Callback interface that hands back a selected Entity.Class value.
 */
package com.talnoza.mjbmallclientnew.interfaces;

public interface ClassViewOnSelectListener {
    void getValue(com.talnoza.mjbmallclientnew.Entity.Class value);
}
