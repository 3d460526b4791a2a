/*
 * Lists the goods of one category. The title comes from the "categoryname" extra, and the list is
 * bound to the adapter held by CategoryModel. Tapping a row opens ProductDetailsActivity with that
 * row's goods id as "bussId". The layout resource is supplied to BaseActivity through getLayoutId.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.Goods;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.CategoryGoodsListAdapter;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.model.CategoryModel;

/**
 * 商品列表
 */
public class GoodsListActivity extends BaseActivity {


    private CategoryModel categoryModel;

    private CategoryGoodsListAdapter categoryGoodsListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
      String categoryname=  intent.getStringExtra("categoryname");
      intent.getStringExtra("categoryid");
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText(categoryname);
        ListView listView=(ListView)findViewById(R.id.listView);
        categoryModel =new CategoryModel(this);
        // The same adapter instance is kept in a field so the click handler's getItem reads from
        // exactly what the list displays.
        categoryGoodsListAdapter=categoryModel.getCategoryGoodsListAdapter();
        listView.setAdapter(categoryGoodsListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes each item in this adapter is a Goods, and its goods id becomes
                // the detail page's "bussId" extra.
                Goods goods=(Goods) categoryGoodsListAdapter.getItem(position);
                String goodsid =goods.getGoodsId();
                Intent intent=new Intent(GoodsListActivity.this,ProductDetailsActivity.class);
                intent.putExtra("bussId",goodsid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodslist;
    }

    @Override
    public void onClick(View v) {

    }
}
