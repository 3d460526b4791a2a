/*
 * Recharge method chooser with three tap targets: back closes it, the Alipay row replaces it with
 * PayActiivity, and the WeChat row only shows a toast.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.user.PayActiivity;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

// 选择充值方式 for the wallet (RebateActivity): Alipay opens PayActiivity, WeChat is not open yet.
public class SeleatepayActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seleatepay);
        findViewById(R.id.llback).setOnClickListener(this);
        findViewById(R.id.ll_zfb).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llback:
                finish();
                break;
            case R.id.ll_zfb:
                startActivity(new Intent(this, PayActiivity.class));
                // Finishing here means Back from PayActiivity skips this chooser.
                finish();
                break;
            case R.id.ll_wx:
                // Shows a toast and keeps this screen open, so the user can still pick Alipay.
                ToastUtil.showToast("暂未开放");
                break;
        }
    }
}
