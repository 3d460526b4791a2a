// Stand-in for the AMap location SDK: whether the client locates once or every 2 s until stopped.
package com.amap.api.location;

public class AMapLocationClientOption {

    private boolean onceLocation;

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }
}
