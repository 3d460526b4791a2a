/*
 * Callback fired when a refresh has finished; it carries no data.
 */
package com.talnoza.mjbmallclientnew.interfaces;

public interface RefreshListener {
    void refreshFinish();
}
