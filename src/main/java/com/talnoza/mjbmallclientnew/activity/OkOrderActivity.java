/*
 * Builds the order confirmation screen from goods passed in the Intent, either grouped per store
 * from the cart ("shopcar" flag) or as a flat product list. Each item becomes one order detail
 * line with its amount, postage and pay price. onResume shows the stored default address each time
 * the screen comes back. submit copies the current user and address into every detail, then calls
 * OrderListModel: createOrders for cart orders, createOrder otherwise. A successful create hands
 * the order number to pay, and the payment reply in onActivityResult always ends on MyOrderList.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pingplusplus.android.Pingpp;
import com.talnoza.mjbmallclientnew.Entity.CreateOrderRequest;
import com.talnoza.mjbmallclientnew.Entity.MjbOrderDetailListnewlist;
import com.talnoza.mjbmallclientnew.Entity.OrderDemo;
import com.talnoza.mjbmallclientnew.Entity.OrderWX;
import com.talnoza.mjbmallclientnew.Entity.TradeToItem;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.my.AddressManage;
import com.talnoza.mjbmallclientnew.activity.my.MyOrderList;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.fragment.ShopCarFragment;
import com.talnoza.mjbmallclientnew.model.OrderListModel;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.OrderWeb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 确认订单: items, default address, totals; places the order and pays through OrderWeb's Ping++ path.
public class OkOrderActivity extends Activity implements View.OnClickListener {

    /**
     * Set to the newest instance in onCreate; nothing in this class clears it.
     */
    public static OkOrderActivity okOrderActivity;
    /**
     * "shopcar" when launched from the cart. Any other value, including null, takes the
     * single-product path in onCreate, onClick and submit.
     */
    private String flag;
    /**
     * Only "1" makes submit insist on a chosen address.
     */
    private String shopaddress;
    /**
     * Goods grouped per store, filled only on the cart path and passed whole to LLimage.
     */
    private List<List<OrderDemo>> orderlist;
    /**
     * Store ids for a cart order, sent joined with commas.
     */
    private List<String> temp;
    /**
     * Flat list of every ordered item. On the cart path it is all store groups concatenated in
     * order; otherwise the initial empty list is replaced by the "productlist" extra.
     */
    private ArrayList<OrderDemo> items = new ArrayList<OrderDemo>();
    /**
     * One detail per entry of items, in the same order. Prices are filled in onCreate, while user
     * and address are filled only in submit.
     */
    private List<MjbOrderDetailListnewlist.MjbOrderDetailListnew> details = new ArrayList<MjbOrderDetailListnewlist.MjbOrderDetailListnew>();
    private TextView tv_name, tv_phone, tv_address;
    /**
     * Empty string when no default address is stored; refreshed in every onResume.
     */
    private String addressId;
    /**
     * Goods plus postage of all items as a two-decimal string. It is fixed in onCreate and used
     * both as the order's payPrice and as the amount handed to payment.
     */
    private String total;
    /**
     * Created anew on each submit. It is dismissed on a failed create, otherwise handed to
     * OrderWeb for the payment step.
     */
    private SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_okorder);
        okOrderActivity = this;
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        shopaddress = intent.getStringExtra("shopaddress");
        if ("shopcar".equals(flag)) {
            // Unchecked cast: the extra must be a serialised list of per-store lists of OrderDemo.
            orderlist = (List<List<OrderDemo>>) intent.getSerializableExtra("orderlist");
            temp = (List<String>) intent.getSerializableExtra("temp");
            for (List<OrderDemo> store : orderlist) {
                items.addAll(store);
            }
        } else {
            items = (ArrayList<OrderDemo>) intent.getSerializableExtra("productlist");
        }

        findViewById(R.id.llback).setOnClickListener(this);
        findViewById(R.id.ll_goods).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);

        // at most three thumbnails; the whole list opens in LLimage
        LinearLayout ll_images = (LinearLayout) findViewById(R.id.ll_images);
        // 60 dp in pixels, e.g. at density 2.0 that is 120 px, with a right margin of 120 / 6 = 20
        // px.
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        double goods = 0;
        double fee = 0;
        int pieces = 0;
        for (int i = 0; i < items.size(); i++) {
            OrderDemo order = items.get(i);
            if (i < 3) {
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 6;
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ll_images.addView(iv, lp);
                ImageLoader.getInstance().displayImage(order.getGoods_image(), iv);
            }
            // The goods amount is unit price times count, and postage is added once per item line,
            // not per piece. For example, price "12.50", count 2 and postfee "5" give amount 25.0,
            // fee 5.0 and a detail payPrice of "30.00". Items past the third still count even
            // though they get no thumbnail.
            double amount = num(order.getGoods_price()) * order.getCount();
            double postfee = num(order.getPostfee());
            goods += amount;
            fee += postfee;
            pieces += order.getCount();
            MjbOrderDetailListnewlist.MjbOrderDetailListnew detail = new MjbOrderDetailListnewlist.MjbOrderDetailListnew();
            detail.setProductId(order.getGoods_id());
            // The count is sent as text, e.g. 2 becomes "2".
            detail.setNumber("" + order.getCount());
            detail.setStyle(order.getStyle());
            detail.setStandard(order.getStandrad());
            detail.setVersion(order.getVersion());
            detail.setStoreId(order.getStore_id());
            detail.setAmount(money(amount));
            detail.setFee(money(postfee));
            detail.setPayPrice(money(amount + postfee));
            detail.setPayType("20");
            details.add(detail);
        }
        // Summed as doubles and formatted only here, e.g. goods 25.0 and fee 5.0 give "30.00".
        total = money(goods + fee);
        ((TextView) findViewById(R.id.tv_count)).setText("共" + pieces + "件");
        ((TextView) findViewById(R.id.tv_goods_total)).setText("￥" + money(goods));
        ((TextView) findViewById(R.id.tv_fee)).setText("￥" + money(fee));
        ((TextView) findViewById(R.id.tv_total)).setText("实付款：￥" + total);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AddressManage (TAG 1) saves the picked address as the default and closes
        addressId = ConfigUtils.getString(this, ConfigName.DEFAULT_ADDRESS_ID, "");
        // The stored value defaults to "", so an unset key shows the prompt and blanks the phone
        // and address rows.
        if (addressId.equals("")) {
            tv_name.setText("请选择收货地址");
            tv_phone.setText("");
            tv_address.setText("");
        } else {
            tv_name.setText("收货人：" + ConfigUtils.getString(this, ConfigName.DEFAULT_ADDRESS_NAME, ""));
            tv_phone.setText(ConfigUtils.getString(this, ConfigName.DEFAULT_ADDRESS_PHONE, ""));
            // Every literal "null" substring is removed from the stored address text before it is
            // shown.
            tv_address.setText("收货地址：" + ConfigUtils.getString(this, ConfigName.DEFAULT_ADDRESS_ADDR, "").replace("null", ""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llback:
                finish();
                break;
            case R.id.ll_goods:
                // LLimage gets flag "1" with the per-store groups, or flag "2" with the flat list.
                Intent intent = new Intent(this, LLimage.class);
                if ("shopcar".equals(flag)) {
                    intent.putExtra("flag", "1");
                    // The cast only satisfies putExtra's signature; the list itself came from
                    // getSerializableExtra.
                    intent.putExtra("okorder", (Serializable) orderlist);
                } else {
                    intent.putExtra("flag", "2");
                    intent.putExtra("okorder", items);
                }
                startActivity(intent);
                break;
            case R.id.ll_address:
                Intent intent1 = new Intent(this, AddressManage.class);
                intent1.putExtra("TAG", 1);
                startActivity(intent1);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // goods from an online store ("isec" 1) are delivered, so they need an address
        if ("1".equals(shopaddress) && addressId.equals("")) {
            ToastUtil.showToast("请选择收货地址");
            return;
        }
        // Read at submit time, so a login made after this screen opened is picked up.
        User user = AppApplication.getApp().readUser();
        if (user == null) {
            ToastUtil.showToast("请登录");
            return;
        }
        // User and address are written into every detail here, not in onCreate, because both can
        // change while the screen is open. The same detail objects are updated again on each
        // submit attempt.
        for (MjbOrderDetailListnewlist.MjbOrderDetailListnew detail : details) {
            detail.setUserId(user.getId());
            detail.setAddressId(addressId);
        }
        // A new dialog for each submit. Each overridden failure callback below dismisses it so the
        // screen can be used again.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#c90e30"));
        pDialog.setTitleText("提交订单~~");
        pDialog.show();
        OrderListModel model = new OrderListModel(this);
        if ("shopcar".equals(flag)) {
            MjbOrderDetailListnewlist request = new MjbOrderDetailListnewlist();
            request.setMjbOrderDetailList(details);
            request.setUserId(user.getId());
            request.setAddressId(addressId);
            // Store ids are joined by commas, e.g. ["3", "7"] gives "3,7".
            request.setStoreId(TextUtils.join(",", temp));
            request.setPayType("20");
            request.setPayPrice(total);
            // Cart path: the whole list goes in one createOrders call, and the order number from
            // the success reply is paid.
            model.createOrders(null, "orderno", request, new DataListener<OrderWX>() {
                @Override
                public void onSuccess(OrderWX data) {
                    // the ordered goods leave the cart
                    if (ShopCarFragment.instance != null) {
                        // The goods leave the cart before payment starts, so they are gone even if
                        // payment is then abandoned.
                        ShopCarFragment.instance.removeOrderGoods();
                    }
                    pay(data.getOrderNo());
                }

                @Override
                public void onFailed() {
                    pDialog.dismiss();
                }

                @Override
                public void onFailed(String code) {
                    pDialog.dismiss();
                    // 4008 (delisted) has its toast from the parser already
                    if (!"4008".equals(code)) {
                        // Any other code is shown as the toast text as it is.
                        ToastUtil.showToast(code);
                    }
                }
            });
        } else {
            // Single-product path: unlike the cart request, this request sets no storeId or
            // payType of its own.
            CreateOrderRequest request = new CreateOrderRequest();
            request.setMjbOrderDetailList(details);
            request.setUserId(user.getId());
            request.setAddressId(addressId);
            request.setPayPrice(total);
            // Only the no-argument onFailed is overridden here.
            model.createOrder(request, "falselist", null, new DataListener<TradeToItem>() {
                @Override
                public void onSuccess(TradeToItem data) {
                    pay(data.getOrderNo());
                }

                @Override
                public void onFailed() {
                    pDialog.dismiss();
                }
            });
        }
    }

    private void pay(String orderNo) {
        // The dialog stays up with a new title and is passed to OrderWeb together with this
        // activity and the total.
        pDialog.setTitleText("订单已提交，准备支付~~");
        // onActivityResult below handles the payment reply under Pingpp.REQUEST_CODE_PAYMENT.
        new OrderWeb(this).startWxPay(pDialog, this, orderNo, total);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For any other request code, only the superclass call runs.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Ping++ reports the outcome in the "pay_result" extra. A null Intent is treated like
            // an unfinished payment.
            String result = data == null ? null : data.getExtras().getString("pay_result");
            if ("success".equals(result)) {
                ToastUtil.showToast("支付成功");
            } else {
                ToastUtil.showToast("支付未完成，订单待付款");
            }
            // Both outcomes open the order list and close this screen, because the order already
            // exists by now.
            startActivity(new Intent(this, MyOrderList.class));
            finish();
        }
    }

    /**
     * Empty or null text counts as 0, e.g. "12.50" gives 12.5. Other text must parse as a double,
     * or NumberFormatException is thrown.
     */
    private static double num(String s) {
        return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
    }

    /**
     * Two decimal places, e.g. 30.0 becomes "30.00".
     */
    private static String money(double d) {
        return String.format("%.2f", d);
    }
}
