/*
 * Shows two balances for the current user, one in tv_dkqmoney and one in tv_yue, plus buttons to
 * go back, open SeleatepayActivity, open MyPopwindow, and a withdraw button that only shows a
 * toast. onCreate wires the buttons, builds a handler on the UI thread, then calls initData, which
 * starts two CommonWeb lookups keyed by the stored user's id. Each success callback wraps the
 * returned balance string in a Message, what 1 for tv_dkqmoney and 2 for tv_yue, and the handler
 * writes it into the matching TextView, showing "0" when the string is null.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.UserDKQ;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.user.MyPopwindow;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;

public class RebateActivity extends Activity {
/**
 * Created inside initData's posted runnable; both balance requests share this one instance.
 */
private CommonWeb commonWeb;
private TextView tv_yue;
private TextView tv_dkqmoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianbao);

        TextView tv_chaxun = (TextView) findViewById(R.id.tv_chaxun);
        LinearLayout iv_back = (LinearLayout) findViewById(R.id.llback);
        LinearLayout ll_startpay = (LinearLayout) findViewById(R.id.ll_startpay);
        LinearLayout ll_tixian = (LinearLayout) findViewById(R.id.ll_tixian);

        ll_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("暂未开放");
            }
        });
        tv_dkqmoney = (TextView) findViewById(R.id.tv_dkqmoney);

        tv_yue = (TextView) findViewById(R.id.tv_myyue);

        ll_startpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RebateActivity.this, SeleatepayActivity.class);
                startActivity(intent);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_chaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAGSSS","执行了方法");
                Intent intent = new Intent(RebateActivity.this, MyPopwindow.class);
                startActivity(intent);
            }
        });
        // Assigned before initData runs, so the listener callbacks that send to this field never
        // find it null. It binds to the creating thread's looper, so the text updates run on the
        // UI thread whichever thread the DataListener callbacks arrive on.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // A what of 1 carries createUserDkq's result and fills tv_dkqmoney, 2 carries
                // createUserYE's result and fills tv_yue, and any other code is ignored; for
                // example, what=2 with obj=null shows "0" in tv_yue.
                switch (msg.what){
                    case 1:
                       String voucherBalance = (String) msg.obj;
                        if (voucherBalance==null){
                            tv_dkqmoney.setText("0");
                        }else {
                            tv_dkqmoney.setText(voucherBalance);
                        }
                        break;
                    case 2:
                       String balance = (String) msg.obj;
                        if (balance==null){
                            tv_yue.setText("0");
                        }else {
                            tv_yue.setText(balance);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        initData();

    }
private Handler handler;
    /**
     * Posts the two web calls to the front of the current looper's queue, so they start after
     * onCreate returns, ahead of other messages already waiting.
     */
    private void initData() {
        Handler handle = new Handler();
        handle.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                commonWeb = new CommonWeb(RebateActivity.this);
                // readUser() must return a user here, since getId() is called on it directly, and
                // the lookup re-reads the stored user each time.
                commonWeb.createUserDkq(AppApplication.getApp().readUser().getId(), new DataListener<UserDKQ>(){
                    @Override
                    public void onSuccess(UserDKQ data) {
                        super.onSuccess(data);
                        String balance = data.getBalance();
                        Message msg = new Message();
                        msg.what=1;
                        msg.obj=balance;
                        handler.sendMessage(msg);

                    }
                });

                // Uses its own listener with the same UserDKQ type and getBalance() accessor, but
                // tags the result what 2 so it lands in tv_yue.
                commonWeb.createUserYE(AppApplication.getApp().readUser().getId(), new DataListener<UserDKQ>() {
                    @Override
                    public void onSuccess(UserDKQ data) {
                        super.onSuccess(data);
                        String balance = data.getBalance();
                        Message msg = new Message();
                        msg.what=2;
                        msg.obj=balance;
                        handler.sendMessage(msg);
                    }
                });

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
