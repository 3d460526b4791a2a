/*
 * Keeps the signed-in user's orders in MyOrderAdapter, which is given this model so its rows can
 * call back into it. requestOrderList loads page "1" and replaces the rows; loadMoreOrderList asks
 * for the next page and appends it. A successful delete, cancel or receipt confirmation reloads
 * the first page. createOrder and createOrders check that a user is stored and then pass the
 * caller's listener straight to OrderWeb.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;
import android.util.Log;

import com.talnoza.mjbmallclientnew.Entity.CreateOrderRequest;
import com.talnoza.mjbmallclientnew.Entity.MjbOrderDetailListnewlist;
import com.talnoza.mjbmallclientnew.Entity.OrderItem;
import com.talnoza.mjbmallclientnew.Entity.OrderWX;
import com.talnoza.mjbmallclientnew.Entity.TradeToItem;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.adapter.my.MyOrderAdapter;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.OrderWeb;

public class OrderListModel extends BaseModel {

    private OrderWeb mOrderWeb;
    private MyOrderAdapter myOrderAdapter;
    private int start;
    /**
     * The last order page loaded successfully; loadMoreOrderList asks for the page after it.
     */
    private int pageNo=1;

    public OrderListModel(Context mContext) {
        super(mContext);
        mOrderWeb = new OrderWeb(mContext);
        start = 0;
        // The adapter gets this model so its rows can call deleteOrder, cannelOrder and okOrder.
        myOrderAdapter = new MyOrderAdapter(mContext, this);
    }

    /**
     * 请求订单列表
     */
   public void requestOrderList(){
       // isLogin comes from BaseModel; in the else branch readUser is taken to return a user.
       if(!isLogin()){
           ToastUtil.showToast("请登录");
       }else{
           User mUser = AppApplication.getApp().readUser();
           mOrderWeb.queryOrderList(mUser.getId(), "1", new DataListener<OrderItem>() {
               @Override
               public void onSuccess(OrderItem data) {
                   Log.i("TAGSSSSS",data.toString());
                   Log.i("TAGSSSSn",data.getList().toString());
                   myOrderAdapter.appendToListAndClear(data.getList());
                   // Resetting to 1 after replacing the rows makes the next load-more ask for page
                   // "2".
                   pageNo=1;
               }
               @Override
               public void onFailed() {

               }
           });
       }
    }


    /**
     * 加载更多订单列表
     */
    public void loadMoreOrderList(){
        if(!isLogin()){
            ToastUtil.showToast("请登录");
        }else{
            User mUser = AppApplication.getApp().readUser();
            // pageNo moves only after a successful response. For example, with pageNo at 1, page
            // "2" is requested and pageNo becomes 2; if the request fails, pageNo stays 1 and a
            // retry asks for "2" again.
            mOrderWeb.queryOrderList(mUser.getId(), String.valueOf(pageNo + 1), new DataListener<OrderItem>() {
                @Override
                public void onSuccess(OrderItem data) {
                    pageNo++;
                    myOrderAdapter.appendToList(data.getList());
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String orderId){
        mOrderWeb.deleteOrder(orderId, new DataListener() {
            @Override
            public void onSuccess() {
                // Reloading from page 1 replaces all rows, so pages added by load-more are
                // dropped.
                requestOrderList();//刷新订单列表
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast("删除订单失败，请重试");

            }
        });
    }

    /**
     * 取消订单
     */
    public void cannelOrder(String orderId){
        mOrderWeb.cannelOrder(orderId, new DataListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showToast("订单取消成功~~");
                requestOrderList();
            }

            @Override
            public void onFailed() {

            }
        });
    }


    public void createOrder(final CreateOrderRequest createOrderRequest, final String flaglist, final MjbOrderDetailListnewlist createOrderno, final DataListener<TradeToItem> listener){
        User user=AppApplication.getApp().readUser();
        if(user==null){
            ToastUtil.showToast("请登录");
        }else {

            // flaglist chooses the endpoint: "truelist" sends createOrderRequest to
            // createcarOrder, "falselist" sends it to createOrder, and "orderno" sends
            // createOrderno to createcarOrder1. Any other value sends nothing and never calls the
            // listener. flaglist must not be null.
            if(flaglist.equals("truelist")) {
                mOrderWeb.createcarOrder(createOrderRequest, listener);

            }else if(flaglist.equals("falselist")){

                mOrderWeb.createOrder(createOrderRequest, listener);


            }else if(flaglist.equals("orderno")){

                mOrderWeb.createcarOrder1(createOrderno, listener);


            }

        }
    }

    public void createOrders(final CreateOrderRequest createOrderRequest, final String flaglist, final MjbOrderDetailListnewlist createOrderno, final DataListener<OrderWX> listener){
        User user=AppApplication.getApp().readUser();
        if(user==null){
            ToastUtil.showToast("请登录");
        }else {



            // Only createOrderno is sent, whatever flaglist holds, and the result comes back as
            // OrderWX.
            mOrderWeb.createcarOrder1(createOrderno, listener);

        }
    }

    public MyOrderAdapter getMyOrderAdapter() {
        return myOrderAdapter;
    }

    /**
     * 确认收货
     */
    public void okOrder(String orderid){

        mOrderWeb.okOrder(orderid, new DataListener() {
            @Override
            public void onSuccess() {
                // The list is reloaded before the confirmation toast is shown.
                requestOrderList();
                ToastUtil.showToast("确认收货成功");
            }

            @Override
            public void onFailed() {

            }
        });
    }

}
