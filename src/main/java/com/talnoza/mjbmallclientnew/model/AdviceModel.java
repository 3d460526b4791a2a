/*
 * Checks that the feedback text is not blank, then sends it through UserWeb. It passes the user's
 * id when logged in and an empty string otherwise, and calls closeActivity right away without
 * waiting for the reply.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.text.TextUtils;

import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;

/** Sends the user's feedback text and closes the feedback screen. */
public class AdviceModel extends BaseModel {

    private UserWeb mUserWeb;

    public AdviceModel(Context mContext) {
        super(mContext);
        mUserWeb = new UserWeb(mContext);
    }

    public void advice(String text) {
        // text must not be null; input made only of whitespace counts as empty.
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtil.showToast("请输入您的意见或建议");
            return;
        }
        mUserWeb.advice(isLogin() ? getUser().getId() : "", text, new DataListener());
        closeActivity();
    }
}
