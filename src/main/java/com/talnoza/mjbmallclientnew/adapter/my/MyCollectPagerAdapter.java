/*
 * Builds three ListViews once, gives each one of the collection model's list adapters, and asks
 * the model to refresh its collections. The pager then attaches and detaches these same views as
 * pages come and go. Tab titles come from a fixed array of the same length.
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talnoza.mjbmallclientnew.model.CollectionModel;

/**
 * Pages of MyCollect: favourite goods, shops and projects, each a list fed by the CollectionModel.
 */
public class MyCollectPagerAdapter extends PagerAdapter {

    private static final String[] TITLES = {"商品", "商铺", "项目"};
    /**
     * Index i here matches TITLES[i]. Both arrays must keep the same length, because getCount uses
     * this one and getPageTitle indexes the other.
     */
    private ListView[] pages = new ListView[3];

    public MyCollectPagerAdapter(Context context, CollectionModel collectionModel) {
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new ListView(context);
        }
        pages[0].setAdapter(collectionModel.getShouCangShangPinListViewAdapter());
        pages[1].setAdapter(collectionModel.getShouCangShangPuListViewAdapter());
        pages[2].setAdapter(collectionModel.getShouCangChuangyeViewAdapter());
        // The loads start only after every list has its adapter, so results arrive in lists that
        // are already wired.
        collectionModel.refreshGoodsCollection();
        collectionModel.refreshStoreCollection();
        collectionModel.refreshGoodsCollectionresult();
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
