/*
 * Shows the user's saved items as tabbed pages. onCreate makes one CollectionModel, gives it to
 * MyCollectPagerAdapter for the ViewPager, and binds PagerSlidingTab to that pager so tabs and
 * pages move together.
 */
package com.talnoza.mjbmallclientnew.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.my.MyCollectPagerAdapter;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.lib.PagerSlidingTab;
import com.talnoza.mjbmallclientnew.model.CollectionModel;

/**
 * 我的收藏
 */
public class MyCollect extends BaseActivity {
    /*页面布局组件*/
    private ViewPager viewpage;
    private PagerSlidingTab pagerslidingtab;

    /*数据组件*/
    private Handler handler;

    /*model*/
    private CollectionModel collectionModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        collectionModel = new CollectionModel(this);

        pagerslidingtab = (PagerSlidingTab) findViewById(R.id.pagerslidingtab);
        viewpage = (ViewPager) findViewById(R.id.viewpage);

        // The adapter is set before setViewPager so the tab strip is bound to a pager that already
        // has pages.
        viewpage.setAdapter(new MyCollectPagerAdapter(this, collectionModel));
        pagerslidingtab.setViewPager(viewpage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollect;
    }

    /**
     * Returns the same model instance that was given to the pager adapter in onCreate.
     */
    public CollectionModel getCollectionModel() {
        return collectionModel;
    }
}
