/*
 * Sends POST requests to one fixed server URL through a lazily built xUtils HttpUtils and carries
 * a JSESSIONID cookie across calls. That cookie value is read from the app when the class loads
 * and replaced by the server's value after each successful response. Subclasses build
 * RequestParams and call post. In the IRequestListener callback they pass the raw reply string to
 * one of the parse variants. Each parse variant unwraps the envelope (top-level code, then
 * body.result.bussinessCode) and reports to a DataListener. The session value is static and shared
 * by all instances; the HttpUtils and the two progress dialogs belong to each instance.
 */
package com.talnoza.mjbmallclientnew.web;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talnoza.mjbmallclientnew.Entity.TradeToItem;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.MyURL;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONObject;

public class BaseWeb<T> {

    /**
     * Every post goes to this single endpoint; the request parameters, not the path, select the
     * server operation.
     */
    protected static String BaseUrl = MyURL.NEWURL_NEW;


    /**
     * Created on first use by getHttpUtil and then reused, so post reads and writes the cookie
     * store of the same client before and after sending.
     */
    private HttpUtils mHttpUtil = null;

    private Context mContext;

    private static String TAG = "BaseWeb";

    /**
     * Static and set once when the class loads, so every BaseWeb instance shares it. post sends it
     * when it is non-null and overwrites it with the server's JSESSIONID after a successful
     * response.
     */
    private static String JSESSIONID = AppApplication.getApp().readSession();

    public BaseWeb(Context context) {
        this.mContext = context;
    }

    /**
     * Builds the client on the first call and returns that same instance afterwards; post calls
     * this several times and relies on getting the same client each time.
     */
    public HttpUtils getHttpUtil() {
        if (mHttpUtil == null) {
            mHttpUtil=new HttpUtils();
            // Sets the client's HTTP cache expiry to 15000 ms, that is 15 seconds.
            mHttpUtil.configCurrentHttpCacheExpiry(15000L);
        }
        return mHttpUtil;
    }

    /**
     * 解析单条数据
     * @param json
     * @param dataListener
     */
    protected void parse(final String json,Type type, DataListener<T> dataListener) {

        // Expected shape: {"code":..., "body":{"result":..., "data":...}}. result is read as a
        // string and parsed again, so it may arrive either as a nested object or as a JSON-encoded
        // string. With code 200 and bussinessCode 200, body.data is mapped to type; isNull is true
        // for both a missing and a JSON-null data, and either case selects the no-argument
        // onSuccess.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                JSONObject  jsonObject1=new JSONObject(jsonObject.getString("body"));
                String bussinessCode =  jsonObject1.getString("result");
                JSONObject  jsonObject2=new JSONObject(bussinessCode);
                String bussinessCode_new=jsonObject2.getString("bussinessCode");
                if ("200".equals(bussinessCode_new)) {
                    Gson gson = new Gson();
                    if (!new JSONObject((jsonObject.getString("body"))).isNull("data")) { //判断data值是否为空
                        // getString on an object or array value yields its JSON text, which Gson
                        // maps to the caller's type, for example an array into a List<GoodsItem>.
                        T t = gson.fromJson(new JSONObject(jsonObject.getString("body")).getString("data"), type);
                        dataListener.onSuccess(t);
                    }else {//data空时要返回空数据
                        dataListener.onSuccess();
                    }
                }else {
                    // With transport code 200 but any other bussinessCode, the listener receives
                    // the server's msg text through onFailed(String).
                    dataListener.onFailed(jsonObject2.getString("msg"));//回调异常 message展示出来
                }
            } else if("500".equals(code)) {
                LogUtil.e(TAG, "code是 500 json parse failed : code = " + jsonObject.getString("code") +":"+ new JSONObject(
                        new JSONObject(jsonObject.getString("body")).getString("result")).getString("msg"));
                JSONObject  jsonObject1=new JSONObject(jsonObject.getString("body"));
                String bussinessCode =  jsonObject1.getString("result");
                JSONObject  jsonObject2=new JSONObject(bussinessCode);
                String bussinessCode_new=jsonObject2.getString("bussinessCode");
                // Under code 500 the listener gets exactly one failure call. For 4008 it receives
                // the code "4008" plus a fixed toast; for 1103 it receives "1103" through the
                // check below; for any other code it receives the server's msg. A listener must
                // therefore compare the string against "4008" and "1103" to tell a code from a
                // message.
                if (bussinessCode_new.equals("4008")){
                    dataListener.onFailed(bussinessCode_new);
                    ToastUtil.showToast("您选中的商品已经下架~~");
                }else if (!bussinessCode_new.equals("1103")){
                    String msg=jsonObject2.getString("msg");//获取msg信息
                    dataListener.onFailed(msg);//回调异常 message展示出来
                }

                if (bussinessCode_new.equals("1103")){
                    dataListener.onFailed(bussinessCode_new);
                }
            } else {
                // Any other top-level code is reported with the no-argument onFailed and no
                // message.
                dataListener.onFailed();
            }
        } catch (Exception e) {
            // JSON errors such as a missing key and Gson mapping errors both end here. Because the
            // listener calls sit inside the try, an exception thrown by the listener's own
            // onSuccess also ends here, followed by onFailed.
            dataListener.onFailed();
            e.printStackTrace();
        }


    }

    /**
     * 解析单条数据，整个body交给Gson
     * @param json
     * @param dataListener
     */
    protected void parse1(final String json,Type type, DataListener<T> dataListener) {

        // Follows the same envelope as parse, but on success it maps the whole body object, not
        // body.data, into type, so type must model body's fields. A non-200 bussinessCode under
        // code 200 gives the bare onFailed with no message.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                JSONObject  jsonObject1=new JSONObject(jsonObject.getString("body"));
                String bussinessCode =  jsonObject1.getString("result");
                JSONObject  jsonObject2=new JSONObject(bussinessCode);
                String bussinessCode_new=jsonObject2.getString("bussinessCode");
                if ("200".equals(bussinessCode_new)) {
                    Gson gson = new Gson();
                    if (!new JSONObject((jsonObject.getString("body"))).isNull("data")) { //判断data值是否为空
                        T t = gson.fromJson(jsonObject.getString("body"), type);
                        dataListener.onSuccess(t);
                    }else {//data空时要返回空数据
                        dataListener.onSuccess();
                    }
                }else {
                    dataListener.onFailed();
                }
            } else if("500".equals(code)) {
                JSONObject  jsonObject1=new JSONObject(jsonObject.getString("body"));
                String bussinessCode =  jsonObject1.getString("result");
                JSONObject  jsonObject2=new JSONObject(bussinessCode);
                String bussinessCode_new=jsonObject2.getString("bussinessCode");
                // Under code 500: 4008 gives onFailed("4008") with no toast; 1103 shows msg as a
                // toast and then onFailed("1103") below; any other code shows msg and then calls
                // bare onFailed(). Each path makes exactly one failure call.
                if (bussinessCode_new.equals("4008")){
                    dataListener.onFailed(bussinessCode_new);

                }else {
                    String msg=jsonObject2.getString("msg");//获取msg信息
                    ToastUtil.showToast(msg);//message展示出来
                    if (!bussinessCode_new.equals("1103")){
                        dataListener.onFailed();
                    }
                }
                if (bussinessCode_new.equals("1103")){
                    dataListener.onFailed(bussinessCode_new);
                }
            } else {
                dataListener.onFailed();
            }
        } catch (Exception e) {
            dataListener.onFailed();
            e.printStackTrace();
        }


    }




    /**
     * 解析支付请求返回的数据
     * @param json
     * @param dataListener
     */
    protected void parserequsetpay(final String json,Type type, DataListener<T> dataListener) {

        // The success path matches parse, except that a null or missing data is reported as
        // onSuccess(null), so the listener's onSuccess(T) must accept null. Every failure path
        // shows a toast and then calls bare onFailed(), passing no code. On business failures and
        // code 500 that toast is the server's msg.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                JSONObject  jsonObject1=new JSONObject(jsonObject.getString("body"));
                String bussinessCode =  jsonObject1.getString("result");
                JSONObject  jsonObject2=new JSONObject(bussinessCode);
                String bussinessCode_new=jsonObject2.getString("bussinessCode");
                if ("200".equals(bussinessCode_new)) {
                    Gson gson = new Gson();


                    if (new JSONObject((jsonObject.getString("body"))).isNull("data")) {
                        dataListener.onSuccess(null);
                    }else {
                        T t = gson.fromJson(new JSONObject(jsonObject.getString("body")).getString("data"), type);
                        dataListener.onSuccess(t);

                    }


                }else {
                    // Re-reads body.result only to obtain msg; it is the same object as
                    // jsonObject2.
                    JSONObject  jsonObject3=new JSONObject(jsonObject.getString("body"));
                    String bussinessCode1 =  jsonObject3.getString("result");
                    JSONObject  jsonObject4=new JSONObject(bussinessCode1);

                    ToastUtil.showToast(jsonObject4.getString("msg"));//message展示出来
                    dataListener.onFailed();
                }
            } else if("500".equals(code)) {
                JSONObject  jsonObject1=new JSONObject(jsonObject.getString("body"));
                String bussinessCode =  jsonObject1.getString("result");
                JSONObject  jsonObject2=new JSONObject(bussinessCode);
                String msg=jsonObject2.getString("msg");//获取msg信息
                ToastUtil.showToast(msg);//message展示出来
                dataListener.onFailed();
            } else {
                dataListener.onFailed();
            }
        } catch (Exception e) {
            dataListener.onFailed();
            e.printStackTrace();
        }


    }

    /**
     * 解析城市数据
     * @param json
     * @param dataListener
     */
    protected void parseCity(final String json,Type type, DataListener<T> dataListener) {

        // Maps body.data.childList rather than data, so type describes the child list. There is no
        // null check: data must be an object containing childList, otherwise the JSONException
        // lands in the catch and the listener gets onFailed().
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                JSONObject  jsonObject1=new JSONObject(jsonObject.getString("body"));
                String bussinessCode =  jsonObject1.getString("result");
                JSONObject  jsonObject2=new JSONObject(bussinessCode);
                String bussinessCode_new=jsonObject2.getString("bussinessCode");
                if ("200".equals(bussinessCode_new)) {
                    Gson gson = new Gson();
                    T t = gson.fromJson(new JSONObject(new JSONObject(jsonObject.getString("body")).getString("data")).getString("childList"), type);
                    dataListener.onSuccess(t);
                }else {
                    JSONObject  jsonObject3=new JSONObject(jsonObject.getString("body"));
                    String bussinessCode1 =  jsonObject3.getString("result");
                    JSONObject  jsonObject4=new JSONObject(bussinessCode1);

                    ToastUtil.showToast(jsonObject4.getString("msg"));//message展示出来
                    dataListener.onFailed();
                }
            } else if("500".equals(code)) {
                JSONObject  jsonObject1=new JSONObject(jsonObject.getString("body"));
                String bussinessCode =  jsonObject1.getString("result");
                JSONObject  jsonObject2=new JSONObject(bussinessCode);
                String msg=jsonObject2.getString("msg");//获取msg信息
                ToastUtil.showToast(msg);//message展示出来
                dataListener.onFailed();
            } else {
                dataListener.onFailed();
            }
        } catch (Exception e) {
            dataListener.onFailed();
            e.printStackTrace();
        }


    }
    /**
     * 解析data为TradeToItem的数据
     *
     * @param json
     * @param dataListener
     */
    protected void parse(final String json, DataListener<T> dataListener) {
        // Ignores the caller's type and always maps body.data as TradeToItem, so it fits only a
        // DataListener<TradeToItem>; the conversion to T is an unchecked cast.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                JSONObject  jsonObject1=new JSONObject(jsonObject.getString("body"));
                String bussinessCode =  jsonObject1.getString("result");
                JSONObject  jsonObject2=new JSONObject(bussinessCode);
                String bussinessCode_new=jsonObject2.getString("bussinessCode");
                if ("200".equals(bussinessCode_new)) {
                    JSONObject jsonObject_new = new JSONObject(json);
                    Gson gson = new Gson();
                    Type type = new TypeToken<TradeToItem>() {
                    }.getType();
                    // optString gives "" for a missing data and the text null for a JSON null.
                    // Gson returns null for both inputs, which selects the no-argument onSuccess.
                    T t = gson.fromJson(new JSONObject(jsonObject_new.getString("body")).optString("data"), type);
                    if (t == null) {
                        dataListener.onSuccess();
                    } else {
                        dataListener.onSuccess(t);
                    }
                }else {
                    JSONObject  jsonObject3=new JSONObject(jsonObject.getString("body"));
                    String bussinessCode1 =  jsonObject3.getString("result");
                    JSONObject  jsonObject4=new JSONObject(bussinessCode1);

                    ToastUtil.showToast(jsonObject4.getString("msg"));//message展示出来
                    dataListener.onFailed();
                }
            } else if ("500".equals(code)) {
                JSONObject  jsonObject1=new JSONObject(jsonObject.getString("body"));
                String bussinessCode =  jsonObject1.getString("result");
                JSONObject  jsonObject2=new JSONObject(bussinessCode);
                String msg=jsonObject2.getString("msg");//获取msg信息
                ToastUtil.showToast(msg);//message展示出来
                dataListener.onFailed();
            } else {
                // Other top-level codes read a top-level msg; if that key is absent, getString
                // throws and the catch still calls onFailed().
                ToastUtil.showToast(""+jsonObject.getString("msg"));
                dataListener.onFailed();
            }
        } catch (Exception e) {
            dataListener.onFailed();
            e.printStackTrace();
        }
    }

    /**
     * Once the transport code is 200, passes the bussinessCode string itself to onSuccess, whether
     * it is 200 or not, so callers decide success from that value. The unchecked cast means the
     * listener's T has to be String; any other top-level code gives bare onFailed().
     */
    protected void parsenull(final String json, DataListener<T> dataListener) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                JSONObject  jsonObject1=new JSONObject(jsonObject.getString("body"));
                String bussinessCode =  jsonObject1.getString("result");
                JSONObject  jsonObject2=new JSONObject(bussinessCode);
                String bussinessCode_new=jsonObject2.getString("bussinessCode");

                dataListener.onSuccess((T)bussinessCode_new);

            } else {
                dataListener.onFailed();
            }
        } catch (Exception e) {
            dataListener.onFailed();
            e.printStackTrace();
        }
    }

    /**
     * 发送请求
     *
     * @param params
     * @param listener
     */
    protected void post(final RequestParams params, final IRequestListener listener) {
        if (mContext != null) {
        }

        // When a session is known, a version-0 JSESSIONID cookie for path "/" on the server's
        // domain is added before sending, so the server sees the same session.
        if(JSESSIONID != null){
            BasicClientCookie c = new BasicClientCookie("JSESSIONID", JSESSIONID);
            c.setVersion(0);
            c.setPath("/");
            c.setDomain("203.0.113.10");
            // The cast to DefaultHttpClient gives access to its cookie store. That store is then
            // set back as the one xUtils uses for this request.
            DefaultHttpClient dh = (DefaultHttpClient)getHttpUtil().getHttpClient();
            CookieStore cookieStore = dh.getCookieStore();
            cookieStore.addCookie(c);
            getHttpUtil().configCookieStore(cookieStore);
        }


        // send returns at once; exactly one of the two callbacks runs later, when the response or
        // the error arrives.
        getHttpUtil().send(HttpRequest.HttpMethod.POST, BaseUrl,  params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // After each successful response, the first JSESSIONID found in the store is
                // copied into the static field and stored through saveSession. If none is present,
                // the previous value stays.
                DefaultHttpClient dh = (DefaultHttpClient)getHttpUtil().getHttpClient();
                CookieStore cs = dh.getCookieStore();
                List<Cookie> cookies = cs.getCookies();
                for (int i =0; i < cookies.size(); i ++) {

                    if("JSESSIONID".equals(cookies.get(i).getName())){
                        JSESSIONID = cookies.get(i).getValue();
                        AppApplication.getApp().saveSession(JSESSIONID);
                        break;
                    }
                }
                // The listener is called only after the cookie update, so any follow-up request it
                // triggers already carries the new session.
                listener.onSuccess(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("post", e.toString());
                ToastUtil.showToast("网络请求出错，请稍后再试");
                listener.onFailed();
            }
        });

    }

    /**
     * 请求数据时显示的加载进度条
     */
    private SweetAlertDialog pDialog;

    /**
     * Dismisses the progress dialog only if showProgressDialog created one. The object is kept
     * after dismissal, so the next showProgressDialog call reuses it.
     */
    protected void closeProgressDialog(boolean isSuccess) {
        if (isSuccess) {
            if (pDialog != null) {
                pDialog.setTitle("请求成功");
                pDialog.dismiss();
            }
        } else {
            if (pDialog != null) {
                pDialog.setTitle("请求失败");
                pDialog.dismiss();
            }
        }
    }

    /**
     * Creates the SweetAlert progress dialog at most once per instance, and only when a context
     * exists. It then sets the bar colour and title and shows it; later calls reuse the same
     * dialog.
     */
    protected void showProgressDialog() {
        if (pDialog == null && mContext != null) {
            pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        }
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("加载数据");
        pDialog.show();
    }


    /**
     * Independent of pDialog; only the most recent SpotsDialog is kept.
     */
    private SpotsDialog pd;

    /**
     * Any dialog from an earlier call is dismissed first, then replaced by a new one with the
     * given title.
     */
    protected void showProgressDialog(String title, String content) {
        if (pd != null) {
            pd.dismiss();
        }
        pd = new SpotsDialog(mContext, title);
        pd.show();
    }


    /**
     * Raw transport callback between post and the subclass methods. onSuccess gets the response
     * body string; onFailed is called with no detail when the request itself fails.
     */
    protected interface IRequestListener {
        void onSuccess(String json);

        void onFailed();
    }


}
