/*
 * Exercises the cart, checkout and payment, the order list and reviews through the real screens,
 * against the mall server running in the test JVM. Cart tests seed the saved cart and act on the
 * views of ShopCarFragment.instance. Checkout tests first create an address and pick it as the
 * default so OkOrderActivity has a receiver, then follow the charge into PaymentActivity and feed
 * its result back by hand. Order-list tests create orders directly, move them through states with
 * OrderCalls.setStatus, click buttons on the card that shows each state and confirm the dialog
 * that follows.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.CreateOrderItem;
import com.talnoza.mjbmallclientnew.Entity.CreateOrderRequest;
import com.talnoza.mjbmallclientnew.Entity.MjbOrderDetailListnewlist.MjbOrderDetailListnew;
import com.talnoza.mjbmallclientnew.Entity.OrderDemo;
import com.talnoza.mjbmallclientnew.Entity.TradeToItem;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.LLimage;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.OkOrderActivity;
import com.talnoza.mjbmallclientnew.activity.ProductDetailsActivity;
import com.talnoza.mjbmallclientnew.activity.my.AddressManage;
import com.talnoza.mjbmallclientnew.activity.my.CreateComment;
import com.talnoza.mjbmallclientnew.activity.my.MyComment;
import com.talnoza.mjbmallclientnew.activity.my.MyOrderList;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.fragment.ShopCarFragment;
import com.talnoza.mjbmallclientnew.model.OrderListModel;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;
import com.pingplusplus.android.PaymentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import mallserver.OrderCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart, checkout with the Ping++ stand-in, my orders (receipt, cancel, delete) and reviewing a received order. */
public class OrderTest extends MallTest {

    private static OrderDemo item(String id, String price, String store, String isec, String fee) {
        // Order amount equals the unit price and the store id doubles as its name; the count is
        // left unset, and isec and the postage pass through as given.
        OrderDemo o = new OrderDemo();
        o.setGoods_id(id);
        o.setGoods_price(price);
        o.setOrder_amount(price);
        o.setStore_id(store);
        o.setStore_name(store);
        o.setIsec(isec);
        o.setPostfee(fee);
        return o;
    }

    /**
     * Different stores; BEEF alone has postage of 2.00, which the cart total leaves out and the
     * checkout adds.
     */
    private static final OrderDemo PORK = item("g1", "38.00", "s1", "0", "0"), BEEF = item("g6", "18.00", "s3", "0", "2.00");

    /** The cart tab of the main screen, holding the given cart. */
    private static MainActivity cart(OrderDemo... items) {
        // Saved before MainActivity is built, so the cart fragment reads these items when it
        // loads.
        AppApplication.getApp().saveShopcarList(new ArrayList<>(Arrays.asList(items)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("flag", "nofalse")).setup().get();
        main.findViewById(R.id.rb4).performClick();
        // The fragment's view exists only after its tab is selected, and its list is ready once it
        // has one row per item.
        waitFor("the cart", () -> ShopCarFragment.instance.getView() != null && ((ListView) v(R.id.shop_car_list_view)).getCount() == items.length);
        return main;
    }

    private static View v(int id) {
        // Reads a static instance, so it is valid only after cart has shown the fragment.
        return ShopCarFragment.instance.getView().findViewById(id);
    }

    /** A view of the cart's i-th row, scrolled into sight. */
    private static View row(int i, int id) {
        ListView list = (ListView) v(R.id.shop_car_list_view);
        // A ListView keeps child views only for visible rows, so the row is scrolled into view and
        // found at its position minus the first visible one; for example, position 1 with position
        // 0 first visible is child 1.
        list.setSelection(i);
        waitFor("the rows", () -> list.getChildAt(i - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(i - list.getFirstVisiblePosition()).findViewById(id);
    }

    /** Confirms the EaseAlertDialog on screen. */
    private static void confirm(String message) {
        // Checks the dialog's text before pressing OK, so confirming the wrong dialog fails the
        // test.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    /** An order placed the way buy-now does it; the test then acts as payment and seller with setStatus. */
    private static String order(User u, String goodsId, String status) {
        MjbOrderDetailListnew d = new MjbOrderDetailListnew();
        d.setProductId(goodsId);
        d.setNumber("1");
        CreateOrderRequest r = new CreateOrderRequest();
        r.setUserId(u.getId());
        r.setMjbOrderDetailList(Collections.singletonList(d));
        String[] no = new String[1];
        // Created the same way as buy-now; the callback keeps the number that setStatus and the
        // assertions need.
        new OrderListModel(AppApplication.getApp()).createOrder(r, "falselist", null, new DataListener<TradeToItem>() {
            @Override
            public void onSuccess(TradeToItem t) {
                no[0] = t.getOrderNo();
            }
        });
        waitFor("the order", () -> no[0] != null);
        // Status codes seen in these tests: 20 awaiting shipment after review, 30 shipped, 40
        // received.
        OrderCalls.setStatus(no[0], status);
        return no[0];
    }

    /** An address of the user, made on the server. */
    private static void addAddress(User u) {
        boolean[] made = new boolean[1];
        // A raw DataListener, so only the no-argument onSuccess is overridden to mark completion.
        new UserWeb(AppApplication.getApp()).addAddress(u.getId(), "张三", "13900000799", "涿州市范阳路1号", "072750", new DataListener() {
            @Override
            public void onSuccess() {
                made[0] = true;
            }
        });
        waitFor("the address", () -> made[0]);
    }

    /** Picks the first address as the default on the address screen. */
    private static void pick(AddressManage m) {
        ListView lv = m.findViewById(R.id.listView);
        waitFor("the address list", () -> lv.getChildCount() > 0);
        // Ticking the first address makes it the default, and the screen finishes itself.
        lv.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertTrue(m.isFinishing());
    }

    /** The Ping++ payment the checkout screen starts, once the charge has come. */
    private static Intent payment(OkOrderActivity ok) {
        // The charge comes back from the server only after submitting, so this waits until the
        // activity started for a result is PaymentActivity; peek leaves it in place and the get
        // below takes it.
        waitFor("Ping++", () -> shadowOf(ok).peekNextStartedActivityForResult() != null && shadowOf(ok)
                .peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(PaymentActivity.class.getName()));
        return shadowOf(ok).getNextStartedActivityForResult().intent;
    }

    /** The button of the order card that shows that state. */
    private static View card(MyOrderList list, String state, int button) {
        // Waits for the state to appear anywhere on screen, then searches only the visible cards
        // for it.
        waitFor(state, () -> ProductTest.screen(list).contains(state));
        ListView lv = list.findViewById(R.id.listView);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (text(lv.getChildAt(i)).contains(state)) {
                return lv.getChildAt(i).findViewById(button);
            }
        }
        throw new AssertionError(state);
    }

    @Test
    public void cartTotalsTheSelectionTimesQuantityWithinItsBounds() {
        cart(PORK, BEEF);
        TextView total = (TextView) v(R.id.tv_total_price);
        v(R.id.tv_order).performClick();
        // Nothing is selected at first, so ordering starts no activity.
        assertNull(shadowOf(ShopCarFragment.instance.getActivity()).getNextStartedActivity());
        v(R.id.shop_car_checkall).performClick();
        // Selecting all gives 38.00 + 18.00 = 56.0, without BEEF's postage.
        assertEquals("￥56.0", total.getText().toString());
        v(R.id.tv_order).performClick();
        // Not signed in, the order button only shows a sign-in dialog.
        assertEquals("请登录后下单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        row(0, R.id.tv_menu).performClick();
        // Editing mode's minus button leaves a quantity of 1 unchanged.
        row(0, R.id.tv_jianhao).performClick();
        assertEquals("1", ((TextView) row(0, R.id.tv_shuzi)).getText().toString());
        for (int i = 0; i < 50; i++) {
            row(0, R.id.tv_jiahao).performClick();
        }
        // Fifty presses from 1 stop at 49.
        assertEquals("49", ((TextView) row(0, R.id.tv_shuzi)).getText().toString());
        // 49 × 38.00 = 1862.0, plus BEEF's 18.00, gives 1880.0, and the new count is written back
        // to the saved cart.
        assertEquals("￥1880.0", total.getText().toString());
        assertEquals(49, AppApplication.getApp().readShopcarList().get(0).getCount());
        row(1, R.id.tv_delete).performClick();
        // Deleting BEEF removes its 18.00 and its entry from the saved cart.
        assertEquals("￥1862.0", total.getText().toString());
        assertEquals(1, AppApplication.getApp().readShopcarList().size());
        v(R.id.tv_clear).performClick();
        confirm("清空购物车？");
        assertTrue(AppApplication.getApp().readShopcarList().isEmpty());
        // Clearing empties the saved cart and shows the empty-cart tag.
        assertEquals(View.VISIBLE, v(R.id.iv_tag).getVisibility());
    }

    @Test
    public void checkoutFromTheCartSplitsByStoreAndLeavesTheOrdersUnpaid() {
        addAddress(signIn("13900000701"));
        pick(Robolectric.buildActivity(AddressManage.class, new Intent().putExtra("TAG", 1)).setup().get());
        // A third item in store s2 with isec 1 and postage of 80.00.
        MainActivity main = cart(PORK, BEEF, item("g5", "2680.00", "s2", "1", "80.00"));
        // Nothing starts selected, so these two clicks select g5 and BEEF and leave PORK out.
        row(2, R.id.checkbox).performClick();
        row(1, R.id.checkbox).performClick();
        row(1, R.id.tv_menu).performClick();
        row(1, R.id.tv_jiahao).performClick();
        // Two presses raise BEEF from 1 to 3.
        row(1, R.id.tv_jiahao).performClick();
        v(R.id.tv_order).performClick();
        // g5 and BEEF come from two stores, so ordering first asks to confirm the split.
        confirm("您选择的商品来自2个店铺");
        OkOrderActivity ok = next(main, OkOrderActivity.class);
        String shown = ProductTest.screen(ok);
        // 1 + 3 = 4 pieces; g5's 2680.00 + 80.00 = 2760.00 and BEEF's 3 × 18.00 + 2.00 = 56.00 add
        // up to 2816.00.
        assertTrue(shown, shown.contains("收货人：张三") && shown.contains("共4件") && shown.contains("实付款：￥2816.00"));
        ok.findViewById(R.id.ll_goods).performClick();
        // The goods strip opens a screen with one view per ordered item, two here.
        assertEquals(2, ((ViewGroup) next(ok, LLimage.class).findViewById(R.id.ll_main)).getChildCount());
        ok.findViewById(R.id.tv_submit).performClick();
        Intent pay = payment(ok);
        // The charge amount is in cents: 2816.00 becomes 281600.
        assertTrue(pay.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"amount\":281600"));
        PaymentActivity ping = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // Robolectric does not pass a result between activities, so the payment screen's result is
        // fed back to checkout by hand.
        shadowOf(ok).receiveResult(pay, shadowOf(ping).getResultCode(), shadowOf(ping).getResultIntent());
        assertEquals("支付未完成，订单待付款", ShadowToast.getTextOfLatestToast());
        MyOrderList orders = next(ok, MyOrderList.class);
        card(orders, "美家家具城", R.id.btn_1);
        String list = ProductTest.screen(orders);
        assertTrue(list, list.contains("￥2760.00") && list.contains("￥56.00") && list.contains("涿州市范阳路1号"));
        // Each store got its own order, both awaiting payment, showing the per-store totals worked
        // out above.
        assertEquals(2, list.split("等待支付").length - 1);
        // Only the ordered items leave the cart, so the unselected PORK stays as its only entry.
        assertEquals("g1", AppApplication.getApp().readShopcarList().get(0).getGoods_id());
        assertEquals(1, AppApplication.getApp().readShopcarList().size());
    }

    @Test
    public void buyNowAsksForAnAddressForDeliveredGoods() {
        addAddress(signIn("13900000702"));
        ProductDetailsActivity p = ProductTest.product("g4");
        p.findViewById(R.id.product_lijigoumai).performClick();
        ProductTest.choose();
        // Checkout is built from the intent the product screen started after buy-now.
        ActivityController<OkOrderActivity> c = Robolectric.buildActivity(OkOrderActivity.class, shadowOf(p).getNextStartedActivity()).setup();
        assertTrue(ProductTest.screen(c.get()).contains("实付款：￥1330.00"));
        c.get().findViewById(R.id.tv_submit).performClick();
        // No default address exists yet, so submitting is refused until one is picked.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        c.get().findViewById(R.id.ll_address).performClick();
        pick(next(c.get(), AddressManage.class));
        // Pausing and resuming makes checkout show the address just picked.
        c.pause().resume();
        assertTrue(ProductTest.screen(c.get()).contains("收货地址：涿州市范阳路1号"));
        c.get().findViewById(R.id.tv_submit).performClick();
        // 1330.00 is charged as 133000 cents.
        assertTrue(payment(c.get()).getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"amount\":133000"));
    }

    @Test
    public void myOrdersConfirmReceiptCancelAndDelete() {
        User u = signIn("13900000703");
        // One order shipped (30) and one awaiting shipment (20), so each state's buttons can be
        // used.
        order(u, "g2", "30");
        order(u, "g6", "20");
        MyOrderList list = Robolectric.buildActivity(MyOrderList.class).setup().get();
        card(list, "已发货", R.id.btn_1).performClick();
        confirm("确认收货？");
        // Confirming receipt moves the shipped order to received.
        card(list, "已签收", R.id.btn_2);
        card(list, "已审核待发货", R.id.btn_2).performClick();
        // Confirming contact with the seller leaves the other order cancelled, and that card's
        // first button then deletes it.
        confirm("确认已经联系卖家？");
        card(list, "已取消", R.id.btn_1).performClick();
        confirm("确认取消订单？");
        waitFor("the deletion", () -> !ProductTest.screen(list).contains("已取消"));
        // Only the received order remains after the cancelled one is deleted.
        assertEquals(1, ((ListView) list.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void reviewingAReceivedOrderShowsTheCommentOnTheProduct() {
        User u = signIn("13900000704");
        // Status 40 makes the order received, the state in which it can be reviewed.
        order(u, "g7", "40");
        MyOrderList list = Robolectric.buildActivity(MyOrderList.class).setup().get();
        card(list, "已签收", R.id.btn_2).performClick();
        // The request is kept so the review's result can be handed back to the list later.
        Intent asked = shadowOf(list).getNextStartedActivityForResult().intent;
        CreateComment review = next(list, CreateComment.class);
        review.findViewById(R.id.tv_save).performClick();
        // Saving with no star rating is refused with a toast.
        assertEquals("请全部评星", ShadowToast.getTextOfLatestToast());
        ((RatingBar) review.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) review.findViewById(R.id.edittext)).setText("打扫得很干净");
        review.findViewById(R.id.tv_save).performClick();
        confirm("发表评价？");
        waitFor("the review", review::isFinishing);
        // A posted review finishes with result code 1, which the list is then given by hand so it
        // reloads and shows the reviewed state.
        assertEquals(1, shadowOf(review).getResultCode());
        shadowOf(list).receiveResult(asked, 1, null);
        card(list, "已评价", R.id.btn_1);
        MyComment comments = Robolectric.buildActivity(MyComment.class, new Intent().putExtra("goodsId", "g7")).setup().get();
        waitFor("the comment", () -> ProductTest.screen(comments).contains("打扫得很干净"));
    }

    @Test
    public void savingAReviewWithoutItemsAsksNothing() {
        signIn("13900000705");
        Intent intent = new Intent(AppApplication.getApp(), CreateComment.class).putExtra("object", new CreateOrderItem());
        CreateComment review = Robolectric.buildActivity(CreateComment.class, intent).setup().get();
        review.findViewById(R.id.tv_save).performClick();
        // An order item with no goods leaves nothing to rate, so saving shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOrderOfTwoGoodsCountsThePiecesOfBoth() {
        User u = signIn("13900000705");
        MjbOrderDetailListnew pork = new MjbOrderDetailListnew(), chicken = new MjbOrderDetailListnew();
        pork.setProductId("g1");
        pork.setNumber("2");
        chicken.setProductId("g2");
        chicken.setNumber("3");
        CreateOrderRequest r = new CreateOrderRequest();
        r.setUserId(u.getId());
        r.setMjbOrderDetailList(Arrays.asList(pork, chicken));
        CollectTest.Done<TradeToItem> made = new CollectTest.Done<TradeToItem>() {
            @Override
            public void onSuccess(TradeToItem t) {
                done = true;
            }
        };
        new OrderListModel(AppApplication.getApp()).createOrder(r, "falselist", null, made);
        waitFor("the order", () -> made.done);
        MyOrderList list = Robolectric.buildActivity(MyOrderList.class).setup().get();
        // 2 pieces of g1 plus 3 of g2 give 5 in the single order's piece count.
        waitFor("the pieces of both", () -> ProductTest.screen(list).contains("共5件"));
    }
}
