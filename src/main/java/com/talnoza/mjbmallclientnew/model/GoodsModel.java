/*
 * Holds a goods adapter and a shop adapter and fills them from GoodsWeb search results in pages of
 * 30. A first-page loader asks for page "1", replaces the adapter rows and sets page to 2; a
 * load-more asks for the current page, appends, and increments page only on success. The one page
 * counter is shared by the shop search, the goods search and the shop-goods lists, so a first-page
 * load of one list resets the counter that the others' load-more uses. The select methods turn an
 * adapter position into an Intent with a "bussId" extra for a detail screen.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.content.Intent;

import com.talnoza.mjbmallclientnew.Entity.CommentItem;
import com.talnoza.mjbmallclientnew.Entity.GoodsForDetailsone;
import com.talnoza.mjbmallclientnew.Entity.GoodsItem;
import com.talnoza.mjbmallclientnew.Entity.SearchGoods;
import com.talnoza.mjbmallclientnew.Entity.ShopItem;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.ProductDetailsActivity;
import com.talnoza.mjbmallclientnew.activity.ShopDetailActivity;
import com.talnoza.mjbmallclientnew.adapter.GoodsEventAdapter;
import com.talnoza.mjbmallclientnew.adapter.ShopEventAdapter;
import com.talnoza.mjbmallclientnew.interfaces.RefreshListener;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.GoodsWeb;

import java.util.List;

public class GoodsModel extends BaseModel {

    private GoodsWeb mGoodsWeb;
    private GoodsEventAdapter mGoodsEventAdapter;
    private ShopEventAdapter mShopEventAdapter;

    /**
     * Must be set through setmRefreshListener before any request fails, since the onFailed
     * callbacks call it without a null check.
     */
    private RefreshListener mRefreshListener;

    /**
     * The next page a load-more will request. It starts at 2 because the first-page loaders always
     * fetch page 1.
     */
    private int page = 2;

    public GoodsModel(Context mContext) {
        super(mContext);
        mGoodsWeb = new GoodsWeb(mContext);
        mGoodsEventAdapter = new GoodsEventAdapter(mContext);
        mShopEventAdapter = new ShopEventAdapter(mContext);
    }

    public void setmRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    public void loadUserCommentList(String productid){
        mGoodsWeb.loadCommentsList(productid, new DataListener<List<CommentItem>>() {
            @Override
            public void onSuccess(List<CommentItem> data) {

            }
        });
    }


    public GoodsEventAdapter getmGoodsEventAdapter() {
        return mGoodsEventAdapter;
    }

    public ShopEventAdapter getmShopEventAdapter() {
        return mShopEventAdapter;
    }

    public void getShopBySearch( String typeid, String area_id,
                                String search_name, String flag, String orderb,
                                String distance, String geoLat, String geoLng,final DataListener<List<ShopItem>> dataListener){
        // Page and page size are passed as strings: always page "1" with 30 rows here.
        mGoodsWeb.findShopBySearch(typeid, area_id, search_name, flag, orderb
                , distance, geoLat, geoLng, "1", "30", new DataListener<List<ShopItem>>() {
            @Override
            public void onSuccess(List<ShopItem> data) {

                // The old rows are replaced before page is reset, so the next loadMoreShopBySearch
                // asks for page "2".
                mShopEventAdapter.appendToListAndClear(data);
                page = 2;
                // The caller gets only the no-argument callback; the rows are read through
                // getmShopEventAdapter.
                dataListener.onSuccess();
            }

            @Override
            public void onFailed() {
                // On failure the caller's dataListener is not called; only the refresh listener is
                // told to finish.
                mRefreshListener.refreshFinish();
            }
        });
    }

    public void loadMoreShopBySearch(String typeid, String area_id,
                                         String search_name, String flag, String orderb,
                                         String distance, String geoLat, String geoLng,final DataListener dataListener){
        mGoodsWeb.findShopBySearch(typeid, area_id, search_name, flag, orderb
                , distance, geoLat, geoLng, page+"", "30", new DataListener<List<ShopItem>>() {
            @Override
            public void onSuccess(List<ShopItem> data) {
                mShopEventAdapter.appendToList(data);
                // page moves on only after a successful response, so a failed load-more retries
                // the same page.
                page++;
                dataListener.onSuccess();
            }

            @Override
            public void onFailed() {
                mRefreshListener.refreshFinish();

            }
        });
    }




    public void selectGoods(int position) {
        Intent i = new Intent();
        // The item is cast to GoodsItem, so position must be a valid index into the goods adapter.
        i.putExtra("bussId", ((GoodsItem) mGoodsEventAdapter.getItem(position)).getId());
        i.setClass(mContext, ProductDetailsActivity.class);
        mContext.startActivity(i);
    }


    public void selectShop(int position) {
        // A null item at this position is skipped, and no screen is opened.
        if (mShopEventAdapter.getItem(position) != null) {
            Intent i = new Intent();
            i.putExtra("bussId", ((ShopItem) mShopEventAdapter.getItem(position)).getId());
            i.setClass(mContext, ShopDetailActivity.class);
            mContext.startActivity(i);
        }
    }


    public void getGoodsBySearch(String searchName,String area_id,String flag,String order,
                                 String category,String lat,String lng,String distance,final DataListener<SearchGoods> dataListener){
        mGoodsWeb.getGoodsBySearch(searchName, area_id,flag,order, category, lat, lng,distance,"1","30",new DataListener<SearchGoods>() {
            @Override
            public void onSuccess(SearchGoods data) {
                mGoodsEventAdapter.appendToListAndClear(data.getList());
                page=2;
                // The caller receives both callbacks in this order: first the no-argument one,
                // then the one carrying the SearchGoods.
                dataListener.onSuccess();
                dataListener.onSuccess(data);
            }

            @Override
            public void onFailed() {
                mRefreshListener.refreshFinish();
            }


        });
    }

    public void loadMoreGoodsBySearch(String searchName,String area_id,String flag,String order,
                                 String category,String lng,String lat,String distance,final DataListener dataListener){
        mGoodsWeb.getGoodsBySearch(searchName, area_id,flag,order, category, lng, lat,distance,page+"","30",new DataListener<SearchGoods>() {
            @Override
            public void onSuccess(SearchGoods data) {
                mGoodsEventAdapter.appendToList(data.getList());
                page++;
                dataListener.onSuccess();
            }

            // A success without data is treated as the end of the list: a "no more goods" toast is
            // shown, page stays the same, and the caller is still notified.
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.showToast("没有更多商品了");
                dataListener.onSuccess();
            }

            @Override
            public void onFailed() {
                mRefreshListener.refreshFinish();
            }
        });
    }


    public void getGoodsForDetails(String goods_id,final DataListener<GoodsForDetailsone> dataListener){
        // When no user is stored, an empty userId is sent, so details can still be loaded while
        // logged out.
        User user=appApplication.readUser();
        String userId="";
        if(user!=null){
            userId=user.getId();
        }
        mGoodsWeb.getGoodsForDetails(userId, goods_id,dataListener);
    }


    public void getGoodsAtShop(String shop_id,final String isNew,final String order,final DataListener<SearchGoods> dataListener){
        // This call has no onFailed override, so a failure is handled by DataListener's own
        // default and does not touch mRefreshListener.
        mGoodsWeb.getGoodsAtShop(shop_id,isNew,order,"1","30",new DataListener<SearchGoods>() {
            @Override
            public void onSuccess(SearchGoods data) {
                mGoodsEventAdapter.appendToListAndClear(data.getList());
                page=2;
                dataListener.onSuccess();
            }

            // A success without data clears the goods adapter, so rows from an earlier shop or
            // search are not left on screen.
            @Override
            public void onSuccess() {
                mGoodsEventAdapter.clear();
                dataListener.onSuccess();
            }
        });
    }

    public void getMoreGoodsAtShop(String shop_id,String isNew,String order,final DataListener<SearchGoods> dataListener){
        // Shares page with the search loaders, so it should follow a getGoodsAtShop call for the
        // same shop.
        mGoodsWeb.getGoodsAtShop(shop_id,isNew,order,page+"","30",new DataListener<SearchGoods>() {
            @Override
            public void onSuccess(SearchGoods data) {
                mGoodsEventAdapter.appendToList(data.getList());
                page++;
                dataListener.onSuccess();


            }

            // A success without data ends the paging with a toast and leaves page unchanged.
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.showToast("暂无更多商品");
                dataListener.onSuccess();


            }

            @Override
            public void onFailed() {
                mRefreshListener.refreshFinish();
            }
        });
    }

}
