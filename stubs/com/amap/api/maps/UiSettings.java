// Stand-in for the AMap map SDK (renderer): the map's on-screen controls; nothing is drawn, so the settings change nothing.
package com.amap.api.maps;

public class UiSettings {

    public void setZoomPosition(int position) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setLogoPosition(int position) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }
}
