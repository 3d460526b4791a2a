/*
 * Lists the user's saved delivery addresses and lets the user add new ones. onCreate binds the
 * list to the adapter owned by AddrManageModel, marks the stored default address id on it, then
 * asks the model to load the addresses. Tapping tv_save opens CreateAddress only when the user is
 * logged in and fewer than ten addresses are listed. The model is reachable through
 * getAddrManageModel, and the static instance points at the most recently created screen.
 */
package com.talnoza.mjbmallclientnew.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.my.AddrAdapter;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.model.AddrManageModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

public class AddressManage extends BaseActivity {
    private AddrManageModel addrManageModel;
    AddrAdapter addrAdapter;
    private String address_id;
    private int flag;  // 来自 Intent 的 "TAG" 参数,默认 0
    /**
     * Set in onCreate to the latest instance; this class never clears it.
     */
    public static AddressManage instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        flag = getIntent().getIntExtra("TAG", 0);
        TextView tv_create_address = (TextView) findViewById(R.id.tv_save);
        tv_create_address.setOnClickListener(this);
        address_id = ConfigUtils
                .getString(this, ConfigName.DEFAULT_ADDRESS_ID, "");
        ListView listView = (ListView) findViewById(R.id.listView);
        addrManageModel = new AddrManageModel(this);
        addrAdapter = addrManageModel.getAddrAdapter();
        listView.setAdapter(addrAdapter);
        // The default id goes onto the adapter before the request, so it is already set when the
        // rows arrive; with no stored default, the empty string is passed.
        addrAdapter.setCheckId(address_id);
        addrManageModel.requestAddr();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    /**
     * 如果flag=1,则关闭此界面
     */
    public void finishActivity() {
        if (flag == 1) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                if (CommonUtil.isLogin()) {
                    // With nine addresses the create screen opens; with ten or more, the toast is
                    // shown instead.
                    if (addrAdapter.getList().size() < 10) {
                        Intent intent = new Intent(AddressManage.this,
                                CreateAddress.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("最多可以建立十条收货地址");
                    }
                } else {
                    ToastUtil.showToast("请登录");
                }
                break;
        }
    }

    public AddrManageModel getAddrManageModel() {
        return addrManageModel;
    }
}
