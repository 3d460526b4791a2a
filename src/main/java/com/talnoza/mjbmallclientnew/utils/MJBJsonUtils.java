/*
 * Builds the JSON request strings the client sends to its server. Each method serializes a body
 * map with Gson, signs the call with an MD5 of module, action, method, the current time and a
 * fixed suffix, and puts that apiToken with the device id and a device type into a header object.
 * The methods differ in three ways: the deviceType value, whether userId and userToken from the
 * stored User go into the header, and (in createPayQueryJson) whether the body is the serialized
 * map or a fixed template filled from the map, the user or the stored district. Every method reads
 * the application singleton, so it must exist before any call.
 */
package com.talnoza.mjbmallclientnew.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.talnoza.mjbmallclientnew.Entity.District;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.app.AppApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static builders and keeps no state between calls, so each call computes a fresh
 * time-based token.
 */
public class MJBJsonUtils {

    /*
     * module 接口模块
     * */
    public static String createRequestJson(String module, String action, String method, Map bodymap) {
        Gson gson = new Gson();
        // Gson output is inserted unquoted as the value of data, so the map's entries become the
        // fields of body.data; e.g. a map {page=1} yields "data":{"page":"1"} when the value is
        // the String "1".
        String jsondata = gson.toJson(bodymap);
        // The millisecond timestamp makes the token differ per call; e.g. module "user", action
        // "login", method "get" at 1000 ms gives "userloginget1000" followed by the fixed suffix
        // before hashing.
        String api = module + action + method + String.valueOf(System.currentTimeMillis()) + "mjbmall";
        // apiToken is the MD5 of those bytes, encoded in the platform default charset, as computed
        // by CommonUtil.getMD5String.
        String apitrue = CommonUtil.getMD5String(api.getBytes());
        // The device id lookup needs a Context, so one is taken from the application singleton and
        // callers need not pass one.
        Context context = AppApplication.getApp().getApplicationContext();
        String deviceid = CommonUtil.getDeviceId(context);
        // deviceType is "1" here and in every other builder except createRequestJsonnew, which
        // sends "2".
        String devicetype = "1";
        String jsonString;
        // Header values are spliced between quotes exactly as given; the embedded \n only adds
        // whitespace between JSON tokens and does not change the parsed result.
        jsonString = "{" +
                "    \"header\": {" +
                "        \"module\": \"" + module + "\"," +
                "        \"action\":\"" + action + "\"," +
                "        \"method\": \"" + method + "\"," +
                "        \"apiToken\": \"" + apitrue + "\"," +
                "\n        \"deviceId\": \"" + deviceid + "\"," +
                "        \"deviceType\": \"" + devicetype + "\"" +
                "    }," +
                "    \"body\": {" +
                "        \"data\":" + jsondata +
                "    }" +
                "}";
        System.out.println("转换的上传json字符串为：" + jsonString);
        return jsonString;
    }

    /**
     * Variant for logged-in calls: it builds the same header as createRequestJson plus userId and
     * userToken from the stored User. readUser must return a non-null User, or getId throws
     * NullPointerException. It takes a HashMap rather than a Map and does not print the result.
     */
    public static String createRequestJsonYE(String module, String action, String method, HashMap bodymap) {
        Gson gson = new Gson();
        String jsondata = gson.toJson(bodymap);
        String api = module + action + method + String.valueOf(System.currentTimeMillis()) + "mjbmall";
        String apitrue = CommonUtil.getMD5String(api.getBytes());
        Context context = AppApplication.getApp().getApplicationContext();
        String deviceid = CommonUtil.getDeviceId(context);
        String devicetype = "1";
        User user = AppApplication.getApp().readUser();
        String userid = user.getId();
        String userToken = user.getToken();
        String jsonString;
        jsonString = "{" +
                "    \"header\": {" +
                "        \"module\": \"" + module + "\"," +
                "        \"action\":\"" + action + "\"," +
                "        \"method\": \"" + method + "\"," +
                "        \"apiToken\": \"" + apitrue + "\"," +
                "\n        \"deviceId\": \"" + deviceid + "\"," +
                "        \"deviceType\": \"" + devicetype + "\"," +
                "        \"userId\": \"" + userid + "\"," +
                "        \"userToken\": \"" + userToken + "\"" +
                "    }," +
                "    \"body\": {" +
                "        \"data\":" + jsondata +
                "    }" +
                "}";
        return jsonString;
    }

    /**
     * Produces the same output as createRequestJson, except that deviceType is "2".
     */
    public static String createRequestJsonnew(String module, String action, String method, Map bodymap) {
        Gson gson = new Gson();
        String jsondata = gson.toJson(bodymap);
        String api = module + action + method + String.valueOf(System.currentTimeMillis()) + "mjbmall";
        String apitrue = CommonUtil.getMD5String(api.getBytes());
        Context context = AppApplication.getApp().getApplicationContext();
        String deviceid = CommonUtil.getDeviceId(context);
        String devicetype = "2";
        String jsonString;
        jsonString = "{" +
                "    \"header\": {" +
                "        \"module\": \"" + module + "\"," +
                "        \"action\":\"" + action + "\"," +
                "        \"method\": \"" + method + "\"," +
                "        \"apiToken\": \"" + apitrue + "\"," +
                "\n        \"deviceId\": \"" + deviceid + "\"," +
                "        \"deviceType\": \"" + devicetype + "\"" +
                "    }," +
                "    \"body\": {" +
                "        \"data\":" + jsondata +
                "    }" +
                "}";
        System.out.println("转换的上传json字符串为：" + jsonString);
        return jsonString;
    }

    /**
     * Chooses one of five request shapes by token. A null token gives the plain header with the
     * map as data. Three marker values replace the body with fixed templates. Any other value is
     * taken as the user's session token and sent as userToken together with the stored user's id.
     */
    public static String createPayQueryJson(String module, String action, String method, Map bodymap, String token) {
        Gson gson = new Gson();
        String jsondata = gson.toJson(bodymap);
        String api = module + action + method + String.valueOf(System.currentTimeMillis()) + "mjbmall";
        String apitrue = CommonUtil.getMD5String(api.getBytes());
        Context context = AppApplication.getApp().getApplicationContext();
        String deviceid = CommonUtil.getDeviceId(context);
        String devicetype = "1";
        String jsonString = "";
        // With no token, only the device fields identify the caller, and the output has the same
        // shape as createRequestJson's.
        if (token == null) {
            jsonString = "{" +
                    "    \"header\": {" +
                    "        \"module\": \"" + module + "\"," +
                    "        \"action\":\"" + action + "\"," +
                    "        \"method\": \"" + method + "\"," +
                    "        \"apiToken\": \"" + apitrue + "\"," +
                    "\n        \"deviceId\": \"" + deviceid + "\"," +
                    "        \"deviceType\": \"" + devicetype + "\"" +
                    "    }," +
                    "    \"body\": {" +
                    "        \"data\":" + jsondata +
                    "    }" +
                    "}";
        } else if (token == "dkqpay") {
            // Marker "dkqpay", tested with == so only a reference to the same String object
            // matches. The body ignores jsondata and carries the user id, a fixed total of "1" and
            // the product id taken from the map.
            User user = AppApplication.getApp().readUser();
            String userid = user.getId();
            // The map value must be a String or null; any other type throws ClassCastException,
            // and null is written as the text null inside quotes.
            String proid = (String) bodymap.get("mjbRebateProductId");
            jsonString = "{" +
                    "    \"header\": {" +
                    "        \"module\": \"" + module + "\"," +
                    "        \"action\":\"" + action + "\"," +
                    "        \"method\": \"" + method + "\"," +
                    "        \"apiToken\": \"" + apitrue + "\"," +
                    "\n        \"deviceId\": \"" + deviceid + "\"," +
                    "        \"deviceType\": \"" + devicetype + "\"" +
                    "    }," +
                    "    \"body\": {" +
                    "    \"data\": {" +
                    "    \"user\": {" +
                    "        \"id\":\"" + userid + "\"" +
                    "    }," +
                    "        \"total\": \"1\",\n" +
                    "        \"mjbRebateProductId\": \"" + proid + "\"" +
                    "    }" +
                    "    }" +
                    "}";
        } else if (token == "okdkq") {
            // Marker "okdkq": the header gains userId and userToken from the stored user. The body
            // carries the user id, the product id as id, and the fixed values paytype "10" and
            // tradeNo "000000".
            User user = AppApplication.getApp().readUser();
            String userid = user.getId();
            String proid = (String) bodymap.get("mjbRebateProductId");
            String userToken = user.getToken();
            jsonString = "{" +
                    "    \"header\": {" +
                    "        \"module\": \"" + module + "\"," +
                    "        \"action\":\"" + action + "\"," +
                    "        \"method\": \"" + method + "\"," +
                    "        \"apiToken\": \"" + apitrue + "\"," +
                    "\n        \"deviceId\": \"" + deviceid + "\"," +
                    "        \"deviceType\": \"" + devicetype + "\"," +
                    "        \"userId\": \"" + userid + "\"," +
                    "        \"userToken\": \"" + userToken + "\"" +
                    "    }," +
                    "    \"body\": {" +
                    "    \"data\": {" +
                    "        \"userId\":\"" + userid + "\"," +
                    "        \"paytype\": \"10\",\n" +
                    "        \"tradeNo\": \"000000\",\n" +
                    "        \"id\": \"" + proid + "\"" +
                    "    }" +
                    "    }" +
                    "}";
        } else if (token == "treetwo") {
            // Marker "treetwo" builds a listing request whose store.areaId comes from the stored
            // District, so readDistrict must return a non-null District.
            AppApplication.getApp().readUser();
            District district = AppApplication.getApp().readDistrict();
            String areaid = district.getId();
            // All body fields are fixed except the area and catalog ids: order "top", page 1, 30
            // items per page. For example, catalog "12" in area "5" gives store {areaId "5"} and
            // mjbCatalogId "12".
            String catalogId = (String) bodymap.get("mjbCatalogId");
            jsonString = "{" +
                    "    \"header\": {" +
                    "        \"module\": \"" + module + "\"," +
                    "        \"action\":\"" + action + "\"," +
                    "        \"method\": \"" + method + "\"," +
                    "        \"apiToken\": \"" + apitrue + "\"," +
                    "\n        \"deviceId\": \"" + deviceid + "\"," +
                    "        \"deviceType\": \"" + devicetype + "\"" +
                    "    }," +
                    "    \"body\": {" +
                    "    \"data\": {" +
                    "        \"store\":{\"areaId\": \"" + areaid + "\"" +
                    "    }," +
                    "        \"order\": \"top\",\n" +
                    "        \"mjbCatalogId\": \"" + catalogId + "\",\n" +
                    "        \"pageNo\": \"1\"," +
                    "        \"pageSize\": \"30\"" +
                    "    }" +
                    "    }" +
                    "}";
        } else {
            // Fallback branch: token is treated as the user's session token and sent as userToken
            // next to the stored user's id, with the serialized map as data.
            User user = AppApplication.getApp().readUser();
            String userid = user.getId();
            jsonString = "{" +
                    "    \"header\": {" +
                    "        \"module\": \"" + module + "\"," +
                    "        \"action\":\"" + action + "\"," +
                    "        \"method\": \"" + method + "\"," +
                    "        \"apiToken\": \"" + apitrue + "\"," +
                    "\n        \"deviceId\": \"" + deviceid + "\"," +
                    "        \"deviceType\": \"" + devicetype + "\"," +
                    "        \"userId\": \"" + userid + "\"," +
                    "        \"userToken\": \"" + token + "\"" +
                    "    }," +
                    "    \"body\": {" +
                    "        \"data\":" + jsondata +
                    "    }" +
                    "}";
        }
        // Every branch assigns jsonString, so the empty initial value is never returned.
        return jsonString;
    }
}
