/*
 * Lists the signed-in user's recharge records. onCreate binds the ListView, then initJSON asks
 * CommonWeb for that user's records and, on success, attaches an OKchargerAdapter built from the
 * returned data.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.talnoza.mjbmallclientnew.Entity.OkRecharge;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.my.OKchargerAdapter;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;

import java.util.List;

public class OKrechargeActivity extends Activity{
    ListView lv;
    OKchargerAdapter madapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_okchargemain);
        lv= (ListView) findViewById(R.id.lv_okcharge);
        initJSON();
    }

    private void initJSON(){
        CommonWeb commonweb = new CommonWeb(this);
        // The list stays empty until onSuccess runs; readUser() must return a stored user, since
        // getId is called on it at once.
        commonweb.createUserokRecharge(AppApplication.getApp().readUser().getId(), new DataListener<List<OkRecharge.Data>>() {
            @Override
            public void onSuccess(List<OkRecharge.Data> data) {

                madapter=new OKchargerAdapter(OKrechargeActivity.this,data,lv);
                lv.setAdapter(madapter);
            }
        });
    }
}
