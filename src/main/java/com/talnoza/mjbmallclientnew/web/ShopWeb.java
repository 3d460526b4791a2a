/*
 * Fetches store data from the backend: one store's details, a paged list of nearby stores with
 * optional filters, and a store event list. Each method sends a JSON envelope as the "jsonData"
 * form field through the inherited post, and the reply is parsed into ShopForDetails or
 * List<ShopItem> for the caller's listener. Optional filters are left out of the request when they
 * hold a marker value ("" for ids, "activity" for flag, "0" for distance). Failure handling
 * differs: only getAroundShopList notifies the listener, and the other two just show a toast.
 */
package com.talnoza.mjbmallclientnew.web;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.talnoza.mjbmallclientnew.Entity.ShopForDetails;
import com.talnoza.mjbmallclientnew.Entity.ShopItem;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.MJBJsonUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ShopWeb extends BaseWeb {

    public ShopWeb(Context context) {
        super(context);
    }

    /**
     * 根据id查询商店
     *
     * @param dataListener 监听接口
     */
    public void findShopInfo(String memid, String shop_id, final DataListener<ShopForDetails> dataListener) {
        RequestParams entity = new RequestParams();
        // This raw HashMap accepts whatever getLat and getLng return, without converting them to
        // String here.
        HashMap data = new HashMap();
        data.put("id", shop_id);
        data.put("latitude", AppApplication.getApp().getLat());
        data.put("longitude", AppApplication.getApp().getLng());
        // memid must not be null, or equals throws. An empty memid means no userId key is sent,
        // while "u1" would add userId "u1".
        if (!memid.equals("")) {
            data.put("userId", memid);
        }
        String jsonData = MJBJsonUtils.createRequestJson("mjb",
                "StoreService", "findStore", data);

        entity.addBodyParameter("jsonData", jsonData);
        post(entity, new IRequestListener() {
            public void onSuccess(String json) {
                Type type = new TypeToken<ShopForDetails>() {
                }.getType();
                parse(json, type, dataListener);
            }

            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }
    /**
     * 获取周边商店
     *
     * @param latitude    地址纬度
     * @param longitude   经度
     * @param page_no     页码
     * @param page_size   每页数量
     * @param dataListener 监听接口
     */
    public void getAroundShopList(String typeid,String area_id, String latitude,
                                  String longitude, String flag, String orderb, String distance,
                                  String page_no, String page_size,
                                  final DataListener<List<ShopItem>> dataListener) {
        RequestParams entity = new RequestParams();
        HashMap<String, String> data = new HashMap<String, String>();
        // Area id and coordinates are always sent, even when they are empty.
        data.put("areaId", area_id);
        data.put("longitude", longitude);
        data.put("latitude", latitude);
        // A flag of "activity" leaves the key out. Any other value, including "", is sent as
        // given. A null flag throws.
        if (!flag.equals("activity")) {
            data.put("flag", flag);
        }
        data.put("orderb", orderb);
        // A distance of "0" leaves the key out, while "3000" sends distance "3000".
        if (!distance.equals("0")) {
            data.put("distance", distance);
        }
        // An empty typeid sends no typeId key.
        if (!typeid.equals("")) {
            data.put("typeId", typeid);
        }
        data.put("pageNo", page_no);
        data.put("pageSize", page_size);
        String jsonData = MJBJsonUtils.createRequestJson("mjb",
                "StoreService", "findStoreListPage", data);
        entity.addBodyParameter("jsonData", jsonData);
        post(entity, new IRequestListener() {
            public void onSuccess(String json) {
                System.out.println("身边访问成功："+json);
                Type type = new TypeToken<List<ShopItem>>() {
                }.getType();
                parse(json, type, dataListener);
            }

            public void onFailed() {
                // The listener is told first, then the toast is shown, so callers can stop loading
                // indicators on failure.
                dataListener.onFailed();
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * 获取商店活动列表；参数未使用，请求体为固定报文
     */
    public void getShopEventList(String area_id,
                                  String longitude, String latitude, String page_no,
                                  String page_size,String status,
                                  final DataListener<List<ShopItem>> dataListener) {
        RequestParams entity = new RequestParams();
        // Unlike the other requests, the deviceId here is a literal rather than the value from
        // CommonUtil.getDeviceId, so every device sends the same id.
        String jsonData ="{\n" +
                "    \"body\": {\n" +
                "        \"data\": {\n" +
                "            \"areaId\": \"16bb69c49451460a9c0a98d74cbdecce\",\n" +
                "            \"latitude\": \"39.856343\",\n" +
                "            \"longitude\": \"116.315634\",\n" +
                "            \"pageNo\": \"1\",\n" +
                "            \"pageSize\": \"10\",\n" +
                "            \"status\": \"30\"\n" +
                "        }\n" +
                "    },\n" +
                "    \"header\": {\n" +
                "        \"action\": \"StoreService\",\n" +
                "        \"apiToken\": \"API_TOKEN_PLACEHOLDER\",\n" +
                "        \"deviceId\": \"5d317e1717934e9926882f79fb19f6\",\n" +
                "        \"deviceType\": \"1\",\n" +
                "        \"method\": \"findStoreListPage\",\n" +
                "        \"module\": \"mjb\"\n" +
                "    }\n" +
                "}";

        entity.addBodyParameter("jsonData", jsonData);

        post(entity, new IRequestListener() {
            public void onSuccess(String json) {
                Type type = new TypeToken<List<ShopItem>>() {
                }.getType();
                // The reply is parsed with the same List<ShopItem> type as getAroundShopList.
                parse(json, type, dataListener);
            }

            public void onFailed() {
                // On failure the listener gets no callback, and only the toast is shown.
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

}
