/*
 * Wraps a set of server calls behind one POST endpoint. Each public method fills a map of string
 * parameters, turns it into a JSON envelope naming "mjb", a service and a method via MJBJsonUtils,
 * and sends it as the single form field jsonData through the overridden post. post attaches the
 * stored JSESSIONID cookie, sends the request, and on success copies any JSESSIONID the server set
 * back into the static field and the app's saved session before handing the raw body on. Each
 * caller's anonymous listener then passes the body and a TypeToken type to parse or parse1, which
 * feed the DataListener. On failure post shows one toast and each method's onFailed posts a second
 * one to the UI thread.
 */
package com.talnoza.mjbmallclientnew.web;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talnoza.mjbmallclientnew.Entity.CJBean;
import com.talnoza.mjbmallclientnew.Entity.CYitemdata;
import com.talnoza.mjbmallclientnew.Entity.ChuangyeBean;
import com.talnoza.mjbmallclientnew.Entity.ChuangyeBeanmore;
import com.talnoza.mjbmallclientnew.Entity.DMCFloor;
import com.talnoza.mjbmallclientnew.Entity.DMClist;
import com.talnoza.mjbmallclientnew.Entity.HomeBeanNew;
import com.talnoza.mjbmallclientnew.Entity.MyShouRuBean;
import com.talnoza.mjbmallclientnew.Entity.NPCITEM;
import com.talnoza.mjbmallclientnew.Entity.News;
import com.talnoza.mjbmallclientnew.Entity.SQdarenBean;
import com.talnoza.mjbmallclientnew.Entity.TwoClass;
import com.talnoza.mjbmallclientnew.Entity.ZXRWXQ;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.MJBJsonUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * 新的接口
 */
public class NewCreateWeb extends BaseWeb {
    private Context mContext;
    /**
     * Static, so it is read from the app's saved session once, when the class loads, and shared by
     * every instance. post refreshes it after each successful response. While it is null, no
     * session cookie is attached.
     */
    private static String JSESSIONID = AppApplication.getApp().readSession();

    /**
     * Only the context reaches BaseWeb. The session id is not reread here because JSESSIONID is
     * static and already loaded.
     */
    public NewCreateWeb(Context context) {
        super(context);
    }

    /**
     * 创业详情
     */
    public void createChuangye(String id, final DataListener<CYitemdata> dataListener) {
        // Loads one item's details by id. It is the only call here that tolerates a missing user.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        // readUser() may return null here, so a guest sends an empty userid instead of failing. A
        // logged-in user sends their id.
        if (AppApplication.getApp().readUser()!=null){
            String userid = AppApplication.getApp().readUser().getId();
            parameters.put("userid",userid);
        }else {
            parameters.put("userid","");
        }
        parameters.put("id", id);
        // The envelope names service MjbCompanyService and method selectDetails. The server picks
        // the operation from these names, not from the URL, which is the same BaseUrl for every
        // call.
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbCompanyService",
                "selectDetails",
                parameters);
        // The whole request travels as one form field. post adds only the cookie, so nothing else
        // reaches the server.
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so the
                // decoder receives CYitemdata rather than an erased Object.
                Type type = new TypeToken<CYitemdata>() {
                }.getType();
                parse(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                // This runs after post has already shown its own error toast, so a failed request
                // shows two messages in a row. This one is wrapped in runOnUIThread.
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * 创业较多
     */
    public void createMyChuangyemore(String cateid,String areaid,final DataListener<ChuangyeBeanmore> dataListener) {
        // Fetches a category's list for an area. It always asks for the first page of 10, so later
        // pages are never requested by this method.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("currAreaId",areaid);
        parameters.put("pageSize","10");
        parameters.put("pageNo","1");
        // The key is spelled catagrayid. The server matches keys by exact name, so the spelling
        // must stay as it is.
        parameters.put("catagrayid", cateid);
        // Built with createRequestJson, while most calls here use createRequestJsonnew. Keep each
        // method paired with the builder it already uses.
        String json = MJBJsonUtils.createRequestJson("mjb",
                "ColumDetailService",
                "findColumDetailbyCatagrayId",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<ChuangyeBeanmore>() {
                }.getType();
                // Decoded with parse1 rather than parse, as are createDMCFloor,
                // createDMCFloorStore, createtwoclaas and createNewTwoData. Keep a new call on the
                // same decoder as its siblings.
                parse1(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * 创业收藏
     */
    public void createMyChuangye(final DataListener<List<ChuangyeBean>> dataListener) {
        // Lists the user's saved items, first page of 10 only.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        // Requires a logged-in user. readUser() is dereferenced without a null check, so with no
        // user this throws NullPointerException before any request is built. The same holds for
        // every method below that reads the user id this way.
        String userid = AppApplication.getApp().readUser().getId();
        parameters.put("userid",userid);
        parameters.put("pageSize","10");
        parameters.put("pageNo","1");
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbCompanyService",
                "selectMyfllow",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<List<ChuangyeBean>>() {
                }.getType();
                // The list type makes the decoder produce a List of ChuangyeBean rather than a
                // single object.
                parse(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * 我的收入返回接口
     */
    public void createMyShouRu(final DataListener<MyShouRuBean> dataListener) {
        // Requests the user's income records, first page of 10. Note the key spelling userId,
        // unlike userid above. Each service expects its own spelling.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        String userid = AppApplication.getApp().readUser().getId();
        parameters.put("userId",userid);
        parameters.put("pageSize","10");
        parameters.put("pageNo","1");
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbRulesrecordService",
                "queryOrder",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                // Prints the raw response body to standard output before decoding.
                System.out.println("我的收入接口访问成功："+json);
                Type type = new TypeToken<MyShouRuBean>() {
                }.getType();
                parse(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * 项目收藏接口
     */
    public String createXMshoucang(final String follow, final String companyid,
                                 final DataListener<News> dataListener) {
        // Changes the follow state of one company for the current user. follow is passed through
        // as a string unchanged.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        String userid = AppApplication.getApp().readUser().getId();
        parameters.put("userId",userid);
        parameters.put("companyId",companyid);
        parameters.put("follow",follow);
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbCompanyCollectionService",
                "updateFollow",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<News>() {
                }.getType();
                parse(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
        // Returns as soon as the request is queued, before any reply. The value is simply the
        // companyid argument echoed back, not a server result; the outcome arrives only through
        // dataListener.
        return companyid;
    }
    /**
     * 转型达人
     */
    public void createDRshenqing(File id_card_front,File id_card_back,
                                 final DataListener<String> dataListener) {
        // Submits an application with two image files plus details previously saved in the app.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        String userid = AppApplication.getApp().readUser().getId();
        // readDaren() must have been filled before this call. The bean is dereferenced directly,
        // so a null bean throws before sending.
        SQdarenBean darenbean = AppApplication.getApp().readDaren();
        // recommendid is always sent empty from this method.
        parameters.put("recommendid","");
        parameters.put("userid",userid);
        parameters.put("aliccount",darenbean.getZfb());
        parameters.put("weixinaccount",darenbean.getWx());
        parameters.put("idnumber",darenbean.getIdcard());
        parameters.put("username",darenbean.getName());
        parameters.put("userage",darenbean.getAge());
        parameters.put("usersex",darenbean.getGender());
        parameters.put("areaName",darenbean.getArea());
        parameters.put("areaId",darenbean.getAreaid());
        // Every value placed in the map so far comes from the stored bean or the user id. Only the
        // two files come from the arguments.
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbMasterService",
                "addMaster",
                parameters);
        params.addBodyParameter("jsonData", json);
        // Adding File parts next to jsonData makes the request a multipart upload carrying three
        // fields: jsonData, idcardfront and idcardback.
        params.addBodyParameter("idcardfront",id_card_front);
        // getPath() is called on each file before sending, so a null file throws
        // NullPointerException here rather than failing inside the upload.
        System.out.println("转换的上传file字符串为："+id_card_front.getPath());
        params.addBodyParameter("idcardback",id_card_back);
        System.out.println("转换的上传file1字符串为："+id_card_back.getPath());
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                System.out.println("转型达人申请访问成功："+json);
                // The reply is decoded as a plain String, so the listener receives whatever value
                // the decoder extracts, not a structured bean.
                Type type = new TypeToken<String>() {
                }.getType();
                parse(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });

    }

    /**
     * 任务详情接口
     */
    public void createZXRWXQ(final DataListener<ZXRWXQ> dataListener) {
        // Fetches the current user's task details. The user id is the only parameter.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        String userid = AppApplication.getApp().readUser().getId();
        parameters.put("userId",userid);
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbTaskintroduceService",
                "selectMyTask",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<ZXRWXQ>() {
                }.getType();
                parse(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * (新)执行任务升级
     */
    public void createZXRWSJ( final DataListener<String> dataListener) {
        // Asks MjbMasterService.updateLever for the current user, with the user id as the only
        // input. The reply is decoded as a String.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        String userid = AppApplication.getApp().readUser().getId();
        parameters.put("userId",userid);
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbMasterService",
                "updateLever",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<String>() {
                }.getType();
                parse(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }

    /**
     * 带上会话 Cookie 发送 POST 请求，并保存服务器返回的 JSESSIONID
     */
    @Override
    protected void post(RequestParams params, final IRequestListener listener) {
        if (null != mContext) {
        }
        // A cookie is attached only once a session id is known, either loaded at class load or
        // captured from an earlier response.
        if (JSESSIONID != null) {
            // A version 0 cookie with path "/" and a fixed domain. The cookie store sends it only
            // to hosts matching that domain, so changing BaseUrl's host without changing this
            // drops the session.
            BasicClientCookie c = new BasicClientCookie("JSESSIONID", JSESSIONID);
            c.setVersion(0);
            c.setPath("/");
            c.setDomain("203.0.113.10");
            // The cast assumes getHttpUtil() is backed by a DefaultHttpClient. The cookie joins
            // that client's existing store, and configCookieStore registers the same store for the
            // send below.
            DefaultHttpClient dh = (DefaultHttpClient) getHttpUtil().getHttpClient();
            CookieStore cookieStore = dh.getCookieStore();
            cookieStore.addCookie(c);

            getHttpUtil().configCookieStore(cookieStore);
        }
        // Every call goes to the same BaseUrl. The jsonData contents alone decide which server
        // operation runs.
        getHttpUtil().send(HttpRequest.HttpMethod.POST, BaseUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // The store is read after the response, so it now includes any cookie the server
                // set. If the store holds [a, JSESSIONID=abc, JSESSIONID=def], the loop stops at
                // index 1 and keeps "abc".
                DefaultHttpClient dh = (DefaultHttpClient) getHttpUtil().getHttpClient();
                CookieStore cs = dh.getCookieStore();
                List<Cookie> cookies = cs.getCookies();
                for (int i = 0; i < cookies.size(); i++) {
                    if ("JSESSIONID".equals(cookies.get(i).getName())) {
                        JSESSIONID = cookies.get(i).getValue();
                        // Saving to persistent storage as well as to the static field means the
                        // next process start sends the same session from the first request.
                        AppApplication.getApp().saveSession(JSESSIONID);

                        break;
                    }
                }
                // Only the raw body string is passed on. Decoding happens in each caller's
                // listener.
                listener.onSuccess(responseInfo.result);
            }
            @Override
            public void onFailure(HttpException e, String s) {
                // Shown directly from the callback, before the caller's onFailed adds its own
                // toast.
                ToastUtil.showToast("网络请求出错，请稍后再试");
                listener.onFailed();
            }
        });
    }
    /**
     * DMC 列表
     */
    public void createDMClist(String signsStr,String areaId,
                             final DataListener<DMClist> dataListener) {
        // Lists entries for a sign string and area, first page of 10. signsStr goes out under the
        // key storeysign.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("storeysign", signsStr);
        parameters.put("pageNo", "1");
        parameters.put("pageSize", "10");
        parameters.put("areaId", areaId);
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbStoreyService",
                "listMjbStorey",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<DMClist>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * DMC 楼层
     */
    public void createDMCFloor(String storeid,
                              final DataListener<DMCFloor> dataListener) {
        // Loads the floors of one entry by its id, sent as storeyId. There is no paging, and the
        // reply is decoded with parse1.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("storeyId", storeid);
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbFloorService",
                "selectMjbFloor",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<DMCFloor>() {
                }.getType();
                parse1(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * DMC 楼层商家
     */
    public void createDMCFloorStore(String id,
                               final DataListener<DMCFloorStore> dataListener) {
        // Loads the stores on one floor, keyed floorid, with no paging.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("floorid", id);
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbFloorstoreService",
                "selectByfloorByStore",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<DMCFloorStore>() {
                }.getType();
                parse1(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * 企业商家
     */
    public void createCompanyStore(String id,
                                    final DataListener<COMPANYFloorStore> dataListener) {
        // Uses the same MjbFloorstoreService as createDMCFloorStore but calls
        // selectByfloorByEnterprise. It also adds first-page paging of 10 and decodes with parse
        // instead of parse1.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("floorid", id);
        parameters.put("pageSize", "10");
        parameters.put("pageNo", "1");
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbFloorstoreService",
                "selectByfloorByEnterprise",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<COMPANYFloorStore>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * 消息通知
     */
    public void createNPC(final DataListener<NPCITEM> dataListener) {
        // Fetches messages for the current user.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        String userid = AppApplication.getApp().readUser().getId();
        parameters.put("userid",userid);
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbMessageService",
                "selectMessage",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<NPCITEM>() {
                }.getType();
                parse(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * 抽奖
     */
    public void createCJSelect(final DataListener<CJBean> dataListener) {
        // Each call asks MjbLottyUtilService.Lotty to run for the current user. Repeating the call
        // repeats the request, and the reply is decoded into CJBean.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        String userid = AppApplication.getApp().readUser().getId();
        parameters.put("userid",userid);
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbLottyUtilService",
                "Lotty",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<CJBean>() {
                }.getType();
                parse(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * 抽奖后填写信息
     */
    public void createCJuser(String resultid,String name,String phone,
                             String address,final DataListener<String> dataListener) {
        // Sends contact details together with a resultId for the current user. The keys mix
        // spellings (userid, resultId, userName, userPhone), and each must match the server
        // exactly.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        String userid = AppApplication.getApp().readUser().getId();
        parameters.put("userid",userid);
        parameters.put("resultId",resultid);
        parameters.put("userName",name);
        parameters.put("address",address);
        parameters.put("userPhone",phone);
        String json = MJBJsonUtils.createRequestJsonnew("mjb",
                "MjbLottyResultService",
                "LottyResult",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<String>() {
                }.getType();
                parse(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * 二级分类
     */
    public void createtwoclaas(String parentid,
                             final DataListener<TwoClass> dataListener) {
        // Loads the children of one category. parentid is sent as parentId, built with
        // createRequestJson and decoded with parse1.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("parentId", parentid);
        String json = MJBJsonUtils.createRequestJson("mjb",
                "MjbCatalogService",
                "queryByParent",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<TwoClass>() {
                }.getType();
                parse1(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
    /**
     * 二级分类 首页
     */
    public void createNewTwoData(String parentid,String currareaid,
                               final DataListener<HomeBeanNew> dataListener) {
        // Loads page data for one category and area. The parentid argument is sent under the key
        // catalogId, not parentId.
        RequestParams params = new RequestParams();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("catalogId", parentid);
        parameters.put("currAreaId", currareaid);
        String json = MJBJsonUtils.createRequestJson("mjb",
                "IndexService",
                "findActicleListPage",
                parameters);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                // Prints the raw body before decoding with parse1.
                System.out.println("二级分类首页数据："+json);
                Type type = new TypeToken<HomeBeanNew>() {
                }.getType();
                parse1(json, type, dataListener);
            }
            @Override
            public void onFailed() {
                CommonUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("请检查网络连接");
                    }
                });
            }
        });
    }
}
