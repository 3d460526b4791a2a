/*
 * Builds the settings screen: two switches saved through ConfigUtils, rows that open other
 * activities or a web page, a version label, a customer-service row that dials after confirmation,
 * and a cache row that clears and restarts the app after confirmation. Every handler is wired in
 * onCreate. Only the cache row goes through the activity's own onClick; the rest use anonymous
 * listeners. The context field holds the activity itself, and the listeners use it to start
 * activities and reach the preference store.
 */
package com.talnoza.mjbmallclientnew.activity.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.WebViewActivity;
import com.talnoza.mjbmallclientnew.activity.my.setting.XiaoXiTiXing;
import com.talnoza.mjbmallclientnew.activity.my.setting.YiJianFanKui;
import com.talnoza.mjbmallclientnew.activity.user.ForgotPwd;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.widget.EaseAlertDialog;
import com.talnoza.mjbmallclientnew.widget.MJBSwitchButton;

public class MySetting extends BaseActivity {

	Context context;

	private LinearLayout ll_main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		// Returning true marks every touch on the root layout as consumed by this listener, so the
		// layout's own touch handling does not run for those events.
		ll_main.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		final MJBSwitchButton autoUpdateSwitch = (MJBSwitchButton) findViewById(R.id.sb0);
		// A missing AUTO_UPDATE entry counts as true, so on a first start the switch is shown
		// open.
		if (ConfigUtils.getBoolean(context, ConfigName.AUTO_UPDATE, true)) {
			autoUpdateSwitch.openSwitch();
		} else {
			autoUpdateSwitch.closeSwitch();
		}
		// The click reads the stored value rather than the switch and flips the switch the other
		// way. It then writes back whatever isSwitchOpen reports. For example, a stored true leads
		// to closeSwitch, and then the switch's new state is saved.
		autoUpdateSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ConfigUtils.getBoolean(context, ConfigName.AUTO_UPDATE, true)) {
					autoUpdateSwitch.closeSwitch();
				} else {
					autoUpdateSwitch.openSwitch();
				}

				ConfigUtils.putBoolean(context, ConfigName.AUTO_UPDATE, autoUpdateSwitch.isSwitchOpen());
			}
		});

		final MJBSwitchButton saveDataSwitch = (MJBSwitchButton) findViewById(R.id.sb1);
		// Same pattern as the auto-update switch, for the SAVE_DATAS key, which also defaults to
		// true.
		if (ConfigUtils.getBoolean(context, ConfigName.SAVE_DATAS, true)) {
			saveDataSwitch.openSwitch();
		} else {
			saveDataSwitch.closeSwitch();
		}
		saveDataSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ConfigUtils.getBoolean(context, ConfigName.SAVE_DATAS, true)) {
					saveDataSwitch.closeSwitch();
				} else {
					saveDataSwitch.openSwitch();
				}

				ConfigUtils.putBoolean(context, ConfigName.SAVE_DATAS, saveDataSwitch.isSwitchOpen());
			}
		});

		RelativeLayout rl_xiaoxitixing = (RelativeLayout) findViewById(R.id.rl_xiaoxitixing);
		rl_xiaoxitixing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, XiaoXiTiXing.class);
				context.startActivity(intent);
			}
		});

		// This row only shows a toast.
		RelativeLayout rl_shengliuliang = (RelativeLayout) findViewById(R.id.rl_shengliuliang);
		rl_shengliuliang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtil.showToast("建设中");
			}
		});

		RelativeLayout rl_qingkonghuancun = (RelativeLayout) findViewById(R.id.rl_qingkonghuancun);
		// The activity itself is the listener here, so taps land in the switch in onClick below.
		rl_qingkonghuancun.setOnClickListener(this);

		RelativeLayout rl_yijianfankui = (RelativeLayout) findViewById(R.id.rl_yijianfankui);
		rl_yijianfankui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, YiJianFanKui.class);
				context.startActivity(intent);
			}
		});

		RelativeLayout rl_banbengengxin = (RelativeLayout) findViewById(R.id.rl_banbengengxin);
		rl_banbengengxin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		RelativeLayout rl_guanyu = (RelativeLayout) findViewById(R.id.rl_guanyu);
		rl_guanyu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WebViewActivity.class);
				// WebViewActivity gets the page to load through the "url" extra.
				intent.putExtra("url", "http://www.shop.example");
				startActivity(intent);
			}
		});

		RelativeLayout rl_erweima = (RelativeLayout) findViewById(R.id.rl_erweima);
		rl_erweima.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MyErWeiMa.class);
				startActivity(intent);
			}
		});

		RelativeLayout rl_xiugaimima = (RelativeLayout) findViewById(R.id.rl_xiugaimima);
		rl_xiugaimima.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, ForgotPwd.class));
			}
		});

		TextView tv_versionname = (TextView) findViewById(R.id.tv_versionname);
		// The label shows the version name that CommonUtil reads for this app.
		tv_versionname.setText("当前版本：" + CommonUtil.getAppVersionName(this));

		RelativeLayout rl_customservice = (RelativeLayout) findViewById(R.id.rl_customservice);
		rl_customservice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				call();
			}
		});

	}

	private void call() {
		// The dialog shows the number and dials it only when the user confirms. The same literal
		// is used in the message and in the tel: URI, so both must change together.
		new EaseAlertDialog(this, null, "确认拨打电话:" + "400-0000000" + "？", null, new EaseAlertDialog.AlertDialogUser() {
			@Override
			public void onResult(boolean confirmed, Bundle bundle) {

				if (confirmed) {
					Uri uri = Uri.parse("tel:" + "400-0000000");
					Intent intent = new Intent();
					// ACTION_CALL places the call directly instead of opening the dialer with the
					// number filled in.
					intent.setAction(Intent.ACTION_CALL);
					intent.setData(uri);
					startActivity(intent);
				}
			}
		}, true).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rl_qingkonghuancun:
			new EaseAlertDialog(this, null, "清空缓存？", null, new EaseAlertDialog.AlertDialogUser() {
				@Override
				public void onResult(boolean confirmed, Bundle bundle) {

					if (confirmed) {
						// The cache is cleared first, so the relaunched task starts after the
						// clearing is done.
						CommonUtil.clearCache(context, 1);

						// restart the app from its launcher activity in a fresh task
						Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
					}
				}
			}, true).show();

			break;

		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mysetting;
	}

}
