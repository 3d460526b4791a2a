/*
 * Backs the address management screen by owning its list adapter and forwarding requests to
 * UserWeb. requestAddr, addAddress and changeDefault first check for a logged-in user and show a
 * toast instead when there is none. They then take the user id from the stored user. Fetched
 * addresses are handed to the adapter. Adding an address closes the current screen and reloads the
 * list through AddressManage's static instance. Deleting reloads the list only on success.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.util.Log;

import com.talnoza.mjbmallclientnew.Entity.Address;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.my.AddressManage;
import com.talnoza.mjbmallclientnew.adapter.my.AddrAdapter;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;

import java.util.List;

public class AddrManageModel extends BaseModel {

    private AddrAdapter mAddrAdapter;

    private UserWeb mUserWeb;


    public AddrManageModel(Context mContext) {
        super(mContext);
        // The adapter is given this model, so it holds a reference back to these operations.
        mAddrAdapter = new AddrAdapter(mContext, this);
        mUserWeb = new UserWeb(mContext);
    }

    public void setAction(String action) {
        mAddrAdapter.setAction(action);
    }

    public AddrAdapter getAddrAdapter() {
        return mAddrAdapter;
    }


    public void requestAddr() {
        if (!isLogin()) {
            ToastUtil.showToast("请登录");
            return;
        }
        User user = appApplication.readUser();
        mUserWeb.findAddressByUser(user.getId(), null, new DataListener<List<Address>>() {
            @Override
            public void onSuccess(List<Address> dataList) {
                Log.i("DENGLUDIZHI1", dataList.toString());

                // Every address flagged "1" is rewritten to "0" before it reaches the adapter, so
                // no row is shown marked as default.
                for (Address addr : dataList
                ) {
                    if (addr.getIfdefault().equals("1"))
                        addr.setIfdefault("0");
                }
                mAddrAdapter.appendToListAndClear(dataList);
                // Tells the list view the adapter's data changed so it redraws.
                mAddrAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
                super.onFailed();
                ToastUtil.showToast("结果为空");
            }
        });
    }

    public void addAddress(String cosignee_name, String address, String postCode, String phone) {
        if (!isLogin()) {
            ToastUtil.showToast("请登录");
            return;
        }
        User user = appApplication.readUser();
        mUserWeb.addAddress(user.getId(), cosignee_name, phone, address, postCode, new DataListener() {
            @Override
            public void onSuccess() {

                ToastUtil.showToast("您已经成功添加收货地址");
                ToastUtil.showToast("保存地址成功");
                // The current screen is finished first. The reload then goes through
                // AddressManage.instance, a static reference, so it refreshes that screen's model
                // and not this one.
                closeActivity();
                AddressManage.instance.getAddrManageModel().requestAddr();
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }
        });

    }

    /**
     * The server's reply goes straight to the caller's listener. When no user is logged in, only a
     * toast appears and the listener is never called.
     */
    public void changeDefault(String id, final DataListener<String> dataListener) {
        if (!isLogin()) {
            ToastUtil.showToast("请登录");
            return;
        }
        User user = appApplication.readUser();
        mUserWeb.setDefaultAddress(user.getId(), id, dataListener);
    }

    /**
     * No login check is made here. On success the list is fetched again through requestAddr, which
     * does check login.
     */
    public void deleteAddr(String id) {
        mUserWeb.deleteAddress(id, new DataListener<List<Address>>() {
            @Override
            public void onSuccess(List<Address> dataList) {
                requestAddr();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("删除地址失败，请重试");
            }
        });
    }

}
