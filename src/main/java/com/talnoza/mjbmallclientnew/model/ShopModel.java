/*
 * Backs a shop screen. It loads one shop's details and a paged list of nearby shops into
 * ShopEventAdapter, and opens product details for an item from GoodsEventAdapter.
 * getAroundShopList fetches page 1 of 30, remembers typeid and resets page to 2;
 * loadMoreAroundShopList reuses that typeid and page and appends what it gets. Both list calls
 * report success to the caller through the no-argument onSuccess. On failure they call the
 * RefreshListener instead of the caller's listener, so setRefreshListener has to be called before
 * a list load can fail.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.content.Intent;

import com.talnoza.mjbmallclientnew.Entity.GoodsItem;
import com.talnoza.mjbmallclientnew.Entity.ShopForDetails;
import com.talnoza.mjbmallclientnew.Entity.ShopItem;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.ProductDetailsActivity;
import com.talnoza.mjbmallclientnew.adapter.GoodsEventAdapter;
import com.talnoza.mjbmallclientnew.adapter.ShopEventAdapter;
import com.talnoza.mjbmallclientnew.interfaces.RefreshListener;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.ShopWeb;

import java.util.List;

public class ShopModel extends BaseModel {

    private GoodsEventAdapter mGoodsEventAdapter;

    private ShopEventAdapter mShopEventAdapter;

    private ShopWeb mShopWeb;

    private Context mContext;

    private RefreshListener mRefreshListener;

    public void setRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    public ShopModel(Context mContext) {
        super(mContext);
        this.mShopWeb = new ShopWeb(mContext);
        mGoodsEventAdapter = new GoodsEventAdapter(mContext);
        mShopEventAdapter = new ShopEventAdapter(mContext);
        this.mContext = mContext;
    }

    public GoodsEventAdapter getmGoodsEventAdapter() {
        return mGoodsEventAdapter;
    }

    public ShopEventAdapter getmShopEventAdapter() {
        return mShopEventAdapter;
    }

    /**
     * 获取店铺信息
     */
    public void getShopMessage(String shop_id, final DataListener<ShopForDetails> dataListener) {
        // When no user is stored, the shop lookup still runs, sending an empty user id.
        User user = appApplication.readUser();
        String userId = "";
        if (user!=null) {
            userId = user.getId();
        }
        // Only the success path is forwarded to the caller's listener.
        mShopWeb.findShopInfo(userId, shop_id, new DataListener<ShopForDetails>() {
            @Override
            public void onSuccess(ShopForDetails data) {
                dataListener.onSuccess(data);
            }
        });
    }

    /**
     * position indexes GoodsEventAdapter's list; that item must be a GoodsItem with a non-null
     * store. Its id goes out as "bussId" and its store's isElectronic as "iselectronic".
     */
    public void selectGoods(int position) {
        Intent intent = new Intent();
        intent.putExtra("bussId", ((GoodsItem) mGoodsEventAdapter.getItem(position)).getId());
        intent.putExtra("iselectronic", ((GoodsItem) mGoodsEventAdapter.getItem(position)).getStore().getIsElectronic());
        LogUtil.e("tagssss", "" + mGoodsEventAdapter.getItem(position));
        LogUtil.e("tagssss", "" + ((GoodsItem) mGoodsEventAdapter.getItem(position)).getStore());
        LogUtil.e("tagssss", "" + ((GoodsItem) mGoodsEventAdapter.getItem(position)).getStore().getIsElectronic());
        intent.setClass(mContext, ProductDetailsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 获取全城便民店列表
     */
    public void getAroundShopList(String typeid, String area_id, String latitude, String longitude, String flag, String up_down, String distance, final DataListener<List<ShopItem>> dataListener) {
        // Stored before the request, so a later load-more uses this type even if the request
        // fails.
        this.typeid = typeid;
        mShopWeb.getAroundShopList(typeid, area_id, latitude, longitude, flag, up_down, distance, "1", "30", new DataListener<List<ShopItem>>() {

            @Override
            public void onSuccess(List<ShopItem> data) {
                LogUtil.e("MJBshangpuliebiaoxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx", data.toString());
                // Replaces the list, and the caller is notified without the data because the
                // adapter already holds it.
                mShopEventAdapter.appendToListAndClear(data);
                page = 2;
                dataListener.onSuccess();
            }

            @Override
            public void onSuccess() {
                LogUtil.e("没数据刷新成功", "");
                mShopEventAdapter.clear();
                dataListener.onSuccess();
            }

            @Override
            public void onFailed() {
                LogUtil.e("没数据刷新失败", "");
                // The pull-to-refresh is ended here; the caller's dataListener is not called on
                // failure.
                mRefreshListener.refreshFinish();

            }
        });
    }

    /**
     * Shared between both list methods; only getAroundShopList resets it and only a load-more with
     * data advances it.
     */
    private int page = 2;

    private String typeid = "";

    /**
     * 加载更多便民商店
     * @param area_id
     * @param latitude
     * @param longitude
     * @param flag
     * @param up_down
     * @param distance
     * @param dataListener
     */
    public void loadMoreAroundShopList(String area_id, String latitude, String longitude, String flag, String up_down, String distance, final DataListener<List<ShopItem>> dataListener) {
        // Type id is the one of the refresh call, and page size must stay 30 to match it.
        mShopWeb.getAroundShopList(typeid, area_id, latitude, longitude, flag, up_down, distance, "" + page, "30", new DataListener<List<ShopItem>>() {

            @Override
            public void onSuccess(List<ShopItem> data) {
                LogUtil.e("有数据刷新", data.toString());
                // The page is appended after what earlier calls loaded.
                mShopEventAdapter.appendToList(data);
                // A success without a list skips this step, so the next load-more asks for the
                // same page again.
                page++;
                dataListener.onSuccess();
            }

            @Override
            public void onSuccess() {
                // Runs the DataListener default first, then notifies the caller, leaving the
                // adapter and page unchanged.
                super.onSuccess();
                LogUtil.e("没数据刷新", "");
                dataListener.onSuccess();
            }

            @Override
            public void onFailed() {
                LogUtil.e("没数据失败", "");
                mRefreshListener.refreshFinish();

            }
        });
    }

}
