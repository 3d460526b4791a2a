/*
 * Reads the logged-in user from AppApplication and sends profile edits and lookups through
 * UserWeb. modifyUserInfo and getUserInfo each show a log-in toast and return without a request
 * when no user is stored. After a successful edit, the returned user is saved as the new local
 * user and handed to the EditUserInfo screen, which is then closed.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.os.Message;

import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.my.EditUserInfo;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;

import java.io.File;

public class UserInfoModel extends BaseModel {

    private UserWeb mUserWeb;

    public UserInfoModel(Context mContext) {
        super(mContext);
        mUserWeb = new UserWeb(mContext);
    }

    /**
     * Reads from the application on each call instead of relying on the base class.
     */
    @Override
    public User getUser() {
        return AppApplication.getApp().readUser();
    }

    /**
     * 修改用户信息
     *
     * @param nickName
     * @param gender
     * @param imagePath
     * @param editUserInfo
     */
    public void modifyUserInfo(final EditUserInfo editUserInfo, String nickName, String payname, String gender, File imagePath) {
        User user = AppApplication.getApp().readUser();
        if (user == null) {
            ToastUtil.showToast("请登录");
            return;
        }
        // The id comes from the stored user, not from the screen.
        mUserWeb.modifyUserInfo(user.getId(), nickName, payname, gender, imagePath, new DataListener<User>() {

            @Override
            public void onSuccess(User data) {
                super.onSuccess(data);
                // Copies the stored user's password field onto the returned user before saving, so
                // saving the response keeps that local value.
                data.setPasswordming(user.getPasswordming());
                AppApplication.getApp().saveUser(data);
                // The updated user is posted to the screen's handler with what set to 2, and
                // finish() then closes the screen.
                Message msg = new Message();
                msg.what = 2;
                msg.obj =data;
                editUserInfo.handler.sendMessage(msg);
                editUserInfo.finish();
            }

        });
    }

    /**
     * 获取用户信息
     *
     * @param dataListener
     */
    public void getUserInfo(final DataListener<User> dataListener) {
        User user = AppApplication.getApp().readUser();
        if (user == null) {
            ToastUtil.showToast("请登录");
            return;
        }
        // The caller's listener goes straight to the web call; in the no-user case it is never
        // called.
        mUserWeb.findUserInfoById(user.getId(), dataListener);
    }

}
