/*
 * Shows the password change screen, whose layout id comes from getLayoutId. onCreate runs
 * super.onCreate first, then finds the old and new password fields, creates a UserInfoModel bound
 * to this activity, and sends taps on tv_setPwd to this activity's onClick.
 */
package com.talnoza.mjbmallclientnew.activity.my.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.model.UserInfoModel;

/**
 * 修改密码
 */
public class ModifyPassword extends BaseActivity {

    private UserInfoModel userInfoModel;

    private EditText et_oldpwd;
    private EditText et_newpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        et_oldpwd = (EditText) findViewById(R.id.et_oldpwd);
        et_newpwd = (EditText) findViewById(R.id.et_newpwd);

        userInfoModel = new UserInfoModel(this);

        TextView tv_setPwd = (TextView) findViewById(R.id.tv_setPwd);
        // The activity itself is the listener, so taps on tv_setPwd arrive in onClick.
        tv_setPwd.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifypwd;
    }

    @Override
    public void onClick(View v) {

    }
}
