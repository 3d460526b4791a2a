/*
 * A login screen wired by xUtils. @ContentView sets the layout, and x.view().inject binds the
 * @ViewInject fields and routes clicks to the @Event methods. Login sends the username, the
 * password and the telephony device id to LoginModel.loginnew. The register and forgot-password
 * links hand off to LoginModel. The attention icon toggles the password field between visible and
 * masked input, and attention_state tracks which one is active.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.model.LoginModel;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

import java.util.HashSet;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_userlogin)
public class UserLogin extends Activity {
    @ViewInject(R.id.et_username)
    private EditText et_username;
    @ViewInject(R.id.et_password)
    private EditText et_password;
    @ViewInject(R.id.iv_icon)
    private LinearLayout iv_icon;
    Context context;
    @ViewInject(R.id.attention)
    private ImageView attention;
    private int index;
    private LoginModel mLoginModel;
    @ViewInject(R.id.tv_forgotpwd)
    private TextView tv_forgotpwd;
    @ViewInject(R.id.tv_register)
    private TextView tv_register;
    /**
     * status 0 密文状态
     */
    private int attention_state = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: until it runs, the view fields are null and no @Event handler
        // is attached.
        x.view().inject(this);
        context = this;
        initAnim();
        // The value defaults to 0 when the Intent has no "index" extra.
        index = getIntent().getIntExtra("index",0);
        // The model is created only when none exists yet, so it is built once per activity
        // instance.
        if(mLoginModel == null){
            mLoginModel = new LoginModel(this);
        }
    }
    private void initAnim(){


    }

    @Event(R.id.btn_login)
    private void login(View view){
        //学用户识别码登陆的
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Reading the device id goes through TelephonyManager, which requires the phone-state
        // permission.
        String deviceId =  tm.getDeviceId();
        Set<String> deviceIds = new HashSet<>();
        // A HashSet accepts a null element, so a null device id still yields a one-element set.
        deviceIds.add(deviceId);
        mLoginModel.loginnew(et_username.getText().toString(),et_password.getText().toString(),deviceIds);
    }
    @Event(R.id.tv_register)
    private void tv_register(View view){
        mLoginModel.gotoRegister();
    }
    @Event(R.id.tv_forgotpwd)
    private void tv_forgotpwd(View view){
        mLoginModel.gotoForgotpwd();
    }
    @Event(R.id.ll_back)
    private void back(View view){
        finish();
    }
    @Event(R.id.attention)
    private void attention(View view){
        // State 0 means the field is masked, so the tap switches it to visible input and sets the
        // state to 1; state 1 restores the class-text password type and sets the state back to 0.
        if (attention_state == 0){
            //可见
            et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            attention_state = 1;
            ToastUtil.showToast("切换至明文输入");
        }else {
            et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ToastUtil.showToast("切换至密文输入");
            attention_state = 0;
        }
    }
}
