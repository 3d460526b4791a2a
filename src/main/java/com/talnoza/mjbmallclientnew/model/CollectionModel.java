/*
 * Backs the collection screens, each with its own adapter: goods the user collected, collected
 * shops, and a third list fetched through NewCreateWeb. The goods and shop lists page with
 * counters. Refresh methods reset a counter to 1; load-more methods request the next page and
 * advance the counter only once it arrives. addCollect prompts a guest with a login dialog, while
 * the other operations toast and return. Deleting a goods or shop entry refreshes both of those
 * lists; deleting from the third list refreshes only that list.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnoza.mjbmallclientnew.Entity.ChuangyeBean;
import com.talnoza.mjbmallclientnew.Entity.CollectGoodsResponse;
import com.talnoza.mjbmallclientnew.Entity.CollectShopItem;
import com.talnoza.mjbmallclientnew.Entity.News;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.user.UserLogin;
import com.talnoza.mjbmallclientnew.adapter.my.ShouCangChuangYeViewAdapter;
import com.talnoza.mjbmallclientnew.adapter.my.ShouCangShangPinListViewAdapter;
import com.talnoza.mjbmallclientnew.adapter.my.ShouCangShangPuListViewAdapter;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.talnoza.mjbmallclientnew.web.UserWeb;
import com.talnoza.mjbmallclientnew.widget.EaseAlertDialog;

import java.util.List;

public class CollectionModel extends BaseModel {

    private UserWeb mUserWeb;
    private ShouCangShangPinListViewAdapter shouCangShangPinListViewAdapter;
    private ShouCangShangPuListViewAdapter shouCangShangPuListViewAdapter;
    private ShouCangChuangYeViewAdapter shouCangChuangYeViewAdapter;

    /**
     * Last page loaded for each list. The next load-more requests this value plus one.
     */
    private int goodsPage = 1;
    private int storePage = 1;

    /**
     * All three adapters are created once here and shared through the getters, so any screen
     * holding one sees every later refresh.
     */
    public CollectionModel(Context mContext) {
        super(mContext);
        mUserWeb = new UserWeb(mContext);
        shouCangShangPinListViewAdapter = new ShouCangShangPinListViewAdapter(mContext);
        shouCangShangPuListViewAdapter = new ShouCangShangPuListViewAdapter(mContext);
        shouCangChuangYeViewAdapter = new ShouCangChuangYeViewAdapter(mContext);
    }


    public void refreshGoodsCollection() {

        if (!isLogin()) {
            ToastUtil.showToast("请登陆");
            return;
        }
        // a refresh starts paging over from the first page
        goodsPage = 1;
        User u = appApplication.readUser();
        // Goods are requested 20 per page, starting at page 1. A returned page goes to
        // appendToListAndClear. The argument-less onSuccess and onFailed both clear the adapter,
        // so an empty or failed refresh shows an empty list.
        mUserWeb.findGoodsCollect(u.getId(), "1", "20", new DataListener<CollectGoodsResponse>() {
            @Override
            public void onSuccess(CollectGoodsResponse dataList) {
                shouCangShangPinListViewAdapter.appendToListAndClear(dataList.getList());
            }

            @Override
            public void onSuccess() {
                shouCangShangPinListViewAdapter.clear();
            }

            @Override
            public void onFailed() {
                shouCangShangPinListViewAdapter.clear();
            }


        });
    }

    /**
     * Despite the name, this reloads the list behind shouCangChuangYeViewAdapter from
     * createMyChuangye, not goods. It sends no user id from here and keeps no page counter. A
     * result refills the adapter, while the argument-less success and failure both clear it.
     */
    public void refreshGoodsCollectionresult() {

        if (!isLogin()) {
            ToastUtil.showToast("请登陆");
            return;
        }
        NewCreateWeb newCreateWeb = new NewCreateWeb(mContext);
        newCreateWeb.createMyChuangye(new DataListener<List<ChuangyeBean>>() {
            @Override
            public void onSuccess(List<ChuangyeBean> dataList) {
                super.onSuccess(dataList);
                shouCangChuangYeViewAdapter.appendToListAndClear(dataList);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                shouCangChuangYeViewAdapter.clear();
            }

            @Override
            public void onFailed() {
                shouCangChuangYeViewAdapter.clear();
            }


        });
    }


    public void loadMoreGoodsCollection() {

        if (!isLogin()) {
            ToastUtil.showToast("请登陆");
            return;
        }
        // The page counter goes up only when the page arrives, so a failed request asks for it again.
        User u = appApplication.readUser();
        // The page size of 20 matches the refresh. With goodsPage at 1 after a refresh, this call
        // asks for page 2; two successful calls leave goodsPage at 3.
        mUserWeb.findGoodsCollect(u.getId(), String.valueOf(goodsPage + 1), "20", new DataListener<CollectGoodsResponse>() {
            @Override
            public void onSuccess(CollectGoodsResponse dataList) {
                goodsPage++;
                shouCangShangPinListViewAdapter.appendToList(dataList.getList());
            }

            @Override
            public void onFailed() {
                // On failure the pages already shown stay.
            }

        });
    }


    public void refreshStoreCollection() {
        if (!isLogin()) {
            ToastUtil.showToast("请登录");
            return;
        }

        // a refresh starts paging over from the first page
        storePage = 1;
        User u = appApplication.readUser();
        // Shops are requested by the area id saved through ConfigUtils, defaulting to "" when none
        // is stored. Only a page number is sent, with no page size, unlike the goods call.
        mUserWeb.findShopCollect(ConfigUtils.getString(mContext, ConfigName.AREAID, ""), u.getId(), "1", new DataListener<List<CollectShopItem>>() {

            @Override
            public void onSuccess(List<CollectShopItem> dataList) {

                shouCangShangPuListViewAdapter.appendToListAndClear(dataList);
                System.out.println("--------集合长度-------" + dataList.size());
            }


            @Override
            public void onSuccess() {
                System.out.println("--------集合长度为0-------");
                shouCangShangPuListViewAdapter.clear();
            }

            @Override
            public void onFailed() {
                shouCangShangPuListViewAdapter.clear();
            }
        });
    }

    public void loadMoreStoreCollection() {
        // As in the goods version, the counter goes up only when the page arrives.
        if (!isLogin()) {
            ToastUtil.showToast("请登录");
            return;
        }
        User u = appApplication.readUser();
        // After a refresh storePage is 1, so this call requests page 2. A successful reply raises
        // storePage to 2 and appends the page to the adapter.
        mUserWeb.findShopCollect(ConfigUtils.getString(mContext, ConfigName.AREAID, ""), u.getId(), String.valueOf(storePage + 1), new DataListener<List<CollectShopItem>>() {
            @Override
            public void onSuccess(List<CollectShopItem> dataList) {
                storePage++;
                shouCangShangPuListViewAdapter.appendToList(dataList);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 增加收藏
     *
     * @param id   商品Id
     * @param type 0:商品，1:商铺
     */
    public void addCollect(String id, String type, final DataListener listener) {

        final User user = appApplication.readUser();
        // A guest gets a confirm dialog instead of a toast. Confirming opens UserLogin with index
        // 0. In neither case is listener called.
        if (user == null) {
            new EaseAlertDialog(mContext, null, "去登录？", null, new EaseAlertDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirmed, Bundle bundle) {
                    if (confirmed) {
                        Intent intent = new Intent(mContext, UserLogin.class);
                        intent.putExtra("index", 0);
                        mContext.startActivity(intent);
                    }
                }
            }, true).show();
            return;
        }
        // Only success is overridden: it shows a toast and then calls the caller's listener. A
        // failure never reaches listener, because this anonymous listener has no reference to pass
        // it on through.
        mUserWeb.addCollect(user.getId(), id, type, new DataListener() {

            @Override
            public void onSuccess() {
                ToastUtil.showToast("收藏成功,请前往我的收藏查看");
                listener.onSuccess();
            }

        });
    }

    /**
     * 删除收藏
     *
     * @param id   商品Id
     * @param type 0:商品，1:商铺
     */
    public void deleteFromCollect(String id, String type) {
        // Unlike addCollect, a guest only gets a toast here.
        final User user = appApplication.readUser();
        if (user == null) {
            ToastUtil.showToast("请登录");
            return;
        }
        mUserWeb.deleteGoodsFromCollect(user.getId(), id, type, new DataListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showToast("删除收藏成功");
                // Both lists reload because type can name either a goods or a shop entry. Each
                // refresh also resets its own page counter to 1.
                refreshGoodsCollection();
                refreshStoreCollection();
            }
        });
    }

    public void deleteFromChuangYe(String id) {
        final User user = appApplication.readUser();
        if (user == null) {
            ToastUtil.showToast("请登录");
            return;
        }
        NewCreateWeb newCreateWeb = new NewCreateWeb(mContext);
        // The first argument is a fixed "1" and the second is the item id. Both onSuccess forms
        // show a toast and reload the list through refreshGoodsCollectionresult. onFailed only
        // shows a toast, without reloading.
        newCreateWeb.createXMshoucang("1", id, new DataListener<News>() {
            @Override
            public void onSuccess(News dataList) {
                super.onSuccess(dataList);
                ToastUtil.showToast("删除收藏成功");
                refreshGoodsCollectionresult();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.showToast("删除收藏成功1");
                refreshGoodsCollectionresult();
            }

            @Override
            public void onFailed() {
                super.onFailed();
                ToastUtil.showToast("删除收藏成功2");
            }
        });
    }

    public ShouCangShangPinListViewAdapter getShouCangShangPinListViewAdapter() {
        return shouCangShangPinListViewAdapter;
    }

    public ShouCangShangPuListViewAdapter getShouCangShangPuListViewAdapter() {
        return shouCangShangPuListViewAdapter;
    }

    public ShouCangChuangYeViewAdapter getShouCangChuangyeViewAdapter() {
        return shouCangChuangYeViewAdapter;
    }
}
