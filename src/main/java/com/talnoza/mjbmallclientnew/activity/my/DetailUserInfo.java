/*
 * Shows the stored user's avatar, name, login name, mobile, sex and pay fields without any
 * editing. The name row falls back to the login name when name is null. Sex "10" shows 男, "20"
 * shows 女, and any other value leaves the row blank.
 */
package com.talnoza.mjbmallclientnew.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;

// 详细资料: the stored user's details, read-only (opened from EditUserInfo).
public class DetailUserInfo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_userinfo);
        findViewById(R.id.llback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read from the app once in onCreate, so changes made while the screen is open are not
        // shown until it is reopened.
        User user = AppApplication.getApp().readUser();
        // CommonUtil.createPhoto fills the avatar view from this user.
        CommonUtil.createPhoto((ImageView) findViewById(R.id.iv_user_icon), user);
        ((TextView) findViewById(R.id.tv_name)).setText(user.getName() == null ? user.getLoginName() : user.getName());
        ((TextView) findViewById(R.id.tv_loginname)).setText(user.getLoginName());
        ((TextView) findViewById(R.id.tv_mobile)).setText(user.getMobile());
        ((TextView) findViewById(R.id.tv_sex)).setText("10".equals(user.getSex()) ? "男" : "20".equals(user.getSex()) ? "女" : "");
        ((TextView) findViewById(R.id.tv_pay)).setText(user.getPay());
    }
}
