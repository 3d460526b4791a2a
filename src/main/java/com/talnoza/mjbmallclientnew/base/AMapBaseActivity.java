/*
 * Creates a one-shot AMap location client in onCreate, starts a fix on each resume and stops the
 * client on destroy. A successful fix records the district and stores the coordinates in
 * AppApplication. A subclass that has set handler also receives the district as a message. A
 * failed fix only clears isPositioningSuccess.
 */
package com.talnoza.mjbmallclientnew.base;

import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talnoza.mjbmallclientnew.app.AppApplication;

/** Base of the screens that locate the device: keeps the position and sends the district name to handler (what 1). */
public abstract class AMapBaseActivity extends BaseActivity implements AMapLocationListener {

    protected Handler handler;
    protected String address;
    protected boolean isFirst = true;
    protected boolean isPositioningSuccess = false;
    protected AMapLocationClient mLocationClient;
    protected AMapLocationClientOption mLocationOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        // In one-shot mode each startLocation yields a single callback, which is why setUpMap runs
        // on every resume.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(this);
    }

    // (re)started on each resume: SearchActivity stops it in onStop
    @Override
    protected void onResume() {
        super.onResume();
        setUpMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stopLocation();
    }

    protected void setUpMap() {
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A non-zero error code means no usable fix, so the last saved coordinates stay in place
        // and handler gets no message.
        if (location.getErrorCode() != 0) {
            isPositioningSuccess = false;
            return;
        }
        isPositioningSuccess = true;
        address = location.getDistrict();
        AppApplication.getApp().saveLatLng(location.getLatitude(), location.getLongitude());
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(1, address));
        }
    }
}
