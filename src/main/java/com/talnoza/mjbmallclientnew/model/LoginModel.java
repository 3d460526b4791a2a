/*
 * Runs the login flows against UserWeb and stores the returned User in the application. login and
 * loginnew first validate the phone and password with isLegal; loginnew1 skips validation, and on
 * failure it logs the user out and opens the login screen. On success each flow saves the user
 * and, when the user has a mobile number, sends the DEVICE_ID set to JPush as tags. loginnew and
 * loginnew1 also show a progress dialog that each of their callbacks dismisses, and then call
 * MainActivity.main_instance.Npccreate() on success.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.user.ForgotPwd;
import com.talnoza.mjbmallclientnew.activity.user.UserLogin;
import com.talnoza.mjbmallclientnew.activity.user.UserRegister;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.RegexUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;

import java.util.Set;

public class LoginModel extends BaseModel {
    private UserWeb mUserWeb;
    /**
     * acc and pwd are set only by isLegal, and only when validation passes.
     */
    private String acc;
    private String pwd;
    int index;
    /**
     * Used for the progress dialog, the JPush call and the login Intent, so it must be an Activity
     * that can host a dialog.
     */
    Context context;
    public LoginModel(Context mContext) {
        super(mContext);
        context=mContext;
        this.index=index;
        mUserWeb = new UserWeb(mContext);
    }

    /**
     * 登录
     */
    public void login(String acc,String pwd,final  Set<String> DEVICE_ID){
        if(isLegal(acc,pwd)){
            mUserWeb.login(acc, pwd, new DataListener<User>() {
                @Override
                public void onSuccess(User data) {

                    // login clears the stored user before saving the new one; loginnew and
                    // loginnew1 only save.
                    appApplication.clearUser();
                    appApplication.saveUser(data);

                    // JPush tags are set only when the server returned a mobile number.
                    if (data.getMobile() !=null) {

                        //极光推送设置标签
                        JPushInterface.setTags(context,DEVICE_ID, new TagAliasCallback() {
                            @Override
                            public void gotResult(int responseCode, String alias, Set<String> tags) {

                                // The tag result is only logged, so a failed tag registration does
                                // not affect the login.
                                Log.e("JPushTags", responseCode + "/" + alias);
                            }
                        });

                    }
                    closeActivity();
                }

                @Override
                public void onFailed() {
                    ToastUtil.showToast("与服务器连接失败，请稍后重试");
                }

            });
        }
    }
//实现登录
    public void loginnew(String acc,final String pwd, final Set<String> DEVICE_ID){
        // When validation fails, isLegal has already shown its own specific toast, and this
        // general one follows it.
        if(!isLegal(acc,pwd)){
            ToastUtil.showToast("账号密码不合法");
        } else {
            final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#E23547"));
            pDialog.setTitleText("加载数据");
            pDialog.show();
            mUserWeb.login(acc, pwd, new DataListener<User>() {
                @Override
                public void onSuccess(User data) {
                    // The entered password is put on the User before it is saved, so it is stored
                    // along with the rest of the user data.
                    data.setPasswordming(pwd);
                    appApplication.saveUser(data);

                    if (data.getMobile() !=null) {

                        //极光推送设置标签
                        JPushInterface.setTags(context,DEVICE_ID, new TagAliasCallback() {
                            @Override
                            public void gotResult(int responseCode, String alias, Set<String> tags) {

                                Log.e("JPushTags", responseCode + "/" + alias);
                            }
                        });

                    }

                    // MainActivity.main_instance must already exist here. The dialog is dismissed
                    // after Npccreate, and the screen is closed last.
                    MainActivity.main_instance.Npccreate();
                    pDialog.dismiss();
                    closeActivity();
                }

                @Override
                public void onFailed() {

                    // A failure without a description only closes the dialog and shows no message.
                    pDialog.dismiss();

                }

                @Override
                public void onFailed(String statusDesc) {

                    super.onFailed(statusDesc);
                    ToastUtil.showToast(statusDesc);
                    pDialog.dismiss();
                }
            });
        }
    }
    //自动登录


    public void loginnew1(String acc,final String pwd, final Set<String> DEVICE_ID){

        // No isLegal check is made here, so acc and pwd are sent exactly as given.
        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#E23547"));
        pDialog.setTitleText("加载数据");
        pDialog.show();
        mUserWeb.login(acc, pwd, new DataListener<User>() {
            @Override
            public void onSuccess(User data) {
                data.setPasswordming(pwd);
                appApplication.saveUser(data);

                if (data.getMobile() !=null) {

                    //极光推送设置标签
                    JPushInterface.setTags(context,DEVICE_ID, new TagAliasCallback() {
                        @Override
                        public void gotResult(int responseCode, String alias, Set<String> tags) {

                            Log.e("JPushTags", responseCode + "/" + alias);
                        }
                    });

                }

                // Unlike loginnew, this flow does not close the current screen on success.
                MainActivity.main_instance.Npccreate();
                pDialog.dismiss();
            }

            @Override
            public void onFailed() {

                // Any login failure clears the stored user and opens UserLogin, so the user must
                // sign in by hand.
                pDialog.dismiss();
                AppApplication.getApp().logoutUser();
                Intent intent = new Intent(context, UserLogin.class);
                context.startActivity(intent);
            }

            @Override
            public void onFailed(String statusDesc) {

                super.onFailed(statusDesc);
                pDialog.dismiss();
                AppApplication.getApp().logoutUser();
                Intent intent = new Intent(context, UserLogin.class);
                context.startActivity(intent);
            }
        });
    }
    /**
     * 跳转注册界面
     */
    public void gotoRegister(){
        startActivityByClass(UserRegister.class);
    }

    /**
     * 跳转忘记密码界面
     */
    public void gotoForgotpwd(){
        startActivityByClass(ForgotPwd.class);
    }

    /**
     * 判断用户的账号(手机号)和密码是否合法
     */
    private boolean isLegal(String acc,String pwd){
        // Returns true only when acc passes RegexUtil.isPhone and pwd has at least six characters.
        // Only the first failing check shows a toast, and pwd must not be null.
        boolean flag=false;
        if(!RegexUtil.isPhone(acc)){
            ToastUtil.showToast("请输入正确的手机号！");
        }else if("".equals(pwd)||pwd.length()<6){
            ToastUtil.showToast("请输入6-12位的密码,开头两位应为英文字母！");
        }else{
            this.acc=acc;
            this.pwd=pwd;
            flag=true;
        }
        return flag;
    }



}
