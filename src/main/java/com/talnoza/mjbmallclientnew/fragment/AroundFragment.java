/*
 * Shows nearby shops in a list beneath an auto-cycling ad image slider, with four radio tabs that
 * choose the sort or distance filter and a pull-to-refresh layout for reloading and paging. Every
 * list query goes through ShopModel with the stored area id, the app's latitude and longitude, and
 * the shared fields flag, upDown and distance, which the tab and popup handlers set before
 * querying. initView must run first: it binds views, wires listeners, scrolls to the top, then
 * creates the models and issues the first query and slider load. ShopModel supplies the list
 * adapter, and item taps are passed to GoodsModel.selectShop by position.
 */
package com.talnoza.mjbmallclientnew.fragment;

import android.annotation.TargetApi;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.daimajia.slider.library.SliderLayout;
import com.talnoza.mjbmallclientnew.Entity.District;
import com.talnoza.mjbmallclientnew.Entity.ShopItem;
import com.talnoza.mjbmallclientnew.Entity.SlideImageBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.base.BaseFragment;
import com.talnoza.mjbmallclientnew.interfaces.RefreshListener;
import com.talnoza.mjbmallclientnew.model.GoodsModel;
import com.talnoza.mjbmallclientnew.model.ShopModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the check listener for all four tabs, the click listener for rb4 only, and the item
 * click listener for the shop list.
 */
public class AroundFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemClickListener {

    private RadioGroup rg;
    private RadioButton rb1, rb2, rb3, rb4;
    private MyListView myListView;
    public MaterialRefreshLayout materialRefreshLayout;
    private View view;
    /**
     * Stays true until the first checked-tab event; initLayout's rb1.setChecked(true) uses it up,
     * so that event sets parameters but sends no request, since mShopModel does not exist yet and
     * initDate makes the first query itself.
     */
    private boolean isFirst=true;
    /**
     * flag, distance and upDown are read by every list request; the tabs reset distance to "0" and
     * upDown to "up", while the distance popup sets flag to "kliometer", upDown to "down" and
     * distance to a metre string.
     */
    private String flag="hot";
    private String distance="";
    private String upDown ="up";
    private PopupWindow popupWindow;
    /**
     * Assigned in initView so other code can reach the live fragment through the class.
     */
    public static AroundFragment instance;
    private SliderLayout mSliderLayout;
    /**
     * Static so the static scrollTop can use it; it holds whichever scroll view initChildView
     * bound last.
     */
    public static ScrollView mScrollView;
    /**
     * Filled in initDate by copying the app's ad image list and reused by every slider reload.
     */
    List<SlideImageBean> adImageList;
    private GoodsModel mGoodsModel;
    private ShopModel mShopModel;
    /**
     * Read only when setLoadMore is first configured, where it is still false; afterwards it is
     * cleared when a delayed load-more starts and set again on its success.
     */
    private boolean isloadmore;

    @Override
    protected View initView() {
        view = View.inflate(getActivity(), R.layout.around_fragment, null);
        instance= this;
        // initChildView must run before initLayout and scrollTop, which use the views it binds;
        // initDate comes last because it creates mShopModel, which the tab handler skips while
        // isFirst is true.
        initChildView();
        initLayout();
        scrollTop();
        initDate();
        return view;
    }

    private void initLayout() {
        rb1.setOnCheckedChangeListener(this);
        rb2.setOnCheckedChangeListener(this);
        rb3.setOnCheckedChangeListener(this);
        rb4.setOnCheckedChangeListener(this);
        rb4.setOnClickListener(this);
        // Fires onCheckedChanged while isFirst is still true, so it only sets flag "hot", distance
        // "0" and upDown "up" for the query that initDate then sends.
        rb1.setChecked(true);
        myListView.setOnItemClickListener(this);
    }

    private void initChildView() {
        mSliderLayout = (SliderLayout) view.findViewById(R.id.slider);
        // Cycling stays off until onResume starts it.
        mSliderLayout.stopAutoCycle();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The slider height is 45% of the screen width; multiplying before dividing keeps integer
        // precision, e.g. 1080 px wide gives 48600 / 100 = 486 px.
        int height = screenWidth * 45;
        ViewGroup.LayoutParams parm = mSliderLayout.getLayoutParams();
        parm.height = height / 100;
        mSliderLayout.setLayoutParams(parm);
        rb1=(RadioButton)view.findViewById(R.id.rb1);
        rb2=(RadioButton)view.findViewById(R.id.rb2);
        rb3=(RadioButton)view.findViewById(R.id.rb3);
        rb4=(RadioButton)view.findViewById(R.id.rb4);
        rg=(RadioGroup)view.findViewById(R.id.rg);
        myListView=(MyListView)view.findViewById(R.id.myListView);
        mScrollView=(ScrollView)view.findViewById(R.id.scroll_view);
        materialRefreshLayout = (MaterialRefreshLayout)view.findViewById(R.id.refresh_view);
        materialRefreshLayout.setLoadMore(isloadmore);
        CommonUtil.initRefreshLayout(materialRefreshLayout, true, new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down requeries with the current parameters; only on success are the
                // slider images reloaded and the refresh spinner stopped.
                mShopModel.getAroundShopList("", ConfigUtils.getString(getActivity(), ConfigName.AREAID, ""),
                        AppApplication.getApp().getLat(), AppApplication.getApp().getLng(),
                        flag,
                        upDown, distance,
                        new DataListener<List<ShopItem>>() {
                            @Override
                            public void onSuccess() {
                                CommonUtil.loadSlider(mSliderLayout, adImageList, getActivity());
                                materialRefreshLayout.finishRefresh();
                            }
                        });
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                // Load-more waits 3000 ms through a Handler bound to the calling thread's looper
                // before asking ShopModel for the next page with the same parameters.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isloadmore=false;
                        mShopModel.loadMoreAroundShopList(ConfigUtils.getString(getActivity(), ConfigName.AREAID, ""),
                                AppApplication.getApp().getLat(), AppApplication.getApp().getLng(),
                                flag, upDown, distance, new DataListener<List<ShopItem>>() {
                                    @Override
                                    public void onSuccess() {
                                        isloadmore=true;
                                        materialRefreshLayout.finishRefreshLoadMore();
                                    }
                                });
                    }
                }, 3000);
            }
        });

    }

    /**
     * Public reload that redraws the slider immediately and requeries the list with the current
     * parameters, stopping the refresh spinner on success.
     */
    public void refrashData() {
        CommonUtil.loadSlider(mSliderLayout, adImageList, getActivity());
        District dis = AppApplication.getApp().readDistrict();
        dis.getId();
        mShopModel.getAroundShopList("", ConfigUtils.getString(getActivity(), ConfigName.AREAID, ""),
                AppApplication.getApp().getLat(), AppApplication.getApp().getLng(),
                flag, upDown, distance,
                new DataListener<List<ShopItem>>() {
                    @Override
                    public void onSuccess() {
                        materialRefreshLayout.finishRefresh();
                    }
                });
    }


    private void initDate() {
        // Reuses the existing list when initDate runs again so the slider never holds stale or
        // doubled images.
        if (adImageList == null) {
            adImageList = new ArrayList<SlideImageBean>();
        } else {
            adImageList.clear();
        }
        mGoodsModel = new GoodsModel(getActivity());
        mShopModel = new ShopModel(getActivity());
        // The app's ad list may be null, in which case the slider is loaded with an empty list.
        if (AppApplication.getApp().getADImageList() != null) {
            for (int i = 0; i < AppApplication.getApp().getADImageList().size(); i++) {
                adImageList.add(AppApplication.getApp().getADImageList().get(i));
            }
        }
        // The first query with the default parameters; the adapter is only attached on success, so
        // a failure leaves the list empty.
        mShopModel.getAroundShopList("",ConfigUtils.getString(getActivity(),
                ConfigName.AREAID, ""),
                AppApplication.getApp().getLat(), AppApplication.getApp().getLng(),
                flag, upDown, distance,
                new DataListener<List<ShopItem>>() {
                    @Override
                    public void onSuccess() {
                        myListView.setAdapter(mShopModel.getmShopEventAdapter());
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                    }
                });
        CommonUtil.loadSlider(mSliderLayout,adImageList,getActivity());
        // Whenever ShopModel calls refreshFinish, both the refresh and load-more spinners are
        // stopped, whichever one was running.
        mShopModel.setRefreshListener(new RefreshListener() {
            @Override
            public void refreshFinish() {
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Depends on initChildView having bound mScrollView.
     */
    public static void scrollTop() {
        mScrollView.scrollTo(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause, keeps the slider cycling only while the fragment is resumed.
        mSliderLayout.startAutoCycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSliderLayout.stopAutoCycle();
    }

    @Override
    public void onClick(View v) {
       // Only rb4 is handled here; its checked event reaches onCheckedChanged too, which has no
       // case for it and only clears isFirst.
       switch (v.getId()){
           case R.id.rb4:
               showPopupWindow(rb4);
               break;
       }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Unchecked events are ignored; each of rb1, rb2 and rb3 picks a flag ("hot", "honor",
        // "activity"), resets distance and direction, and requeries once isFirst is false.
        if(isChecked){
            switch (buttonView.getId()){
                case R.id.rb1:
                    flag="hot";
                    distance="0";
                    upDown = "up";
                    if(!isFirst) {
                        mShopModel.getAroundShopList("", ConfigUtils.getString(getActivity(), ConfigName.AREAID, ""),
                                AppApplication.getApp().getLat(), AppApplication.getApp().getLng(),
                                flag, upDown, distance,
                                new DataListener<List<ShopItem>>() {
                                    @Override
                                    public void onSuccess() {
                                        myListView.setAdapter(mShopModel.getmShopEventAdapter());
                                    }
                                });
                    }
                    break;
                case R.id.rb2:
                    distance="0";
                    flag="honor";
                    upDown = "up";
                    if(!isFirst){
                        mShopModel.getAroundShopList("",ConfigUtils.getString(getActivity(),
                                ConfigName.AREAID, ""),
                                AppApplication.getApp().getLat(),AppApplication.getApp().getLng(),
                                flag,upDown,distance,
                                new DataListener<List<ShopItem>>() {
                                    @Override
                                    public void onSuccess() {
                                        myListView.setAdapter(mShopModel.getmShopEventAdapter());
                                    }
                                });
                    }
                    break;
                case R.id.rb3:
                    distance="0";
                    flag="activity";
                    upDown = "up";
                    if(!isFirst) {
                        mShopModel.getAroundShopList("", ConfigUtils.getString(getActivity(), ConfigName.AREAID, ""),
                            AppApplication.getApp().getLat(), AppApplication.getApp().getLng(),
                            flag, upDown, distance,
                            new DataListener<List<ShopItem>>() {
                                @Override
                                public void onSuccess() {
                                    myListView.setAdapter(mShopModel.getmShopEventAdapter());
                                }
                            });
                    }
                    break;

            }
            // Cleared on any checked event, including rb4's, so later tab changes always send a
            // request.
            isFirst = false;
        }
    }
    /**
     * 显示排序窗口
     *
     * @param view 点击的View
     */
    @TargetApi(3)
    private void showPopupWindow(View view) {

        // The popup offers six distance choices, each wired to its own PopClick, all sharing the
        // handler logic.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_windows_distance, null);
        TextView tv_1 = (TextView) contentView.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) contentView.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) contentView.findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) contentView.findViewById(R.id.tv_4);
        TextView tv_5 = (TextView) contentView.findViewById(R.id.tv_5);
        TextView tv_6 = (TextView) contentView.findViewById(R.id.tv_6);
        tv_1.setOnClickListener(new PopClick());
        tv_2.setOnClickListener(new PopClick());
        tv_3.setOnClickListener(new PopClick());
        tv_4.setOnClickListener(new PopClick());
        tv_5.setOnClickListener(new PopClick());
        tv_6.setOnClickListener(new PopClick());
        // Created on each rb4 click and stored in the field so PopClick can dismiss the current
        // one.
        popupWindow=new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
            }
        });
        // A non-null background lets the focusable popup be dismissed by an outside touch or the
        // back key.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));


        // Anchored directly below the rb4 tab.
        popupWindow.showAsDropDown(view);
    }
    /**
     * Maps tv_1 to tv_6 onto distances 500, 1000, 2000, 3000, 4000 and 5000, e.g. tv_3 sets
     * distance "2000" with flag "kliometer" and upDown "down".
     */
    private class PopClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            flag="kliometer";
            upDown="down";
            switch (v.getId()){
                case R.id.tv_1:
                    distance="500";
                    break;
                case R.id.tv_2:
                    distance="1000";
                    break;
                case R.id.tv_3:
                    distance="2000";
                    break;
                case R.id.tv_4:
                    distance="3000";
                    break;
                case R.id.tv_5:
                    distance="4000";
                    break;
                case R.id.tv_6:
                    distance="5000";
                    break;
            }
            // "0.0" for either coordinate, or a null latitude, means no location fix, so the query
            // is skipped and the user is asked to turn on location.
            if(AppApplication.getApp().getLat()!=null&&!AppApplication.getApp().getLat().equals("0.0")&&!AppApplication.getApp().getLng().equals("0.0")){
                // The parameters stay changed even when no fix exists, so the next pull-to-refresh
                // uses the chosen distance filter.
                mShopModel.getAroundShopList("",ConfigUtils.getString(getActivity(),
                        ConfigName.AREAID, ""),
                        AppApplication.getApp().getLat(),AppApplication.getApp().getLng(),
                        flag,upDown,distance,
                        new DataListener<List<ShopItem>>() {
                            @Override
                            public void onSuccess() {
                                myListView.setAdapter(mShopModel.getmShopEventAdapter());
                            }
                        });
                // The popup is dismissed in both branches, without waiting for the request to
                // finish.
                popupWindow.dismiss();
            }else {
                ToastUtil.showToast("定位不成功,请开启定位");
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw list position goes straight to GoodsModel, which must line up with ShopModel's
        // adapter order.
        mGoodsModel.selectShop(position);
    }
}
