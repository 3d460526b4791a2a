/*
 * Drives the product details, shop, map, comment and recently-viewed screens under Robolectric
 * against the in-process MallServer. It checks what each screen shows and what a tap writes to the
 * cart, the recent-view database or the server's data. Pages load asynchronously, so the helpers
 * build an activity from an Intent carrying "bussId" and then poll with waitFor until a loaded
 * view has text. Tests that need extra records add them to MallData's private fields by
 * reflection. The dialog helpers read Robolectric's latest dialog, so they must run right after
 * the click that opens one.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnoza.mjbmallclientnew.Entity.OrderDemo;
import com.talnoza.mjbmallclientnew.Entity.RecentlyLookBean;
import com.talnoza.mjbmallclientnew.activity.MapActivity;
import com.talnoza.mjbmallclientnew.activity.OkOrderActivity;
import com.talnoza.mjbmallclientnew.activity.ProductDetailsActivity;
import com.talnoza.mjbmallclientnew.activity.ShopDetailActivity;
import com.talnoza.mjbmallclientnew.activity.my.MyComment;
import com.talnoza.mjbmallclientnew.activity.my.RecentlyLook;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.db.DbUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mallserver.MallData;
import mallserver.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product and shop pages: details, cart, buy now, map, comments, the shop with its goods, recently viewed. */
public class ProductTest extends MallTest {

    /**
     * Opens the details page for a goods id and returns only once shown() sees the store line
     * filled in.
     */
    static ProductDetailsActivity product(String id) {
        Intent intent = new Intent(AppApplication.getApp(), ProductDetailsActivity.class).putExtra("bussId", id);
        return shown(Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get());
    }

    static ShopDetailActivity shop(String id) {
        Intent intent = new Intent(AppApplication.getApp(), ShopDetailActivity.class).putExtra("bussId", id);
        ShopDetailActivity s = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // The shop counts as loaded once its name label no longer begins with the "店铺名称" text.
        waitFor("the shop", () -> !text(s.findViewById(R.id.tv_shopname)).startsWith("店铺名称"));
        return s;
    }

    static ProductDetailsActivity shown(ProductDetailsActivity p) {
        // tv_store stays empty until the details reply is applied. Pages started through next()
        // are passed through here as well.
        waitFor("the product", () -> text(p.findViewById(R.id.tv_store)).length() > 0);
        return p;
    }

    static String screen(Activity a) {
        // Joins all text under the window's decor view, so assertions can check order and
        // adjacency with contains and indexOf.
        return text(a.getWindow().getDecorView());
    }

    static void toast(String text) {
        // Polls because the toast follows a server reply. It returns only when the latest toast
        // equals the text exactly.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the first style and standard in the goods dialog. */
    static Dialog pick() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The style grid is filled first and the standard grid second. Each is waited on because
        // its items arrive asynchronously, and position 0 is clicked in each.
        for (int id : new int[]{R.id.otherGridView, R.id.otherGridView1}) {
            GridView g = d.findViewById(id);
            waitFor("the choices", () -> g.getChildCount() > 0);
            g.performItemClick(g.getChildAt(0), 0, 0);
        }
        return d;
    }

    /** Picks the first style and standard in the goods dialog and confirms. */
    static void choose() {
        pick().findViewById(R.id.btn_bangding).performClick();
    }

    /** Opens a copy of g1 (as g9) that the server sends without those fields; the copy goes once shown. */
    static ProductDetailsActivity without(String... fields) throws Exception {
        // "seed" is private, so reflection is used. The goods array is changed in place, so the
        // server sees the new entry on its next lookup.
        Field f = MallData.class.getDeclaredField("seed");
        f.setAccessible(true);
        JsonArray goods = ((JsonObject) f.get(MallServer.get().data())).getAsJsonArray("goods");
        // deepCopy keeps g1 untouched when fields are removed from the copy.
        JsonObject g = goods.get(0).getAsJsonObject().deepCopy();
        g.addProperty("id", "g9");
        for (String k : fields) {
            g.remove(k);
        }
        goods.add(g);
        try {
            Intent intent = new Intent(AppApplication.getApp(), ProductDetailsActivity.class).putExtra("bussId", "g9");
            ProductDetailsActivity p = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
            // Waits on the price copied from g1 rather than on tv_store, a field the callers do
            // not remove.
            waitFor("the product", () -> text(p.findViewById(R.id.tv_newPrice)).startsWith("￥38"));
            return p;
        } finally {
            // Removes g9 whether or not loading succeeded. The page already holds its data, and
            // later tests see the original seed.
            goods.remove(g);
        }
    }

    @Test
    public void productShowsItsDetailsAndIsRecordedAsViewed() {
        ProductDetailsActivity p = product("g1");
        String shown = screen(p);
        // Name, price and old price must appear on adjacent lines in that order. Brand and address
        // may appear anywhere.
        assertTrue(shown, shown.contains("招牌红烧肉\n￥38.00\n￥48.00") && shown.contains("品牌：鸿运") && shown.contains("涿州市范阳路12号"));
        // Opening the page alone writes the recent-view row.
        assertEquals("招牌红烧肉", DbUtils.queryRecentData().get(0).getGoodsname());
        p.findViewById(R.id.ib_fenxiang).performClick();
        assertEquals("分享服务不可用", ShadowToast.getTextOfLatestToast());
        // tv_phone only toasts. The ll_kefu row opens a confirm dialog whose OK starts a tel:
        // intent.
        p.findViewById(R.id.tv_phone).performClick();
        assertEquals("卖家填写的非电话号码!", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.ll_kefu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("tel:03123620001", shadowOf(p).getNextStartedActivity().getDataString());
    }

    @Test
    public void favouritesOfGoodsAndShopsAreKeptByTheServer() {
        signIn("13900000501");
        ProductDetailsActivity p = product("g2");
        // The first tap stores the favourite on the server and the second is refused. A fresh page
        // therefore reports a count of 1.
        p.findViewById(R.id.ib_shoucang).performClick();
        toast("收藏成功,请前往我的收藏查看");
        p.findViewById(R.id.ib_shoucang).performClick();
        assertEquals("您已经收藏过此商品", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(product("g2")).contains("被收藏：1次"));
        ShopDetailActivity s = shop("s2");
        s.findViewById(R.id.iv_collection).performClick();
        toast("收藏成功,请前往我的收藏查看");
        s.findViewById(R.id.iv_collection).performClick();
        assertEquals("您已经收藏过此店铺", ShadowToast.getTextOfLatestToast());
        // The same pattern holds for shops: one accepted tap, one refusal, one fan on reload.
        assertTrue(screen(shop("s2")).contains("粉丝数量：1"));
    }

    @Test
    public void addToCartKeepsTheGoodsOnce() {
        ProductDetailsActivity p = product("g1");
        // Opens the goods dialog. choose() confirms the first style and standard, and the cart is
        // then read back from AppApplication.
        p.findViewById(R.id.product_jiarugouwuche).performClick();
        choose();
        List<OrderDemo> cart = AppApplication.getApp().readShopcarList();
        assertEquals("g1", cart.get(0).getGoods_id());
        assertEquals("大份", cart.get(0).getStyle());
        // tv_point_text is the cart count badge and must read 1 after the first add.
        assertEquals("1", text(p.findViewById(R.id.tv_point_text)).trim());
        p.findViewById(R.id.product_jiarugouwuche).performClick();
        // A second add for goods already in the cart is refused with a toast, before any dialog.
        assertEquals("您已经添加过此商品，请前往购物车修改数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapsBeforeTheDetailsArriveDoNothing() {
        Intent intent = new Intent(AppApplication.getApp(), ProductDetailsActivity.class).putExtra("bussId", "g1");
        // Only create() runs, so the details have not arrived. The taps must do nothing harmful,
        // and shown() then proves the page still loads.
        ProductDetailsActivity p = Robolectric.buildActivity(ProductDetailsActivity.class, intent).create().get();
        p.findViewById(R.id.tv_phone).performClick();
        p.findViewById(R.id.ib_fenxiang).performClick();
        shown(p);
    }

    @Test
    public void goodsWithoutBrandOrStockGoIntoTheCartWithTheirSales() throws Exception {
        // The copy lacks brand and stock, yet the dialog still shows g1's sales of 320 and the
        // goods reach the cart.
        ProductDetailsActivity p = without("brand", "stock");
        p.findViewById(R.id.product_jiarugouwuche).performClick();
        assertEquals("销售320件", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sale)).trim());
        choose();
        assertEquals("g9", AppApplication.getApp().readShopcarList().get(0).getGoods_id());
    }

    @Test
    public void goodsWithoutNameOrStoreShowAndAreRefusedAsIncomplete() throws Exception {
        // Each field is removed in turn. Tapping the phone must not fail, and adding to the cart
        // is refused as incomplete.
        for (String field : new String[]{"name", "storeId"}) {
            ProductDetailsActivity p = without(field);
            p.findViewById(R.id.tv_phone).performClick();
            p.findViewById(R.id.product_jiarugouwuche).performClick();
            assertEquals("商品信息不完整，不能下单", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aChoiceInAClosedGoodsDialogIsNotKept() {
        ProductDetailsActivity p = product("g1");
        p.findViewById(R.id.product_jiarugouwuche).performClick();
        // Picks are made but the dialog is dismissed unconfirmed. The reopened dialog has no
        // choice, so confirming asks for a style and standard.
        pick().dismiss();
        p.findViewById(R.id.product_jiarugouwuche).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bangding).performClick();
        assertEquals("请选择商品的样式规格", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFullCartTakesNoMore() {
        ArrayList<OrderDemo> cart = new ArrayList<>();
        // Ten entries x0 to x9 fill the cart. The confirmed eleventh is refused and the size stays
        // 10.
        for (int i = 0; i < 10; i++) {
            OrderDemo o = new OrderDemo();
            o.setGoods_id("x" + i);
            cart.add(o);
        }
        AppApplication.getApp().saveShopcarList(cart);
        ProductDetailsActivity p = product("g1");
        p.findViewById(R.id.product_jiarugouwuche).performClick();
        choose();
        assertEquals("购物车满了！", ShadowToast.getTextOfLatestToast());
        assertEquals(10, AppApplication.getApp().readShopcarList().size());
    }

    @Test
    public void buyNowOpensTheCheckoutWhenSignedIn() {
        ProductDetailsActivity p = product("g4");
        p.findViewById(R.id.product_lijigoumai).performClick();
        // Without a sign-in, buy now only toasts and opens no dialog.
        assertEquals("请检查登陆状态", ShadowToast.getTextOfLatestToast());
        signIn("13900000502");
        p.findViewById(R.id.product_lijigoumai).performClick();
        choose();
        // The checkout intent carries flag "product" and a productlist holding one OrderDemo with
        // the first style and standard. The page finishes after starting it.
        Intent i = shadowOf(p).getNextStartedActivity();
        assertEquals(OkOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("product", i.getStringExtra("flag"));
        assertEquals("1", i.getStringExtra("shopaddress"));
        OrderDemo o = ((List<OrderDemo>) i.getSerializableExtra("productlist")).get(0);
        assertEquals("g4 s2 1280.00 原木色 1.4m", o.getGoods_id() + " " + o.getStore_id() + " " + o.getGoods_price() + " " + o.getStyle() + " " + o.getStandrad());
        assertTrue(p.isFinishing());
    }

    @Test
    public void aDelistedProductSaysSoAndCloses() {
        Intent intent = new Intent(AppApplication.getApp(), ProductDetailsActivity.class).putExtra("bussId", "g8");
        ProductDetailsActivity p = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        // g8 is answered with a delisted-goods dialog. Its OK closes the details page.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您选择的商品已经下架了"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void theStoreShowsOnTheMap() {
        ProductDetailsActivity p = product("g1");
        // The address opens MapActivity. Once the camera reaches zoom 16, the first marker is the
        // store and the camera target shares its latitude.
        p.findViewById(R.id.tv_address).performClick();
        AMap aMap = ((MapView) next(p, MapActivity.class).findViewById(R.id.mapView)).getMap();
        waitFor("the camera", () -> aMap.getCameraPosition().zoom == 16);
        Marker m = aMap.getMapScreenMarkers().get(0);
        assertEquals("鸿运家常菜", m.getSnippet());
        assertEquals(39.48, m.getPosition().latitude, 0.01);
        assertEquals(115.97, m.getPosition().longitude, 0.01);
        assertEquals(m.getPosition().latitude, aMap.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void commentsAreListedNewestFirst() throws Exception {
        // "comments" is private and read by reflection. New entries are appended to the list the
        // server answers from.
        Field f = MallData.class.getDeclaredField("comments");
        f.setAccessible(true);
        List<JsonObject> comments = (List<JsonObject>) f.get(MallServer.get().data());
        for (String c : new String[]{"味道不错", "下次还买"}) {
            JsonObject o = new JsonObject();
            o.addProperty("productId", "g6");
            o.addProperty("content", c);
            o.addProperty("star", "5");
            o.addProperty("userName", "小王");
            // The day digit comes from the list size plus one. For example, with 3 comments the
            // two new ones get days 4 and 5, so the second is always later.
            o.addProperty("createDate", "2024-05-0" + (comments.size() + 1));
            comments.add(o);
        }
        ProductDetailsActivity p = product("g6");
        p.findViewById(R.id.tv_comment).performClick();
        MyComment c = next(p, MyComment.class);
        waitFor("the comments", () -> screen(c).contains("味道不错"));
        // Newest first means the later comment must appear above the earlier one.
        assertTrue(screen(c), screen(c).indexOf("下次还买") < screen(c).indexOf("味道不错"));
    }

    @Test
    public void aShopListsItsGoodsByTabAndOpensThem() {
        ProductDetailsActivity p = product("g6");
        // The shop row opens the store of g6. Its list shows live goods and leaves out the
        // delisted one.
        p.findViewById(R.id.ll_dianpu).performClick();
        ShopDetailActivity s = next(p, ShopDetailActivity.class);
        waitFor("the goods", () -> screen(s).contains("牛肉盖饭"));
        assertTrue(screen(s), screen(s).contains("好味快餐") && !screen(s).contains("已下架套餐"));
        // The rb_3 tab shows no 牛肉盖饭, and rb_2 brings it back before the first row is tapped.
        s.findViewById(R.id.rb_3).performClick();
        waitFor("no new goods", () -> !screen(s).contains("牛肉盖饭"));
        s.findViewById(R.id.rb_2).performClick();
        waitFor("all goods again", () -> screen(s).contains("牛肉盖饭"));
        ((ListView) s.findViewById(R.id.myListView)).getChildAt(0).performClick();
        // The first list row opens the details of that goods.
        assertTrue(screen(shown(next(s, ProductDetailsActivity.class))).contains("现炒牛肉盖饭"));
    }

    @Test
    public void recentlyViewedOpensDeletesAndClears() {
        // Emptying the history first makes the count exactly 2 after two pages.
        DbUtils.deleteAllRecentData();
        product("g1");
        product("g2");
        RecentlyLook r = Robolectric.buildActivity(RecentlyLook.class).setup().get();
        ListView list = r.findViewById(R.id.listView);
        // populateItems gives the ListView child rows without a layout pass, so getChildAt works.
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        // rl_item opens the goods, iv_delete removes one row, and tv_save clears the rest from
        // both the list and the database.
        list.getChildAt(0).findViewById(R.id.rl_item).performClick();
        next(r, ProductDetailsActivity.class);
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, DbUtils.queryRecentData().size());
        r.findViewById(R.id.tv_save).performClick();
        assertEquals(0, list.getCount());
        assertEquals(0, DbUtils.queryRecentData().size());
    }

    @Test
    public void clearingAHistoryNeverStartedIsHarmless() throws Exception {
        // Dropping the table means clearing runs with no history table at all. It must not fail or
        // show the last-viewed text.
        DbUtils.getDbManager().dropTable(RecentlyLookBean.class);
        RecentlyLook r = Robolectric.buildActivity(RecentlyLook.class).setup().get();
        r.findViewById(R.id.tv_save).performClick();
        assertFalse(screen(r).contains("最后一次浏览"));
    }
}
