/*
 * Builds each order row as a new OrderItemLayout from the order, its store and the shared
 * OrderListModel, ignoring the recycled view so no row is reused. The order and its store are
 * logged on every bind.
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.talnoza.mjbmallclientnew.Entity.OrderItem;
import com.talnoza.mjbmallclientnew.adapter.AdapterBase;
import com.talnoza.mjbmallclientnew.model.OrderListModel;
import com.talnoza.mjbmallclientnew.widget.OrderItemLayout;

public class MyOrderAdapter extends AdapterBase<OrderItem.ListBean> {
    OrderListModel orderListModel;
    public MyOrderAdapter(Context basContext,OrderListModel orderListModel) {
        super(basContext);
        this.orderListModel = orderListModel;
    }

    @Override
    protected View getExView(int position, View view, ViewGroup parent) {
        // mList and context are inherited from AdapterBase, and the position indexes mList
        // directly.
        OrderItem.ListBean order = mList.get(position);
        Log.i("TAHHHHH",order.toString());
        OrderItem.ListBean.StoreBean store = order.getStore();
        // The order must have a store, because toString is called on it here.
        Log.i("TAHHHHHx",order.getStore().toString());
        // A new layout is built on every call and the passed view is never reused.
        return new OrderItemLayout(context, order, store, orderListModel);
    }

    /**
     * 功能:作为ListView--Item的复用
     *
     */
    static class ViewHolder {
        private static ViewHolder holder;
        private View convertView;

        public View getConvertView() {
            return convertView;
        }

    }
}
