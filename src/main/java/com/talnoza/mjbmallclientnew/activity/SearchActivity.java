/*
 * Screen for searching goods or shops by keyword, with an ad slider, four sort buttons, a distance
 * picker, a search-history dropdown and a pull-to-refresh list. onCreate runs initView to bind the
 * views and listeners, then initData to read the intent extras, build the GoodsModel and run the
 * first search. The sort fields are set by onClick and PopClick. Before each request, getNameType
 * copies the type label and keyword from the views. search and the refresh callbacks then read all
 * of these fields to pick the goods or shop request on GoodsModel, and search installs the
 * matching adapter once results arrive.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.daimajia.slider.library.SliderLayout;
import com.talnoza.mjbmallclientnew.Entity.SearchGoods;
import com.talnoza.mjbmallclientnew.Entity.SlideImageBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.app.Constant;
import com.talnoza.mjbmallclientnew.base.AMapBaseActivity;
import com.talnoza.mjbmallclientnew.interfaces.RefreshListener;
import com.talnoza.mjbmallclientnew.model.GoodsModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for clicks, sort-group changes and list item taps, so each
 * handler switches on view id or on the current search type.
 */
public class SearchActivity extends AMapBaseActivity implements View.OnClickListener ,RadioGroup.OnCheckedChangeListener,
    AdapterView.OnItemClickListener{

  private SliderLayout mSliderLayout;//轮播图
  /**
   * Taken from the application object in initData and passed to the slider; this activity does not
   * fetch it.
   */
  private List<SlideImageBean> ADImageList;
  private RadioButton rb1;
  private RadioButton rb2;
  private RadioButton rb3;
  private RadioButton rb4;
  private RadioGroup rg;
  private ImageButton ib_back;
  private Button bt_search;
  private MyListView myListView;
  private GoodsModel mGoodsModel;
  private EditText et_search;//搜索框
  /**
   * flag, orderBy, upDown and goodsUpDown are set together by the sort buttons. Shop requests use flag
   * and upDown; goods requests use orderBy and goodsUpDown.
   */
  private String flag = "hot";
  private String gc_id;//商品分类id
  private List<String> mImageUrls = new ArrayList<>();
  /**
   * A new distancePopup is built on every tap of rb4, and PopClick dismisses whichever one is
   * current.
   */
  private PopupWindow distancePopup;
  private PopupWindow historyPopup;
  /**
   * "0" is what the first three sort buttons reset to; only PopClick sets a nonzero value.
   */
  private String distance = "0";
  private TextView tv_search_type;//搜索类型
  /**
   * Overwritten by getNameType from the type label before every request, so this initial value
   * only matters until the first search.
   */
  private String search_type = "商品";
  private String search_name = "";
  private String orderBy = "favorite";//商品排序
  private String upDown = "up";             //商铺排序
  private String goodsUpDown = "top";
  /**
   * Tracks whether historyPopup is showing, so a tap on the search box either opens or closes the
   * history list.
   */
  boolean isOnPup = false;
  /**
   * Inflated once and reused, so later opens of the history dropdown only rebuild its rows.
   */
  private View historyView;
  public MaterialRefreshLayout materialRefreshLayout;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initView must run first, because initData writes to et_search and tv_search_type and then
    // searches, which reads both views.
    initView();
    initData();
  }

  private void initData() {
    ADImageList = AppApplication.getApp().getADImageList();
    setADimages(ADImageList);

    // The keyword and type label are prefilled from the intent, and search later reads them back
    // through getNameType.
    gc_id = getIntent().getStringExtra("gc_id");
    search_name = getIntent().getStringExtra("search_name");
    String search_type = getIntent().getStringExtra("search_type");
    et_search.setText(search_name);
    tv_search_type.setText(search_type);
    // Tapping the type label opens a small chooser that rewrites the label and the search-box
    // hint; the next request picks up the label text.
    tv_search_type.setOnClickListener(new View.OnClickListener() {
            @Override
      public void onClick(View v) {
        View view  = View.inflate(getBaseContext(), R.layout.dialog_search,null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // The two option listeners are attached from the touch interceptor. It returns false so
        // the touch still reaches the option views and their click handlers fire.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
              public boolean onTouch(View v, MotionEvent event) {
                TextView tv_search_type_1 = (TextView) v.findViewById(R.id.tv_search_type_1);
                TextView tv_search_type_2 = (TextView) v.findViewById(R.id.tv_search_type_2);
                tv_search_type_1.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      tv_search_type.setText("商品");
                      et_search.setHint("请输入商品名称或关键词");
                      popupWindow.dismiss();
                    }
                });
    tv_search_type_2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
                     tv_search_type.setText("商铺");
                    et_search.setHint("请输入店铺名称");
                    popupWindow.dismiss();
        }
      });
                return false;
              }
        });
    popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
    popupWindow.showAsDropDown(tv_search_type,-18,0);
            // The showAsDropDown overload that takes a gravity exists only from API 19, hence the
            // version check.
            if(Build.VERSION.SDK_INT>=19) {
      popupWindow.showAsDropDown(tv_search_type,0,  0,Gravity.CENTER_HORIZONTAL);
            }
      }
    });

    mGoodsModel = new GoodsModel(this);
    // Stops both the refresh and the load-more indicators whenever the model reports that it has
    // finished.
    mGoodsModel.setmRefreshListener(new RefreshListener() {
      @Override
      public void refreshFinish() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
      }
    });
    // Runs the first search with the default "hot" sort; if the prefilled keyword is empty, it
    // only shows the toast.
    search(flag, distance);
  }

  private void initView() {
    mSliderLayout =  (SliderLayout) findViewById(R.id.slider);
    rb1 = (RadioButton) findViewById(R.id.rb1);
    rb2 = (RadioButton) findViewById(R.id.rb2);
    rb3 = (RadioButton) findViewById(R.id.rb3);
    rb4 = (RadioButton) findViewById(R.id.rb4);
    rg = (RadioGroup) findViewById(R.id.rg);
    ib_back = (ImageButton) findViewById(R.id.ib_back);
    bt_search = (Button) findViewById(R.id.bt_search);
    myListView = (MyListView) findViewById(R.id.search_listView);
    tv_search_type = (TextView) findViewById(R.id.tv_search_type);//搜索类型
    et_search = (EditText) findViewById(R.id.et_search);//搜索框
    // A tap on the search box toggles the history dropdown; see isOnPup.
    et_search.setOnClickListener(this);
    materialRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.location_refresh_view);

    rb1.setOnClickListener(this);
    rb2.setOnClickListener(this);
    rb3.setOnClickListener(this);
    rb4.setOnClickListener(this);
    rg.setOnCheckedChangeListener(this);
    // The checked-change listener is already set, so this colors rb1 red at startup. It does not
    // fire onClick, so no search starts here.
    rg.check(R.id.rb1);
    ib_back.setOnClickListener(this);
    bt_search.setOnClickListener(this);
    myListView.setOnItemClickListener(this);
    CommonUtil.initRefreshLayout(materialRefreshLayout, true, new MaterialRefreshListener() {
      @Override
      public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
        // Re-reads the type and keyword so a pull uses whatever is in the views now, not the
        // values from the last search.
        getNameType();
        if("商品".equals(search_type)){
          // Goods refresh takes orderBy and goodsUpDown; this callback only ends the spinner and
          // does not set a new adapter.
          mGoodsModel.getGoodsBySearch(search_name, ConfigUtils.getString(SearchActivity.this, ConfigName.AREAID, Constant.DEFAULT_AREAID), orderBy, goodsUpDown, "1", AppApplication.getApp().getLat(), AppApplication.getApp().getLng(), distance, new DataListener() {
            @Override
            public void onSuccess() {
              materialRefreshLayout.finishRefresh();
            }
          });
        }else if("商铺".equals(search_type)) {
          // Shop refresh takes flag and upDown in place of the goods sort fields; the keyword is
          // the third argument here, not the first.
          mGoodsModel.getShopBySearch("", ConfigUtils.getString(SearchActivity.this, ConfigName.AREAID, Constant.DEFAULT_AREAID), search_name, flag, upDown, distance, AppApplication.getApp().getLat(), AppApplication.getApp().getLng(), new DataListener() {
            @Override
            public void onSuccess() {
              materialRefreshLayout.finishRefresh();
            }
          });
        }
      }

      @Override
      public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
        getNameType();
        if("商品".equals(search_type)){
          // Load-more sends the same arguments as refresh, through the model's load-more calls.
          mGoodsModel.loadMoreGoodsBySearch(search_name, ConfigUtils.getString(SearchActivity.this, ConfigName.AREAID, Constant.DEFAULT_AREAID), orderBy, goodsUpDown, "1", AppApplication.getApp().getLat(), AppApplication.getApp().getLng(), distance, new DataListener() {
            @Override
            public void onSuccess() {
              materialRefreshLayout.finishRefreshLoadMore();
            }
          });
        }else if("商铺".equals(search_type)){
          mGoodsModel.loadMoreShopBySearch("", ConfigUtils.getString(SearchActivity.this, ConfigName.AREAID, Constant.DEFAULT_AREAID), search_name, flag, upDown, distance, AppApplication.getApp().getLat(), AppApplication.getApp().getLng(), new DataListener() {
            @Override
            public void onSuccess() {
              materialRefreshLayout.finishRefreshLoadMore();
            }
          });
        }
      }
    });
  }

  private void setADimages(List<SlideImageBean> imageList) {
    CommonUtil.loadSlider(mSliderLayout, imageList, this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Location repeats while the screen is in front and is set back to a single fix in onPause.
    mLocationOption.setOnceLocation(false);
    StatService.onResume(this);
    mSliderLayout.startAutoCycle();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mLocationOption.setOnceLocation(true);
    StatService.onPause(this);
    mSliderLayout.stopAutoCycle();

  }
  @Override
  protected void onStop() {
    super.onStop();
    mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
  }
  @Override
  protected int getLayoutId() {
    return R.layout.activity_search;
  }

  /**
   * Every request path calls this first, so search_type and search_name always match the label and
   * the search box at the moment of the request.
   */
  private void getNameType(){
    search_type = tv_search_type.getText().toString();
    search_name = et_search.getText().toString();
  }
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ib_back:
        finish();
        break;
      case R.id.rb1:
        distance = "0";
        flag = "hot";
        orderBy = "favorite";
        upDown = "up";//商铺商品排序标志
        goodsUpDown = "top";
        search(flag, distance);
        break;
      case R.id.rb2:
        distance = "0";
        flag = "honor";
        orderBy = "credit";
        upDown = "up";
        goodsUpDown = "top";
        search(flag, distance);
        break;
      case R.id.rb3:
        distance = "0";
        flag = "activity";
        orderBy = "activity";
        upDown = "up";
        goodsUpDown = "top";
        search(flag, distance);
        break;
      case R.id.rb4:
        showPopupWindow(rb4);
        break;
      case R.id.et_search://点击出现搜索记录
        System.out.println(isOnPup);
        // isOnPup decides between opening and closing, so two taps on the box open and then close
        // the history list.
        if(isOnPup){
          closePop();
        }else{
          showSearchHistoryPop();
        }

        break;
      case R.id.bt_search://点击搜索
        search(flag, distance);
        break;
    }
  }

  //创建PopupWindow
  private void showPopupWindow(final View view) {

    //加载布局
    View contentView = LayoutInflater.from(this).inflate(R.layout.popup_windows_distance, null);
    TextView tv_1 = (TextView) contentView.findViewById(R.id.tv_1);

    TextView tv_2 = (TextView) contentView.findViewById(R.id.tv_2);
    TextView tv_3 = (TextView) contentView.findViewById(R.id.tv_3);
    TextView tv_4 = (TextView) contentView.findViewById(R.id.tv_4);
    TextView tv_5 = (TextView) contentView.findViewById(R.id.tv_5);
    TextView tv_6 = (TextView) contentView.findViewById(R.id.tv_6);


    // PopClick holds no state of its own, so each text view can have its own instance; they all
    // write the activity's fields.
    tv_1.setOnClickListener(new PopClick());
    tv_2.setOnClickListener(new PopClick());
    tv_3.setOnClickListener(new PopClick());
    tv_4.setOnClickListener(new PopClick());
    tv_5.setOnClickListener(new PopClick());
    tv_6.setOnClickListener(new PopClick());
    // Focusable, so the popup takes input until it is dismissed.
    distancePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    distancePopup.setTouchable(true);
    distancePopup.setTouchInterceptor(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        return false;
      }
    });
    distancePopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
    distancePopup.showAsDropDown(view);
  }

  //PopupWindow点击事件
  private class PopClick implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      // Any distance choice sets flag to "3" and both direction fields to "down". orderBy keeps
      // its last value, so a goods search keeps the previous sort key.
      flag = "3";
      upDown = "down";
      goodsUpDown = "down";
      switch (v.getId()) {
        case R.id.tv_1:
          // The six rows map in order to "500", "1000", "2000", "3000", "4000" and "5000"; tapping
          // tv_3, for example, sets distance to "2000".
          distance = "500";
          break;
        case R.id.tv_2:
          distance = "1000";
          break;
        case R.id.tv_3:
          distance = "2000";
          break;
        case R.id.tv_4:
          distance = "3000";
          break;
        case R.id.tv_5:
          distance = "4000";
          break;
        case R.id.tv_6:
          distance = "5000";
          break;
      }
      // Searches only when both coordinate strings differ from "0.0". Otherwise it shows a toast,
      // and the distance and sort fields set above stay in place for the next search.
      if(!AppApplication.getApp().getLat().equals("0.0") && !AppApplication.getApp().getLng().equals("0.0")){
        search(flag, distance);
        distancePopup.dismiss();
      }else{
        ToastUtil.showToast("定位不成功,请开启定位");
        distancePopup.dismiss();
      }
    }
  }

  /**
   * The parameter names shadow the fields. The goods request still reads the fields orderBy and
   * goodsUpDown.
   */
  private void search(String flag, String distance) {
    getNameType();
    // An empty keyword makes no request, closes no popup and saves no history.
    if (search_name == null || search_name.equals("")) {
      ToastUtil.showToast("请输入商品或商铺的名称");
    }else{
      // Hides the history dropdown and records the keyword before the request is sent.
      closePop();
      CommonUtil.saveSearchHistory(this, search_name);

          if("商品".equals(search_type)){
            mGoodsModel.getGoodsBySearch(search_name, ConfigUtils.getString(SearchActivity.this,ConfigName.AREAID,Constant.DEFAULT_AREAID), orderBy, goodsUpDown, "1",AppApplication.getApp().getLat(),AppApplication.getApp().getLng(),distance, new DataListener() {
              @Override
              public void onSuccess() {
                // The adapter is swapped only here, so the list shows goods after a goods search
                // and shops after a shop search.
                myListView.setAdapter(mGoodsModel.getmGoodsEventAdapter());
              }

              @Override
              public void onSuccess(Object data) {
                SearchGoods searchGoods = (SearchGoods)data;

              }

            });
          }else if("商铺".equals(search_type)){
        mGoodsModel.getShopBySearch("", ConfigUtils.getString(SearchActivity.this,ConfigName.AREAID,Constant.DEFAULT_AREAID), search_name, flag, upDown, distance, AppApplication.getApp().getLat(), AppApplication.getApp().getLng(), new DataListener() {
          @Override
          public void onSuccess() {
            myListView.setAdapter(mGoodsModel.getmShopEventAdapter());
          }
        });
          }

    }
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Colors the checked button red and every other button black on each change.
    for (int i = 0; i < group.getChildCount(); i++) {
      ((RadioButton) rg.getChildAt(i)).setTextColor(((RadioButton) rg.getChildAt(i)).isChecked() ? Color.RED : Color.BLACK);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Item taps use search_type as last read by getNameType, so the position goes to the goods or
    // shop list that the last request filled.
    if("商品".equals(search_type)){
      mGoodsModel.selectGoods(position);
    }else if("商铺".equals(search_type)) {
      mGoodsModel.selectShop(position);
    }
  }

  /**
   * 显示搜索历史记录
   * */
  private void showSearchHistoryPop(){

    LayoutInflater layoutInflater = LayoutInflater.from(this);
    if(historyView==null){
      historyView = layoutInflater.inflate(R.layout.pop_search, null);
    }
    LinearLayout ll = (LinearLayout) historyView.findViewById(R.id.ll);
    // Rows are rebuilt from stored history on every open, so keywords saved since the last open
    // appear too.
    ll.removeAllViews();

    List<String> list = CommonUtil.getSearchHistory(this);
    if (list != null && list.size() > 0) {
      for (final String str : list) {
        TextView textView = new TextView(this);
        textView.setText(str);
        textView.setPadding(10, 10, 0, 10);
        textView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A tap only fills the search box; the user still presses the search button to run it.
            et_search.setText(str);
          }
        });
        ll.addView(textView);
      }
    }

    // Created once. Its width is et_search's measured width on the first open and is not updated
    // afterwards.
    if(historyPopup==null){
      historyPopup = new PopupWindow(historyView,
              et_search.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    historyPopup.setTouchable(true);
    historyPopup.setTouchInterceptor(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        return false;
      }
    });
    historyPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
    historyPopup.showAsDropDown(et_search);
    // Set after showing, so the next tap on the search box closes the dropdown.
    isOnPup = true;
  }
  private void closePop(){
    // If the dropdown was never created, isOnPup is left unchanged, and it is already false in
    // that case.
    if(historyPopup!=null) {
      historyPopup.dismiss();
      isOnPup =false;
    }
  }
}
