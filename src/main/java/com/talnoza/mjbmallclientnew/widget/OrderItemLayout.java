/*
 * Builds one card of an order list: the constructor inflates the order layout, fills it from the
 * given order entry and its store, and adds it as the only child of this RelativeLayout. The
 * header shows the shop name and a state label, and the footer shows fee, rebate, total and a
 * summed piece count. Which action buttons appear depends on backStatus ("10", "20", "30") when it
 * is set, and otherwise on status ("10" to "60"). The button listeners either call orderListModel
 * after a confirmation dialog or start other activities. One product row per order detail is
 * inflated into ll_item, and tapping a row opens that product's details.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoza.mjbmallclientnew.Entity.CreateOrderItem;
import com.talnoza.mjbmallclientnew.Entity.OrderItem;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.ProductDetailsActivity;
import com.talnoza.mjbmallclientnew.activity.ShopDetailActivity;
import com.talnoza.mjbmallclientnew.activity.my.CreateComment;
import com.talnoza.mjbmallclientnew.activity.my.MyOrderList;
import com.talnoza.mjbmallclientnew.model.OrderListModel;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderItemLayout extends RelativeLayout {
    /**
     * Used for inflating, toasts, dialogs and starting activities; the comment button also casts
     * it to MyOrderList.
     */
    Context context;
    /**
     * The order whose state, totals and details fill the card; each click handler reads it again
     * when the click happens.
     */
    OrderItem.ListBean orderItem;
    /**
     * Read only for the shop name and for logging; the click handlers take the shop from
     * orderItem.getStore() instead.
     */
    OrderItem.ListBean.StoreBean store;
    /**
     * Receives cancel, confirm-receipt and delete calls keyed by the order id, and each of those
     * calls is made only from a dialog confirmation.
     */
    OrderListModel orderListModel;
    /**
     * store is dereferenced unconditionally in initView, so passing null throws during
     * construction. orderItem must also be non-null.
     */
    public OrderItemLayout(Context context, OrderItem.ListBean orderItem, OrderItem.ListBean.StoreBean store, OrderListModel orderListModel) {
        super(context);
        this.context = context;
        this.orderItem=orderItem;
        this.orderListModel=orderListModel;
        this.store=store;
        // A root is passed and attachToRoot defaults to true in this case, so View.inflate returns
        // the throwaway LinearLayout that wraps the order layout rather than the layout's own
        // root; the findViewById calls search inside that wrapper.
        View view = View.inflate(context, R.layout.layout_order, new LinearLayout(context));
        // Runs before addView and reads orderItem and store, so the fields must be assigned above
        // it.
        initView(view);
        // The wrapper takes the full width and wraps its height to the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        addView(view);
    }

    private void initView(View view) {
        LinearLayout ll_dianpu=(LinearLayout)view.findViewById(R.id.ll_dianpu);
        TextView tv_shopname=(TextView) view.findViewById(R.id.tv_shopname);
        TextView tv_order_state=(TextView) view.findViewById(R.id.tv_order_state);
        LinearLayout ll_item=(LinearLayout)view.findViewById(R.id.ll_item);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_moneyyunfei = (TextView) view.findViewById(R.id.tv_moneyyunfei);
        TextView tv_zhekouquan = (TextView) view.findViewById(R.id.tv_zhekouquantot);
        TextView tv_total_price=(TextView) view.findViewById(R.id.tv_total_price);
        Button btn_1 = (Button)view.findViewById(R.id.btn_1);
        Button btn_2 = (Button)view.findViewById(R.id.btn_2);
        Button btn_3 = (Button) view.findViewById(R.id.btn_3);

        // A null fee is shown as "0.0"; the rebate has no such default, and TextView shows null
        // text as empty.
        if (orderItem.getFee()!=null){
            tv_moneyyunfei.setText(orderItem.getFee());
        }else {
            tv_moneyyunfei.setText("0.0");
        }
        tv_zhekouquan.setText(orderItem.getRebate());
        Log.i("TAGMMM",store.toString());
        // Without a name, the header keeps the text that the layout declares.
        if (store.getName()!=null){
            tv_shopname.setText(store.getName());
        }

        // Tapping the shop header opens the shop by the id from orderItem.getStore(), not from
        // the store field; a null getStore() throws on click.
        ll_dianpu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("bussId",orderItem.getStore().getId());
                context.startActivity(intent);
            }
        });

        // Both action buttons start hidden, and each branch below shows only the ones it uses;
        // btn_3 keeps its layout visibility unless a back-status branch shows it.
        btn_1.setVisibility(View.GONE);
        btn_2.setVisibility(View.GONE);
        // Back status takes priority: when it is set, the status block below is skipped entirely,
        // and only codes "10", "20" and "30" change anything here. Any other back code leaves the
        // default state text and buttons, and a null status skips both blocks.
        if (orderItem.getStatus()!=null && orderItem.getBackStatus()!=null){
            // Each refund branch shows btn_3 with a fixed message and gives it no listener, so
            // btn_3 only informs.
            if (orderItem.getBackStatus().equals("10")){//退款申请
                tv_order_state.setText("退单申请");
                btn_1.setVisibility(View.GONE);
                btn_2.setVisibility(View.GONE);
                btn_3.setVisibility(View.VISIBLE);
                btn_3.setText("成功申请退单，请等待卖家确认");
            }else if (orderItem.getBackStatus().equals("20")){//同意退款
                tv_order_state.setText("同意退单");
                btn_1.setVisibility(View.GONE);
                btn_2.setVisibility(View.GONE);
                btn_3.setVisibility(View.VISIBLE);
                btn_3.setText("成功退单，亲联系卖家退货");
            }else if (orderItem.getBackStatus().equals("30")){//已经退款
                tv_order_state.setText("已退单");
                btn_1.setVisibility(View.GONE);
                btn_2.setVisibility(View.GONE);
                btn_3.setVisibility(View.VISIBLE);
                btn_3.setText("退单成功，去选购其他商品吧");
            }
        }


        // Reached only when there is no back status. The status code then chooses the state text,
        // which of btn_1 and btn_2 are visible, and what they do. For example, "20" shows both
        // buttons, while "40" shows only btn_2.
        if (orderItem.getStatus() != null && orderItem.getBackStatus() == null) {//无退单时按订单状态显示
            LogUtil.e("TAGAA",orderItem.getStatus());
            // Status "10" shows only btn_1, which opens the shop page just as a tap on the header
            // does; btn_2 gets a toast listener but stays hidden from the reset above.
            if (orderItem.getStatus().equals("10")) {//待付款
                tv_order_state.setText("等待支付");
                btn_1.setVisibility(View.VISIBLE);
                btn_1.setText("重新下单");
                btn_2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "准备付款~~~~~~~~~~~~~~~~", Toast.LENGTH_SHORT).show();
                    }
                });
                btn_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ShopDetailActivity.class);
                        intent.putExtra("bussId",orderItem.getStore().getId());
                        context.startActivity(intent);
                    }
                });
            } else if (orderItem.getStatus().equals("15")) {//待卖家确认
                // Status "15" hides both buttons, yet btn_2 still gets the cancel-reason dialog.
                tv_order_state.setText("等待卖家确认订单");
                btn_1.setVisibility(View.GONE);
                btn_2.setVisibility(View.GONE);
                btn_2.setText("取消订单");
                btn_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                btn_2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reason list is only displayed. Item index 1 starts checked, the
                        // choice callback only logs, and the positive button cancels by order id
                        // whichever reason is checked.
                        final String[] items = {"东西不好", "价钱不满意", "改变主意了", "其余"};
                        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("取消订单").setSingleChoiceItems(items, 1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtil.e("RTRRR", "退单dialog");
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The toast shows as soon as this call returns, without looking at
                                // any result.
                                orderListModel.cannelOrder(orderItem.getId());
                                Toast.makeText(context, "已经取消订单", Toast.LENGTH_SHORT).show();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        builder.create().show();
                    }
                });
            } else if (orderItem.getStatus().equals("20")) {//已审核待发货
                // Status "20" gives btn_1 a call to the store phone, and gives btn_2 a cancel that
                // first asks the buyer to confirm they have contacted the seller.
                btn_1.setVisibility(View.VISIBLE);
                btn_2.setVisibility(View.VISIBLE);
                tv_order_state.setText("已审核待发货");
                btn_1.setText("联系客服");
                btn_2.setText("取消订单");
                btn_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone is read when the click happens and captured as final for the
                        // dialog callback.
                        final String phone=orderItem.getStorePhone();
                        new EaseAlertDialog(context, null, "确认拨打电话:" + phone + "？", null, new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                if (confirmed){
                                    Uri uri = Uri.parse("tel:"+phone);
                                    Intent intent = new Intent();
                                    // ACTION_CALL places the call directly instead of opening the
                                    // dialer, which on Android needs the CALL_PHONE permission;
                                    // the confirmation dialog comes first.
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(uri);
                                    context.startActivity(intent);
                                }
                            }
                        }, true).show();
                    }
                });
                btn_2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast appears at once and the dialog opens over it; cancelling
                        // happens only when the dialog reports confirmed as true.
                        Toast.makeText(context, "您的订单卖家已完成备货，请联系卖家取消订单", Toast.LENGTH_SHORT).show();
                        new EaseAlertDialog(context, null, "确认已经联系卖家？", null, new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                if (confirmed){
                                    orderListModel.cannelOrder(orderItem.getId());
                                    Toast.makeText(context, "退单处理中~请稍后查看", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, true).show();
                    }
                });

            } else if (orderItem.getStatus().equals("30")) {//已发货
                // Status "30" shows only btn_1, which calls okOrder after confirmation; btn_2 is
                // labelled but stays hidden, and its listener does nothing.
                tv_order_state.setText("已发货");
                btn_1.setVisibility(View.VISIBLE);
                btn_1.setText("确认收货");
                btn_2.setText("联系卖家");
                btn_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new EaseAlertDialog(context, null, "确认收货？", null, new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                if (confirmed){
                                    orderListModel.okOrder(orderItem.getId());
                                }
                            }
                        }, true).show();
                    }
                });
                btn_2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else if (orderItem.getStatus().equals("40")) {//已签收
                tv_order_state.setText("已签收");
                // Status "40" shows only btn_2, which opens the comment screen; btn_1 gets a
                // cancel dialog but remains hidden.
                btn_1.setVisibility(View.GONE);
                btn_2.setVisibility(View.VISIBLE);
                btn_1.setText("申请退单");
                btn_2.setText("去评价");
                btn_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new EaseAlertDialog(context, null, "确认退单吗", null, new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                if (confirmed){
                                    orderListModel.cannelOrder(orderItem.getId());
                                    Toast.makeText(context, "请咨询商家退货方式", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, true).show();
                    }
                });
                btn_2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment screen is started for a result with request code 1 through a
                        // cast to MyOrderList, so tapping throws ClassCastException when the
                        // card's context is any other activity.
                        Intent intent = new Intent(context, CreateComment.class);
                        Bundle bundle = new Bundle();
                        // Packs the detail list, order id and shop name into the "object" extra,
                        // so CreateOrderItem must be Serializable or Parcelable to fit a putExtra
                        // overload; the shop name here comes from orderItem.getStore(), not the
                        // store field.
                        CreateOrderItem slist=new CreateOrderItem();
                        slist.setList(orderItem.getMjbOrderDetailList());
                        slist.setOrderid(orderItem.getId());
                        slist.setShopname(orderItem.getStore().getName());
                        intent.putExtra("object", slist);
                        ((MyOrderList) context).startActivityForResult(intent, 1);
                    }
                });

            }else if (orderItem.getStatus().equals("50")){//已取消
                // Statuses "50" and "60" each show a single delete button that calls deleteOrder
                // after confirmation, and the two branches differ only in their state text.
                tv_order_state.setText("已取消");
                btn_1.setVisibility(View.VISIBLE);
                btn_1.setText("删除订单");
                btn_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new EaseAlertDialog(context, null, "确认取消订单？", null, new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                if (confirmed){
                                    orderListModel.deleteOrder(orderItem.getId());
                                }
                            }
                        }, true).show();
                    }
                });
            }else if (orderItem.getStatus().equals("60")){//已评价
                tv_order_state.setText("已评价");
                btn_1.setVisibility(View.VISIBLE);
                btn_1.setText("删除订单");
                btn_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new EaseAlertDialog(context, null, "确认取消订单？", null, new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                if (confirmed){
                                    orderListModel.deleteOrder(orderItem.getId());
                                }
                            }
                        }, true).show();
                    }
                });
            }else {
                // Any other status code blanks the state text and hides both action buttons.
                tv_order_state.setText("");
                btn_1.setVisibility(View.GONE);
                btn_2.setVisibility(View.GONE);
            }
        }


        // The total is printed after the currency sign exactly as returned; string concatenation
        // turns a null total into "￥null".
        tv_total_price.setText("￥"+orderItem.getPtotal());

        if (orderItem.getMjbOrderDetailList()!=null){
            // Each detail gets its own inflated row. The shared header and footer views are also
            // written on each pass, so the last detail wins, but the piece count sums them all.
            int number = 0;
            for (final OrderItem.ListBean.MjbOrderDetailListBean bean : orderItem.getMjbOrderDetailList()) {
                // Inflated with no parent, so the row root's XML layout params are dropped; the
                // params set before addView supply full width and wrapped height.
                View item = View.inflate(context, R.layout.item_myorderlist_goods_infolist, null);
                LinearLayout ll_main=(LinearLayout)item.findViewById(R.id.ll_main);
                ImageView iv_goods_image = (ImageView) item.findViewById(R.id.iv_goods_image);
                TextView tv_goods_title = (TextView) item.findViewById(R.id.tv_goods_title);
                TextView tv_newPrice = (TextView) item.findViewById(R.id.tv_newPrice);
                TextView tv_oldPrice = (TextView) item.findViewById(R.id.tv_oldPrice);
                TextView tv_peisongdizhi = (TextView) item.findViewById(R.id.tv_peisongdizhi);
                TextView tv_peisongfangshi = (TextView) item.findViewById(R.id.tv_peisongfangshi);
                TextView tv_peisongdanhao = (TextView) item.findViewById(R.id.tv_peisongdanhao);
                TextView tv_count=(TextView)item.findViewById(R.id.tv_count);
                Log.i("TAGAAAAA",String.valueOf(store.getName()));
                ll_main.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row whose detail has no product id ignores taps.
                        if (bean.getProductId()!=null){
                            Intent intent = new Intent(context, ProductDetailsActivity.class);
                            intent.putExtra("bussId",bean.getProductId());
                            context.startActivity(intent);
                        }
                    }
                });
                // A number string that is not an integer makes Integer.parseInt throw
                // NumberFormatException, which stops the whole card from being built.
                if (bean.getNumber()!=null){
                    // tv_num sits in the card footer and shows the quantities summed so far. For
                    // details with counts 2 and 3 it reads "共5件".
                    number += Integer.parseInt(bean.getNumber());
                    tv_num.setText("共"+number+"件");
                }else {
                    // A detail with no number adds nothing, but it still rewrites the label with
                    // the running sum.
                    tv_num.setText("共"+number+"件");
                }
                // Product fields are filled one at a time, and a null field leaves the layout's
                // default text or image in place. The "x" quantity label is set only when a
                // product is present.
                if (bean.getProduct() != null) {
                    if (bean.getProduct().getPictureUrl() != null) {//商品图片
                        ImageLoader.getInstance().displayImage(bean.getProduct().getPictureUrl(), iv_goods_image);
                    }
                    if (bean.getProduct().getName() != null) {
                        tv_goods_title.setText(bean.getProduct().getName());
                    }
                    if (bean.getProduct().getNewPrice() != null) {
                        tv_newPrice.setText("￥"+bean.getProduct().getNewPrice());
                    }
                    if (bean.getProduct().getPrice() != null) {
                        tv_oldPrice.setText("￥" + bean.getProduct().getPrice());
                    }

                    // setFlags replaces the paint's flags with the strike-through flag alone,
                    // which clears any other flags the paint had.
                    tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //设置中划线
                    if (bean.getNumber()!=null){
                        tv_count.setText("x"+bean.getNumber());
                    }
                }
                // Address, delivery method and tracking number come from the order rather than the
                // detail, so every row repeats them. Each literal "null" inside them is removed,
                // so "Block 5 null" shows as "Block 5 ".
                if (orderItem.getRecipientAddress() != null) {//配送地址
                    tv_peisongdizhi.setText(orderItem.getRecipientAddress().replace("null", ""));
                } else {
                    tv_peisongdizhi.setText("未填写配送地址");
                }

                if (orderItem.getExpressName() != null) {//配送方式
                    tv_peisongfangshi.setText(orderItem.getExpressName().replace("null", ""));
                } else {
                    // When there is no express name, the method is shown as self pickup.
                    tv_peisongfangshi.setText("上门自提");
                }

                if (orderItem.getExpressNo() != null) {//配送单号
                    tv_peisongdanhao.setText("快递单号：" + orderItem.getExpressNo().replace("null", ""));
                } else {
                    // Without a tracking number, the line is emptied rather than hidden.
                    tv_peisongdanhao.setText("");
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                item.setLayoutParams(params);
                // Rows are appended in list order, so they appear in the order returned by
                // getMjbOrderDetailList().
                ll_item.addView(item);
            }
        }
    }
}
