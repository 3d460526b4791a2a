/*
 * Wraps the app's remote calls for catalog and home pages, news, area lookup, rebate vouchers,
 * account records and payment. Each public method follows one path: it fills a HashMap of string
 * parameters, turns it into a JSON envelope with MJBJsonUtils, sends that through the inherited
 * post as the single form field jsonData, and on success hands the raw reply and a Gson TypeToken
 * type to parse or parse1, which report to the caller's DataListener. Failure handling differs by
 * method: most only show a network toast, a few also call the listener's onFailed, and two do
 * nothing. The methods keep no state of their own between calls.
 */
package com.talnoza.mjbmallclientnew.web;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.talnoza.mjbmallclientnew.Entity.AreaForOpen;
import com.talnoza.mjbmallclientnew.Entity.AreaMessage;
import com.talnoza.mjbmallclientnew.Entity.CityForOpen;
import com.talnoza.mjbmallclientnew.Entity.CommentItem;
import com.talnoza.mjbmallclientnew.Entity.CountyForOpen;
import com.talnoza.mjbmallclientnew.Entity.DkqListPay;
import com.talnoza.mjbmallclientnew.Entity.Dkqpay;
import com.talnoza.mjbmallclientnew.Entity.Dkqrequset;
import com.talnoza.mjbmallclientnew.Entity.HomeBeanNew;
import com.talnoza.mjbmallclientnew.Entity.HomeBenaNewCate;
import com.talnoza.mjbmallclientnew.Entity.News;
import com.talnoza.mjbmallclientnew.Entity.NewsDetail;
import com.talnoza.mjbmallclientnew.Entity.OkRecharge;
import com.talnoza.mjbmallclientnew.Entity.TreecateLog;
import com.talnoza.mjbmallclientnew.Entity.Treeone;
import com.talnoza.mjbmallclientnew.Entity.UserDKQ;
import com.talnoza.mjbmallclientnew.Entity.UserStartPay;
import com.talnoza.mjbmallclientnew.Entity.Useraccount;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.utils.MJBJsonUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.widget.UserIp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 通用的都在这libary
 */
public class CommonWeb extends BaseWeb {
    private String APPId;

    /**
     * Only passes the Context up to BaseWeb, whose post every method here relies on.
     */
    public CommonWeb(Context context) {
        super(context);
    }

    /**
     * Asks MjbCatalogService.catalogIndex for one category's page within an area and parses the
     * reply as a single HomeBeanNew through parse1. On failure only a toast appears; dataListener
     * is not called, so a caller waiting for a callback gets none.
     */
    public void loadCategoryData(final String categoryId, final String areaId, final DataListener<HomeBeanNew> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("catalogId", categoryId);
        map.put("currAreaId", areaId);
        // The module, service and method names plus the parameter map become one JSON string, and
        // that string is the whole request body under the key jsonData, the same shape used by
        // every method below.
        String json = MJBJsonUtils.createRequestJson("mjb", "MjbCatalogService", "catalogIndex", map);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {

                // The anonymous TypeToken subclass keeps the full generic type at runtime, which
                // Gson needs to build the right target; for list types a plain Class would lose
                // the element type.
                Type type = new TypeToken<HomeBeanNew>() {
                }.getType();
                parse1(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * Loads the home page for an area from IndexService.index, keeps the raw reply in ConfigUtils,
     * and parses it as a HomeBeanNew with parse1.
     */
    public void loadHomeData(final Context context, final String areaId, final DataListener<HomeBeanNew> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("currAreaId", areaId);
        String json = MJBJsonUtils.createRequestJson("mjb", "IndexService", "index", map);
        params.addBodyParameter("jsonData", json);

        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                LogUtil.LogShitou("主页服务器访问成功：" + json);
                // The raw reply is stored under the area id as the key before parsing, so the
                // stored text is kept even when parse1 then fails on it; a second area id gets its
                // own entry rather than overwriting this one.
                ConfigUtils.putString(context, areaId, json);
                Type type = new TypeToken<HomeBeanNew>() {
                }.getType();
                parse1(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                // Unlike loadCategoryData, this failure path tells the listener first and then
                // shows the toast, so callers can stop a loading state.
                dataListener.onFailed();
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * Requests one page of a home column from ColumDetailService.findColumDetailListPage. isFirst
     * is always sent as "1" and pageSize as "10"; only pageNo, areaPosId and flag come from the
     * caller.
     */
    public void loadHomeColumnData(String areaId, String pageNo, String areaPosId, String flag, final DataListener<List<HomeBenaNewCate>> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("currAreaId", areaId);
        map.put("isFirst", "1");
        map.put("pageNo", pageNo);
        map.put("pageSize", "10");
        map.put("areaPosId", areaPosId);
        map.put("flag", flag);
        String json = MJBJsonUtils.createRequestJson("mjb", "ColumDetailService", "findColumDetailListPage", map);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {

                Type type = new TypeToken<List<HomeBenaNewCate>>() {
                }.getType();
                // The reply is read as a list of HomeBenaNewCate and goes through parse, not
                // parse1 as in the two home loaders above.
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * Calls ArticleService.findActicleListPage with categoryId, posid and rotateType under keys of
     * the same names, and parses the reply as one News object rather than a list.
     */
    public void getFirstNews(final String categoryId, String posid, String rotateType, final DataListener<News> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap map = new HashMap();
        map.put("categoryId", categoryId);
        map.put("posid", posid);
        map.put("rotateType", rotateType);
        String json = MJBJsonUtils.createRequestJson("cms", "ArticleService", "findActicleListPage", map);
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
                // Here the toast is wrapped in CommonUtil.runOnUIThread, while the methods above
                // call ToastUtil directly; the later area and news methods use this wrapped form
                // too.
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
     * Uses the same ArticleService.findActicleListPage call as getFirstNews, but sends categoryId
     * under the key catalogId together with caller-given pageNo and pageSize, and expects a list
     * of News.
     */
    public void getNewsList(final String categoryId, String posid, String rotateType, String pageNo, String pageSize, final DataListener<List<News>> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap map = new HashMap();
        map.put("catalogId", categoryId);
        map.put("posid", posid);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        String json = MJBJsonUtils.createRequestJson("cms", "ArticleService", "findActicleListPage", map);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {


                // The list type makes parse build each element as News; the reply is read as a
                // list here, unlike the single News in getFirstNews.
                Type type = new TypeToken<List<News>>() {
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
     * Fetches one article by id from ArticleService.getArticleById and parses it as NewsDetail;
     * failure only shows the wrapped toast.
     */
    public void getNewsDetail(String newsId, final DataListener<NewsDetail> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap map = new HashMap();
        map.put("id", newsId);
        String json = MJBJsonUtils.createRequestJson("cms", "ArticleService", "getArticleById", map);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<NewsDetail>() {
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
     * Fetches comments for a product from MjbCommentService.listComments, always page 1 with 10
     * items, so no later pages can be requested through this method.
     */
    public void loadCommentsList(String productId, final DataListener<CommentItem> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap map = new HashMap();
        map.put("productId", productId);
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        String json = MJBJsonUtils.createRequestJson("mjb", "MjbCommentService", "listComments", map);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            // onFailed is declared before onSuccess here; the order inside the anonymous listener
            // has no effect on which one runs.
            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }

            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<CommentItem>() {
                }.getType();
                parse(json, type, dataListener);
            }
        });
    }


    /**
     * The value passed as area_id is sent under the key name to AreaService.getCompareCity, and
     * the answer is parsed as an AreaMessage.
     */
    public void checkAreaExist(String area_id, final DataListener<AreaMessage> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap map = new HashMap();
        map.put("name", area_id);
        String json = MJBJsonUtils.createRequestJson("sys", "AreaService", "getCompareCity", map);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<AreaMessage>() {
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
     * Sends an empty parameter map to AreaService.finadOpenCity and parses the reply as an
     * ArrayList of CityForOpen.
     */
    public void getOpenForArea(final DataListener<ArrayList<CityForOpen>> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap map = new HashMap<>();
        String jsonData = MJBJsonUtils.createRequestJson("sys", "AreaService", "finadOpenCity", map);
        params.addBodyParameter("jsonData", jsonData);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<ArrayList<CityForOpen>>() {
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
     * Also takes no parameters; calls AreaService.getProvince and reuses CityForOpen as the
     * element type.
     */
    public void getOpenForAreanewone( final DataListener<ArrayList<CityForOpen>> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap map = new HashMap<>();
        String jsonData = MJBJsonUtils.createRequestJson("sys", "AreaService", "getProvince", map);
        params.addBodyParameter("jsonData", jsonData);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<ArrayList<CityForOpen>>() {
                }.getType();
                parse(json, type, dataListener);
            }

            @Override
            public void onFailed() {
                // The listener is told of the failure before the toast is posted;
                // getOpenForAreanewtwo and getOpenForAreanewthree only show the toast.
                dataListener.onFailed();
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
     * Sends the given id as parentId to AreaService.getCity and reads a list of CountyForOpen.
     * Together with getOpenForAreanewone and getOpenForAreanewthree, it is one of three lookups,
     * each narrower one keyed by a parentId.
     */
    public void getOpenForAreanewtwo(String areaid, final DataListener<List<CountyForOpen>> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap map = new HashMap<>();
        map.put("parentId",areaid);
        String jsonData = MJBJsonUtils.createRequestJson("sys", "AreaService", "getCity", map);
        params.addBodyParameter("jsonData", jsonData);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<List<CountyForOpen>>() {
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
     * Sends the given id as parentId to AreaService.getcounty and reads a list of AreaForOpen.
     */
    public void getOpenForAreanewthree(String areaid, final DataListener<List<AreaForOpen>> dataListener) {
        final RequestParams params = new RequestParams();
        HashMap map = new HashMap<>();
        map.put("parentId",areaid);
        String jsonData = MJBJsonUtils.createRequestJson("sys", "AreaService", "getcounty", map);
        params.addBodyParameter("jsonData", jsonData);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<List<AreaForOpen>>() {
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
     * Asks MjbRebateService.getDebateByUserId for the user's rebate data, built with
     * createPayQueryJson and a null fifth argument, and parses the reply as UserDKQ.
     */
    public void createUserDkq(String userId, final DataListener<UserDKQ> listener) {

        HashMap<String, String> map = new HashMap();
        map.put("userId", userId);
        final RequestParams params = new RequestParams();
        String json = MJBJsonUtils.createPayQueryJson("mjb", "MjbRebateService", "getDebateByUserId", map, null);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                // Prints the raw reply to standard output before parsing.
                System.out.println("查询账户抵扣券请求成功xxxx：" + json);
                Type type = new TypeToken<UserDKQ>() {
                }.getType();
                parse(json, type, listener);
            }

            // Left empty, so a failed request produces neither a toast nor a listener callback.
            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Uses a separate builder, createRequestJsonYE, to call AccountService.findAccount in the user
     * module; the reply is parsed into the same UserDKQ type as createUserDkq, and failure is
     * likewise silent.
     */
    public void createUserYE(String userId, final DataListener<UserDKQ> listener) {

        HashMap<String, String> map = new HashMap();
        map.put("userId", userId);
        final RequestParams params = new RequestParams();
        String json = MJBJsonUtils.createRequestJsonYE("user", "AccountService", "findAccount", map);
        params.addBodyParameter("jsonData", json);
        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                System.out.println("查询账户余额请求成功xxxx：" + json);
                Type type = new TypeToken<UserDKQ>() {
                }.getType();
                parse(json, type, listener);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Lists the user's account detail records from AccountDetailService.findAccountDetailListPage,
     * fixed to page 1 with 10 rows, as a list of Useraccount.
     */
    public void createUseraccount(String userId, final DataListener<List<Useraccount>> listener) {


        HashMap<String, String> map = new HashMap();
        map.put("userId", userId);
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        String json = MJBJsonUtils.createPayQueryJson("user", "AccountDetailService", "findAccountDetailListPage", map, null);
        RequestParams params = new RequestParams();
        params.addBodyParameter("jsonData", json);

        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<List<Useraccount>>() {
                }.getType();
                parse(json, type, listener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });

    }

    /**
     * Calls RechargeService.findRechargeListPage with only userId and no paging keys; each element
     * is parsed into the nested OkRecharge.Data type.
     */
    public void createUserokRecharge(String userId, final DataListener<List<OkRecharge.Data>> listener) {

        HashMap<String, String> map = new HashMap();
        map.put("userId", userId);
        String json = MJBJsonUtils.createPayQueryJson("user", "RechargeService", "findRechargeListPage", map, null);
        RequestParams params = new RequestParams();
        params.addBodyParameter("jsonData", json);

        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<List<OkRecharge.Data>>() {
                }.getType();
                parse(json, type, listener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });

    }


    /**
     * Lists rebate products from MjbRebateProductService.listRebateProducts, always the first 10,
     * parsed as one Dkqpay object.
     */
    public void createDkqpay(String userId, final DataListener<Dkqpay> listener) {

        HashMap<String, String> map = new HashMap();
        map.put("userId", userId);
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        String json = MJBJsonUtils.createPayQueryJson("mjb", "MjbRebateProductService", "listRebateProducts", map, null);
        RequestParams params = new RequestParams();
        params.addBodyParameter("jsonData", json);


        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {

                Type type = new TypeToken<Dkqpay>() {
                }.getType();
                parse(json, type, listener);

            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });

    }

    /**
     * Lists the user's rebate orders from MjbRebateOrderService.listRebateOrders, again page 1
     * with 10 rows, parsed as one Dkqrequset.
     */
    public void createDkqquery(String userId, final DataListener<Dkqrequset> listener) {

        HashMap<String, String> map = new HashMap();
        map.put("userId", userId);
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        String json = MJBJsonUtils.createPayQueryJson("mjb", "MjbRebateOrderService", "listRebateOrders", map, null);
        RequestParams params = new RequestParams();
        params.addBodyParameter("jsonData", json);


        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {

                Type type = new TypeToken<Dkqrequset>() {
                }.getType();
                parse(json, type, listener);


            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });

    }

    /**
     * Asks RechargeService.prepareRecharge to start a recharge. The map holds only userId, way and
     * money, and money is sent as given with no unit conversion, unlike the amount in createWx.
     */
    public void createStartpay(String userId, String userToken, String way, String money, final DataListener<UserStartPay> listener) {

        HashMap<String, String> map = new HashMap();
        map.put("userId", userId);
        map.put("way", way);
        map.put("money", money);
        String json = MJBJsonUtils.createPayQueryJson("user", "RechargeService", "prepareRecharge", map, null);
        RequestParams params = new RequestParams();
        params.addBodyParameter("jsonData", json);

        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<UserStartPay>() {
                }.getType();
                parse(json, type, listener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * Creates a rebate order for a product through MjbRebateOrderService.generOrders; the fifth
     * builder argument is the string "dkqpay" rather than null.
     */
    public void createDkqlistpay(String mjbRebateProductId, final DataListener<DkqListPay> listener) {

        HashMap<String, String> map = new HashMap();
        map.put("mjbRebateProductId", mjbRebateProductId);
        String json = MJBJsonUtils.createPayQueryJson("mjb", "MjbRebateOrderService", "generOrders", map, "dkqpay");
        RequestParams params = new RequestParams();
        params.addBodyParameter("jsonData", json);

        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {


                System.out.println("添加抵扣券订单请求成功：" + json);

                Type type = new TypeToken<DkqListPay>() {
                }.getType();
                parse(json, type, listener);

            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });

    }

    /**
     * Submits an order payment to MjbOrderService.order, passing the current user's token as the
     * fifth builder argument. readUser() must return a user, otherwise getToken throws a
     * NullPointerException before any request is sent.
     */
    public void createUserQbPay(String payPrice, final String orderId, final DataListener<OkRecharge> listener) {
        HashMap<String, String> map = new HashMap();
        map.put("id", orderId);
        map.put("payPrice", payPrice);
        map.put("tradeNo", "000000");
        String jsonData = MJBJsonUtils.createPayQueryJson("mjb", "MjbOrderService", "order", map, AppApplication.getApp().readUser().getToken());
        RequestParams params = new RequestParams();
        params.addBodyParameter("jsonData", jsonData);

        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                System.out.println("查询订单请求成功：" + json);
                Type type = new TypeToken<OkRecharge>() {
                }.getType();
                parse(json, type, listener);
            }

            @Override
            public void onFailed() {
                // The order id is appended to the toast text, which is why orderId is declared
                // final for capture by the listener.
                ToastUtil.showToast("请检查网络连接" + orderId);


            }
        });

    }


    /**
     * Reports a rebate order as done through MjbRebateOrderService.doSuccessOrder with the marker
     * "okdkq", and asks parse for a plain String result.
     */
    public void createOKbPay(String mjbRebateProductId, final DataListener<String> listener) {
        HashMap<String, String> map = new HashMap();
        map.put("mjbRebateProductId", mjbRebateProductId);
        AppApplication.getApp().readUser().getId();
        String json = MJBJsonUtils.createPayQueryJson("mjb", "MjbRebateOrderService", "doSuccessOrder", map, "okdkq");
        RequestParams params = new RequestParams();
        params.addBodyParameter("jsonData", json);


        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<String>() {
                }.getType();
                parse(json, type, listener);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });

    }


    /**
     * Loads one level of the catalog tree from MjbCatalogService.findCatalogTree for the given
     * parentId, as a list of Treeone.
     */
    public void createTreeone(String parentId, final DataListener<List<Treeone>> listener) {
        HashMap<String, String> map = new HashMap();
        map.put("parentId", parentId);

        String json = MJBJsonUtils.createPayQueryJson("mjb", "MjbCatalogService", "findCatalogTree", map, null);
        RequestParams params = new RequestParams();
        params.addBodyParameter("jsonData", json);

        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new TypeToken<List<Treeone>>() {
                }.getType();
                parse(json, type, listener);
            }

            @Override
            public void onFailed() {
                // Writes a line to standard output before the toast, which no other failure path
                // here does.
                System.out.println("一级行业树查看失败");
                ToastUtil.showToast("请检查网络连接");
            }
        });

    }

    /**
     * Sends the catalog id under the key mjbCatalogId to MjbProductService.findByCatalog with the
     * marker "treetwo", and reads a list of TreecateLog.
     */
    public void createTreecatelog(String catalogId, final DataListener<List<TreecateLog>> listener) {
        HashMap<String, String> map = new HashMap();
        map.put("mjbCatalogId", catalogId);

        AppApplication.getApp().readUser().getId();

        String json = MJBJsonUtils.createPayQueryJson("mjb", "MjbProductService", "findByCatalog", map, "treetwo");
        RequestParams params = new RequestParams();
        params.addBodyParameter("jsonData", json);

        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {


                Type type = new TypeToken<List<TreecateLog>>() {
                }.getType();
                parse(json, type, listener);

            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
            }
        });
    }

    /**
     * Creates a payment charge through PingService.createCharge. It updates the caller's dialog
     * when a reply arrives, unwraps the charge object from the reply itself instead of using
     * parse, and gives the listener the charge as JSON text. On network failure or any unwrapping
     * error, listener.onFailed is called.
     */
    public void createWx(final SweetAlertDialog dialog, final Context context, String order,
                         String subject, String amount, String payType, String body, String orderType,
                         final DataListener<String> listener) {

        HashMap<String, String> map = new HashMap();
        final String ip  = UserIp.getPsdnIp();
        // amount is in yuan, the charge takes cents
        final String amountmoney = String.valueOf(Math.round(Double.parseDouble(amount) * 100));
        map.put("ip", ip);
        map.put("orderType", orderType);
        map.put("subject", subject);
        // amountmoney is rounded, not truncated: for "12.34" the double product is
        // 1233.9999999999998, so rounding gives "1234" where a cast would give 1233. A null or
        // non-numeric amount makes parseDouble throw before any request is made.
        map.put("amount", amountmoney);
        map.put("payType", payType);
        map.put("order_no", order);
        map.put("body", body);

        AppApplication.getApp().readUser().getId();
        // Built with createRequestJson, so unlike the pay methods above no fifth argument is added
        // to the envelope.
        String json = MJBJsonUtils.createRequestJson("ping", "PingService", "createCharge", map);
        RequestParams params = new RequestParams();
        params.addBodyParameter("jsonData", json);

        post(params, new IRequestListener() {
            @Override
            public void onSuccess(String json) {
                System.out.println("微信支付回调：" + json);
                // The title changes as soon as any reply arrives, before parsing, so it shows even
                // when unwrapping then fails; the dialog is not dismissed here.
                dialog.setTitleText("准备支付~");
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The charge is nested two levels deep as strings: the reply's body field
                    // holds JSON text whose data field is itself JSON text, so each level needs
                    // its own JSONObject.
                    String bill = new JSONObject(jsonObject.getString("body")).getString("data");
                    JSONObject billJson = new JSONObject(bill);


                    LogUtil.e("YAG", billJson.toString());

                    // The listener receives the charge re-serialised as compact JSON text, not a
                    // parsed entity.
                    listener.onSuccess(billJson.toString());

                } catch (Exception e) {
                    // Any exception from a missing key or malformed text at either nesting level
                    // ends here, so the caller sees the same onFailed as for a network error.
                    listener.onFailed();
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("请检查网络连接");
                // Unlike most methods above, network failure here both shows the toast and
                // notifies the listener.
                listener.onFailed();
            }
        });


    }


}
