/*
 * Password-reset screen: the user enters a phone number, asks for a code, then submits phone, code
 * and new password through FindPwdModel. xUtils injects the views in onCreate and routes clicks to
 * the @Event methods. FindPwdModel is given mHandler and posts GET_CODE_SUCCESS to it. Asking for
 * a code also starts a java.util.Timer task that posts message 2 each second; the handler counts
 * time down and restores the button at zero.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.model.FindPwdModel;
import com.talnoza.mjbmallclientnew.utils.RegexUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 重置密码
 *
 */
public class ForgotPwd extends BaseActivity{
	
	/**
	 * Static labels shared by every instance; sentCodeLabel is followed by the seconds left.
	 */
	private static String idleCodeLabel = "发送验证码";
	private static String sentCodeLabel = "已发送";
	/**
	 * 0 means the password is hidden and 1 means it is shown; attention toggles between them.
	 */
	private int attention_state = 0; 
	@ViewInject(R.id.et_phone)    EditText et_phone;//手机号码
	@ViewInject(R.id.et_password) EditText et_password;//重置密码
	@ViewInject(R.id.et_authCode) EditText et_authCode;//验证码
	@ViewInject(R.id.tv_getcode)  TextView tv_getcode;//重新获取验证码
	@ViewInject(R.id.btn_setPwd)  TextView btn_setPwd;//设置新的密码
	private FindPwdModel mFindPwdModel;

	/**
	 * 60 s countdown with 1 s ticks, e.g. 59000 ms left shows "59秒后可重发". It is never started.
	 */
	private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			//每次倒计时走的时候都会执行这个函数
			tv_getcode.setText(millisUntilFinished / 1000 + "秒后可重发");
		}
		@Override
		public void onFinish() {
			tv_getcode.setEnabled(true);
			tv_getcode.setBackgroundResource(R.drawable.selector_button_dialog_red);
			tv_getcode.setTextColor(Color.WHITE);
			tv_getcode.setText("获取验证码");
		}
	};
	private TimerTask timerTask;
	/**
	 * Created with the activity on the main thread, so messages posted from the timer thread are
	 * handled where the views can be changed.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FindPwdModel.GET_CODE_SUCCESS:
				ToastUtil.showToast("获取验证码成功");
				break;
			// Each tick lowers time and shows it, so the first tick after 60 shows 已发送(59). At
			// zero the label, enabled state and colors are restored and the task is cancelled.
			case 2:
				time--;
				tv_getcode.setText(sentCodeLabel + "(" + time + ")");
				if (time < 1) {
					tv_getcode.setText(idleCodeLabel);
					tv_getcode.setEnabled(true);
					tv_getcode.setBackgroundResource(R.drawable.selector_button_dialog_red);
					tv_getcode.setTextColor(Color.WHITE);
					timerTask.cancel();
				}
				break;
			}
		}
	};
	/**
	 * Seconds left in the countdown; startTimer sets it to 60 before the first tick.
	 */
	private int time;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_forgot_pwd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		if(mFindPwdModel==null){
			mFindPwdModel = new FindPwdModel(ForgotPwd.this, mHandler);
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 获取验证码
	 */
	@Event(R.id.tv_getcode)
	private void getcode(View view){

        // The code request goes out before startTimer checks the number, so the countdown starts
        // only for a number RegexUtil accepts.
        mFindPwdModel.getCode(et_phone.getText().toString());
        startTimer();
	}

	/**
	 * 重置密码
	 */
	@Event(R.id.btn_setPwd)
	private void resetPwd(View view){

        // All three inputs are trimmed here, while getcode sends the phone text untrimmed.
        mFindPwdModel.findPwd(et_phone.getText().toString().trim(),et_authCode.getText().toString().trim(),et_password.getText().toString().trim());
	}

	/**
	 * 是否显示密码
	 * @param view
	 */
	@Event(R.id.attention)
	private void attention(View view){
		if(attention_state==0){
			// The visible-password variation is set without TYPE_CLASS_TEXT, unlike the hidden
			// branch below.
			et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			attention_state = 1;
			ToastUtil.showToast("切换至明文输入");
		} else {
			et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
			ToastUtil.showToast("切换至密文输入");
			attention_state = 0;
		}
	}

	private void startTimer() {
		// 验证码倒计时
		if(RegexUtil.isPhone(et_phone.getText().toString())!=true)return;

		// Disabling the button during the countdown keeps a second tap from starting another
		// timer.
		tv_getcode.setEnabled(false);
		tv_getcode.setBackgroundResource(R.drawable.button_bg_white_dark);

		tv_getcode.setTextColor(getResources().getColor(R.color.mjb));
		time = 60;
		timerTask = new TimerTask() {

			@Override
			public void run() {
				mHandler.sendEmptyMessage(2);

			}
		};
		// A new daemon Timer is created on each call; it first runs after 1 s and then every 1 s
		// until the handler cancels the task.
		Timer timer = new Timer(true);
		timer.schedule(timerTask, 1000, 1000);
	}
}
