/*
 * Shows one industry channel page with a title, a single scrollable row of sub-category names, a
 * slide-image carousel, an ad board and one featured news item. onCreate reads the "twoclass",
 * "title" and "homebeandata" extras. initView then binds the views, builds the category row and
 * requests news for the first sub-category, and initData splits the home sections into carousel
 * images and ad-board entries. Tapping a sub-category asks ShopModel for nearby shops of that
 * type, and on success the ad board is swapped for a shop list. The activity adds itself to the
 * application's activity list on create and removes itself on destroy.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.daimajia.slider.library.SliderLayout;
import com.talnoza.mjbmallclientnew.Entity.ADBoardBeanNew;
import com.talnoza.mjbmallclientnew.Entity.District;
import com.talnoza.mjbmallclientnew.Entity.HomeBeanNew;
import com.talnoza.mjbmallclientnew.Entity.News;
import com.talnoza.mjbmallclientnew.Entity.ShopItem;
import com.talnoza.mjbmallclientnew.Entity.SlideImageBean;
import com.talnoza.mjbmallclientnew.Entity.TwoClass;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.model.CategoryModel;
import com.talnoza.mjbmallclientnew.model.HomeModel;
import com.talnoza.mjbmallclientnew.model.ShopModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.widget.ADLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryItemActivity extends AppCompatActivity implements View.OnClickListener {


    private TextView title;
    private LinearLayout ib_back;
    private HorizontalScrollView horscrview;
    private ScrollView mScrollView;
    private List<Integer> buttonHave = new ArrayList<>();
    private ListView mylistview;
    private CategoryModel categoryModel;
    private TwoClass twoclass;
    private ADLayout adlayout;
    private String channlname;
    private HomeModel homeModel;
    private MaterialRefreshLayout materialRefreshLayout;
    private HomeBeanNew twobeannew;
    private String search_name = "";
    /**
     * These sort and filter values go unchanged into getAroundShopList, and nothing in this class
     * reassigns them, so every shop query sends flag "hot", upDown "up" and distance "0".
     */
    private String upDown = "up";
    private String distance = "0";
    private String flag = "hot";// 筛选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_item);
        // Paired with deleteActivityAtList in onDestroy, so the application-level list holds this
        // activity only while it is alive.
        AppApplication.getApp().saveActivityToList(this);
        homeModel = new HomeModel(this);
        // initView reads this object's data size and its first entry directly, so callers must
        // pass a TwoClass with at least one sub-category.
        twoclass = (TwoClass) getIntent().getSerializableExtra("twoclass");
        channlname = (String) getIntent().getSerializableExtra("title");
        // May be null, in which case initData shows a toast and leaves the carousel and ad board
        // unfilled.
        twobeannew= (HomeBeanNew) getIntent().getSerializableExtra("homebeandata");
        // Must run before initData, because initData writes to adlayout and, through
        // adapSlideImage, to mSliderLayout, and initView is what assigns both.
        initView();

        initData();

    }

    /**
     * Walks every home section in order. Sections whose PosFormworkId is "10" are turned into
     * carousel images, and each other section becomes one ADBoardBeanNew carrying its details. The
     * collected board list is handed to adlayout in one call once the loop ends.
     */
    private void initData() {

        List<ADBoardBeanNew> list = new ArrayList<>();

        if (twobeannew != null) {
            // 行业底部
            for (int x = 0; x < twobeannew.getData().size(); x++) {
                HomeBeanNew.DataBean section = twobeannew.getData().get(x);
                // String.equals is called on the section's value, so each section must carry a
                // non-null PosFormworkId.
                if (!section.getPosFormworkId().equals("10")) {
                    ADBoardBeanNew bean = new ADBoardBeanNew();
                    bean.setName(section.getName());
                    bean.setId(section.getId());
                    bean.setPosFormworkId(section.getPosFormworkId());
                    bean.setType(section.getType());
                    List<ADBoardBeanNew.Details> detailList = new ArrayList<>();
                    for (int n = 0; n < section.getDetails().size(); n++) {
                        // A fresh map per detail keys the linked id by type plus the detail's
                        // index. For example, the third detail with a product gets the key
                        // "productVo2". Only the first non-null of product, store and company is
                        // stored, and a detail with none gets no vo at all.
                        HashMap<String, String> map = new HashMap<>();
                        HomeBeanNew.DataBean.DetailsBean entity = section.getDetails().get(n);
                        ADBoardBeanNew.Details columnListBean = new ADBoardBeanNew.Details();
                        columnListBean.setType(entity.getType());
                        columnListBean.setIsExpire(entity.getIsExpire());
                        columnListBean.setPhotourl(entity.getPhotourl());
                        if (entity.getProductVo() != null) {
                            map.put("productVo" + n, entity.getProductVo().getId());
                            columnListBean.setVo(map);
                        } else if (entity.getStoreVo() != null) {
                            map.put("storeVo" + n, entity.getStoreVo().getId());
                            columnListBean.setVo(map);
                        } else if (entity.getCompanyVo() != null) {
                            map.put("companyVo" + n, entity.getCompanyVo().getId());
                            columnListBean.setVo(map);
                        }
                        detailList.add(columnListBean);
                        // The same detailList is set again on every pass, so a section whose details
                        // list is empty never has setDetails called.
                        bean.setDetails(detailList);
                    }
                    list.add(bean);
                } else {
                    // 轮播图
                    List<SlideImageBean> listEntities = new ArrayList<>();
                    for (HomeBeanNew.DataBean.DetailsBean entity : section.getDetails()) {
                        HashMap<String, String> map = new HashMap<>();
                        SlideImageBean bean = new SlideImageBean();
                        bean.setType(entity.getType());
                        bean.setIsExpire(entity.getIsExpire());
                        bean.setPhotourl(entity.getPhotourl());

                        if (entity.getProductVo() != null) {
                            map.put("productVo", entity.getProductVo().getId());
                            bean.setVo(map);
                        } else if (entity.getStoreVo() != null) {
                            map.put("storeVo", entity.getStoreVo().getId());
                            bean.setVo(map);
                        }
                        listEntities.add(bean);
                    }
                    // Runs once for each carousel section met inside the loop, passing only that
                    // section's images.
                    adapSlideImage(listEntities);
                }
            }
            // Called even when the list is empty, for example when every section is a carousel
            // section.
            adlayout.setData(list);
        } else {
            ToastUtil.showToast("您所访问的行业暂无数据~");
        }
    }

    private ImageView iv_icon;
    private TextView tv_des;
    private TextView tv_author;
    private TextView tv_date;
    private RelativeLayout rl_relateinfo;


    /**
     * 行业新闻信息
     *
     * @param news
     */

    public void onEvent(final News news) {
        // Each field is written only when the news item has it, so a missing field keeps whatever
        // the layout already shows.
        if (news.getDescription() != null) {
            tv_des.setText(news.getDescription());
        }
        if (news.getUserName() != null) {
            tv_author.setText(news.getUserName());
        }
        if (news.getCreateDate() != null) {
            tv_date.setText(news.getCreateDate());
        }
        if (news.getImageSrc() != null) {
            ImageLoader.getInstance().displayImage(news.getImageSrc(), iv_icon);
        }
        // The row becomes clickable only when the news has an id, which is passed to
        // NewsDetailActivity as "bussId".
        if (news.getId() != null) {
            rl_relateinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CategoryItemActivity.this, NewsDetailActivity.class);
                    intent.putExtra("bussId", news.getId());
                    startActivity(intent);
                }
            });
        }
    }


    private void initView() {
        title = (TextView) findViewById(R.id.tv_title);
        horscrview = (HorizontalScrollView) findViewById(R.id.grid_view_container);
        adlayout = (ADLayout) findViewById(R.id.adlayout);
        mylistview = (ListView) findViewById(R.id.myListView);
        name = getIntent().getStringExtra("title");
        title.setText(name);
        categoryModel = new CategoryModel(this);
        mSliderLayout = (SliderLayout) findViewById(R.id.slider);
        ib_back = (LinearLayout) findViewById(R.id.llback);
        ib_back.setOnClickListener(this);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        materialRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh_view);
        CommonUtil.initRefreshLayout(materialRefreshLayout, false,
                new MaterialRefreshListener() {

                    @Override
                    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                    }
                });

        // 行业新闻
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_author = (TextView) findViewById(R.id.tv_author);
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        rl_relateinfo = (RelativeLayout) findViewById(R.id.rl_relateinfo);

        // Names keep the order of twoclass data, so a grid position maps straight back to
        // twoclass.getData().get(position) in the adapter's click handler.
        String[] names = new String[twoclass.getData().size()];
        for (int i = 0; i < twoclass.getData().size(); i++) {
            names[i] = twoclass.getData().get(i).getName();
        }

        GridView oneRowGridView = (GridView) findViewById(R.id.grid_view);
        // The grid-level listener only logs. Shop loading is bound to each item's TextView in
        // OtherGridCYAdapter.getView.
        oneRowGridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,
                                            int position, long l) {
                        LogUtil.e("点击事件", "ATASAAA");
                    }
                });

        OtherGridCYAdapter oneRowGridAdapter = new OtherGridCYAdapter(this,
                names);
        oneRowGridView.setAdapter(oneRowGridAdapter);
        // Converts 85dp to pixels, then sizes the grid to hold every item side by side in one row
        // inside the horizontal scroller. For example, at density 2.0 with 5 sub-categories each
        // item is 170 px, and the grid is 5*170+40 = 890 px wide with 5 columns.
        int itemWidth = (int) (85 * getResources().getDisplayMetrics().density);
        int itemSize = twoclass.getData().size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                itemSize * itemWidth + 40, LinearLayout.LayoutParams.WRAP_CONTENT);
        oneRowGridView.setLayoutParams(params);
        oneRowGridView.setNumColumns(itemSize);
        // Fetches news for the first sub-category only. A success fills the news views through
        // onEvent, and a failure leaves them as laid out.
        categoryModel.getFirstNews(twoclass.getData().get(0).getId(), new DataListener<News>() {
            @Override
            public void onSuccess(News data) {
                onEvent(data);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private SliderLayout mSliderLayout;
    private List<SlideImageBean> adImageList;


    /**
     * Stores the images on the application object before handing them to CommonUtil to load into
     * the slider.
     */
    private void adapSlideImage(List<SlideImageBean> data) {
        AppApplication.getApp().setADImageList(data);
        CommonUtil.loadSlider(mSliderLayout, data, this);
    }

    private float DownX;
    private float DownY;
    private float moveX;
    private float moveY;
    private long currentMS;
    String name;

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The carousel auto-cycles only while the activity is in the foreground. onPause stops it
        // again.
        mSliderLayout.startAutoCycle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        mSliderLayout.stopAutoCycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppApplication.getApp().deleteActivityAtList(this);
    }

    private String typeid;

    @Override
    public void onClick(View v) {
        // Only the back layout registers this listener, so any other view id falls through to the
        // empty default.
        switch (v.getId()) {
            case R.id.llback:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Supplies one text cell per sub-category name. A cell's text is drawn red when its position
     * equals selectedItemIndex.
     */
    class OtherGridCYAdapter extends BaseAdapter {
        private TextView item_text;
        /**
         * -1 matches no position, so no cell is highlighted until setSelection is called.
         */
        private int selectedItemIndex = -1;
        private Context context;
        public String[] channelList;

        public OtherGridCYAdapter(Context context, String[] channelList) {
            this.context = context;
            this.channelList = channelList;
        }

        public void setSelection(int position) {
            selectedItemIndex = position;
            notifyDataSetChanged();
        }


        public int getSelection(){
            return selectedItemIndex;
        }



        @Override
        public int getCount() {
            return channelList == null ? 0 : channelList.length;
        }

        @Override
        public String getItem(int position) {
            // Returns null for a null or empty list. Otherwise the position is used without a
            // bounds check, so it must lie within the array.
            if (channelList == null || channelList.length == 0)
                return null;
            return channelList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused, so item_text
            // refers to the most recently built cell.
            View view = View.inflate(context,
                    R.layout.subscribe_good_item, null);
            item_text = (TextView) view.findViewById(R.id.text_item);
            if (position == selectedItemIndex) {
                item_text.setText(channelList[position]);
                item_text.setTextColor(Color.RED);
            } else {
                item_text.setText(channelList[position]);
            }
            item_text.setTextSize(10);
            District dis = AppApplication.getApp().readDistrict();
            dis.getId();
            item_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("tahsd","sasa");
                    final ShopModel mShopModel = new ShopModel(CategoryItemActivity.this);
                    // typeid is an activity field, so a sub-category with a null id reuses the
                    // last id that was set. For example, tapping position 0 and then position 1
                    // with a null id queries position 0's id again.
                    if(twoclass.getData().get(position).getId()!=null){
                        typeid=twoclass.getData().get(position).getId();
                    }
                    // Sends the stored area id (empty string when unset), the application's
                    // latitude and longitude, and the fixed sort fields.
                    mShopModel.getAroundShopList(typeid,
                            ConfigUtils.getString(CategoryItemActivity.this, ConfigName.AREAID, ""),
                            AppApplication.getApp().getLat() , AppApplication.getApp().getLng() ,flag , upDown,  distance,
                            new DataListener<List<ShopItem>>() {
                                @Override
                                public void onSuccess() {
                                    // On success the shop list replaces the ad board and takes the
                                    // adapter held by this ShopModel instance.
                                    mylistview.setVisibility(View.VISIBLE);
                                    adlayout.setVisibility(View.GONE);
                                    mylistview.setAdapter(mShopModel.getmShopEventAdapter());
                                }

                                @Override
                                public void onFailed() {
                                    super.onFailed();
                                }
                            });
                }
            });
            return view;
        }
    }
}
