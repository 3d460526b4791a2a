/*
 * Drives the message centre, product sharing, the promoter application and a promoter's tasks,
 * income and level through real activities backed by the mall server running in the test JVM.
 * Tests reach screens by clicking on MainActivity and taking the started activity with open and
 * next, inspect message rows with tab, row and read, and sometimes change server state directly
 * through MallServer's data or OrderCalls. The promoter helper builds an approved promoter with
 * invited users, while daren, stepOne, stepTwo and photo walk the application form's three pages;
 * each step assumes the earlier ones already moved the pager forward.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnoza.mjbmallclientnew.Entity.CreateOrderRequest;
import com.talnoza.mjbmallclientnew.Entity.MjbOrderDetailListnewlist;
import com.talnoza.mjbmallclientnew.Entity.SQdarenBean;
import com.talnoza.mjbmallclientnew.Entity.TradeToItem;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.NPCXQActivity;
import com.talnoza.mjbmallclientnew.activity.my.MyOrderList;
import com.talnoza.mjbmallclientnew.activity.user.ChuangyeXQActivity;
import com.talnoza.mjbmallclientnew.activity.user.DarenActivity;
import com.talnoza.mjbmallclientnew.activity.user.FenXiangActivity;
import com.talnoza.mjbmallclientnew.activity.user.NPCActiivty;
import com.talnoza.mjbmallclientnew.activity.user.RunningwaterPay;
import com.talnoza.mjbmallclientnew.activity.user.TestclientActivity;
import com.talnoza.mjbmallclientnew.activity.user.ZhuanxingActivity;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.talnoza.mjbmallclientnew.web.OrderWeb;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.stream.Collectors;

import mallserver.MallServer;
import mallserver.OrderCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The message centre (orders, share tasks, rewards, other), sharing a product, applying as a promoter, its tasks and income. */
public class MessageTest extends MallTest {

    /**
     * Simple names of each tab's list adapter, indexed by page; tab matches on them because the
     * pager can hold several pages as children at once and their child order need not follow the
     * page index.
     */
    static final String[] TABS = {"NPCDingDanAdapter", "NPCFenXiangAdapter", "NPCJiangliAdapter", "NPCQitaAdapter"};

    /**
     * Builds a new, set-up MainActivity on each call, so a test that needs screens reflecting
     * changed state calls it again.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("flag", "nofalse")).setup().get();
    }

    /**
     * Waits after the click because the activity may start only once a server reply arrives; peek
     * leaves the intent in place so next can take it and check its class.
     */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** The list of one tab of the message centre: 0 orders, 1 share tasks, 2 rewards, 3 other. */
    static ListView tab(NPCActiivty centre, int page) {
        ViewPager pager = centre.findViewById(R.id.viewpage);
        // Jumps without smooth scrolling, and idling the main looper lets the pager create the
        // page and its adapter before the search below.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView lv = ((ViewGroup) pager.getChildAt(i)).findViewById(R.id.npc_list);
            if (lv.getAdapter().getClass().getSimpleName().equals(TABS[page])) {
                return lv;
            }
        }
        // None of the pager's current children had the adapter named for that page.
        throw new AssertionError("no tab " + page);
    }

    static View row(ListView lv, int i) {
        // Builds the row from the adapter with no recycled view, so it reflects the adapter's
        // current data even for rows not on screen.
        return lv.getAdapter().getView(i, null, lv);
    }

    static boolean read(ListView lv, int i) {
        // A message counts as read only when its title is drawn in grey rgb(180, 180, 180); any
        // other colour counts as unread.
        return ((TextView) row(lv, i).findViewById(R.id.tv_itemnpc)).getCurrentTextColor() == Color.rgb(180, 180, 180);
    }

    static String logs(String tag) {
        // Each log entry becomes one line ending in a newline, so a tag with the single entry "2"
        // yields exactly "2\n".
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg + "\n").collect(Collectors.joining());
    }

    /** A promoter whose application a reviewer approved, with that many invited users, the first one a promoter too. */
    static User promoter(String mobile, int invited) throws Exception {
        User u = signIn(mobile);
        AppApplication.getApp().saveDaren(new SQdarenBean());
        // One three-byte temporary file serves as both sides of the ID card.
        File photo = File.createTempFile("idcard", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        String[] reply = {null};
        new NewCreateWeb(AppApplication.getApp()).createDRshenqing(photo, photo, new DataListener<String>() {
            @Override
            public void onSuccess(String s) {
                reply[0] = s;
            }
        });
        waitFor("the application", () -> reply[0] != null);
        // Setting examine to "1" on the server's record acts as a reviewer approving the
        // application.
        MallServer.get().data().userByMobile(mobile).addProperty("examine", "1");
        for (int i = 1; i <= invited; i++) {
            // Friends' numbers are the first ten digits plus the index: "13900000950" with i = 1
            // gives "13900000951".
            JsonObject friend = MallServer.get().data().addUser(mobile.substring(0, 10) + i, "123456");
            friend.addProperty("recommendId", u.getId());
            // Only the first friend is a promoter, so the team task later counts one promoter
            // while the user task counts all invited.
            friend.addProperty("examine", i == 1 ? "1" : "");
        }
        // The local copy from signIn predates the approval, so it is updated and saved again for
        // the app to see the user as a promoter.
        u.setExamine("1");
        AppApplication.getApp().saveUser(u);
        return u;
    }

    @Test
    public void orderMessagesComeOnceForEachStateAndKeepTheirReadMarks() {
        User u = signIn("13900000901");
        MjbOrderDetailListnewlist.MjbOrderDetailListnew item = new MjbOrderDetailListnewlist.MjbOrderDetailListnew();
        item.setProductId("g1");
        item.setNumber("1");
        CreateOrderRequest order = new CreateOrderRequest();
        order.setUserId(u.getId());
        order.setMjbOrderDetailList(Collections.singletonList(item));
        TradeToItem[] placed = {null};
        // The order is created directly through OrderWeb, and its order number is what the message
        // text must contain.
        new OrderWeb(AppApplication.getApp()).createOrder(order, new DataListener<TradeToItem>() {
            @Override
            public void onSuccess(TradeToItem t) {
                placed[0] = t;
            }
        });
        waitFor("the order", () -> placed[0] != null);
        MainActivity main = main();
        NPCActiivty centre = open(main, R.id.npc_zcm, NPCActiivty.class);
        ListView orders = tab(centre, 0);
        // A new order in its first state yields exactly one order message.
        assertEquals(1, orders.getCount());
        assertTrue(text(row(orders, 0)).contains("您在鸿运家常菜的订单" + placed[0].getOrderNo() + "待付款"));
        // Opening the message also marks it read, which the second half of the test checks.
        orders.performItemClick(row(orders, 0), 0, 0);
        next(centre, MyOrderList.class);

        // Moving the order to status 30 adds a second message rather than replacing the first.
        OrderCalls.setStatus(placed[0].getOrderNo(), "30");
        orders = tab(open(main, R.id.npc_zcm, NPCActiivty.class), 0);
        // Newest message first and unread; the earlier message keeps the read mark it got from the
        // click.
        assertEquals(2, orders.getCount());
        assertTrue(text(row(orders, 0)).contains("已发货") && !read(orders, 0));
        assertTrue(text(row(orders, 1)).contains("待付款") && read(orders, 1));
        // Built with no extras, the detail screen still shows its title.
        assertTrue(text(Robolectric.buildActivity(NPCXQActivity.class).setup().get().getWindow().getDecorView()).contains("订单消息详情"));
    }

    @Test
    public void aShareTaskOpensItsProductToShare() {
        // Marking g1 as a favourite first is what makes the share screen show the red favourite
        // icon later.
        CollectTest.favour(signIn("13900000911"), "g1", "20");
        MainActivity main = main();
        NPCActiivty centre = open(main, R.id.npc_zcm, NPCActiivty.class);
        ListView tasks = tab(centre, 1);
        assertEquals(7, tasks.getCount());
        // The first task's text carries the product name and a commission of 1.00 per order,
        // matching tv_sharemoney on the share screen.
        assertTrue(text(row(tasks, 0)).startsWith("分享「招牌红烧肉」，每单得佣金1.00元"));
        tasks.performItemClick(row(tasks, 0), 0, 0);
        FenXiangActivity share = next(centre, FenXiangActivity.class);
        waitFor("the product", () -> text(share.findViewById(R.id.tv_goods_name)).equals("招牌红烧肉\n"));
        assertEquals("1.00", ((TextView) share.findViewById(R.id.tv_sharemoney)).getText().toString());
        assertEquals(R.drawable.shoucang_red, shadowOf(((ImageView) share.findViewById(R.id.ib_shoucang)).getDrawable()).getCreatedFromResId());
        share.findViewById(R.id.btn_startfenxiang).performClick();
        // Starting a share only raises this toast under test.
        assertEquals("分享服务不可用", ShadowToast.getTextOfLatestToast());

        // Reopening the centre rebuilds the task list, and the count stays at seven.
        tasks = tab(open(main, R.id.npc_zcm, NPCActiivty.class), 1);
        assertEquals(7, tasks.getCount());
        assertTrue(read(tasks, 6) && !read(tasks, 0));
    }

    static DarenActivity daren(String mobile) {
        signIn(mobile);
        MainActivity main = main();
        // Switches MainActivity to the tab that holds the promoter entry before it is clicked.
        main.findViewById(R.id.rb5).performClick();
        return open(main, R.id.daren, DarenActivity.class);
    }

    static void stepOne(DarenActivity a, String idcard) {
        ((EditText) a.findViewById(R.id.daren_name)).setText("张三");
        ((EditText) a.findViewById(R.id.daren_age)).setText("30");
        ((EditText) a.findViewById(R.id.daren_shenfenzheng)).setText(idcard);
        a.findViewById(R.id.rb_sex_nan).performClick();
        int[] spinners = {R.id.spin_province, R.id.spin_city, R.id.spin_county};
        // Item positions for province, city and county; these picks give the area name and area id
        // asserted in the application test.
        int[] picks = {2, 1, 2};
        for (int i = 0; i < 3; i++) {
            ((Spinner) a.findViewById(spinners[i])).setSelection(picks[i]);
            // Idling after each selection lets its selection listener run before the next spinner
            // is set.
            shadowOf(Looper.getMainLooper()).idle();
        }
        a.findViewById(R.id.nextdaren).performClick();
    }

    static void stepTwo(DarenActivity a) {
        a.findViewById(R.id.bangdingzfb).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.bdzh)).setText("zhangsan@example.com");
        // The dialog's own bind button saves the account, and the idle lets the pager move on to
        // the last page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bangding).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a photo from the gallery for one ID card side and crops it. */
    static void photo(DarenActivity a, int side) {
        // The crop result carries a 350 by 300 bitmap under "data", the extra the screen reads as
        // the cropped picture.
        photo(a, side, new Intent().putExtra("data", Bitmap.createBitmap(350, 300, Bitmap.Config.ARGB_8888)));
    }

    /** Picks a gallery picture for one side; the crop app answers with the given result. */
    static void photo(DarenActivity a, int side, Intent crop) {
        a.findViewById(side).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tuku).performClick();
        ShadowActivity s = shadowOf(a);
        // The first started activity is the gallery pick, answered with a content URI; the second
        // is the crop that the pick result starts, answered with the crop intent.
        s.receiveResult(s.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        s.receiveResult(s.getNextStartedActivity(), Activity.RESULT_OK, crop);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyingAsAPromoterTakesThreeStepsAndIsThenUnderReview() {
        DarenActivity a = daren("13900000921");
        ViewPager pager = a.findViewById(R.id.viewpage);
        stepOne(a, "130681199001011234");
        // A valid first page moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        a.findViewById(R.id.bangdingwx).performClick();
        // The other binding button only shows a toast and leaves the pager on page 1.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        stepTwo(a);
        assertEquals(2, pager.getCurrentItem());
        photo(a, R.id.iv_daren_two);
        photo(a, R.id.iv_daren_one);
        a.findViewById(R.id.btnstart).performClick();
        // Both sides now carry pictures, so submitting uploads them and the server's answer
        // arrives as a toast.
        waitFor("the answer", () -> "您的审核已经提交，请等待客服审核".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting signs the user in again, and the reread user now has examine "0", under
        // review.
        waitFor("the new sign-in", () -> "0".equals(AppApplication.getApp().readUser().getExamine()));
        SQdarenBean sent = AppApplication.getApp().readDaren();
        // Every field from the three pages ends up in the saved application, with area and area id
        // coming from the spinner picks.
        assertEquals("张三 30 男 130681199001011234 zhangsan@example.com 涿州市 130681", sent.getName() + " " + sent.getAge() + " "
                + sent.getGender() + " " + sent.getIdcard() + " " + sent.getZfb() + " " + sent.getArea() + " " + sent.getAreaid());
        ListView other = tab(open(main(), R.id.npc_zcm, NPCActiivty.class), 3);
        assertTrue(text(row(other, 0)).contains("您的转型达人申请已提交，请等待审核"));
        other.performItemClick(row(other, 0), 0, 0);
        // After the click the centre still lists one message in the other tab, now with the read
        // mark.
        other = tab(open(main(), R.id.npc_zcm, NPCActiivty.class), 3);
        assertTrue(other.getCount() == 1 && read(other, 0));
    }

    @Test
    public void aWrongIdCardNumberKeepsTheFirstStepAndBothSidesOfTheCardAreNeeded() {
        DarenActivity a = daren("13900000931");
        // An ID number of only five digits is refused with a toast and the pager stays on page 0.
        stepOne(a, "12345");
        assertEquals("请输入正确的身份证", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpage)).getCurrentItem());
        stepOne(a, "130681199001011234");
        stepTwo(a);
        photo(a, R.id.iv_daren_one);
        // Picking the same side twice leaves the other side empty, so submitting fails with the
        // upload toast.
        photo(a, R.id.iv_daren_one);
        a.findViewById(R.id.btnstart).performClick();
        assertEquals("照片上传失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPromoterSeesTasksIncomeAndRewards() throws Exception {
        promoter("13900000950", 3);
        MainActivity main = main();
        main.findViewById(R.id.rb5).performClick();
        ZhuanxingActivity tasks = open(main, R.id.zhuanxing, ZhuanxingActivity.class);
        ListView lv = tasks.findViewById(R.id.lv_main);
        // Three invited users meet this task as 3 of 3; only the first invited is a promoter, so
        // the team task shows 1 of 1.
        assertEquals("我的用户\n发展\n3\n/3\n个新用户\n", text(row(lv, 1)));
        assertEquals("我的团队\n发展\n1\n/1\n个转型达人\n", text(row(lv, 2)));
        lv.performItemClick(row(lv, 1), 1, 1);
        assertEquals("分享服务不可用", ShadowToast.getTextOfLatestToast());

        ChuangyeXQActivity income = open(main, R.id.chuangye, ChuangyeXQActivity.class);
        ListView records = income.findViewById(R.id.listchuangye);
        // The adapter is set only after the income reply arrives.
        waitFor("the income", () -> records.getAdapter() != null);
        assertEquals(1, records.getCount());
        // One record, the reward of 20 for bringing in the first invited promoter.
        assertTrue(text(row(records, 0)).startsWith("发展转型达人奖励\n20\n"));

        NPCActiivty centre = open(main, R.id.npc_zcm, NPCActiivty.class);
        // Approval also posted a message in the other tab naming level Lv1.
        assertTrue(text(row(tab(centre, 3), 0)).contains("您已是转型达人，当前等级 Lv1"));
        ListView rewards = tab(centre, 2);
        assertTrue(text(row(rewards, 0)).contains("发展转型达人奖励 20元"));
        rewards.performItemClick(row(rewards, 0), 0, 0);
        // The reward message opens the payout record screen.
        next(centre, RunningwaterPay.class);

        // Opened and loaded before logging out, so the share button below is pressed on a screen
        // that already shows its product.
        FenXiangActivity share = Robolectric.buildActivity(FenXiangActivity.class, new Intent().putExtra("id", "g1")).setup().get();
        waitFor("the product", () -> text(share.findViewById(R.id.tv_goods_name)).equals("招牌红烧肉\n"));
        main.findViewById(R.id.logout).performClick();
        lv.performItemClick(row(lv, 0), 0, 0);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Clearing toasts here makes the next assertion prove that the share button itself asked
        // for sign-in.
        ShadowToast.reset();
        share.findViewById(R.id.btn_startfenxiang).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLevelRisesOnlyWhenTheTasksAreDone() throws Exception {
        // With two invited users the level-1 task is not yet met.
        User u = promoter("13900000960", 2);
        TestclientActivity t = Robolectric.buildActivity(TestclientActivity.class).setup().get();
        t.findViewById(R.id.test4).performClick();
        // The refusal comes back as a server failure and is only logged under the BaseWeb tag.
        waitFor("the refusal", () -> logs("BaseWeb").contains("任务未完成，暂不能升级"));
        // A third user recommended by this promoter completes the task.
        MallServer.get().data().addUser("13900000969", "123456").addProperty("recommendId", u.getId());
        t.findViewById(R.id.test4).performClick();
        // Exactly one log entry, holding the new level 2.
        waitFor("the new level", () -> logs("DASDASD").equals("2\n"));
        t.findViewById(R.id.test3).performClick();
        // The tasks fetched for level 2 require 10 users.
        waitFor("the tasks of level 2", () -> logs("DASDASD").contains("lever='2'") && logs("DASDASD").contains("userNum='10'"));
    }

    @Test
    public void aCropWithoutAPictureIsRefused() {
        DarenActivity a = daren("13900000941");
        stepOne(a, "130681199001011234");
        // An empty intent stands for a crop that returned no bitmap, so no picture is taken and
        // the upload-failed toast shows.
        photo(a, R.id.iv_daren_one, new Intent());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }
}
