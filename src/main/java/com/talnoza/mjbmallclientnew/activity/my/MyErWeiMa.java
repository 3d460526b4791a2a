/*
 * Shows the stored user's avatar and display name, falling back to the login name when name is
 * null. The code image itself comes from the layout.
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

// 我的二维码: the user's avatar and name over a placeholder code image (no QR encoder).
public class MyErWeiMa extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myerweima);
        findViewById(R.id.llback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once in onCreate.
        User user = AppApplication.getApp().readUser();
        // HomeFragment's menu opens this screen logged out too
        if (user != null) {
            // Without a user, the avatar and name views keep whatever the layout gives them.
            CommonUtil.createPhoto((ImageView) findViewById(R.id.iv_user_icon), user);
            ((TextView) findViewById(R.id.tv_username)).setText(user.getName() == null ? user.getLoginName() : user.getName());
        }
    }
}
