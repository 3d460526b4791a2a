/*
 * Builds the shop's home screen and fills it with per-area board data. initView inflates the
 * layout, wires the search box, search-type popup, location label, login or "more" menu and
 * channel grid, then loads stored user info. initADBoard clears the banner and ad area, shows a
 * progress dialog, starts a Timer that also dismisses it, and requests board data from HomeModel.
 * A reply is posted as a what == 1 message to the handler built in onCreate, so onCreate must run
 * before any reply arrives. The handler sends boards with posFormworkId "10" to the slider and all
 * other boards to the ADLayout. setTvLocation checks an area name with the server, stores the
 * chosen area id and name, and reloads through initADBoard.
 */
package com.talnoza.mjbmallclientnew.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.daimajia.slider.library.SliderLayout;
import com.talnoza.mjbmallclientnew.Entity.ADBoardBeanNew;
import com.talnoza.mjbmallclientnew.Entity.AreaMessage;
import com.talnoza.mjbmallclientnew.Entity.ChannelItem;
import com.talnoza.mjbmallclientnew.Entity.ChannelManage;
import com.talnoza.mjbmallclientnew.Entity.District;
import com.talnoza.mjbmallclientnew.Entity.HomeBeanNew;
import com.talnoza.mjbmallclientnew.Entity.SlideImageBean;
import com.talnoza.mjbmallclientnew.Entity.TwoClass;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.CategoryItemActivity;
import com.talnoza.mjbmallclientnew.activity.LocationActivity;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.SearchActivity;
import com.talnoza.mjbmallclientnew.activity.SortManagementActivity;
import com.talnoza.mjbmallclientnew.activity.SupermarketActivity;
import com.talnoza.mjbmallclientnew.activity.ZhaoshangActivity;
import com.talnoza.mjbmallclientnew.activity.my.MyErWeiMa;
import com.talnoza.mjbmallclientnew.activity.my.setting.YiJianFanKui;
import com.talnoza.mjbmallclientnew.activity.user.UserLogin;
import com.talnoza.mjbmallclientnew.adapter.OtherGridAdapter;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.app.Constant;
import com.talnoza.mjbmallclientnew.base.BaseFragment;
import com.talnoza.mjbmallclientnew.model.HomeModel;
import com.talnoza.mjbmallclientnew.model.UserInfoModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.IntentUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.talnoza.mjbmallclientnew.widget.ADLayout;
import com.talnoza.mjbmallclientnew.widget.OtherGridView;
import com.talnoza.mjbmallclientnew.widget.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页Fragment
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Root view inflated in initChildView and returned by initView; every child view of the
     * fragment is looked up inside it.
     */
    private View view;
    //自定义轮播图
    private SliderLayout mSliderLayout;
    private ADLayout adLayout;

    private List<SlideImageBean> adImageList;

    // 首页数据集
    private HomeModel homeModel;

    // 顶部栏布局
    private LinearLayout ll;

    //你好，请选择地址
    private TextView tv_location;

    private EditText et_search;//搜索输入框

    private List<ImageView> imageViewList;

    private TextView tv_login;//登录

    /**
     * Holds the "more" menu popup opened from iv_gengduo, so MessageClickListener dismisses
     * whichever menu was opened last.
     */
    PopupWindow popupWindow;

    /**
     * Passed as the argument of getUserChannel in both setGridView and setChannelItem, so the two
     * load the same channel list.
     */
    private static final int NUM_COLUMNS = 5;

    /**
     * 其他栏目频道
     */
    private OtherGridView otherGridView;
    /**
     * Screen width times 45, set in initChildView; the slider is given height / 100, which is 45%
     * of the width. The touch listener only prints this value.
     */
    private int height;
    /**
     * Set to this in onCreate, so it refers to whichever instance was created last.
     */
    public static HomeFragment homeFragment;
    private ScrollView mScrollView;
    private Button bt_search;
    private ImageView iv_sanjiao;
    private ImageView iv_gengduo;
    /**
     * Pull-to-refresh container; each of the refresh callbacks ends by calling finishRefresh on
     * it.
     */
    MaterialRefreshLayout mRefreshLaout;
    private TextView tv_search_type;
    /**
     * Progress dialog of the most recent initADBoard call. The request callbacks and MyTask read
     * this field when they run, so a newer call replaces the dialog they dismiss.
     */
    private SweetAlertDialog pDialog;
    private Handler handler;
    /**
     * At most one Timer is live. initADBoard cancels the previous one before it makes a new one,
     * and onDestroy cancels the last.
     */
    private Timer timer;

    /**
     * Shows the given layout as a full-width, wrap-height dialog with an animated window that
     * closes on an outside touch. The layout must contain a button with id R.id.btn, whose click
     * hands off to IntentUtils.setNetwork. The x and y offsets come from the device width and the
     * default display height.
     */
    public void showDilogbd(int layout) {
        View view = View.inflate(getActivity(), layout, null);
        Button btnbangding = (Button) view.findViewById(R.id.btn);
        btnbangding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IntentUtils utils = new IntentUtils(getActivity());
                utils.setNetwork();
            }
        });
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置显示位置
        wl.x = CommonUtil.getDeviceWidth();
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * Replaced, not appended to, each time setGridView or setChannelItem reloads the channels.
     */
    ArrayList<ChannelItem> userChannelList = new ArrayList<>();

    /**
     * Reloads the channel list and sets a new adapter on the grid. The click listener set by
     * setChannelItem stays on the grid, so a reload keeps clicks working.
     */
    public void setGridView() {
        userChannelList = (ArrayList<ChannelItem>) ChannelManage.getManage(AppApplication.getApp().getSQLHelper()).getUserChannel(NUM_COLUMNS);
        otherGridAdapter = new OtherGridAdapter(getActivity(), userChannelList);
        otherGridView.setAdapter(otherGridAdapter);
    }


    private OtherGridAdapter otherGridAdapter;

    @Override
    protected View initView() {
        // initChildView must run first, because initData attaches listeners to views that it looks
        // up.
        initChildView();
        initData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before any view exists; a caller that reaches the fragment through this field
        // before initView runs will see null views.
        homeFragment = this;


        // Messages with what == 1 carry a HomeBeanNew from initADBoard. Other codes are ignored,
        // and so is a reply that comes after onDestroy. The handler is bound to the thread that
        // runs onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (adLayout == null) {
                            break;
                        }
                        HomeBeanNew data = (HomeBeanNew) msg.obj;

                        // 读取区域名称
                        String name = ConfigUtils.getString(getActivity(), ConfigName.AREANAME, "");
                        // The label shows the area name that setTvLocation saved under AREANAME.
                        tv_location.setText(name);
                        // Collects the non-slider boards in server order. When data is null the
                        // list stays empty, and setData is still called with it.
                        List<ADBoardBeanNew> list = new ArrayList<ADBoardBeanNew>();
                        if (data != null) {
                            for (int x = 0; x < data.getData().size(); x++) {
                                final HomeBeanNew.DataBean board = data.getData().get(x);
                                // A board whose posFormworkId is "10" becomes banner slides; every
                                // other board becomes an ADBoardBeanNew. A null posFormworkId
                                // throws NullPointerException here.
                                if (!board.getPosFormworkId().equals("10")) {
                                    ADBoardBeanNew bean = new ADBoardBeanNew();
                                    bean.setName(board.getName());
                                    bean.setId(board.getId());
                                    bean.setPosFormworkId(board.getPosFormworkId());
                                    bean.setType(board.getType());
                                    List<ADBoardBeanNew.Details> details = new ArrayList<>();
                                    for (int n = 0; n < board.getDetails().size(); n++) {
                                        //跳转连接
                                        HashMap<String, String> map = new HashMap<>();
                                        HomeBeanNew.DataBean.DetailsBean entity = board.getDetails().get(n);
                                        ADBoardBeanNew.Details columnListBean = new ADBoardBeanNew.Details();
                                        columnListBean.setType(entity.getType());
                                        columnListBean.setIsExpire(entity.getIsExpire());
                                        columnListBean.setPhotourl(entity.getPhotourl());
                                        //商品id
                                        if (entity.getProductVo() != null) {
                                            map.put("productVo" + n, entity.getProductVo().getId());
                                            columnListBean.setVo(map);
                                        } //商铺Id
                                        else if (entity.getStoreVo() != null) {
                                            map.put("storeVo" + n, entity.getStoreVo().getId());
                                            columnListBean.setVo(map);
                                        } else if (entity.getCompanyVo() != null) {
                                            map.put("companyVo" + n, entity.getCompanyVo().getId());
                                            columnListBean.setVo(map);
                                        }
                                        details.add(columnListBean);
                                        // The same details instance is set on every pass, so the
                                        // bean ends up holding every detail. A board with zero
                                        // details never gets setDetails called.
                                        bean.setDetails(details);
                                    }
                                    list.add(bean);
                                } else {
                                    // 轮播图数据
                                    List<SlideImageBean> listEntities = new ArrayList<SlideImageBean>();
                                    for (HomeBeanNew.DataBean.DetailsBean entity : board.getDetails()) {
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        SlideImageBean bean = new SlideImageBean();
                                        bean.setType(entity.getType());
                                        bean.setIsExpire(entity.getIsExpire());
                                        bean.setPhotourl(entity.getPhotourl());
                                        //商品id
                                        if (entity.getProductVo() != null) {
                                            // Slide keys carry no index suffix, and only product
                                            // and store links are checked here; a company link is
                                            // not carried into a slide.
                                            map.put("productVo", entity.getProductVo().getId());
                                            bean.setVo(map);

                                        } else if (entity.getStoreVo() != null) {
                                            map.put("storeVo", entity.getStoreVo().getId());
                                            bean.setVo(map);

                                        }
                                        listEntities.add(bean);
                                    }
                                    adapSlideImage(listEntities);

                                }
                            }

                        }
                        // Called once per message, after all boards are sorted, so the ad area is
                        // filled in a single step.
                        adLayout.setData(list);
                        break;
                }
            }
        };

    }

    // 初始化视图
    private void initChildView() {
        // Inflated without a parent, so this root is what initView hands back to the base class.
        view = View.inflate(getActivity(), R.layout.fragment_home, null);


        ll = (LinearLayout) view.findViewById(R.id.ll);
        // The top bar starts almost transparent (alpha 10 out of 255) over the banner.
        ll.getBackground().setAlpha(10);
        otherGridView = (OtherGridView) view.findViewById(R.id.otherGridView);
        mSliderLayout = (SliderLayout) view.findViewById(R.id.slider);
        // Auto-cycling starts only in onResume and stops again in onPause, so slides do not turn
        // while the fragment is hidden.
        mSliderLayout.stopAutoCycle();
        iv_sanjiao = (ImageView) view.findViewById(R.id.iv_sanjiao);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        height = screenWidth * 45;
        ViewGroup.LayoutParams parm = mSliderLayout.getLayoutParams();
        // The divide comes after the multiply, so integer division drops only the final fraction:
        // a 720 px wide screen gives 32400, then a slider 324 px high.
        parm.height = height / 100;
        mSliderLayout.setLayoutParams(parm);

        // 加载广告部分信息
        adLayout = (ADLayout) view.findViewById(R.id.adlayout);

        imageViewList = new ArrayList<ImageView>();

        // 初始化搜索控件
        bt_search = (Button) view.findViewById(R.id.bt_search);
        tv_search_type = (TextView) view.findViewById(R.id.tv_search_type);
        iv_gengduo = (ImageView) view.findViewById(R.id.iv_gengduo);

        tv_login = (TextView) view.findViewById(R.id.tv_login);
        // Called before tv_location is looked up; it touches only tv_login and iv_gengduo, which
        // are both found above.
        refrashLogin();
        // 你好，请选择地址
        tv_location = (TextView) view.findViewById(R.id.location);

        et_search = (EditText) view.findViewById(R.id.et_search);
        // On focus the current hint is stashed in the view's tag and cleared; on blur it is put
        // back from the tag, so the hint hides only while the user is typing.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText textView = (EditText) v;
                String hint;
                if (hasFocus) {
                    hint = textView.getHint().toString();
                    textView.setTag(hint);
                    textView.setHint("");
                } else {
                    hint = textView.getTag().toString();
                    textView.setHint(hint);
                }
            }
        });
        bt_search.setOnClickListener(this);

        mScrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        mScrollView.setOnTouchListener(new ontouchscroll());

        mRefreshLaout = (MaterialRefreshLayout) view.findViewById(R.id.refresh_view);

        // A refresh runs only when a non-empty AREAID is stored. It requests with the id of the
        // District kept by the application, and on a data reply it reloads the boards through
        // initADBoard with the stored AREAID. AroundFragment is refreshed on every outcome.
        CommonUtil.initRefreshLayout(mRefreshLaout, false, new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                if (!ConfigUtils.getString(getActivity(), ConfigName.AREAID, "").equals("")) {
                    new HomeModel(getActivity());
                    District dis = AppApplication.getApp().readDistrict();
                    String areaid = dis.getId();
                    if (areaid != null) {
                        homeModel.requestData(getActivity(), areaid, new DataListener<HomeBeanNew>() {
                            @Override
                            public void onSuccess(HomeBeanNew data) {
                                super.onSuccess(data);
                                String areaid = ConfigUtils.getString(getActivity(), ConfigName.AREAID, "");
                                // The refresh layout is passed on, but initADBoard only uses it in
                                // its failure path.
                                initADBoard(areaid, 1, materialRefreshLayout);
                                if (AroundFragment.instance != null) {
                                    AroundFragment.instance.refrashData();
                                }
                                mRefreshLaout.finishRefresh();
                            }

                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                                if (AroundFragment.instance != null) {
                                    AroundFragment.instance.refrashData();
                                }
                                mRefreshLaout.finishRefresh();
                            }

                            @Override
                            public void onFailed() {
                                super.onFailed();
                                ToastUtil.showToast("刷新失败，请重试");
                                if (AroundFragment.instance != null) {
                                    AroundFragment.instance.refrashData();
                                }
                                mRefreshLaout.finishRefresh();
                            }
                        });
                    }
                }


            }
        });

    }

    /**
     * Clears the ad area and the slides before the request, so old boards never mix with new ones.
     * The dialog is created anew on every call, and homeModel is created on first use.
     */
    public void initADBoard(String areaid, final int flag, final MaterialRefreshLayout materialRefreshLayout) {
        adLayout.removeAllViews();
        mSliderLayout.stopAutoCycle();
        mSliderLayout.removeAllSliders();
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#c90e30"));
        pDialog.setTitleText("获取首页数据~~");
        pDialog.show();

        if (homeModel == null) {
            homeModel = new HomeModel(getActivity());

        }
        // The Handler is bound to the calling thread's looper. postAtFrontOfQueue runs the
        // runnable after this method returns but ahead of messages already queued there.
        new Handler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // A backup dismissal of the progress dialog: first after 1500 ms, then every 2000
                // ms. It runs on the Timer's own thread and repeats until the timer is cancelled
                // by the next call or by onDestroy.
                timer.schedule(new MyTask(), 1500, 2000);
                // Only flag 1 sends a request; any other value just shows the dialog and starts
                // the timer, which then dismisses it.
                if (flag == 1) {
                    homeModel.requestData(getActivity(), areaid, new DataListener<HomeBeanNew>() {
                        @Override
                        public void onSuccess(HomeBeanNew data) {
                            // The reply is handed to the handler, which builds the views. The
                            // dialog is dismissed right after sending, before the handler has run.
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = data;
                            handler.sendMessage(msg);
                            pDialog.setTitleText("获取成功");
                            pDialog.dismiss();
                        }

                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            // A reply without data means the area has no stores yet. The ad area
                            // stays empty because it was cleared at the start of this method.
                            pDialog.setTitleText("该地区尚未入驻商家");
                            pDialog.dismiss();
                        }

                        @Override
                        public void onFailed() {
                            super.onFailed();
                            pDialog.dismiss();
                            if (flag == 0) {
                                materialRefreshLayout.finishRefresh();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the pDialog field each time it fires, so it dismisses the dialog of the latest
     * initADBoard call.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            pDialog.dismiss();
        }
    }

    /**
     * Sets up the channel grid, the search-type popup and the location link. If a user is stored,
     * it also asks UserInfoModel to fetch that user's info.
     */
    private void initData() {
        setChannelItem();

        //商品，商铺筛选
        tv_search_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = View.inflate(getActivity(), R.layout.dialog_search, null);
                // The last argument makes the popup focusable, so it takes key and outside-touch
                // events while it is shown.
                final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setTouchable(true);
                // The two option listeners are attached inside the touch interceptor, so they are
                // set by the first touch on the popup. Returning false lets that same touch reach
                // the options. "商品" switches the search to products and "商铺" to shops, each with a
                // matching hint.
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, MotionEvent event) {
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
                popupWindow.showAsDropDown(tv_search_type, -18, 0);
                // The gravity overload of showAsDropDown exists only from API 19 (KitKat), hence
                // the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popupWindow.showAsDropDown(tv_search_type, 0, 0, Gravity.CENTER_HORIZONTAL);
                }
            }
        });

        // 你好，请选择地址
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                getActivity().startActivity(intent);
                // The location screen slides in from the top; this must follow startActivity to
                // take effect.
                getActivity().overridePendingTransition(R.anim.in_top, R.anim.stop);
            }
        });

        User user = AppApplication.getApp().readUser();
        if (user != null) {
            UserInfoModel userInfoModel = new UserInfoModel(getActivity());
            userInfoModel.getUser();

        }
    }


    /**
     * 设置频道管理列表
     */
    private void setChannelItem() {
        // Also registers this fragment as the grid's item listener, so a tap on a channel goes to
        // onItemClick.
        userChannelList = (ArrayList<ChannelItem>) ChannelManage.getManage(AppApplication.getApp().getSQLHelper()).getUserChannel(NUM_COLUMNS);
        otherGridAdapter = new OtherGridAdapter(getActivity(), userChannelList);

        otherGridView.setAdapter(otherGridAdapter);

        otherGridView.setOnItemClickListener(this);
    }

    /**
     * Checks areaName with the server. For an open area ("1") whose returned name matches exactly,
     * it saves a District and the config values, reloads the boards and refreshes AroundFragment.
     * If the returned name differs, it updates the Constant defaults and the config but not the
     * District. A closed area ("0") opens ZhaoshangActivity.
     */
    public void setTvLocation(final String areaName, final int flag) {
        if (homeModel == null) {
            homeModel = new HomeModel(getActivity());
        }
        // This local dialog hides the field of the same name, so MyTask and initADBoard's
        // callbacks never touch it.
        final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#c90e30"));
        pDialog.setTitleText("查询商品信息~~");
        pDialog.show();
        homeModel.checkAreaExist(areaName, new DataListener<AreaMessage>() {
            @Override
            public void onSuccess(AreaMessage data) {
                pDialog.setTitleText("查询成功");
                pDialog.dismiss();
                if ("1".equals(data.getOpenFlag())) {//开通了
                    if (areaName.equals(data.getName())) {
                        tv_location.setText(data.getName());
                        District dis = new District();
                        dis.setId(data.getId());
                        dis.setName(data.getName());
                        AppApplication.getApp().saveDistrict(dis);
                        ConfigUtils.putString(getActivity(), ConfigName.AREAID, data.getId());
                        ConfigUtils.putString(getActivity(), ConfigName.AREANAME, data.getName());
                        initADBoard(data.getId(), 1, null);
                        if (AroundFragment.instance != null) {
                            AroundFragment.instance.refrashData();
                        }
                    } else {
                        System.out.println("走这里走这里");
                        Constant.DEFAULT_AREAID = data.getId();
                        Constant.DEFAULT_AREANAME = data.getName();
                        tv_location.setText(data.getName());
                        ConfigUtils.putString(getActivity(), ConfigName.AREAID, data.getId());
                        ConfigUtils.putString(getActivity(), ConfigName.AREANAME, data.getName());
                        initADBoard(data.getId(), 1, null);
                    }
                } else if ("0".equals(data.getOpenFlag())) {//判断有没有在招商城市
                    Intent intent = new Intent(getActivity(), ZhaoshangActivity.class);
                    startActivity(intent);

                }
            }
        });
        // These run as soon as checkAreaExist returns, on the calling path, not from a listener
        // callback.
        pDialog.setTitleText("查询失败");
        pDialog.dismiss();
    }

    @Override
    public void onResume() {
        // The view fields are set in initView, which runs before the fragment resumes, so ll is
        // assumed non-null here.
        super.onResume();
        if (mSliderLayout != null) {
            mSliderLayout.startAutoCycle();
        }
        ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSliderLayout != null) {
            mSliderLayout.stopAutoCycle();
        }
        // The top bar is hidden while paused and shown again in onResume.
        ll.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy; handleMessage drops a board reply that arrives later.
        adLayout = null;
        if (timer != null) {
            // Stops the repeating backup dismissal, which would otherwise keep firing on the timer
            // thread after the fragment is gone.
            timer.cancel();
        }
    }

    /**
     * 加载banner
     */

    private void adapSlideImage(List<SlideImageBean> data) {
        AppApplication.getApp().setADImageList(data);
        CommonUtil.loadSlider(mSliderLayout, data, getActivity());
    }


    /**
     * Restyles the top bar from the scroll offset on ACTION_UP and ACTION_MOVE. At offset 0 it
     * uses white text on a transparent bar; at 245 or more it uses dark grey (80, 80, 80) on
     * opaque white. Between 1 and 244 nothing changes, so a stop at 120 keeps the last style.
     * Returning false lets the ScrollView scroll normally.
     */
    private class ontouchscroll implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Pulling focus to the scroll view takes it off the search box, which restores its
            // hint through the focus listener.
            mScrollView.setFocusable(true);
            mScrollView.setFocusableInTouchMode(true);
            mScrollView.requestFocus();
            // 地址右侧的三角箭头
            Drawable drawable = getResources().getDrawable(R.drawable.sanjiao_down);
            Drawable drawable1 = getResources().getDrawable(R.drawable.sanjiao_white);
            // setCompoundDrawables需要先设置边界
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            int scrollY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    scrollY = v.getScrollY();
                    int height = v.getHeight();
                    int scrollViewMeasuredHeight = mScrollView.getChildAt(0).getMeasuredHeight();

                    if (scrollY == 0) {

                        // The background here is the color drawable set by the dark branch (or the
                        // layout's own, before that), so alpha 0 makes the bar fully transparent
                        // over the banner.
                        ll.getBackground().setAlpha(0);
                        tv_location.setTextColor(Color.rgb(255, 255, 255));
                        tv_search_type.setTextColor(Color.rgb(255, 255, 255));
                        tv_location.setCompoundDrawables(null, null, drawable1, null);
                        iv_sanjiao.setImageResource(R.drawable.sanjiao_white);
                        bt_search.setTextColor(Color.rgb(255, 255, 255));
                        et_search.setHintTextColor(Color.rgb(255, 255, 255));
                        tv_login.setTextColor(Color.rgb(255, 255, 255));
                        bt_search.setBackgroundResource(R.drawable.sousuo_white);
                        iv_gengduo.setBackgroundResource(R.drawable.gengduo);
                    }
                    if (scrollY >= 245) {
                        ll.getBackground().setAlpha(10);
                        tv_location.setCompoundDrawables(null, null, drawable, null);
                        tv_location.setTextColor(Color.rgb(80, 80, 80));
                        tv_search_type.setTextColor(Color.rgb(80, 80, 80));
                        iv_sanjiao.setImageResource(R.drawable.sanjiao_down);
                        // setBackgroundColor replaces the background drawable, so the alpha 10 set
                        // just above applied to the old one. The setAlpha(255) below applies to
                        // the new white color.
                        ll.setBackgroundColor(Color.rgb(255, 255, 255));
                        bt_search.setBackgroundResource(R.drawable.sousuo_hei);
                        iv_gengduo.setBackgroundResource(R.drawable.gengduotwo);
                        tv_location.setTextColor(Color.rgb(80, 80, 80));
                        bt_search.setTextColor(Color.rgb(80, 80, 80));
                        et_search.setHintTextColor(Color.rgb(80, 80, 80));
                        tv_login.setTextColor(Color.rgb(80, 80, 80));
                        ll.getBackground().setAlpha(255);
                        System.out.println("滑动到了底端 height=" + HomeFragment.this.height);

                    }


                    break;

                // Restyles during a drag as well, but scrolling that goes on after the finger
                // lifts is not tracked until the next touch.
                case MotionEvent.ACTION_MOVE:
                    scrollY = v.getScrollY();
                    int height1 = v.getHeight();
                    int scrollViewMeasuredHeight1 = mScrollView.getChildAt(0).getMeasuredHeight();

                    if (scrollY == 0) {
                        ll.getBackground().setAlpha(0);
                        tv_search_type.setTextColor(Color.rgb(255, 255, 255));
                        tv_location.setCompoundDrawables(null, null, drawable1, null);
                        iv_sanjiao.setImageResource(R.drawable.sanjiao_white);
                        tv_location.setTextColor(Color.rgb(255, 255, 255));
                        bt_search.setTextColor(Color.rgb(255, 255, 255));
                        et_search.setHintTextColor(Color.rgb(255, 255, 255));
                        tv_login.setTextColor(Color.rgb(255, 255, 255));
                        bt_search.setBackgroundResource(R.drawable.sousuo_white);
                        iv_gengduo.setBackgroundResource(R.drawable.gengduo);

                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);

                    }
                    if (scrollY >= 245) {
                        tv_location.setCompoundDrawables(null, null, drawable, null);

                        iv_sanjiao.setImageResource(R.drawable.sanjiao_down);
                        tv_location.setTextColor(Color.rgb(80, 80, 80));
                        ll.getBackground().setAlpha(10);
                        tv_search_type.setTextColor(Color.rgb(80, 80, 80));
                        ll.setBackgroundColor(Color.rgb(255, 255, 255));
                        bt_search.setBackgroundResource(R.drawable.sousuo_hei);
                        iv_gengduo.setBackgroundResource(R.drawable.gengduotwo);
                        tv_location.setTextColor(Color.rgb(80, 80, 80));
                        bt_search.setTextColor(Color.rgb(80, 80, 80));
                        et_search.setHintTextColor(Color.rgb(80, 80, 80));
                        tv_login.setTextColor(Color.rgb(80, 80, 80));
                        ll.getBackground().setAlpha(255);
                        System.out.println("滑动到了底端 height=" + HomeFragment.this.height);

                    }


                    break;

                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Channel ids 25 and 26 open SupermarketActivity with flag "1" or "2", and 27 opens
     * SortManagementActivity. Any other id first fetches its TwoClass, then fetches the channel's
     * data for the stored AREAID, then opens CategoryItemActivity. A failure of the first request
     * leaves the screen as it is.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        final ChannelItem channel = ((OtherGridAdapter) parent.getAdapter()).getItem(position);
        Log.i("TAG", "" + channel.getId());
        switch (channel.getId()) {
            case 25:
                Intent intent2 = new Intent(getActivity(), SupermarketActivity.class);
                intent2.putExtra("flag", "1");
                startActivity(intent2);
                break;
            case 26:
                Intent intent1 = new Intent(getActivity(), SupermarketActivity.class);
                intent1.putExtra("flag", "2");
                startActivity(intent1);
                break;
            case 27:
                Intent intent = new Intent(getActivity(), SortManagementActivity.class);
                startActivity(intent);
                break;
            default:
                Log.i("TAGMAICHAN", " " + channel.getId());
                final Intent intent3 = new Intent();
                // intent3 is shared by both nested callbacks. A data reply adds "homebeandata"; a
                // reply without data opens the page with only the title and twoclass.
                final NewCreateWeb newcreateweb = new NewCreateWeb(getActivity());
                newcreateweb.createtwoclaas("" + channel.getId(),new DataListener<TwoClass>() {
                    @Override
                    public void onSuccess(final TwoClass twoClass) {
                        super.onSuccess(twoClass);
                        newcreateweb.createNewTwoData("" + channel.getId(), ConfigUtils.getString(getActivity(), ConfigName.AREAID, ""), new DataListener<HomeBeanNew>() {
                            @Override
                            public void onSuccess(HomeBeanNew data) {
                                super.onSuccess(data);
                                Log.i("TAGMAICHAN", "" + data.toString());
                                intent3.setClass(getActivity(), CategoryItemActivity.class);
                                intent3.putExtra("title", channel.getName());
                                intent3.putExtra("twoclass", twoClass);
                                intent3.putExtra("homebeandata", data);
                                startActivity(intent3);
                            }

                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                                intent3.setClass(getActivity(), CategoryItemActivity.class);
                                intent3.putExtra("title", channel.getName());
                                intent3.putExtra("twoclass", twoClass);
                                startActivity(intent3);
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                    }
                });
        }
    }

    @Override
    public void onClick(View v) {
        // bt_search registers this listener in initChildView. Search text is not trimmed, so text
        // made only of spaces passes the empty check. The type sent is the label's current text.
        switch (v.getId()) {
            case R.id.et_search:
                if (et_search.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入搜索关键词");
                } else {
                    Intent intent1 = new Intent(getActivity(), SearchActivity.class);
                    String search_type1 = tv_search_type.getText().toString();
                    String search_name1 = et_search.getText().toString();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("search_type", search_type1);
                    bundle1.putString("search_name", search_name1);
                    intent1.putExtras(bundle1);
                    startActivity(intent1);
                }
                break;
            case R.id.bt_search:
                if (et_search.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入搜索关键词");
                } else {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    String search_type = tv_search_type.getText().toString();
                    String search_name = et_search.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("search_type", search_type);
                    bundle.putString("search_name", search_name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }

    }

    //设置登录状态
    public void refrashLogin() {
        User user = AppApplication.getApp().readUser();
        if (user == null) {
            tv_login.setVisibility(View.VISIBLE);
            iv_gengduo.setVisibility(View.INVISIBLE);
            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), UserLogin.class);
                    intent.putExtra("index", 1);
                    getActivity().startActivity(intent);
                }
            });
        } else {
            tv_login.setVisibility(View.INVISIBLE);
            iv_gengduo.setVisibility(View.VISIBLE);
            iv_gengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = View.inflate(getActivity(), R.layout.dialog_more, null);
                    // Stored in the field, not a local, so MessageClickListener can dismiss it.
                    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setTouchable(true);
                    // As with the search-type popup, the item listeners are attached on the first
                    // touch, and returning false passes that touch on to the items.
                    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            TextView tv_search_type_1 = (TextView) v.findViewById(R.id.tv_search_type_1);
                            TextView tv_search_type_2 = (TextView) v.findViewById(R.id.tv_search_type_2);
                            TextView tv_search_type_3 = (TextView) v.findViewById(R.id.tv_search_type_3);
                            TextView tv_search_type_4 = (TextView) v.findViewById(R.id.tv_search_type_4);
                            TextView tv_search_type_5 = (TextView) v.findViewById(R.id.tv_search_type_5);
                            TextView tv_search_type_6 = (TextView) v.findViewById(R.id.tv_search_type_6);
                            tv_search_type_1.setOnClickListener(new MessageClickListener());
                            tv_search_type_2.setOnClickListener(new MessageClickListener());
                            tv_search_type_3.setOnClickListener(new MessageClickListener());
                            tv_search_type_4.setOnClickListener(new MessageClickListener());
                            tv_search_type_5.setOnClickListener(new MessageClickListener());
                            tv_search_type_6.setOnClickListener(new MessageClickListener());

                            return false;
                        }
                    });
                    popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
                    popupWindow.showAsDropDown(iv_gengduo, -18, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        popupWindow.showAsDropDown(iv_gengduo, 0, 0, Gravity.CENTER_HORIZONTAL);
                    }
                }
            });
        }
    }

    /**
     * Options 1, 2 and 5 only show an "under construction" toast. Option 3 opens the QR code page,
     * option 4 asks MainActivity to switch to fragment 5, and option 6 opens feedback. Every
     * branch closes the menu. Option 4's cast requires the host activity to be MainActivity.
     */
    class MessageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_search_type_1:
                    ToastUtil.showToast("建设中");
                    popupWindow.dismiss();
                    break;
                case R.id.tv_search_type_2:
                    ToastUtil.showToast("建设中");
                    popupWindow.dismiss();
                    break;
                case R.id.tv_search_type_3:
                    Intent intent = new Intent(getActivity(), MyErWeiMa.class);
                    getActivity().startActivity(intent);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_search_type_4:
                    ((MainActivity) getActivity()).switchFragment(5);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_search_type_5:
                    ToastUtil.showToast("建设中");
                    popupWindow.dismiss();
                    break;
                case R.id.tv_search_type_6:
                    startActivity(new Intent(getActivity(), YiJianFanKui.class));
                    popupWindow.dismiss();
                    break;
            }
        }
    }

}
