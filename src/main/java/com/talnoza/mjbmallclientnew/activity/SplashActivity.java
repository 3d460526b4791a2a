/*
 * Splash screen that shows the app version, counts down four seconds and then moves to the guide
 * or the main screen. The CountDownTimer is started in onCreate and cancelled in onDestroy; it
 * writes the seconds left into tv_time, and its onFinish calls startNextActivity once, guarded by
 * flag. startNextActivity sends a first launch to GuideActivity and clears the first-launch
 * preference; later launches go to MainActivity with different extras. A Handler set up in
 * onCreate takes message 1 carrying a district name, saves it to preferences and to the
 * application, and the resume and pause callbacks report the screen to the push and statistics
 * services.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClientOption;
import com.baidu.mobstat.StatService;
import com.talnoza.mjbmallclientnew.Entity.District;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.base.AMapBaseActivity;
import com.talnoza.mjbmallclientnew.fragment.HomeFragment;
import com.talnoza.mjbmallclientnew.model.HomeModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.ExampleUtil;

public class SplashActivity extends AMapBaseActivity {
	Context context;

	public HomeModel model;
	private TextView version;
	private MessageReceiver mMessageReceiver;
	/**
	 * Action that the receiver's filter matches and that onReceive checks again.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * Static, so other classes can read it; it is true between onResume and onPause.
	 */
	public static boolean isForeground = false;
	public AMapLocationClientOption mLocationOption;
	public String areaid;
	public TextView tv_time;
	/**
	 * Set to 1 after the first onFinish, so the next screen is started at most once.
	 */
	int flag = 0;
	/**
	 * Number written on each tick, starting at 4 and counting down by one.
	 */
	public int mill = 4;

	/**
	 * 初始化广告界面，4秒倒计时。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView iv = (ImageView) findViewById(R.id.iv);
		version = (TextView) findViewById(R.id.version);
		version.setTextSize(14);
		version.setText("当前版本：" + CommonUtil.getAppVersionName(this));
		context = this;
		tv_time = (TextView) findViewById(R.id.tv_time);
		timer.start();
		//版本更新时清理缓存
		CommonUtil.clearCacheForUpdate(context);

		// Assigns the inherited handler; message 1 carries the located district name as a String.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						String result = (String) msg.obj;
						// A non-empty name is saved under AREANAME; otherwise the saved name is
						// loaded into the inherited address field.
						if (result != null && result.length() != 0) {
							System.out.println("这是定位的区-------：" + result + "2");
							ConfigUtils.putString(SplashActivity.this, ConfigName.AREANAME, result);
						} else {
							System.out.println("这是定位的区-------：" + result);
							if (ConfigUtils.getString(SplashActivity.this, ConfigName.AREANAME, "") != null) {
								address = ConfigUtils.getString(SplashActivity.this, ConfigName.AREANAME, "");
							}
						}
						// Both branches save a District named by result, even an empty or null
						// result; they differ only in clearing isFirst and in the log line.
						if (isFirst) {
							isFirst = false;
							District dis=new District();
							dis.setName(result);
							AppApplication.getApp().saveDistrict(dis);
						} else {
							District dis=new District();
							dis.setName(result);
							AppApplication.getApp().saveDistrict(dis);
							System.out.println("这是定位的区-------：homefragment为空");
						}
						break;
				}
			}
		};
	}

	/**
	 * 判断是否为第一次打开app，第一次进入引导页，否则进入主页面
	 */
	private void startNextActivity() {
		model = new HomeModel(SplashActivity.this);
		// The default of true makes a missing preference count as a first launch.
		boolean isFirstLogin = ConfigUtils.getBoolean(context, ConfigName.IS_FIRST_LOGIN, true);
		if (isFirstLogin) {
			//第一次加载跳转广告界面到下一个界面
			Log.e("进入了选择页面步骤","确认第一次");
			setUpMap();

			Intent intent = new Intent(context, GuideActivity.class);
			context.startActivity(intent);
			overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
			// Written after the guide is started, so every later launch takes the else branch.
			ConfigUtils.putBoolean(context, ConfigName.IS_FIRST_LOGIN, false);
			finish();
		} else {
			// With a stored area name, MainActivity opens with flag "nofalse"; otherwise
			// initintent is called with the fixed id "130681".
			if (ConfigUtils.getString(this, ConfigName.AREANAME,"")!=null) {
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("flag","nofalse");
				context.startActivity(intent);
				finish();
			} else {
				initintent("130681");
			}

		}
	}
	/**
	 * 根据areaid判断进入对应主页面
	 *
	 * @param areaid 区域id
	 */
	private void initintent(String areaid) {
		// For any other id, the id goes to MainActivity as "areaid" only while
		// HomeFragment.homeFragment is null. For "130681", an existing fragment first gets its
		// location set and the flag "notrue"; without a fragment the flag is "nofalse". Every path
		// then finishes the splash.
		if (!areaid.equals("130681")) {
			if (HomeFragment.homeFragment != null) {
				Intent intent = new Intent(context, MainActivity.class);
				context.startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("areaid", areaid);
				context.startActivity(intent);
				finish();
			}
		} else {
			if (HomeFragment.homeFragment != null) {
				HomeFragment.homeFragment.setTvLocation("130681", 0);
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("flag","notrue");
				context.startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("flag","nofalse");
				context.startActivity(intent);
				finish();
			}

		}

	}

	/**
	 * 初始化jpush(未用)
	 */
	private void initJpush() {
		JPushInterface.init(getApplicationContext());
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Builds a "message : …" line and adds an "extras : …" line only when extras is
			// non-empty, then passes the text to setCostomMsg.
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

	private void setCostomMsg(String msg) {
	}

	@Override
	protected void onResume() {
		// The flag is set before the super call and the push and statistics calls.
		isForeground = true;
		super.onResume();
		JPushInterface.onResume(context);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
		JPushInterface.onPause(context);
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onFinish from starting another screen after this one is destroyed.
		timer.cancel();
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	/**
	 * 倒计时器，4秒
	 */
	private CountDownTimer timer = new CountDownTimer(4000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			Log.e("进入,", "ontick");
			tv_time.setText("" + mill);
			mill--;
		}

		@Override
		public void onFinish() {
			Log.e("进入", "onfinish" + flag);
			// Shows "1" whatever mill has reached when the timer ends.
			tv_time.setText("1");
			if (flag == 0) {
				startNextActivity();
				flag = 1;
			}
		}
	};

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Registers for MESSAGE_RECEIVED_ACTION at the highest system priority.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

}
