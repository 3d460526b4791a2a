// Stand-in for the AMap services SDK: an error carrying the service's message.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
