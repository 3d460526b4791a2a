/*
 * Callback interface that hands a selected value of type T back.
 */
package com.talnoza.mjbmallclientnew.interfaces;

public interface CascadingMenuViewOnSelectListener<T> {
    void getValue(T value);
}
