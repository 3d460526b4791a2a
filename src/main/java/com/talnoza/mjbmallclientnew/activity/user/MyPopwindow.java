/*
 * Menu screen with three entries: tv_liushui opens DingdanPay, tv_chongzhi opens
 * OKrechargeActivity, and tv_dkq opens RunningwaterPay.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnoza.mjbmallclientnew.R;

// Dialog-styled wallet menu (RebateActivity's "查询"): account flow, recharge records, voucher records.
public class MyPopwindow extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypopwindow);
        findViewById(R.id.tv_liushui).setOnClickListener(this);
        findViewById(R.id.tv_chongzhi).setOnClickListener(this);
        findViewById(R.id.tv_dkq).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_liushui:
                startActivity(new Intent(this, DingdanPay.class));
                break;
            case R.id.tv_chongzhi:
                startActivity(new Intent(this, OKrechargeActivity.class));
                break;
            case R.id.tv_dkq:
                startActivity(new Intent(this, RunningwaterPay.class));
                break;
        }
        // Runs after every tap, including tv_cancel, which has no case of its own. The menu
        // therefore always closes and does not stay behind the opened screen.
        finish();
    }
}
