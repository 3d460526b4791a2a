/*
 * Lets the user choose the location shown on the home page in three ways: a fresh fix from the
 * inherited location client, one of up to three history entries, or an area picked from a province
 * cascading menu. The menu's data is fetched from the server and saved to the local database, then
 * read back to build the menu. Each path that makes a choice passes the name to
 * HomeFragment.homeFragment.setTvLocation(name, 1) and then finishes the activity. History is
 * re-read in onResume, so entries saved by the menu path appear on the next visit. The back
 * button, system back and an upward swipe all close the page with the same exit animation.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.mobstat.StatService;
import com.talnoza.mjbmallclientnew.Entity.CityForOpen;
import com.talnoza.mjbmallclientnew.Entity.DB_Area;
import com.talnoza.mjbmallclientnew.Entity.DB_Province;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.base.AMapBaseActivity;
import com.talnoza.mjbmallclientnew.db.DbUtils;
import com.talnoza.mjbmallclientnew.fragment.HomeFragment;
import com.talnoza.mjbmallclientnew.interfaces.CascadingMenuViewOnSelectListener;
import com.talnoza.mjbmallclientnew.model.HomeModel;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.widget.CascadingMenuPopWindow;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends AMapBaseActivity implements View.OnClickListener{

    private ImageView back;
    private Button tv_select;
    private CascadingMenuPopWindow cascadingMenuPopWindow = null;
    private LinearLayout select;
    private HomeModel mHomeModel;
    private TextView location_tv,history_tv1,history_tv2,history_tv3;
    private ArrayList<String> historyList;
    private CommonWeb comweb;
    private ArrayList<CityForOpen> list;
    // Y position where the current touch gesture started
    private int y;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
    }

    private void initData() {
        mHomeModel = new HomeModel(this);
        isFirst=false;
    }

    /**
     * Every clickable view routes to this activity's onClick, which tells them apart by view id.
     */
    private void initView() {
        back= (ImageView) findViewById(R.id.back);
        tv_select = (Button) findViewById(R.id.tv_select);
        select= (LinearLayout) findViewById(R.id.select);
        location_tv= (TextView) findViewById(R.id.location_tv);
        history_tv1= (TextView) findViewById(R.id.history_tv1);
        history_tv2= (TextView) findViewById(R.id.history_tv2);
        history_tv3= (TextView) findViewById(R.id.history_tv3);
        back.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        location_tv.setOnClickListener(this);
        history_tv1.setOnClickListener(this);
        history_tv2.setOnClickListener(this);
        history_tv3.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.stop, R.anim.out_top);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, a press at y=500 followed by a move to y=380 gives 500-380=120, which is
        // over 100, so the page finishes; a move to y=420 gives only 80 and nothing happens.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                y = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Swiping up by more than 100px closes the page
                int newY = (int) event.getY();
                if (y - newY > 100) {
                    finish();
                    overridePendingTransition(R.anim.stop, R.anim.out_top);
                }
                break;

            default:

                break;
        }

        // Every touch event is reported as handled, whichever action it carries.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.stop, R.anim.out_top);
                break;
            case R.id.location_tv:
                // The label is disabled while locating, so a second tap cannot start another
                // thread; both result branches enable it again.
                location_tv.setText("正在定位，请稍等...");
                // Continuous locating is switched on only for the wait; the background thread sets
                // it back to single-shot and stops the client afterwards.
                mLocationOption.setOnceLocation(false);
                mLocationClient.startLocation();
                location_tv.setEnabled(false);
                // Give the location client 3 seconds, then show the result and stop locating
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the address first means that only a fix delivered during the
                        // wait is shown.
                        address=null;
                        SystemClock.sleep(3000);
                        if(isPositioningSuccess){
                            // The sleeping thread cannot touch views, so each result is posted to
                            // the label and runs on the UI thread.
                            location_tv.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(address!=null){
                                        location_tv.setText(address);
                                        location_tv.setEnabled(true);
                                        SystemClock.sleep(300);
                                        // A usable address goes straight to the home page, and
                                        // this page closes without waiting for another tap.
                                        HomeFragment.homeFragment.setTvLocation(address,1);
                                        finish();
                                    }else{
                                        location_tv.setText("定位失败,请重试");
                                        location_tv.setEnabled(true);
                                    }
                                }
                            });

                        }else {
                            location_tv.post(new Runnable() {
                                @Override
                                public void run() {
                                    location_tv.setText("定位失败,请重试");
                                    location_tv.setEnabled(true);
                                }
                            });
                        }
                        mLocationOption.setOnceLocation(true);
                        mLocationClient.stopLocation();
                    }
                }).start();

                break;
            case R.id.history_tv1:
                // Each history label is made visible in onResume only when the list has an entry
                // at its index, so a click on it can read that index.
                HomeFragment.homeFragment.setTvLocation(historyList.get(0),1);
                finish();
                break;
            case R.id.history_tv2:
                HomeFragment.homeFragment.setTvLocation(historyList.get(1),1);
                finish();
                break;
            case R.id.history_tv3:
                HomeFragment.homeFragment.setTvLocation(historyList.get(2),1);
                finish();
                break;
            case R.id.tv_select:
                // The progress dialog stays up until the request ends; the success callback and
                // both failure callbacks dismiss it.
                final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#E23547"));
                pDialog.setTitleText("加载数据");
                pDialog.show();
                comweb = new CommonWeb(this);
                comweb.getOpenForAreanewone(new DataListener<ArrayList<CityForOpen>>() {
                    @Override
                    public void onSuccess(ArrayList<CityForOpen> data) {
                        super.onSuccess(data);
                        // The server's area list is written to the database first, because the
                        // menu reads its provinces back from there.
                        DbUtils.saveAreaList(data);
                        DbUtils.getProvinceList().size();
                        initPopMenu();
                        pDialog.dismiss();
                    }

                    @Override
                    public void onFailed(String code) {
                        pDialog.dismiss();
                    }

                    @Override
                    public void onFailed() {
                        pDialog.dismiss();
                    }
                });
                break;
        }
    }

    private void initPopMenu() {
        // Acts as a toggle: if the menu is already showing, this call only closes it, and
        // otherwise it builds a fresh one.
        if (cascadingMenuPopWindow != null && cascadingMenuPopWindow.isShowing()) {
            cascadingMenuPopWindow.dismiss();
        } else {
            showPopMenu();
        }
    }

    private void showPopMenu() {
        // Each time it is called, a new popup is built from the database contents, replacing any
        // earlier instance in the field.
        List<DB_Province> provinceList = DbUtils.getProvinceList();
        Log.i("TAGSSSASADsssssssADS",provinceList.toString());
        cascadingMenuPopWindow = new CascadingMenuPopWindow<DB_Province>(this, provinceList);
        cascadingMenuPopWindow.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener());
        // The popup opens below the select layout, offset 5 pixels right and 5 pixels down.
        cascadingMenuPopWindow.showAsDropDown(select, 5, 5);
    }

    /**
     * Applies a chosen area: records it in history and hands it to the home page, which stores it
     * once the area is found open, then closes the page.
     */
    class NMCascadingMenuViewOnSelectListener implements CascadingMenuViewOnSelectListener<DB_Area> {

        @Override
        public void getValue(DB_Area area) {
            // Shows the chosen area on the label and saves it to history before the page closes,
            // so the next visit lists it.
            location_tv.setText(area.getName());
            AppApplication.getApp().saveHistory(area.getName());
            if (HomeFragment.homeFragment != null) {
                // The home page is updated only when its static instance exists; the choice is
                // still saved to history either way.
                HomeFragment.homeFragment.setTvLocation(area.getName(), 1);
            }
            LocationActivity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is read on every resume, not only at creation, so entries saved elsewhere appear
        // when the user comes back.
        historyList = AppApplication.getApp().readHistory();
        if(historyList!=null){
            // Lists of one, two or three entries each reveal that many labels in order; the code
            // here only shows labels and never hides one.
            if(historyList.size()==1){
                history_tv1.setVisibility(View.VISIBLE);
                history_tv1.setText(historyList.get(0));
            }else if(historyList.size()==2){
                history_tv1.setVisibility(View.VISIBLE);
                history_tv2.setVisibility(View.VISIBLE);
                history_tv1.setText(historyList.get(0));
                history_tv2.setText(historyList.get(1));
            }else if(historyList.size()==3){
                history_tv1.setVisibility(View.VISIBLE);
                history_tv2.setVisibility(View.VISIBLE);
                history_tv3.setVisibility(View.VISIBLE);
                history_tv1.setText(historyList.get(0));
                history_tv2.setText(historyList.get(1));
                history_tv3.setText(historyList.get(2));
            }
        }
        // The statistics calls are made in pairs in onResume and onPause, so the service can time
        // each visit to this page.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
