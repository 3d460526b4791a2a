/*
 * Shows a single shop on an AMap MapView. The coordinates and shop name come from intent extras,
 * and the map is centred there with a marker. onCreate must run mapView.onCreate before init
 * obtains the AMap controller. Each lifecycle callback is forwarded to the MapView, as the map SDK
 * requires. zoomMap then configures the zoom, compass, scale and my-location controls.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

public class MapActivity extends BaseActivity {
    private double x;
    private double y;
    private MapView mapView;
    private AMap aMap;
    private String shopname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        // Missing extras default to 0. A 0.0 in either value calls finish(), which only schedules
        // closing, so the rest of onCreate still runs.
        x=intent.getDoubleExtra("positionX",0);
        y=intent.getDoubleExtra("positionY",0);
        Log.i("TAGGAGAGAGAGAGAG",x+"");
        Log.i("TAGGAGAGAGAGAGAG",y+"");
        if (x==0.0||y==0.0){
            finish();
        }
        shopname = intent.getStringExtra("shopname");
        Log.i("TAGGAGAGAGAGAGAG",y+"");
        mapView=findViewById(R.id.mapView);
        // On failure the activity finishes without setting up the failed map.
        try {
            mapView.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            ToastUtil.showToast("地图加载失败");
            return;
        }
        init();
        zoomMap();
    }
    /**
     * 控制缩放控件的位置
     */
    private void zoomMap() {
        // zoomMap runs twice, at the end of init and again from onCreate, so these settings are
        // applied twice.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomPosition(1);
        uiSettings.setZoomControlsEnabled(false);
        // The location source ignores activation, so the my-location layer and button are enabled
        // but receive no position from this code.
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {

            }
            @Override
            public void deactivate() {
            }
        });
        aMap.setMyLocationEnabled(true);
        aMap.showIndoorMap(true);				// 显示室内地图
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setLogoPosition(1);
        uiSettings.setCompassEnabled(true);

        // This comes after the earlier setZoomControlsEnabled(false), so the zoom controls end up
        // shown.
        uiSettings.setZoomControlsEnabled(true);
// 设置是否显示比例尺控件
        uiSettings.setScaleControlsEnabled(true);
// 获取当前比例
        aMap.getScalePerPixel();


    }

    private void init() {
        if (aMap == null) {//初始化地图控制器对象
            aMap = mapView.getMap();
            // LatLng takes latitude first, so positionX is used as latitude and positionY as
            // longitude.
            final LatLng centerPoint = new LatLng(x,y);
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    // The camera moves wait for the map to load: zoom level 16, then centre on the
                    // shop, then a tilt of 90.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerPoint));
                    aMap.moveCamera(CameraUpdateFactory.changeTilt(90));//倾斜角度
                }
            });
            // The marker uses hue 210 on the default icon and carries the shop name as its
            // snippet, which the click handler shows in a toast.
            final Marker centerMarker = aMap.addMarker(new MarkerOptions()
                    .position(centerPoint)
                    .title("店铺")
                    .snippet(shopname)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(210.0F))
                    .draggable(false));
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker.equals(centerMarker)) {
                        ToastUtil.showToast(centerMarker.getSnippet()+"");
                    }
                    // Returning false lets the SDK's default marker handling run after the toast.
                    return false;
                }
            });
            zoomMap();
        }
    }
    /**
    * 方法必须重写
     * 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
     * */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Returns the layout that holds the R.id.mapView looked up in onCreate.
        return R.layout.common_mapview;
    }

    @Override
    public void onClick(View v) {

    }
}
