/*
 * Builds request parameters for goods and shop queries, sends them with BaseWeb.post and decodes
 * each reply with the typed parse(json, type, listener). Results arrive as goods lists, comment
 * lists, shop lists, search results or a goods detail. Most methods put their arguments in a map,
 * which MJBJsonUtils.createRequestJson turns into a jsonData body parameter together with a
 * service and method name. findGoodsEventInfo instead sends flat fields with an MD5 sign. On a
 * network failure some methods call the listener's onFailed, while loadCommentsList,
 * getGoodsForDetails and getGoodsAtShop only show a toast.
 */
package com.talnoza.mjbmallclientnew.web;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.talnoza.mjbmallclientnew.Entity.CommentItem;
import com.talnoza.mjbmallclientnew.Entity.GoodsForDetailsone;
import com.talnoza.mjbmallclientnew.Entity.GoodsItem;
import com.talnoza.mjbmallclientnew.Entity.SearchGoods;
import com.talnoza.mjbmallclientnew.Entity.ShopItem;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.utils.MJBJsonUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the raw BaseWeb, so each method can pass a DataListener of a different element type to
 * the inherited parse without casts.
 */
public class GoodsWeb extends BaseWeb {

    public GoodsWeb(Context context) {
        super(context);
    }

    /**
     * 查询商品的活动信息
     */
    public void findGoodsEventInfo(String area_id, String event_type, String event_where, String order, String page, final DataListener<List<GoodsItem>> dataListener) {
        // Sends its fields as separate body parameters rather than as one jsonData value.
        RequestParams params = new RequestParams();
        params.addBodyParameter("cmdno", "5");// 活动信息
        params.addBodyParameter("appid", "164");
        // The sign is the MD5 of a fixed string built from cmdno, appid and a key. It is therefore
        // the same on every call and does not cover activity, state, order or page.
        String signSource = "cmdno=5&appid=164&sign=YOUR_SIGN_KEY";
        String sign = CommonUtil.getMD5String(signSource.getBytes());
        params.addBodyParameter("sign", sign);

        params.addBodyParameter("activity",event_type);//活动类型
        params.addBodyParameter("state", event_where);//活动状态
        params.addBodyParameter("order", order);//排序
        params.addBodyParameter("page", page);//page


        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {

                Type type = new TypeToken<List<GoodsItem>>() {}.getType();
                // parse delivers a List<GoodsItem> from body.data, or calls the no-argument
                // onSuccess when data is null.
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                dataListener.onFailed();
            }
        });
    }



    /**
     * 获取商品评论的数据
     * @param productid
     * @param dataListener
     */
    public void loadCommentsList(String productid, final DataListener<List<CommentItem>> dataListener){
        RequestParams params = new RequestParams();
        Map params_new=new HashMap();
        params_new.put("productId",productid);


        // The map is wrapped in request JSON that names the comment service and its list method;
        // body.data in the reply must be a comment array.
        String json = MJBJsonUtils.createRequestJson("mjb", "MjbCommentService", "listComments", params_new);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {

            @Override
            public void onFailed() {
                // A transport failure only shows a toast here; dataListener receives no callback,
                // so any loading state it manages stays as it was.
                ToastUtil.showToast("请检查网络连接");
            }

            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<List<CommentItem>>() {
                }.getType();
                parse(json, type, dataListener);
            }
        });
    }


    /**
     * 搜索商家
     *
     * @param typeid
     * @param area_id
     * @param search_name
     * @param flag        为"activity"时不传
     * @param orderb      asc|desc 升序 降序
     * @param distance    设置距离
     * @param page_no     分页
     * @param page_size
     */
    public void findShopBySearch(String typeid, String area_id, String search_name, String flag, String orderb, String distance, String latitude, String longitude, String page_no, String page_size, final DataListener<List<ShopItem>> dataListener) {
        RequestParams params = new RequestParams();
        Map params_new=new HashMap();
        params_new.put("areaId", area_id);// id
        params_new.put("distance", distance);
        params_new.put("pageNo", page_no);
        params_new.put("pageSize", page_size);
        params_new.put("keywords", search_name);
        // flag is left out when it equals "activity". flag and typeid must be non-null, otherwise
        // equals throws before anything is sent.
        if(!flag.equals("activity")){
            params_new.put("flag", flag);
        }
        params_new.put("orderb", orderb); // 排序 desc asc
        params_new.put("latitude",latitude);
        params_new.put("longitude",longitude);
        // typeId is sent only when typeid is non-empty; for example "" leaves out the typeId key.
        if(!typeid.equals("")){
            params_new.put("typeId", typeid);

        }
        String jsonData = MJBJsonUtils.createRequestJson("mjb", "StoreService", "findStoreListPage", params_new);
        params.addBodyParameter("jsonData", jsonData);
        post(params, new IRequestListener() {

            @Override
            public void onSuccess(String json) {
                LogUtil.e("searchShop", json);

                // body.data is expected to be an array of shops.
                Type type = new TypeToken<List<ShopItem>>() {}.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                dataListener.onFailed();
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }


    /***
     * 搜索商品
     */
    public void getGoodsBySearch(String searchName, String area_id, String flag, String order, String category, String lat, String lng, String distance, String page_no, String page_size, final DataListener<SearchGoods> dataListener) {
        RequestParams params = new RequestParams();
        Map params_new=new HashMap();
        //登录用户id添上
        if (AppApplication.getApp().readUser() != null) {
            params_new.put("userId",AppApplication.getApp().readUser().getId());
        }
        // Location filters go into a nested "store" map, which is sent as an object inside the
        // request JSON.
        Map params_store=new HashMap();
        params_new.put("name", searchName);// 搜搜商品名称
        params_new.put("order", order);// desc asc
        params_new.put("pageNo", page_no);
        params_new.put("pageSize", page_size);
        params_store.put("areaId", area_id);
        // Distance "0" means no radius, and flag (unless "activity") becomes orderBy. Any other
        // distance, such as "5", is sent as store.km and flag is not sent at all.
        if (!distance.equals("0")) {
            params_store.put("km", distance);
        } else {
            if (!flag.equals("activity")) {
                params_new.put("orderBy", flag);
            }
        }
        params_store.put("latitude",lat);
        params_store.put("longitude",lng);



        params_new.put("store", params_store);
        String jsonData = MJBJsonUtils.createRequestJson("mjb", "MjbProductService", "listgoods", params_new);
        params.addBodyParameter("jsonData", jsonData);


        post(params, new IRequestListener() {

            @Override
            public void onSuccess(String json) {

                // body.data is read as a single SearchGoods object, not a list.
                Type type = new TypeToken<SearchGoods>() {}.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                dataListener.onFailed();
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }


    /***
     * 搜索商品详情
     */
    public void getGoodsForDetails(String userId, String goods_id, final DataListener<GoodsForDetailsone> dataListener) {
        RequestParams params = new RequestParams();
        Map params_new=new HashMap();
        params_new.put("id", goods_id);// id
        //已登录时传userId
        if (!userId.equals("")){
        params_new.put("userId", userId);
        }
        String jsonData = MJBJsonUtils.createRequestJson("mjb", "MjbProductService", "getDetailById", params_new);
        params.addBodyParameter("jsonData", jsonData);
        post(params, new IRequestListener() {

            @Override
            public void onSuccess(String json) {

                Type type = new TypeToken<GoodsForDetailsone>() {}.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                // Only a toast on transport failure; dataListener is not told.
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }


    /***
     * 商家里面的商品列表
     */
    public void getGoodsAtShop(String shop_id, String isNew, String order, String page_no, String page_size, final DataListener<SearchGoods> dataListener) {
        RequestParams params = new RequestParams();
        Map params_new=new HashMap();
        Map params_store=new HashMap();
        // The shop id goes into store.id and is sent to the same listgoods method used by the
        // goods search.
        params_store.put("id", shop_id);// id

        // isNew is sent only when it is "1"; any other value leaves the new-goods filter out.
        if (isNew.equals("1")) {
            params_new.put("isNew", isNew);// 新品

        }
        params_new.put("order", order);// desc asc
        params_new.put("pageNo", page_no);
        params_new.put("pageSize", page_size);
        params_new.put("store", params_store);

        String jsonData = MJBJsonUtils.createRequestJson("mjb", "MjbProductService", "listgoods", params_new);
        params.addBodyParameter("jsonData", jsonData);

        post(params, new IRequestListener() {

            @Override
            public void onSuccess(String json) {

                Type type = new TypeToken<SearchGoods>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                // Only a toast on transport failure; dataListener receives no callback.
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

}
