/*
 * Validates the phone number, SMS code and password in that order, stopping at the first problem
 * with a toast, and only then calls UserWeb.register. On success it asks the user to log in and
 * closes the screen; on failure it shows the server's message.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.utils.RegexUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;

/** Registers a new account by phone, SMS code and password, then closes the register screen. */
public class RegisterModel extends BaseModel {

    private UserWeb mUserWeb;
    private Handler mHandler;

    public RegisterModel(Context mContext, Handler mHandler) {
        super(mContext);
        mUserWeb = new UserWeb(mContext);
        this.mHandler = mHandler;
    }

    /**
     * 注册
     */
    public void register(String phone, String pwd, String code) {
        if (!RegexUtil.isPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号！");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码!");
        } else if (pwd.length() < 6 || pwd.length() > 12) {
            ToastUtil.showToast("请输入6-12位的密码！");
        } else {
            // UserWeb.register takes the password first, then the phone, then the code.
            mUserWeb.register(pwd, phone, code, new DataListener<User>() {
                @Override
                public void onSuccess(User data) {
                    ToastUtil.showToast("注册成功，请登录");
                    closeActivity();
                }

                @Override
                public void onFailed(String msg) {
                    ToastUtil.showToast(msg);
                }
            });
        }
    }
}
