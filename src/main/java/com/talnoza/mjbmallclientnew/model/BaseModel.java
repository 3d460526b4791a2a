/*
 * Shared base for the screen models. It keeps the Context each model was built with and the
 * application object, which stores the current user. It offers a login check, the stored user, and
 * helpers to finish or start activities. closeActivity casts the Context to Activity, so models
 * that call it must be built with an Activity.
 */
package com.talnoza.mjbmallclientnew.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.app.AppApplication;

public class BaseModel {

    protected AppApplication appApplication;
    protected Context mContext;

    public BaseModel(Context mContext) {
        this.mContext = mContext;
        this.appApplication = AppApplication.getApp();
    }

    public boolean isLogin() {
        User user = appApplication.readUser();
        // Logged in means only that readUser returned a non-null user.
        return user == null ? false : true;
    }

    protected User getUser() {
        return appApplication.readUser();
    }

    protected void closeActivity() {
        ((Activity) mContext).finish();
    }

    protected void startActivityByClass(Class activityClass) {
        Intent intent = new Intent();
        intent.setClass(mContext, activityClass);
        mContext.startActivity(intent);
    }

}
