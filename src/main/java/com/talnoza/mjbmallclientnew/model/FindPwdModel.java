/*
 * Validates password-reset and SMS-code requests before handing them to UserWeb, and reports bad
 * input with a toast. A successful reset shows a toast and closes the current screen through
 * closeActivity from BaseModel. The result of an SMS-code request goes to the Handler given to the
 * constructor as an empty message, so the owning screen learns of it on the Handler's thread.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.talnoza.mjbmallclientnew.Entity.OAuthCode;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.utils.RegexUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;

public class FindPwdModel extends BaseModel {

    private UserWeb mUserWeb;
    private Handler mHandler;


    /**
     * These are the message.what values posted to mHandler by getCode, so the receiving
     * handleMessage must switch on them.
     */
    public static final int GET_CODE_SUCCESS=0;
    public static final int GET_CODE_FAILED=1;


    public FindPwdModel(Context mContext,Handler mHandler) {
        super(mContext);
        mUserWeb = new UserWeb(mContext);
        this.mHandler=mHandler;
    }

    /**
     * 找回密码
     */
    public void findPwd(String phoneNum,String phoneCode,String newPwd){
        // The checks run in order and only the first failure gets a toast; the request is sent
        // only when the phone passes RegexUtil.isPhone, the code is non-empty and the password has
        // at least six characters.
        if(!RegexUtil.isPhone(phoneNum)){
            ToastUtil.showToast("请输入正确的电话号码!");
        }else if (TextUtils.isEmpty(phoneCode)){
            ToastUtil.showToast("请输入验证码!");
        }else if("".equals(newPwd)||newPwd.length()<6){
            ToastUtil.showToast("请输入6-12位的密码！");
        }else{
            mUserWeb.forgetPassword(phoneNum, phoneCode, newPwd, new DataListener<User>() {
                @Override
                public void onSuccess(User data) {

                    ToastUtil.showToast("密码修改成功!");
                    // The screen closes only after the server confirms the reset, so the user
                    // stays on the form when input is rejected.
                    closeActivity();
                }

                @Override
                public void onFailed() {

                }

            });
        }
    }

    /**
     * 获取短信验证码
     */
    public void getCode(String phone){
        if(!RegexUtil.isPhone(phone)){
            ToastUtil.showToast("请输入正确的手机号！");
        }else{
            mUserWeb.getCode(phone, new DataListener<OAuthCode>() {
                @Override
                public void onSuccess(OAuthCode data) {
                    // Only the what code is sent; the OAuthCode payload is not forwarded to the
                    // screen.
                    mHandler.sendEmptyMessage(GET_CODE_SUCCESS);
                }

                @Override
                public void onFailed() {
                    // The Handler is told of the failure first, and then the network toast is
                    // shown.
                    mHandler.sendEmptyMessage(GET_CODE_FAILED);
                    ToastUtil.showToast("请检查网络连接");
                }

            });
        }
    }
}
