/*
 * Collects a new delivery address from four text fields and an area picker, then hands it to
 * AddrManageModel.addAddress. initData reads the province list from DBhelper in onCreate. Tapping
 * tv_area shows a cascading popup built from that list, and its listener stores the chosen area
 * and shows it on the tv_area label. Tapping tv_save checks the fields in turn and saves only when
 * none is empty, putting the picked area in front of the detailed address.
 */
package com.talnoza.mjbmallclientnew.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.Area;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.db.DBhelper;
import com.talnoza.mjbmallclientnew.interfaces.CascadingMenuViewOnSelectListener;
import com.talnoza.mjbmallclientnew.model.AddrManageModel;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.widget.CascadingMenuPopWindow;

import java.util.ArrayList;

/**
 * 创建收货地址
 */
public class CreateAddress extends BaseActivity {
    private EditText et_name;
    private EditText et_phone;
    private EditText et_address1;
    private EditText et_postcode;
    /**
     * Rebuilt on each tv_area tap; stays null until the first tap.
     */
    private CascadingMenuPopWindow cascadingMenuPopWindow = null;
    private String address = "";

    private ArrayList<Area> list;
    private DBhelper dBhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address1 = (EditText) findViewById(R.id.et_address1);
        et_postcode = (EditText) findViewById(R.id.et_postcode);

        TextView tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        findViewById(R.id.tv_area).setOnClickListener(this);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_address;
    }

    private void initData() {
        dBhelper = new DBhelper(this);
        // Loaded in onCreate, before tv_area can be tapped, so showPopMenu gets the list from this
        // query.
        list = dBhelper.getProvince();
    }

    /**
     * 显示地区选择窗
     */
    private void showPopMenu() {
        // Uses the application context instead of this Activity.
        cascadingMenuPopWindow = new CascadingMenuPopWindow<>(getApplicationContext(), list);
        cascadingMenuPopWindow.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener());
        // The popup drops down below et_address1, offset by 5 pixels on each axis.
        cascadingMenuPopWindow.showAsDropDown(et_address1, 5, 5);
    }

    /**
     * 获取地区
     */
    class NMCascadingMenuViewOnSelectListener implements CascadingMenuViewOnSelectListener {
        @Override
        public void getValue(Object area) {
            // The picker must pass a String here; any other type makes this cast throw
            // ClassCastException.
            address = (String) area;
            ((TextView) findViewById(R.id.tv_area)).setText(address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                showPopMenu();
                break;
            case R.id.tv_save:
                // Each value is trimmed, so a field holding only spaces counts as empty in the
                // checks below.
                String name = et_name.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                String address1 = et_address1.getText().toString().trim();
                String postcode = et_postcode.getText().toString().trim();
                AddrManageModel manageModel = new AddrManageModel(this);
                // The checks run name, phone, postcode, then detailed address; the first empty
                // field shows its toast and returns, so each tap shows at most one message.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("姓名不可以为空");
                    return;
                }
                // The trimmed text is never null, so this equals test behaves like the isEmpty
                // checks around it.
                if ("".equals(phone)) {
                    ToastUtil.showToast("请输入电话号码");
                    return;
                }
                if (TextUtils.isEmpty(postcode)) {
                    ToastUtil.showToast("请输入邮编");
                    return;
                }
                if (TextUtils.isEmpty(address1)) {
                    ToastUtil.showToast("详细地址不能为空");
                    return;
                }
                 // address stays empty until the area picker makes a choice, so without one the
                 // detailed address is saved alone. The address is passed before the postcode, so
                 // the argument order differs from the order of the input fields.
                 manageModel.addAddress(name, address + address1, postcode, phone);
                break;
        }
    }
}
