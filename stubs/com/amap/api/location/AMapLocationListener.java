// Stand-in for the AMap location SDK: receives each location answer on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
