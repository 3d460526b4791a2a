/*
 * Runs the app's five-tab main screen: a RadioGroup of five buttons drives a
 * FragmentStatePagerAdapter that places HomeFragment, AroundFragment, ClassifyFragment,
 * ShopCarFragment and PersonageFragment into one FrameLayout at positions 1 to 5. It also starts
 * the Baidu update check, reports resume and pause to Baidu statistics, and handles a double back
 * press to exit. It fetches NPC items, caches them through ChannelDao3, and records in the NPCITEM
 * config value whether any exist, so onResume can swap the zcm icon. The static main_instance and
 * isForeground fields let other code reach this activity and see whether it is in front. Tab views
 * are bound only by initView, so every later use of fl, rg, rb1 or zcm depends on onCreate having
 * called it.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.baidu.mobstat.StatService;
import com.talnoza.mjbmallclientnew.Entity.District;
import com.talnoza.mjbmallclientnew.Entity.NPCITEM;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.user.NPCActiivty;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.dao.ChannelDao3;
import com.talnoza.mjbmallclientnew.fragment.AroundFragment;
import com.talnoza.mjbmallclientnew.fragment.ClassifyFragment;
import com.talnoza.mjbmallclientnew.fragment.HomeFragment;
import com.talnoza.mjbmallclientnew.fragment.PersonageFragment;
import com.talnoza.mjbmallclientnew.fragment.ShopCarFragment;
import com.talnoza.mjbmallclientnew.model.LoginModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.ExampleUtil;
import com.talnoza.mjbmallclientnew.utils.IntentUtils;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * 首页
 */

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private FrameLayout fl;
    private RadioGroup rg;
    private RadioButton rb1, rb2, rb3, rb4, rb5;
    private Intent intent;
    /**
     * index holds the tab position, 1 to 5, last chosen in onClick; a click from a view not
     * matched there keeps the previous value.
     */
    private int flag = 0, index;
    private IntentUtils utils;
    private ImageView zcm;
    /**
     * Set in onCreate and checked for non-null in onResume before the NPC icon is updated.
     */
    public static MainActivity main_instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main_instance = this;
        // Starts the Baidu auto-update check through the SDK's own update UI;
        // MyUICheckUpdateCallback only logs when it completes.
        BDAutoUpdateSDK.uiUpdateAction(this, new MyUICheckUpdateCallback());

        Intent intentdata = getIntent();
        String flagintent = intentdata.getStringExtra("flag");
        String areaid = intentdata.getStringExtra("areaid");

        // The tab views are bound when the launching intent carries an areaid, or a flag of
        // "nofalse" or "notrue"; with none of these, initView is not run here.
        if (areaid != null) {

            initView();
            Log.e("homeBeanmainactivty", "存在homeframgent");
        }

        if (flagintent != null) {
            // "notrue" runs initView twice, which rebinds the same views and listeners and asks
            // for tab 1 again; the adapter then returns the fragment it already holds. Any other
            // flag value binds nothing.
            switch (flagintent) {
                case "nofalse":
                    initView();
                    break;
                case "notrue":
                    initView();
                    initView();
                    break;
            }
        }
        CommonUtil.checkNetworkState(this);

        //判断权限
        if (HomeFragment.homeFragment != null) {
            boolean isAllGranted = false;
            District district = AppApplication.getApp().readDistrict();
            if (AppApplication.getApp().readDistrict() == null) {
                if (this.getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = true;
                }
                if (isAllGranted) {
                    LogUtil.e("TAG", "权限已授权");
                } else {
                    HomeFragment.homeFragment.setTvLocation("手动定位", 1);
                }
            } else {
                HomeFragment.homeFragment.setTvLocation(district.getName(), 1);
            }

        }
    }

    /***
     * 初始化控件
     */
    private void initView() {
        // Binds the tab views, routes all five buttons to onClick, checks rb1 and shows the
        // fragment at position 1, so the home tab is the starting page.
        fl = (FrameLayout) findViewById(R.id.fl);
        rg = (RadioGroup) findViewById(R.id.rg);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        rb5 = (RadioButton) findViewById(R.id.rb5);
        zcm = (ImageView) findViewById(R.id.npc_zcm);

        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        rb3.setOnClickListener(this);
        rb4.setOnClickListener(this);
        rb5.setOnClickListener(this);
        rg.check(R.id.rb1);
        // instantiateItem returns the fragment already held for the position, or builds one
        // through getItem and queues adding it to fl. setPrimaryItem marks it as the current page;
        // this adapter ignores the position argument. finishUpdate commits the queued transaction.
        Fragment fragment = (Fragment) fragmentAdapter.instantiateItem(fl, 1);
        fragmentAdapter.setPrimaryItem(fl, 0, fragment);
        fragmentAdapter.finishUpdate(fl);
        zcm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NPC request is made only for a logged-in user; otherwise a toast asks the
                // user to log in and nothing is fetched.
                if (CommonUtil.isLogin()) {
                    NewCreateWeb createWeb = new NewCreateWeb(MainActivity.this);
                    createWeb.createNPC(new DataListener<NPCITEM>() {
                        @Override
                        public void onSuccess(NPCITEM data) {
                            super.onSuccess(data);
                        ChannelDao3 channelDao = new ChannelDao3(MainActivity.this);
                            // most is the length of the longest of the four lists. The loop caches
                            // whatever each list has at index i, which interleaves the lists:
                            // sizes dingdan 2, fenxiang 0, qita 3, jiangli 1 give most 3 and the
                            // order d0, q0, j0, d1, q1, q2.
                            int most = Math.max(Math.max(data.getDingdan().size(), data.getFenxiang().size()), Math.max(data.getQita().size(), data.getJiangli().size()));
                            for (int i = 0; i < most; i++) {
                                if (data.getDingdan().size() > i) {
                                    data.getDingdan().get(i).setFlag("");
                                   channelDao.addCache(data.getDingdan().get(i));
                                }
                                if (data.getFenxiang().size() > i) {
                                    data.getFenxiang().get(i).setFlag("");
                                    channelDao.addCache(data.getFenxiang().get(i));
                                }
                                if (data.getQita().size() > i) {
                                    data.getQita().get(i).setFlag("");
                                    channelDao.addCache(data.getQita().get(i));
                                }
                                if (data.getJiangli().size() > i) {
                                    data.getJiangli().get(i).setFlag("");
                                   channelDao.addCache(data.getJiangli().get(i));
                                }
                            }
                            Intent intent = new Intent(MainActivity.this, NPCActiivty.class);
                            startActivity(intent);
                            // The icon is reset after opening the NPC screen, and stays so on resume.
                            ConfigUtils.putString(MainActivity.this, "NPCITEM", "no");
                            zcm.setImageResource(R.drawable.mainzcm);

                        }
                    });
                } else {
                    ToastUtil.showToast("请登录");
                }
            }
        });
    }

    /**
     * 请求网络
     */
    public void Npccreate() {
        // Fetches NPC items without opening any screen. Unlike the icon click, it caches each list
        // whole, one after another (dingdan, fenxiang, qita, then jiangli), and then records
        // whether anything arrived.
        NewCreateWeb createWeb = new NewCreateWeb(this);
        createWeb.createNPC(new DataListener<NPCITEM>() {
            @Override
            public void onSuccess(NPCITEM data) {
                super.onSuccess(data);
                ChannelDao3 channelDao = new ChannelDao3(MainActivity.this);
                for (int i = 0; i < data.getDingdan().size(); i++) {
                    if (data.getDingdan()!=null){
                        data.getDingdan().get(i).setFlag("");
                        channelDao.addCache(data.getDingdan().get(i));
                    }
                }
                for (int i = 0; i < data.getFenxiang().size(); i++) {
                    if (data.getFenxiang()!=null){
                        data.getFenxiang().get(i).setFlag("");
                        channelDao.addCache(data.getFenxiang().get(i));
                    }
                }
                for (int i = 0; i < data.getQita().size(); i++) {
                    if (data.getQita()!=null){
                        data.getQita().get(i).setFlag("");
                        channelDao.addCache(data.getQita().get(i));
                    }
                }
                for (int i = 0; i < data.getJiangli().size(); i++) {
                    if (data.getJiangli()!=null){
                        data.getJiangli().get(i).setFlag("");
                        channelDao.addCache(data.getJiangli().get(i));
                    }
                }

                // NPCITEM becomes "no" only when all four lists are empty. One item in any list
                // gives "yes", which onResume turns into the weiduzcm icon.
                if (data.getQita().size() == 0 && data.getJiangli().size() == 0 && data.getFenxiang().size() == 0 && data.getDingdan().size() == 0) {
                    ConfigUtils.putString(MainActivity.this, "NPCITEM", "no");
                } else {
                    ConfigUtils.putString(MainActivity.this, "NPCITEM", "yes");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps each tab button to its adapter position 1 to 5; the same fragment transaction as in
        // initView then shows that tab.
        switch (v.getId()) {
            case R.id.rb1:
                index = 1;
                break;
            case R.id.rb2:
                index = 2;
                break;
            case R.id.rb3:
                index = 3;
                break;
            case R.id.rb4:
                index = 4;
                break;
            case R.id.rb5:
                index = 5;
                break;
        }
        Fragment fragment = (Fragment) fragmentAdapter.instantiateItem(fl, index);
        fragmentAdapter.setPrimaryItem(fl, 0, fragment);
        fragmentAdapter.finishUpdate(fl);
    }

    /***
     * 切换fragment
     * @param i
     */
    public void switchFragment(int i) {
        // Unlike onClick, this updates the radio selection only for positions 4 and 5. A caller
        // switching to positions 1 to 3 must check the button itself, as onKeyDown does with rb1.
        Fragment fragment = (Fragment) fragmentAdapter.instantiateItem(fl, i);
        fragmentAdapter.setPrimaryItem(fl, 0, fragment);
        fragmentAdapter.finishUpdate(fl);
        if (i == 4) {
            rg.check(R.id.rb4);
        }
        if (i == 5) {
            rg.check(R.id.rb5);
        }
    }

    /**
     * exitTime is the time of the last back press that showed the exit toast. Because it starts at
     * 0, the first press always shows the toast.
     */
    private long exitTime = 0;

    /**
     * 判断按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: with exitTime 10000, a press at 11500 gives 1500, which is not over 2000,
            // so the app exits. A press at 12500 gives 2500, so the home tab is shown again and
            // exitTime becomes 12500.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                switchFragment(1);
                rb1.setChecked(true);
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process, not just this activity.
                System.exit(0);
            }
        } else {
            // Keys other than a back press go to the default handling, and its result is returned.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 初始化极光推送
     */
    private void initJpush() {
        JPushInterface.init(getApplicationContext());
    }

    /**
     * True between onResume and onPause.
     */
    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        StatService.onResume(this);
        // getString defaults to "", so an unset value matches neither branch. "no" leaves the icon
        // as it is, and "yes" needs zcm to have been bound by initView.
        if (main_instance != null && ConfigUtils.getString(this, "NPCITEM", "") != null) {
            if (ConfigUtils.getString(this, "NPCITEM", "").equals("no")) {
            }
            if (ConfigUtils.getString(this, "NPCITEM", "").equals("yes")) {
                zcm.setImageResource(R.drawable.weiduzcm);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        System.gc();
    }


    /**
     * 获取虚拟按键的高度
     */
    public int getVirtualBarHeigh() {
        // getRealMetrics, called through reflection, fills dm with the full display height
        // including the navigation bar, and getHeight gives the height left to the app. Example:
        // 1920 minus 1794 gives 126. Any exception leaves the result at 0.
        int vh = 0;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Registers MessageReceiver at system-high priority for MESSAGE_RECEIVED_ACTION; the receiver
     * gets these broadcasts only after this call.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    private MessageReceiver mMessageReceiver;
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds a "message : …" line, adds an "extras : …" line only when extras is not
            // empty, and hands the text to setCostomMsg.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }

    private void setCostomMsg(String msg){
    }

    /**
     * fragment适配器（包含五个fragment）
     */
    FragmentStatePagerAdapter fragmentAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

        // Called from instantiateItem only when no fragment is held for the position. Positions 1
        // to 5 map to the tabs, and any other position yields null.
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 1:
                    fragment = new HomeFragment();
                    break;
                case 2:
                    fragment = new AroundFragment();
                    break;
                case 3:
                    fragment = new ClassifyFragment();
                    break;
                case 4:
                    fragment = new ShopCarFragment();
                    break;
                case 5:
                    fragment = new PersonageFragment();
                    // When a user is stored, the device id is read (this needs the
                    // READ_PHONE_STATE permission) and put into a set. A new login with the stored
                    // mobile and password, both trimmed, is sent only if
                    // PersonageFragment.instance already exists.
                    if (AppApplication.getApp().readUser() != null) {
                        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        String deviceId = tm.getDeviceId();
                        Set<String> deviceIds = new HashSet<String>();
                        deviceIds.add(deviceId);
                        LoginModel mLoginModel = new LoginModel(MainActivity.this);
                        if (PersonageFragment.instance != null) {
                            mLoginModel.loginnew1(AppApplication.getApp().readUser().getMobile().trim(), AppApplication.getApp().readUser().getPasswordming().trim(), deviceIds);
                        }
                    }
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 5;
        }
    };

    /**
     * 检查跟新回调
     */
    private class MyUICheckUpdateCallback implements UICheckUpdateCallback {
        @Override
        public void onCheckComplete() {
            LogUtil.e("TAGUpdate", "执行了回调");
        }
    }

}
