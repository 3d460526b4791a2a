/*
 * Drives a phone-number registration screen whose views and click handlers are bound by xUtils
 * injection in onCreate. Requesting a code validates the phone, asks UserWeb for a flag, and only
 * on "8002" starts a 60-second countdown on the code button and requests the code, whose result
 * comes back through mHandler as a toast. Registering passes the three field values to
 * RegisterModel, which is also given mHandler. The countdown value time is shared between a
 * background thread, runnables posted to the button, and the handler.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.OAuthCode;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.model.RegisterModel;
import com.talnoza.mjbmallclientnew.utils.RegexUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserRegister extends BaseActivity {
    @ViewInject(R.id.tv_xieyiText)
    private TextView tv_xieyiText;
    @ViewInject(R.id.et_phone)
    EditText et_phone;
    @ViewInject(R.id.et_authCode)
    EditText et_authCode;
    @ViewInject(R.id.tv_getcode)
    TextView tv_getcode;
    @ViewInject(R.id.et_password)
    EditText et_password;
    @ViewInject(R.id.tv_register)
    TextView tv_register;
    /**
     * Two 0/1 toggles: attention_state 0 means the password is masked, and list_state 0 means the
     * agreement text is collapsed.
     */
    private int attention_state = 0;
    private int list_state = 0;
    private RegisterModel mRegisterModel;
    private UserWeb mUserWeb;
    public static final int GET_CODE_SUCCESS = 0;
    public static final int GET_CODE_FAILED = 1;
    private static String sentCodeLabel = "已发送";
    private static String idleCodeLabel = "发送验证码";

    /**
     * Messages 0 and 1 become success or failure toasts. Message 2 is one tick sent by
     * startTimer's task: each tick lowers time by one and, once it drops below 1, restores the
     * button and cancels that task.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_CODE_SUCCESS:
                    ToastUtil.showToast("获取验证码成功");
                    break;
                case GET_CODE_FAILED:
                    ToastUtil.showToast("获取验证码失败");
                    break;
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
     * Volatile because startTime's worker thread writes it while runnables on the UI thread read
     * it.
     */
    private volatile int time;
    private TimerTask timerTask;

    @Event(R.id.tv_getXieyi_userregister)
    private void list(View v) {
        if (list_state == 0) {
            // Switches the agreement text between WRAP_CONTENT, which shows all of it, and height
            // 0, which hides it. The cast needs the view's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_xieyiText.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tv_xieyiText.setLayoutParams(layoutParams);
            list_state = 1;
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_xieyiText.getLayoutParams();
            layoutParams.height = 0;
            tv_xieyiText.setLayoutParams(layoutParams);
            list_state = 0;
        }
    }


    @Event(R.id.iv_attention)
    private void attention(View v) {
        if (attention_state == 0) {
            // Shows the password using the visible-password variation. The else branch combines
            // TYPE_CLASS_TEXT with the password variation to mask it again.
            et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            attention_state = 1;
            ToastUtil.showToast("切换至明文输入");
        } else {
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ToastUtil.showToast("切换至密文输入");
            attention_state = 0;
        }
    }

    @Event(R.id.tv_back)
    private void back(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields and wires the @Event handlers. Until this runs, the view
        // fields are null.
        x.view().inject(this);
        mUserWeb = new UserWeb(this);
        // The null check means the model is built only once per activity instance, using the same
        // handler that shows the code toasts.
        if (mRegisterModel == null) {
            mRegisterModel = new RegisterModel(this, mHandler);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 按钮 验证码
     * @param v
     */
    @Event(R.id.tv_getcode)
    private void getCode(View v) {
        // Rejects a malformed number before any network call is made.
        if (!RegexUtil.isPhone(et_phone.getText().toString())) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        mUserWeb.getPhoneflag(et_phone.getText().toString(), new DataListener<String>() {
            @Override
            public void onSuccess(String data) {
               super.onSuccess(data);

                // The countdown starts before the code request has answered, so the button stays
                // locked even if the request fails. "8001" shows a user-exists toast, and any
                // other value is ignored.
                if (data.equals("8002")) {
                    /**
                     *  提示 倒计时
                     */
                    startTime();
                    mUserWeb.getCode(et_phone.getText().toString(), new DataListener<OAuthCode>() {
                        @Override
                        public void onSuccess(OAuthCode data) {
                            // Both outcomes go through mHandler, so the toast is shown on the
                            // thread that created the handler, whichever thread runs this
                            // callback.
                            mHandler.sendEmptyMessage(GET_CODE_SUCCESS);
                        }

                        @Override
                        public void onFailed() {
                            mHandler.sendEmptyMessage(GET_CODE_FAILED);
                        }
                    });
                } else if (data.equals("8001")) {
                    ToastUtil.showToast("用户已经存在");
                }
            }
        });
    }

    /**
     * 按钮  注册
     * @param v
     */
    @Event(R.id.tv_register)
    private void register(View v) {
        String phone = et_phone.getText().toString();
        String authCode = et_authCode.getText().toString();
        String pwd = et_password.getText().toString();

        // No checks are made here: the raw text is passed in the order phone, password, code.
        mRegisterModel.register(phone, pwd, authCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void startTime() {
        // Re-checks the phone and, if it is invalid, returns without locking the button.
        if (!RegexUtil.isPhone(et_phone.getText().toString())) return;
        tv_getcode.setEnabled(false);
        tv_getcode.setBackgroundResource(R.drawable.button_bg_white_dark);
        tv_getcode.setTextColor(getResources().getColor(R.color.mjb));
        // Traced: the loop runs while time is 60 down to 0, one second per pass, so it makes 61
        // passes of about one second each before the button is restored.
        time = 60;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (time >= 0) {
                    SystemClock.sleep(1000);
                    time--;
                    // Text changes must run on the view's thread, so each update is posted. The
                    // runnable reads time when it runs, not when it was posted.
                    tv_getcode.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_getcode.setText(sentCodeLabel + "(" + time + ")");
                        }
                    });
                }
                tv_getcode.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_getcode.setText(idleCodeLabel);
                        tv_getcode.setEnabled(true);
                        tv_getcode.setBackgroundResource(R.drawable.selector_button_dialog_red);
                        tv_getcode.setTextColor(Color.WHITE);
                    }
                });
            }
        });
        thread.start();
    }

    private void startTimer() {
        if (!RegexUtil.isPhone(et_phone.getText().toString())) return;
        tv_getcode.setEnabled(false);
        tv_getcode.setBackgroundResource(R.drawable.button_bg_white_dark);
        tv_getcode.setTextColor(getResources().getColor(R.color.mjb));
        time = 60;
        // Each tick only sends message 2, so the decrement and button changes happen in mHandler.
        // The first tick comes after 1.5 s and later ticks every 2 s, so time reaches 0 after 60
        // ticks, about 1.5 + 59 × 2 = 119.5 s.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(2);
            }
        };
        // Passing true makes the Timer a daemon thread, so it does not keep the process alive.
        Timer timer = new Timer(true);
        timer.schedule(timerTask, 1500, 2000);
    }
}
