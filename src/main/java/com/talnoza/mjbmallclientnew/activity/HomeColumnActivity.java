/*
 * Shows one home-page column as a product list with an ad slider above it and three radio-button
 * tabs that switch the list between the hot, credit and active queries. The tab handler stores the
 * chosen tab in index and loads the first page. The pull-to-refresh and load-more callbacks read
 * index to decide which HomeModel request to repeat. Every request reads the area id from
 * ConfigUtils and passes the areaPosId extra. All results go into the one shared list, and the
 * adapter is then told to redraw. The activity registers itself with AppApplication on create and
 * removes itself on destroy.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.daimajia.slider.library.SliderLayout;
import com.talnoza.mjbmallclientnew.Entity.HomeBenaNewCate;
import com.talnoza.mjbmallclientnew.Entity.HomeBenaNewpro;
import com.talnoza.mjbmallclientnew.Entity.SlideImageBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.GoodsShopListAdapter;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.app.Constant;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.model.HomeModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HomeColumnActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,AdapterView.OnItemClickListener {
private SliderLayout mSliderLayout;
    private MyListView myListView;
    /**
     * The single list handed to GoodsShopListAdapter in initDatas; every callback mutates this
     * instance (clear or append) and then calls notifyDataSetChanged, so it must not be reassigned
     * after the adapter is built.
     */
    private List<HomeBenaNewCate> list;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private ScrollView mScrollView;
    private MaterialRefreshLayout mPullToRefreshView;

    /**
     * Holds the slides passed to the slider; setADimages creates it once and clears and refills it
     * on later calls.
     */
    List<SlideImageBean> adImageList;
    private HomeModel model;
    private List<SlideImageBean> ADImageList = new ArrayList<SlideImageBean>();
    private List<HomeBenaNewpro> list1;
    private RadioGroup rg;
    private Boolean isFirst=true;
    /**
     * Read once from the intent in onCreate; some requests use this cached value, others re-read
     * the same extra.
     */
    private String areaPosId;
    private String where="0";
    private String order="0";
    private GoodsShopListAdapter goodsShopListAdapter;
    /**
     * Selected tab: 1 = hot, 2 = credit, 3 = active; written only by onCheckedChanged and read by
     * the refresh and load-more callbacks; starts at 1, matching rb1 being checked in initDatas.
     */
    private int index=1;
    @Override
    protected int getLayoutId() {
        return (R.layout.activity_home_column);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with deleteActivityAtList in onDestroy so the app-wide activity list does not
        // keep this instance.
        AppApplication.getApp().saveActivityToList(this);

        model = new HomeModel(this);
        areaPosId = getIntent().getStringExtra("areaPosId");
        // Must run before initDatas: it registers the radio-button listeners that
        // rb1.setChecked(true) in initDatas relies on to trigger the first load.
        initChildView();
        initDatas();
    }

    private void initChildView() {

        mSliderLayout= (SliderLayout) findViewById(R.id.slider);
        myListView= (MyListView) findViewById(R.id.myListView);
        rb1= (RadioButton) findViewById(R.id.rb1);
        rb2= (RadioButton) findViewById(R.id.rb2);
        rb3= (RadioButton) findViewById(R.id.rb3);
        rg= (RadioGroup) findViewById(R.id.rg);

          mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mPullToRefreshView = (MaterialRefreshLayout) findViewById(R.id.refresh_view);
        mScrollView.scrollTo(0, -100);

        // Both refresh callbacks switch on index, so a pull always reloads or extends whichever
        // tab is currently selected.
        CommonUtil.initRefreshLayout(mPullToRefreshView, true, new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新重新加载
                switch (index){
                    // Refresh for the hot tab; finishRefresh is called on success and on failure
                    // so the spinner always stops once the request answers.
                    case 1:
                        // Unlike the other requests, this one uses the cached areaPosId instead of
                        // re-reading the intent extra.
                        model.requestHomeColumnDataByHot(ConfigUtils.getString(HomeColumnActivity.this,
                                ConfigName.AREAID, Constant.DEFAULT_AREAID),
                                areaPosId, new DataListener<List<HomeBenaNewCate>>() {
                                    @Override
                                    public void onSuccess(List<HomeBenaNewCate> data) {
                                        // Clearing first makes a refresh replace the rows; without
                                        // it the reloaded first page would be appended after the
                                        // old items.
                                        list.clear();
                                        list.addAll(data);
                                        goodsShopListAdapter.notifyDataSetChanged();
                                        materialRefreshLayout.finishRefresh();
                                    }

                                    @Override
                                    public void onFailed() {
                                        // On failure the previously shown items are kept
                                        // unchanged.
                                        materialRefreshLayout.finishRefresh();
                                    }
                                });
                        break;
                    case 2:
                        model.requestHomeColumnDataByCredit(ConfigUtils.getString(HomeColumnActivity.this,
                                ConfigName.AREAID, Constant.DEFAULT_AREAID),
                                getIntent().getStringExtra("areaPosId"), new DataListener<List<HomeBenaNewCate>>() {
                                    @Override
                                    public void onSuccess(List<HomeBenaNewCate> data) {
                                        list.clear();
                                        list.addAll(data);
                                        goodsShopListAdapter.notifyDataSetChanged();
                                        materialRefreshLayout.finishRefresh();
                                    }

                                    @Override
                                    public void onFailed() {
                                        materialRefreshLayout.finishRefresh();
                                    }
                                });
                        break;
                    case 3:
                        model.requestHomeColumnDataByActive(ConfigUtils.getString(HomeColumnActivity.this,
                                ConfigName.AREAID, Constant.DEFAULT_AREAID),
                                getIntent().getStringExtra("areaPosId"), new DataListener<List<HomeBenaNewCate>>() {
                                    @Override
                                    public void onSuccess(List<HomeBenaNewCate> data) {
                                        list.clear();
                                        list.addAll(data);
                                        goodsShopListAdapter.notifyDataSetChanged();
                                        materialRefreshLayout.finishRefresh();
                                    }

                                    @Override
                                    public void onFailed() {
                                        materialRefreshLayout.finishRefresh();
                                    }
                                });
                        break;
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //上拉加载更多
                switch (index){
                    case 1:
                        // Load-more appends to list without clearing, so pages accumulate, e.g. 10
                        // items plus a page of 10 shows 20 rows.
                        model.loadMorehHomeColumnDataByHot( ConfigUtils.getString(HomeColumnActivity.this, ConfigName.AREAID, Constant.DEFAULT_AREAID),
                                getIntent().getStringExtra("areaPosId"),  new DataListener<List<HomeBenaNewCate>>() {
                                    @Override
                                    public void onSuccess(List<HomeBenaNewCate> data) {
                                        list.addAll(data);
                                        goodsShopListAdapter.notifyDataSetChanged();
                                        materialRefreshLayout.finishRefreshLoadMore();
                                    }

                                    @Override
                                    public void onFailed() {
                                        materialRefreshLayout.finishRefreshLoadMore();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        super.onSuccess();
                                        ToastUtil.showToast("未发现更多商品");
                                        materialRefreshLayout.finishRefreshLoadMore();
                                    }
                                });
                        break;
                    case 2:
                        // Credit and active load-more do not override the argument-less onSuccess,
                        // so they show no toast in that case.
                        model.loadMorehHomeColumnDataByCredit(ConfigUtils.getString(HomeColumnActivity.this, ConfigName.AREAID, Constant.DEFAULT_AREAID),
                                getIntent().getStringExtra("areaPosId"), new DataListener<List<HomeBenaNewCate>>() {
                                    @Override
                                    public void onSuccess(List<HomeBenaNewCate> data) {
                                        list.addAll(data);
                                        goodsShopListAdapter.notifyDataSetChanged();
                                        materialRefreshLayout.finishRefreshLoadMore();
                                    }

                                    @Override
                                    public void onFailed() {
                                        materialRefreshLayout.finishRefreshLoadMore();
                                    }
                                });
                        break;
                    case 3:
                        model.loadMorehHomeColumnDataByActive(ConfigUtils.getString(HomeColumnActivity.this, ConfigName.AREAID, Constant.DEFAULT_AREAID),
                                getIntent().getStringExtra("areaPosId"), new DataListener<List<HomeBenaNewCate>>() {
                                    @Override
                                    public void onSuccess(List<HomeBenaNewCate> data) {
                                        list.addAll(data);
                                        goodsShopListAdapter.notifyDataSetChanged();
                                        materialRefreshLayout.finishRefreshLoadMore();
                                    }

                                    @Override
                                    public void onFailed() {
                                        materialRefreshLayout.finishRefreshLoadMore();
                                    }
                                });
                        break;
                }
            }
        });
        // All three buttons share one handler; onCheckedChanged tells them apart by view id.
        rb1.setOnCheckedChangeListener(this);
        rb2.setOnCheckedChangeListener(this);
        rb3.setOnCheckedChangeListener(this);

    }

    private void initDatas() {
        // Ad images come from the application object; setADimages copies them into adImageList
        // before handing them to the slider.
        ADImageList = AppApplication.getApp().getADImageList();
        setADimages(ADImageList);
        // list and the adapter are created before rb1 is checked, because checking it fires
        // onCheckedChanged, whose callback fills list and notifies the adapter.
        list = new ArrayList<HomeBenaNewCate>();
        goodsShopListAdapter = new GoodsShopListAdapter(HomeColumnActivity.this, list, myListView);
        myListView.setAdapter(goodsShopListAdapter);
        // Triggers the first hot-tab load through onCheckedChanged; this is how the screen gets
        // its initial data.
        rb1.setChecked(true);

    }

    private void setADimages(List<SlideImageBean> list) {
        if (adImageList == null) {
            adImageList = new ArrayList<SlideImageBean>();
        } else {
            adImageList.clear();
        }
        // With a null source the slider is never loaded, so no slides appear.
        if (list != null) {
            adImageList.addAll(list);
            CommonUtil.loadSlider(mSliderLayout, adImageList,HomeColumnActivity.this);
        }



    }
    @Override
    public void onResume() {
        super.onResume();
        // The slider cycles only while the activity is in the foreground; onPause stops it again.
        mSliderLayout.startAutoCycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSliderLayout.stopAutoCycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppApplication.getApp().deleteActivityAtList(this);
    }

    @Override
    public void onClick(View v) {

        v.getId();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Radio buttons report both checking and unchecking, e.g. tapping rb2 while rb1 is
        // selected calls this with rb1/false (ignored) and rb2/true, so only the newly selected
        // tab sends a request.
        if(isChecked){
        switch (buttonView.getId()) {


            case R.id.rb1:
                // index is set before the request, so a refresh or load-more started while this
                // load is pending already targets the new tab.
                index=1;
                model.requestHomeColumnDataByHot(ConfigUtils.getString(HomeColumnActivity.this,
                        ConfigName.AREAID, Constant.DEFAULT_AREAID),
                        getIntent().getStringExtra("areaPosId"), new DataListener<List<HomeBenaNewCate>>() {
                    @Override
                    public void onSuccess(List<HomeBenaNewCate> data) {
                        // Switching tabs replaces the rows; no refresh indicator is involved, and
                        // on failure the previous tab's items stay on screen.
                        list.clear();
                        list.addAll(data);
                        goodsShopListAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailed() {

                    }
                });

                break;

            case R.id.rb2:
                index=2;
                model.requestHomeColumnDataByCredit(ConfigUtils.getString(HomeColumnActivity.this,
                        ConfigName.AREAID, Constant.DEFAULT_AREAID),areaPosId, new DataListener<List<HomeBenaNewCate>>() {
                    @Override
                    public void onSuccess(List<HomeBenaNewCate> data) {
                        list.clear();
                        list.addAll(data);
                        goodsShopListAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailed() {

                    }
                });
                break;
            case R.id.rb3:
                index=3;
                model.requestHomeColumnDataByActive(ConfigUtils.getString(HomeColumnActivity.this,
                        ConfigName.AREAID, Constant.DEFAULT_AREAID),
                        getIntent().getStringExtra("areaPosId"), new DataListener<List<HomeBenaNewCate>>() {
                    @Override
                    public void onSuccess(List<HomeBenaNewCate> data) {
                        list.clear();
                        list.addAll(data);
                        goodsShopListAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailed() {

                    }
                });
                break;
        }
    }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
