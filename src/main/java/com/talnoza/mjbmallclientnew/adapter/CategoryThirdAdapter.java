/*
 * Lists third-level Category entries as padded TextViews, one new view per call. Tapping a row
 * opens GoodsListActivity, passing that category's name and id under "categoryname" and
 * "categoryid".
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.Category;
import com.talnoza.mjbmallclientnew.activity.GoodsListActivity;

public class CategoryThirdAdapter extends AdapterBase<Category> {
    public CategoryThirdAdapter(Context basContext) {

        super(basContext);
    }


    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(context);
        tv.setPadding(40,10,40,10);
        tv.setText(mList.get(position).getGc_name());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商品列表
                Intent intent = new Intent(context, GoodsListActivity.class);
                intent.putExtra("categoryname", mList.get(position).getGc_name());
                intent.putExtra("categoryid", mList.get(position).getGc_id());
                context.startActivity(intent);
            }
        });
        return tv;
    }
}
