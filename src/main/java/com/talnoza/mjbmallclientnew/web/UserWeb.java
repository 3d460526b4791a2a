/*
 * Client-side calls for accounts, delivery addresses, feedback, favourites and product comments,
 * each sent to the app's backend. Each public method fills a map of request fields. It then has
 * MJBJsonUtils.createRequestJson wrap that map with a module, service and method name, and posts
 * the result as the single form field jsonData through the inherited post. Replies arrive through
 * an anonymous IRequestListener: on success most methods hand the JSON text, a Gson target type
 * and the caller's DataListener to the inherited parse, while on failure only a toast appears. The
 * class keeps no mutable state of its own; addGoodsComment alone serializes a request object with
 * Gson and writes the envelope itself.
 */
package com.talnoza.mjbmallclientnew.web;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.talnoza.mjbmallclientnew.Entity.Address;
import com.talnoza.mjbmallclientnew.Entity.CollectGoodsResponse;
import com.talnoza.mjbmallclientnew.Entity.CollectShopItem;
import com.talnoza.mjbmallclientnew.Entity.CreateCommentRequest;
import com.talnoza.mjbmallclientnew.Entity.OAuthCode;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.MJBJsonUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Sending and response decoding are inherited from BaseWeb; the methods here only choose field
 * names, the module/service/method triple and the type the reply is decoded into.
 */
public class UserWeb extends BaseWeb {

    private static final String TAG = "UserWeb";

    /**
     * The context goes to BaseWeb unchanged; this class keeps no reference to it.
     */
    public UserWeb(Context context) {
        super(context);
    }

    //产生手机验证码
    public void getCode(String phoneNum, final DataListener<OAuthCode> dataListener) {
        // Asks SmsService.sendRegCode to text a code to phoneNum and decodes the reply as an
        // OAuthCode; type is sent as the literal "0", so callers cannot pick another value.
        RequestParams requestParams = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phoneNum);
        params.put("type", "0");
        // createRequestJson wraps params in the envelope for module sys, service SmsService,
        // method sendRegCode; the returned string is the entire request body.
        String json = MJBJsonUtils.createRequestJson("sys", "SmsService", "sendRegCode", params);
        requestParams.addBodyParameter("jsonData", json);
        post(requestParams, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                // The empty braces create an anonymous TypeToken subclass, which keeps the generic
                // argument readable at runtime so Gson knows the target class; every typed parse
                // below relies on the same pattern.
                Type type = new TypeToken<OAuthCode>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                // On failure only a toast is shown and dataListener receives no callback, so a
                // caller waiting on it gets no signal.
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**查看手机号是否被注册*/
    public void getPhoneflag(String phoneNum, final DataListener<String> dataListener) {
        // Queries SystemService.mobileIsexist for phoneNum; the reply is decoded as a plain
        // String, so the caller must read its content to learn whether the number is taken.
        RequestParams requestParams = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phoneNum);
        String json = MJBJsonUtils.createRequestJson("sys", "SystemService", "mobileIsexist", params);
        requestParams.addBodyParameter("jsonData", json);
        post(requestParams, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<String>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    //登录接口
    public void login(String phoneNum, String password, final DataListener<User> dataListener) {
        // Logs in by phone and password: loginType is fixed to "1" and the phone number travels in
        // the oauthId field, not in a mobile field as in the SMS, registration and reset calls.
        HashMap<String, String> params = new HashMap<>();
        params.put("loginType", "1");
        params.put("oauthId", phoneNum);
        params.put("password", password);
        String json = MJBJsonUtils.createRequestJson("sys", "SystemService", "appLogin", params);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("jsonData", json);
        post(requestParams, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                System.out.println("登录服务器访问成功"+json);
                Type type = new TypeToken<User>() {
                }.getType();
                // parse is given the listener and delivers the parsed User through it.
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    //注册
    public void register(String password, String phoneNum, String phoneCode, final DataListener<User>
            dataListener) {
        // Parameter order here is password, phone, code, unlike login's phone then password; all
        // are Strings, so a swapped call site still compiles. The code is the one sent through
        // getCode.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", phoneCode);
        params.put("mobile", phoneNum);
        params.put("password", password);
        // The account name is seeded with the phone number, so a new user's name equals the mobile
        // number until modifyUserInfo sends a different name.
        params.put("name", phoneNum);
        String json = MJBJsonUtils.createRequestJson("sys", "SystemService",
                "regByMobile", params);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("jsonData", json);
        post(requestParams, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<User>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    //请求用户收货地址信息
    public void findAddressByUser(String userId, String ifdefault, final DataListener<List<Address>>
            dataListener) {
        // Lists the user's delivery addresses through MjbAddressService.listAddress; ifdefault is
        // forwarded exactly as given, and the reply is decoded as List<Address>.
        RequestParams request = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("ifdefault", ifdefault);//判断是否传默认地址
        String json = MJBJsonUtils.createRequestJson("mjb", "MjbAddressService", "listAddress",
                params);
        request.addBodyParameter("jsonData", json);
        post(request, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<List<Address>>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }
    
    //用户添加地址
    public void addAddress(String id, String reciever, String recieverPhone, String address, String
            postcode, final DataListener dataListener) {
        // The parameter reciever becomes the name field and recieverPhone the phone field. The
        // listener is raw-typed and parse is called without a target type, so what reaches it is
        // decided by BaseWeb's two-argument parse.
        RequestParams request = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", id);
        params.put("name", reciever);
        params.put("address", address);
        params.put("postcode", postcode);
        params.put("phone", recieverPhone);
        String json = MJBJsonUtils.createRequestJson("mjb", "MjbAddressService", "addAddress",
                params);
        request.addBodyParameter("jsonData", json);
        post(request, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                parse(json, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * 删除地址
     * */
    public void deleteAddress(String id, final DataListener<List<Address>> dataListener) {
        // Deletes by address id alone, with no user id in the request; the reply is decoded as
        // List<Address>, the same type findAddressByUser produces.
        RequestParams request = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        String json = MJBJsonUtils.createRequestJson("mjb", "MjbAddressService", "delAddress",
                params);
        request.addBodyParameter("jsonData", json);
        post(request, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<List<Address>>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }
    //设置默认值
    public void setDefaultAddress(String userid, String id, final DataListener dataListener) {
        // Both the user id and the address id are sent to defaultAddress; like addAddress, the
        // reply goes through the untyped two-argument parse.
        RequestParams request = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("id", id);
        String json = MJBJsonUtils.createRequestJson("mjb", "MjbAddressService", "defaultAddress",
                params);
        request.addBodyParameter("jsonData", json);
        post(request, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                parse(json, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    //意见反馈接口
    public void advice(String userId, String advice, final DataListener dataListener) {
        // The map is typed String to Object because the user field holds a nested one-entry map
        // with key id rather than a string, while content and createDate stay strings.
        RequestParams request = new RequestParams();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user", Collections.singletonMap("id", userId));
        params.put("content", advice);
        // createDate is the device's current epoch time in milliseconds, turned into a string by
        // concatenation with an empty string.
        params.put("createDate", System.currentTimeMillis() + "");
        String json = MJBJsonUtils.createRequestJson("mjb", "MjbSuggestService", "doSugguest",
                params);
        request.addBodyParameter("jsonData", json);
        post(request, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                // Success is reported only by a thank-you toast; the reply text is not parsed and
                // dataListener is never called in this method.
                ToastUtil.showToast("感谢您的反馈，祝您生活愉快");
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * 根据ID查找用户信息
     */
    public void findUserInfoById(String id, final DataListener<User> dataListener) {
        // Fetches one user through SystemService.getUser by id and decodes the reply as a User,
        // the same type login and register deliver.
        RequestParams requestParams = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        String json = MJBJsonUtils.createRequestJson("sys", "SystemService", "getUser", params);
        requestParams.addBodyParameter("jsonData", json);
        post(requestParams, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<User>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * 根据ID修改用户信息
     */
    public void modifyUserInfo(String id, String nickName, String payname, String sex, File file, final
    DataListener<User> dataListener) {
        // Sends name, sex and the pay field for user id in one request, together with file as the
        // image part.
        RequestParams requestParams = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("name", nickName);
        params.put("sex", sex);
        params.put("pay",payname);
        String json = MJBJsonUtils.createRequestJson("sys", "SystemService", "updateUser", params);
        requestParams.addBodyParameter("jsonData", json);
        // Adding a File body parameter makes xUtils send the request as multipart form data, with
        // jsonData as a text part beside the image part.
        requestParams.addBodyParameter("image", file);
        post(requestParams, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                System.out.println("个人信息修改接口访问成功："+json);
                Type type = new TypeToken<User>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(String mobile, String phoneCode, String newPwd, final DataListener<User> dataListener) {
        // Resets the password for mobile using an SMS code, with the same field names, mobile,
        // code and password, that register uses; the reply is decoded as a User.
        RequestParams requestParams = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", phoneCode);
        params.put("password", newPwd);
        String json = MJBJsonUtils.createRequestJson("sys", "SystemService", "resetPassword", params);
        requestParams.addBodyParameter("jsonData", json);
        post(requestParams, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<User>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * 收藏商品
     */
    public void addCollect(String userId, String bussId, String bussType, final DataListener dataListener) {
        // bussId names the favourited item and bussType its kind, both chosen by the caller; this
        // call goes to FavoriteService, whereas the list call below goes to MjbFavoriteService.
        RequestParams requestParams = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("bussId", bussId);
        params.put("bussType", bussType);
        String json = MJBJsonUtils.createRequestJson("mjb", "FavoriteService", "addFavorite", params);
        requestParams.addBodyParameter("jsonData", json);
        post(requestParams, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                System.out.println("收藏接口访问成功："+json);
                parse(json, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * 从收藏中删除商品
     */
    public void deleteGoodsFromCollect(String userId, String bussId, String bussType, final DataListener
            dataListener) {
        // Sends the same three fields as addCollect, so a favourite is identified by user, item
        // and type together rather than by an id of its own.
        RequestParams requestParams = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("bussId", bussId);
        params.put("bussType", bussType);
        String json = MJBJsonUtils.createRequestJson("mjb", "FavoriteService",
                "removeFavorite", params);
        requestParams.addBodyParameter("jsonData", json);
        post(requestParams, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                System.out.println("删除收藏接口访问成功："+json);
                parse(json, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * 获取商品收藏列表
     */
    public void findGoodsCollect(String userId, String pageNo, String pageSize, final DataListener<CollectGoodsResponse> dataListener) {
        // Pages through favourites with bussType fixed to "20"; pageNo and pageSize are strings
        // forwarded as given, and the reply decodes into a CollectGoodsResponse wrapper rather
        // than a bare list.
        RequestParams request = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("bussType", "20");
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        String json = MJBJsonUtils.createRequestJson("mjb", "MjbFavoriteService", "listFavorites", params);
        request.addBodyParameter("jsonData", json);
        post(request, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<CollectGoodsResponse>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * 获取商铺收藏列表
     */
    public void findShopCollect(String areaId, String userId, String pageNo, final DataListener<List<CollectShopItem>> dataListener) {
        // Favourite shops come from StoreService.findStoreListPage, filtered by the favoriteUserId
        // field instead of userId.
        RequestParams requestParams = new RequestParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("favoriteUserId", userId);
        // Latitude and longitude are read from the application object when this runs, so the
        // request carries whatever values AppApplication returns then; page size is fixed at "10".
        params.put("latitude", AppApplication.getApp().getLat());
        params.put("longitude",AppApplication.getApp().getLng());
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        String json = MJBJsonUtils.createRequestJson("mjb", "StoreService", "findStoreListPage", params);
        requestParams.addBodyParameter("jsonData", json);
        post(requestParams, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                System.out.println("收藏商铺接口："+json);
                // Unlike findGoodsCollect, the reply is decoded straight into a list with no
                // wrapper object.
                Type type = new TypeToken<List<CollectShopItem>>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * 商品评价接口
     */
    public void addGoodsComment(String productId, String content, String star, String orderid, String orderdetailid, String id, String realName, final DataListener<String> dataListener) {
        // The comment is built as a CreateCommentRequest, with the author nested as a UserBean
        // holding id and realName, so Gson writes the user as a nested object inside the data.
        CreateCommentRequest createCommentRequest = new CreateCommentRequest();
        createCommentRequest.setContent(content);
        CreateCommentRequest.UserBean user = new CreateCommentRequest.UserBean();
        user.setId(id);
        user.setRealName(realName);
        createCommentRequest.setUser(user);
        createCommentRequest.setOrderdetailid(orderdetailid);
        createCommentRequest.setOrderid(orderid);
        createCommentRequest.setProductId(productId);
        createCommentRequest.setStar(star);
        Gson gson = new Gson();
        String jsonData = gson.toJson(createCommentRequest);
        // The envelope is written out by hand: header names module mjb, action MjbCommentService
        // and method doComments, plus an apiToken, the device id from CommonUtil and deviceType 1,
        // and body.data holds jsonData spliced in without quotes so it stays a JSON object.
        String json = "{" +
                "    \"header\": {" +
                "        \"module\": \"mjb\"," +
                "        \"action\":\"MjbCommentService\"," +
                "        \"method\": \"doComments\"," +
                "        \"apiToken\": \"YOUR_API_TOKEN\",\n" +
                "        \"deviceId\": \"" + CommonUtil.getDeviceId(AppApplication.getApp().getApplicationContext()) + "\"," +
                "        \"deviceType\": \"1\"" +
                "    }," +
                "    \"body\": {" +
                "        \"data\":" + jsonData +
                "    }" +
                "}";
        // Prints the whole envelope, header included, to standard output before it is sent.
        System.out.println("创建评价入参报文："+json);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("jsonData", json);
        post(requestParams, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                System.out.println("评价接口："+json);
                // The raw reply string is passed straight to the listener; nothing is parsed, so
                // the caller must decode the response itself.
                dataListener.onSuccess(json);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }
}
