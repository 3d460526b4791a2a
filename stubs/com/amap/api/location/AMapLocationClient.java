// Stand-in for the AMap location SDK (device location): reports the position set in system properties mjb.location.lat/lng/district, else no fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    // AMap's code for "no Wi-Fi, cell or GPS fix".
    private static final int ERROR_NO_FIX = 13;
    /**
     * The real AMapLocationClientOption has an interval setting. This stub's option carries only
     * onceLocation, so repeats always come every 2000 ms.
     */
    private static final long INTERVAL = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    /**
     * The context is ignored, since nothing here reads device location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Only latitude, longitude and district are filled in. The real SDK's AMapLocation also
     * carries address details such as city and province, which stay unset here.
     */
    private static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String lat = System.getProperty("mjb.location.lat");
        String lng = System.getProperty("mjb.location.lng");
        if (lat == null || lng == null) {
            location.setErrorCode(ERROR_NO_FIX);
            return location;
        }
        // A property value that is not a number makes parseDouble throw NumberFormatException from
        // inside the posted runnable.
        location.setLatitude(Double.parseDouble(lat));
        location.setLongitude(Double.parseDouble(lng));
        location.setDistrict(System.getProperty("mjb.location.district", ""));
        return location;
    }
}
