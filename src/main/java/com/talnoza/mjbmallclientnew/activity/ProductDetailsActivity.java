/*
 * Shows one product's details, loaded by the id in the "bussId" extra, and lets the user add it to
 * the cart, buy it at once, bookmark it, share it, call the store, open its map location or open
 * its store page. onCreate binds the views, then initData fetches the product through GoodsModel.
 * On success, the result is stored in mGoodsForDetails, recorded as recently viewed, shown by
 * adaptiveData and initHtml. Most click handlers do nothing until that field is set. Both purchase
 * buttons split the product's style and standard strings into arrays and then open a bottom sheet
 * built by showDilogbd, where the user picks one of each before the cart is saved or the order
 * screen opens.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.daimajia.slider.library.SliderLayout;
import com.talnoza.mjbmallclientnew.Entity.GoodsForDetailsone;
import com.talnoza.mjbmallclientnew.Entity.OrderDemo;
import com.talnoza.mjbmallclientnew.Entity.RecentlyLookBean;
import com.talnoza.mjbmallclientnew.Entity.SlideImageBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.my.MyComment;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.db.DbUtils;
import com.talnoza.mjbmallclientnew.fragment.ShopCarFragment;
import com.talnoza.mjbmallclientnew.model.CollectionModel;
import com.talnoza.mjbmallclientnew.model.GoodsModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.DateUtils;
import com.talnoza.mjbmallclientnew.utils.RegexUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.widget.EaseAlertDialog;
import com.talnoza.mjbmallclientnew.widget.OtherGridView;
import com.talnoza.mjbmallclientnew.widget.PercentLinearLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情的界面
 */
public class ProductDetailsActivity extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * Image carousel; its height is derived from the screen width in initView, and its
     * auto-cycling follows onResume and onPause.
     */
    private SliderLayout mSliderLayout;
    private TextView tv_title;//标题
    private TextView tv_goods_name;//商品名称
    private TextView tv_newPrice;//商品价格
    private TextView tv_comment;//评论
    private TextView tv_delete_price;//商品价格
    private RatingBar ratingbar;
    private TextView tv_address;
    private TextView tv_phone;
    private WebView webView;
    private TextView tv_goods_desc;
    private ImageButton ib_shoucang;
    private TextView tv_sale;

    private LinearLayout ll_kefu;
    private LinearLayout ll_dianpu;
    private LinearLayout ll_gouwuche;
    private Button product_jiarugouwuche;
    private Button product_lijigoumai;
    private TextView tv_brand;//品牌
    private ImageView iv_brandicon;//品牌icon
    private TextView tv_stock;
    private TextView tv_store;
    private ImageButton ib_fenxiang;
    private ImageButton ib_back;

    Context context;
    /**
     * Null until the detail request succeeds, so click handlers that read it check for null first.
     */
    private GoodsForDetailsone mGoodsForDetails;//选中的商品，后期好使用
    private CollectionModel collectionModel;
    private GoodsModel mGoodsModel;
    private TextView tv_collect;
    /**
     * Reused between loads: adaptiveData clears it rather than replacing it, so the slider is
     * never shown stale entries.
     */
    List<SlideImageBean> adImageList;
    /**
     * Last style chosen in the selection dialog; the order itself reads the choice from that
     * dialog's OrderDemo instead.
     */
    private String styleitem;
    private String standarditem;
    /**
     * Set to 1 once this screen has put the product in the cart. Both purchase buttons then refuse
     * further adds while the cart is non-empty, even if the new entry was later removed elsewhere.
     */
    int flag = 0;
    /**
     * Starts at 0, is raised to 1 by adaptiveData or a successful addCollect, and is never lowered
     * here, so a second tap only shows the "already collected" toast.
     */
    private int isFavorite = 0;//该商品是否收藏的表示，1表示已经收藏,0表示没有收藏,
    /**
     * Style options split from the product's style string by onClick; showDilogbd and its grid
     * listeners read this field, so it must be filled before the dialog opens.
     */
    private String[] style;
    /**
     * Standard options, filled and used the same way as style.
     */
    private String[] standard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before initView looks up views, and initView must
        // run before initData, whose callback writes into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        context = this;
        // Registers this screen in the application's activity list; onDestroy removes it, and the
        // cart shortcut asks the application to close the listed activities.
        AppApplication.getApp().saveActivityToList(this);
        ShareSDK.initSDK(this);
        initView();
        initData();
        // Shows the cart badge from the locally stored cart as soon as the screen opens,
        // independent of the network request.
        refrashPoint();
    }

    /**
     * 刷新购物车点的信息
     */
    private void refrashPoint() {
        // Reads the cart saved by AppApplication; a null or empty list hides the badge, otherwise
        // the badge shows the item count, e.g. three saved entries display "3".
        List<OrderDemo> list = AppApplication.getApp().readShopcarList();
        if (list == null || list.size() == 0) {
            findViewById(R.id.fl_point).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.fl_point).setVisibility(View.VISIBLE);
            TextView tv_point_text = (TextView) findViewById(R.id.tv_point_text);
            tv_point_text.setText(list.size() + "");
        }
    }


    /**
     * Looks up every view used by the screen and registers this activity as the click listener for
     * the interactive ones.
     */
    private void initView() {
        mSliderLayout = (SliderLayout) findViewById(R.id.slider);
        // Auto-cycling stays off until onResume starts it, so the slider only turns while the
        // screen is in front.
        mSliderLayout.stopAutoCycle();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The slider is sized to 45% of the screen width using integer math, e.g. 1080 px wide
        // gives 1080 * 45 = 48600, then 48600 / 100 = 486 px tall; the multiplication comes first
        // so the fraction isn't lost to integer division.
        int height = screenWidth * 45;
        ViewGroup.LayoutParams parm = mSliderLayout.getLayoutParams();
        parm.height = height / 100;
        mSliderLayout.setLayoutParams(parm);
        tv_title = (TextView) findViewById(R.id.tv_title);//标题
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);//商品名称
        tv_newPrice = (TextView) findViewById(R.id.tv_newPrice);//商品价格
        tv_delete_price = (TextView) findViewById(R.id.tv_delete_price);//商品价格
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        webView = (WebView) findViewById(R.id.webView);
        tv_goods_desc = (TextView) findViewById(R.id.tv_goods_desc);
        //联系店铺的电话，打过去
        tv_address.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        ib_shoucang = (ImageButton) findViewById(R.id.ib_shoucang);
        ib_shoucang.setOnClickListener(this);
        tv_sale = (TextView) findViewById(R.id.tv_sale);
        ib_fenxiang = (ImageButton) findViewById(R.id.ib_fenxiang);
        ib_fenxiang.setOnClickListener(this);

        ll_kefu = (LinearLayout) findViewById(R.id.ll_kefu);
        ll_dianpu = (LinearLayout) findViewById(R.id.ll_dianpu);
        ll_gouwuche = (LinearLayout) findViewById(R.id.ll_gouwuche);
        ll_kefu.setOnClickListener(this);
        ll_dianpu.setOnClickListener(this);
        ll_gouwuche.setOnClickListener(this);

        product_jiarugouwuche = (Button) findViewById(R.id.product_jiarugouwuche);
        product_lijigoumai = (Button) findViewById(R.id.product_lijigoumai);
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);
        product_jiarugouwuche.setOnClickListener(this);
        product_lijigoumai.setOnClickListener(this);
        tv_brand = (TextView) findViewById(R.id.tv_brand);
        iv_brandicon = (ImageView) findViewById(R.id.iv_brandicon);
        tv_stock = (TextView) findViewById(R.id.tv_stock);
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
    }

    /**
     * Fills the views from a loaded product, with a fallback text for most missing fields. A null
     * product only produces a network-failure toast.
     */
    private void adaptiveData(GoodsForDetailsone data) {
        if (data == null) {
            ToastUtil.showToast("网络连接失败，请重试！");
        } else {
            // Only the exact string "1" marks the item as already bookmarked; any other value
            // leaves the outline icon and isFavorite at 0.
            if (data.getIsFavorite() != null && data.getIsFavorite().equals("1")) {
                ib_shoucang.setImageResource(R.drawable.shoucang_red);
                isFavorite = 1;
            }

            if (adImageList == null) {
                adImageList = new ArrayList<>();
            } else {
                adImageList.clear();
            }
            if (data.getImgs() != null) {
                for (String url : data.getImgs()) {
                    SlideImageBean bean = new SlideImageBean();
                    bean.setPhotourl(url);
                    adImageList.add(bean);
                    // Hands the slider the growing list once per URL, so after the loop it holds
                    // every image in server order.
                    CommonUtil.loadSlider1(mSliderLayout, adImageList, this);
                }
            }

            // Details may come without store data, so each store field is read only when the store
            // exists.
            if (data.getStore() == null || data.getStore().getName() == null) {
                tv_title.setText("商品");
            } else {
                tv_title.setText(data.getStore().getName());
            }
            if (data.getName() == null) {
                tv_goods_name.setText("暂无名称");
            } else {
                tv_goods_name.setText(data.getName());
            }
            if (data.getNewPrice() == null) {
                tv_newPrice.setText("暂无定价");
            } else {
                tv_newPrice.setText("￥" + data.getNewPrice());
            }
            if (data.getPrice() == null) {
                tv_delete_price.setText("暂无定价");
            } else {
                tv_delete_price.setText("￥" + data.getPrice());
                // Only the original price, not the placeholder text, is drawn with a
                // strike-through line.
                tv_delete_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (data.getStore() != null && data.getStore().getStar() != null) {
                // The star value arrives as a string and is parsed as a float, e.g. "4.5" sets
                // four and a half stars.
                ratingbar.setRating(Float.valueOf(data.getStore().getStar()));
            }

            if (data.getStore() == null || data.getStore().getAddress() == null) {
                tv_address.setText("商家太懒了,未填写店铺地址");
            } else {
                tv_address.setText(" 地址 : " + data.getStore().getAddress());
            }

            if (data.getCollect() != null) {
                tv_collect.setText("被收藏：" + data.getCollect() + "次");
            }
            if (data.getStore() == null || data.getStore().getPhone() == null) {
                tv_phone.setText(" 电话 : 商家太懒了,未填写电话");
            } else {
                tv_phone.setText(" 电话 : " + data.getStore().getPhone());
            }
            if (data.getIntroduce() != null) {
                tv_goods_desc.setText(data.getIntroduce());
            }

            if (data.getSellCount() != null) {
                tv_sale.setText("销售" + data.getSellCount() + "件");
            }

            if (data.getMjbBrand() != null) {
                // The brand name is read whenever the brand object exists, even if its name is
                // null; the icon is loaded only when it has a URL.
                tv_brand.setText("品牌：" + data.getMjbBrand().getName());
                if (data.getMjbBrand().getIconUrl1() != null) {
                    ImageLoader.getInstance().displayImage(data.getMjbBrand().getIconUrl1(), iv_brandicon);
                }
            }
            if (data.getStock() != null) {
                tv_stock.setText("库存" + data.getStock() + "件");
            }
            if (data.getStore() != null) {
                tv_store.setText(" 店铺：" + data.getStore().getName());
            }

        }
    }

    /**
     * Starts the detail request for the id passed in the "bussId" extra; the callbacks run later
     * and fill mGoodsForDetails.
     */
    private void initData() {
        mGoodsModel = new GoodsModel(this);
        String goods_commonid = getIntent().getStringExtra("bussId");
        getIntent().getStringExtra("iselectronic");
        //获取商品详情
        mGoodsModel.getGoodsForDetails(goods_commonid, new DataListener<GoodsForDetailsone>() {

            @Override
            public void onSuccess(GoodsForDetailsone data) {
                mGoodsForDetails = data;
                // Each successful load saves a recently-viewed entry with its id, picture, price,
                // name and the current time before the views are filled.
                RecentlyLookBean recentlyLookBean = new RecentlyLookBean();
                recentlyLookBean.setId(data.getId());
                recentlyLookBean.setIconurl(data.getPictureUrl());
                recentlyLookBean.setLooktime(DateUtils.getStringDate(new Date()));
                recentlyLookBean.setNewprice(data.getNewPrice());
                recentlyLookBean.setGoodsname(data.getName());
                DbUtils.saveRecentData(recentlyLookBean);
                adaptiveData(data);
                // Product HTML is loaded last, after the plain-text fields, and is skipped when
                // absent.
                initHtml(data.getProductHtml());
            }

            @Override
            public void onFailed(String code) {
                super.onFailed(code);
                // Failure code "4008" shows a dialog saying the product has been taken off sale;
                // confirming it closes this screen. Other codes get only the base listener's
                // handling.
                if (code.equals("4008")) {
                    new EaseAlertDialog(context, null, "您选择的商品已经下架了", null, new EaseAlertDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirmed, Bundle bundle) {
                            if (confirmed) {
                                finish();
                            }
                        }
                    }, false).show();
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }
        });
    }

    /**
     * Renders the product's HTML body in the embedded WebView. A null base URL means relative
     * links in the HTML are not resolved against any site.
     */
    private void initHtml(String productHtml) {
        if (productHtml == null) {
            return;
        }
        String html = productHtml;
        // Product HTML can contain a doubled "mjbmallmjbmall" token, which is collapsed to a
        // single "mjbmall" before loading. The later trim() then drops surrounding whitespace.
        html = html.replace("mjbmallmjbmall", "mjbmall");
        html = html.trim();
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Builds an image view and a numbered caption for each URL in the list, sized to full width
     * and 400 px tall, e.g. the second entry is captioned "商品描述2".
     */
    private void addImageView(List<String> imageBody) {
        if (imageBody == null) {
            return;
        }
        for (int i = 0; i < imageBody.size(); i++) {
            //building a new imageview
            ImageView imageView = new ImageView(this);
            ImageLoader.getInstance().displayImage(imageBody.get(i), imageView);
            //designing params
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400);
            //setting params
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            TextView textView = new TextView(this);
            textView.setText("商品描述" + (i + 1));
            textView.setPadding(20, 5, 0, 5);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu statistics calls are paired here and in onPause so each visible period of the
        // screen is counted.
        StatService.onResume(this);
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
        // Clears the event adapters held by the goods model. mGoodsModel is always set by initData
        // during onCreate, so it is non-null here.
        mGoodsModel.getmShopEventAdapter().clear();
        mGoodsModel.getmGoodsEventAdapter().clear();
    }


    @Override
    public void onClick(View v) {
        // Every branch depends on mGoodsForDetails except back and the cart shortcut, which work
        // even before the detail request returns.
        switch (v.getId()) {
            case R.id.ib_back://返回
                finish();
                break;
            case R.id.tv_address:
                if (mGoodsForDetails != null && mGoodsForDetails.getStore() != null) {
                    // Opens the map only when both coordinates exist, the whole-number part before
                    // the '.' of each is not "0", and the store has a name. For example, "31.23"
                    // passes but "0.000000" fails.
                    if (mGoodsForDetails.getStore().getLatitude() != null &&
                            mGoodsForDetails.getStore().getLongitude() != null &&
                            !mGoodsForDetails.getStore().getLatitude().split("\\.")[0].equals("0") &&
                            !mGoodsForDetails.getStore().getLongitude().split("\\.")[0].equals("0") &&
                            mGoodsForDetails.getStore().getName() != null &&
                            !mGoodsForDetails.getStore().getName().equals("")) {
                        Intent intent = new Intent(context, MapActivity.class);
                        // The stored coordinates go through CommonUtil.gd_lat and gd_lng, and the
                        // resulting strings are parsed to doubles for the map screen's positionX
                        // and positionY extras.
                        intent.putExtra("positionX", Double.parseDouble(CommonUtil.gd_lat(mGoodsForDetails.getStore().getLatitude(), mGoodsForDetails.getStore().getLongitude())));
                        intent.putExtra("positionY", Double.parseDouble(CommonUtil.gd_lng(mGoodsForDetails.getStore().getLatitude(), mGoodsForDetails.getStore().getLongitude())));
                        intent.putExtra("shopname", mGoodsForDetails.getStore().getName());
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.tv_phone://电话
                if (mGoodsForDetails != null && mGoodsForDetails.getStore() != null
                        && !TextUtils.isEmpty(mGoodsForDetails.getStore().getPhone())) {
                    // The store phone must pass RegexUtil.isPhone before the call dialog opens;
                    // the service-contact button below only checks that the phone is non-null.
                    if (!RegexUtil.isPhone(mGoodsForDetails.getStore().getPhone())) {
                        ToastUtil.showToast("卖家填写的非电话号码!");
                    } else {
                        call();
                    }
                }
                break;
            case R.id.ib_fenxiang://分享
                if (mGoodsForDetails != null) {
                    share();
                }
                break;
            case R.id.ib_shoucang://收藏商品
                // "20" is passed to addCollect as given.
                if (isFavorite == 0) {
                    if (collectionModel == null) {
                        collectionModel = new CollectionModel(this);
                    }
                    if (mGoodsForDetails != null) {
                        // When the request succeeds, the icon turns red and isFavorite becomes 1.
                        // No failure handler is given, so on failure the icon and flag stay as
                        // they were.
                        collectionModel.addCollect(mGoodsForDetails.getId(), "20", new DataListener() {
                            @Override
                            public void onSuccess() {
                                ib_shoucang.setImageResource(R.drawable.shoucang_red);
                                isFavorite = 1;
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast("您已经收藏过此商品");
                }
                break;
            case R.id.tv_comment://查看所有评价
                if (mGoodsForDetails != null) {
                    if (mGoodsForDetails.getId() != null) {
                        Intent intent = new Intent(context, MyComment.class);
                        intent.putExtra("goodsId", mGoodsForDetails.getId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_kefu://联系客服
                if (mGoodsForDetails != null && mGoodsForDetails.getStore() != null) {
                    if (mGoodsForDetails.getStore().getPhone() != null) {
                        call();
                    }
                }
                break;
            case R.id.ll_dianpu://查看店铺
                if (mGoodsForDetails != null && mGoodsForDetails.getStore() != null) {
                    if (mGoodsForDetails.getStore().getId() != null && !TextUtils.isEmpty(mGoodsForDetails.getStore().getId())) {
                        Intent intent = new Intent(this, ShopDetailActivity.class);
                        intent.putExtra("bussId", mGoodsForDetails.getStore().getId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_gouwuche://去购物车
                // Switches the main screen to fragment index 4, then asks the application to close
                // the activities it tracks, a list this activity joined in onCreate.
                MainActivity.main_instance.switchFragment(4);
                AppApplication.getApp().closeAllActivities();
                break;
            case R.id.product_jiarugouwuche://加入购物车
                // The same completeness checks guard both the cart button and the buy-now button.
                if (mGoodsForDetails != null && mGoodsForDetails.getStore() != null
                        && mGoodsForDetails.getStore().getId() != null && mGoodsForDetails.getId() != null
                        && mGoodsForDetails.getPicture() != null
                        && !TextUtils.isEmpty(mGoodsForDetails.getName())
                        ) {
                    // Refuses the add when any saved cart entry has the same goods id. The flag
                    // check sits inside this block, so it applies only while the cart is
                    // non-empty.
                    ArrayList<OrderDemo> list = AppApplication.getApp().readShopcarList();
                    if (list != null && list.size() != 0) {
                        for (OrderDemo orderDemo : list) {
                            if (orderDemo.getGoods_id().equals(mGoodsForDetails.getId())) {
                                ToastUtil.showToast("您已经添加过此商品，请前往购物车修改数量");
                                return;
                            }
                        }
                        if (flag == 1) {
                            ToastUtil.showToast("您已经添加过此商品，请前往购物车修改数量");
                            return;
                        }
                    }
                    try {
                        // A missing sell count, or a literal "null", is shown as "0". Exceptions
                        // from this block, such as a null style or standard, are all reported as
                        // "未知错误".
                        mGoodsForDetails.setSellCount(String.valueOf(mGoodsForDetails.getSellCount()).replace("null", "0"));
                        // A full-width comma is replaced with an ASCII comma before splitting, so
                        // "红，蓝,白" yields three options: 红, 蓝 and 白.
                        style = mGoodsForDetails.getStyle().replace("，", ",").split(",");
                        standard = mGoodsForDetails.getStandard().replace("，", ",").split(",");
                        showDilogbd(R.layout.goodstyle_dialog, mGoodsForDetails, 1);
                    } catch (Exception e) {
                        ToastUtil.showToast("未知错误");
                    }
                } else {
                    ToastUtil.showToast("商品信息不完整，不能下单");
                }

                break;
            case R.id.product_lijigoumai://立即购买
                // Buy-now applies the same product checks as add-to-cart and also requires a
                // logged-in user; failing any of these shows the login-state toast.
                if (mGoodsForDetails != null && mGoodsForDetails.getStore() != null
                        && mGoodsForDetails.getStore().getId() != null && mGoodsForDetails.getId() != null
                        && mGoodsForDetails.getPicture() != null
                        && !TextUtils.isEmpty(mGoodsForDetails.getName())
                        && AppApplication.getApp().readUser() != null
                        ) {
                    ArrayList<OrderDemo> list = AppApplication.getApp().readShopcarList();
                    // The same duplicate and flag checks as the cart button apply, so a product
                    // already in the cart cannot be bought directly from here.
                    if (list != null && list.size() != 0) {
                        for (OrderDemo orderDemo : list) {
                            if (orderDemo.getGoods_id().equals(mGoodsForDetails.getId())) {
                                ToastUtil.showToast("您已经添加过此商品，请前往购物车修改数量");
                                return;
                            }
                        }
                        if (flag == 1) {
                            ToastUtil.showToast("您已经添加过此商品，请前往购物车修改数量");
                            return;
                        }
                    }
                    try {
                        // Unlike the cart path, the sell count is not normalised here; only the
                        // style and standard are split before opening the dialog with tag 2.
                        style = mGoodsForDetails.getStyle().replace("，", ",").split(",");
                        standard = mGoodsForDetails.getStandard().replace("，", ",").split(",");
                        showDilogbd(R.layout.goodstyle_dialog, mGoodsForDetails, 2);
                    } catch (Exception e) {
                        ToastUtil.showToast("未知错误");
                    }
                } else {
                    ToastUtil.showToast("请检查登陆状态");
                }
                break;
        }

    }

    /**
     * Opens CommonUtil's call dialog with the store phone; callers have already checked that the
     * store and phone exist.
     */
    private void call() {
        CommonUtil.showCallDialog(context, mGoodsForDetails.getStore().getPhone());
    }

    /**
     * 分享
     */
    private void share() {
        initShareSDK();
    }

    private void initShareSDK() {
        // Builds a one-key share sheet with fixed title, site and link fields. The text embeds the
        // product name and price, e.g. a name "Cup" and price "9.9" give "好东西要分享：Cup(9.9元)".
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle("来自优品汇的分享");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://www.mall.example/down/");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("好东西要分享：" + mGoodsForDetails.getName() + "(" + mGoodsForDetails.getNewPrice() + "元)");
        // The image is attached only when the product has a picture URL; the rest of the share
        // still goes out without it.
        if (mGoodsForDetails.getPictureUrl() != null) {
            oks.setImageUrl(mGoodsForDetails.getPictureUrl());
        }
        oks.setUrl("http://www.mall.example/down/");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("优品汇");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://www.mall.example/down/");
        // Completion and cancel are ignored; only errors are acted on, by printing the stack
        // trace.
        oks.setCallback(new PlatformActionListener() {
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
            }

            public void onError(Platform platform, int action, Throwable throwable) {
                throwable.printStackTrace();
            }

            public void onCancel(Platform platform, int action) {
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * tag=1表示是加入购物车
     * tag=2表示去组合订单,直接下单
     */
    public OrderDemo showDilogbd(int layout, final GoodsForDetailsone mGoodsForDetails, final int tag) {
        // Pre-fills the order entry with the store's electronic flag, postage, ids, name, picture,
        // store name, debate cash and version. Its price and order amount both start as the
        // current price; style and standard stay null until the user picks them.
        final OrderDemo orderDemo = new OrderDemo();
        orderDemo.setIsec(mGoodsForDetails.getStore().getIsElectronic());
        orderDemo.setPostfee(mGoodsForDetails.getPostfee());
        orderDemo.setGoods_id(mGoodsForDetails.getId());
        orderDemo.setStore_id(mGoodsForDetails.getMjbStoreId());
        orderDemo.setGoods_name(mGoodsForDetails.getName());
        orderDemo.setGoods_price(mGoodsForDetails.getNewPrice());
        orderDemo.setGoods_image(mGoodsForDetails.getPictureUrl());
        orderDemo.setStore_name(mGoodsForDetails.getStore().getName());
        orderDemo.setOrder_amount(mGoodsForDetails.getNewPrice());
        orderDemo.setDebateCash(mGoodsForDetails.getDebateCash());
        orderDemo.setVersion(mGoodsForDetails.getVersion());
        // Inflates the given layout, which must contain the confirm button, both option grids and
        // the price, stock, sale and brand views looked up below.
        View view = View.inflate(context, layout, null);
        Button btnbangding = (Button) view.findViewById(R.id.btn_bangding);//加入购物车
        OtherGridView styleGridView = (OtherGridView) view.findViewById(R.id.otherGridView);
        OtherGridView standardGridView = (OtherGridView) view.findViewById(R.id.otherGridView1);

        TextView tv_newPrice = (TextView) view.findViewById(R.id.tv_newPrice);//商品价格
        TextView tv_delete_price = (TextView) view.findViewById(R.id.tv_delete_price);//商品价格
        TextView tv_sale1 = (TextView) view.findViewById(R.id.tv_sale);
        TextView tv_brand = (TextView) view.findViewById(R.id.tv_brand);//品牌
        TextView tv_stock = (TextView) view.findViewById(R.id.tv_stock);//库存
        ImageView iv_brandicon = (ImageView) view.findViewById(R.id.iv_brandicon);
        // The brand is optional here, as in adaptiveData.
        if (mGoodsForDetails.getMjbBrand() != null) {
            ImageLoader.getInstance().displayImage(mGoodsForDetails.getMjbBrand().getIconUrl1(), iv_brandicon);
        }
        // Stock and original price are concatenated as-is, so a null value is displayed as the
        // text "null" in this dialog.
        tv_newPrice.setText("￥" + mGoodsForDetails.getNewPrice());
        tv_stock.setText("库存" + mGoodsForDetails.getStock() + "件");
        tv_delete_price.setText("￥" + mGoodsForDetails.getPrice());
        if (mGoodsForDetails.getMjbBrand() != null) {
            tv_brand.setText("品牌：" + mGoodsForDetails.getMjbBrand().getName());
        }
        if (mGoodsForDetails.getSellCount() != null) {
            tv_sale1.setText("销售" + mGoodsForDetails.getSellCount() + "件");
        }
        webView = (WebView) findViewById(R.id.webView);
        tv_goods_desc = (TextView) findViewById(R.id.tv_goods_desc);
        //联系店铺的电话，打过去
        tv_address.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        ib_shoucang = (ImageButton) findViewById(R.id.ib_shoucang);
        ib_shoucang.setOnClickListener(this);
        tv_sale = (TextView) findViewById(R.id.tv_sale);
        // Both adapters read the style and standard fields set by onClick; a null array gives an
        // empty grid.
        OtherGridCYAdapter styleAdapter = new OtherGridCYAdapter(this, style);
        //自定义适配器,进行灵活显示
        OtherGridCYAdapter standardAdapter = new OtherGridCYAdapter(this, standard);
        // 点击
        styleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Marks the tapped cell as selected and resets every other visible cell, so
                // exactly one style stays highlighted; the chosen text goes into both orderDemo
                // and styleitem.
                view.setBackgroundResource(R.drawable.goodstyleread);
                int clickedPosition = parent.getPositionForView(view);
                for (int i = 0; i < style.length; i++) {
                    if (i != clickedPosition) {
                        parent.getChildAt(i).setBackgroundResource(R.drawable.goodstyle);
                    }
                }
                orderDemo.setStyle(style[position]);
                styleitem = style[position];

            }
        });
        standardGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Same single-selection logic as the style grid, applied to the standard options;
                // the choice is stored through setStandrad and in standarditem.
                view.setBackgroundResource(R.drawable.goodstyleread);
                int clickedPosition = parent.getPositionForView(view);
                for (int i = 0; i < standard.length; i++) {
                    if (i != clickedPosition) {
                        parent.getChildAt(i).setBackgroundResource(R.drawable.goodstyle);
                    }
                }
                orderDemo.setStandrad(standard[position]);
                standarditem = standard[position];

            }
        });
        styleGridView.setAdapter(styleAdapter);
        standardGridView.setAdapter(standardAdapter);

        // Shows the sheet full width at the bottom of the screen. The y offset is set to the
        // display height so the window sits at the bottom edge, and touching outside dismisses it.
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置显示位置
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        btnbangding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The choice is read from this dialog's orderDemo, so one made in an earlier
                // dialog does not count.
                if (orderDemo.getStyle() == null || orderDemo.getStandrad() == null) {
                    ToastUtil.showToast("请选择商品的样式规格");
                    return;
                }
                // Tag 1 saves to the cart. The cart is capped at ten entries: with ten already
                // stored the add is refused and the dialog closes, while nine still allows one
                // more.
                if (tag == 1) {
                    ArrayList<OrderDemo> list = AppApplication.getApp().readShopcarList();
                    if (list == null) {
                        list = new ArrayList<OrderDemo>();
                    }
                    if (list.size() >= 10) {
                        ToastUtil.showToast("购物车满了！");
                        dialog.dismiss();
                        return;
                    } else {
                        // Only the exact stock string "0" counts as sold out.
                        if (!"0".equals(mGoodsForDetails.getStock())) {
                            // After the entry is saved, the flag blocks repeat adds from this
                            // screen, and the cart fragment (if it exists) and the badge are
                            // refreshed so both show the new count.
                            list.add(orderDemo);
                            //标记，刚刚好当前的产品被加到购物车了
                            ProductDetailsActivity.this.flag = 1;
                            AppApplication.getApp().saveShopcarList(list);
                            if (ShopCarFragment.instance != null) {
                                ShopCarFragment.instance.refrashDataAndNotify();
                            }
                            refrashPoint();
                            ToastUtil.showToast("加入购物车成功");
                        } else {
                            ToastUtil.showToast("此商品已经售完！");
                        }
                    }
                    dialog.dismiss();
                } else if (tag == 2) {
                    // Tag 2 skips the cart. It sends a one-item list to the order confirmation
                    // screen, marked with flag "product" and the store's electronic flag, then
                    // closes this screen.
                    if (!"0".equals(mGoodsForDetails.getStock())) {
                        Intent intent = new Intent(ProductDetailsActivity.this, OkOrderActivity.class);
                        ArrayList<OrderDemo> prolist = new ArrayList<OrderDemo>();
                        prolist.add(orderDemo);
                        intent.putExtra("productlist", prolist);
                        intent.putExtra("flag", "product");
                        intent.putExtra("shopaddress", orderDemo.getIsec());
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showToast("此商品已经售完！");
                    }
                }
            }
        });
        return orderDemo;
    }


    /**
     * Grid adapter that shows each option string in its own cell using the subscribe_good_item
     * layout.
     */
    class OtherGridCYAdapter extends BaseAdapter {

        boolean isVisible = true;
        public int remove_position = -1;
        public String[] channelList;
        private Context context;
        private TextView item_text;

        /**
         * 初始化频道列表
         */
        public OtherGridCYAdapter(Context context, String[] channelList) {
            this.context = context;
            this.channelList = channelList;

        }

        @Override
        public int getCount() {
            // A null option array counts as zero cells, so the grid shows nothing rather than
            // failing.
            return (channelList == null) ? 0 : channelList.length;
        }

        @Override
        public String getItem(int position) {
            // Returns null for a null or empty array; otherwise indexes directly, so the position
            // must be within the array.
            return ((channelList != null) && (channelList.length != 0)) ? channelList[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Every call inflates a new cell instead of reusing convertView, so each cell starts
            // with the default background until a selection click changes it.
            convertView = View.inflate(context, R.layout.subscribe_good_item, null);

            item_text = (TextView) convertView.findViewById(R.id.text_item);
            item_text.setText(channelList[position]);
            item_text.setTextSize(14);
            return convertView;
        }


    }


}
