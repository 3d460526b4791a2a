/*
 * Holds no-op success and failure callbacks, so callers override only the forms a given parse
 * method uses.
 */
package com.talnoza.mjbmallclientnew.web;

public class DataListener<T> {
    public void onSuccess() {

    }

    public void onSuccess(T t) {

    }

    public void onFailed() {

    }

    public void onFailed(String code) {

    }
}
