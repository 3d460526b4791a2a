/*
 * Covers the lucky draw wheel, the API test screen on the Me tab, and a pass over the remaining
 * activities and fragments. The server side is mallserver.DirectoryCalls, whose static fields the
 * tests set and read directly. spin() fixes the server's draw by replacing DirectoryCalls.luck,
 * starts and stops the wheel, then advances the main looper so the result appears. The draw tests
 * read the popup or dialog that result shows, and the winning test checks the record left in
 * DirectoryCalls.draws. The API screen test counts a button as answered once a new error log line
 * or toast appears.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.talnoza.mjbmallclientnew.activity.HttpDemoActivity;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.MainActivitywx;
import com.talnoza.mjbmallclientnew.activity.TestAdBoard;
import com.talnoza.mjbmallclientnew.activity.user.ClassflyActivity;
import com.talnoza.mjbmallclientnew.activity.user.MainActivitycj;
import com.talnoza.mjbmallclientnew.activity.user.TestclientActivity;
import com.talnoza.mjbmallclientnew.fragment.product_fragment.ProductShowFragment;
import com.talnoza.mjbmallclientnew.fragment.product_fragment.ZStwoFragment;
import com.talnoza.mjbmallclientnew.widget.LuckyPanView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;

import mallserver.DirectoryCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The lucky draw, the API test screen on the Me tab, and the remaining screens. */
public class DrawAndToolsTest extends MallTest {

    /** Opens the draw, taps start and stop, and lets the wheel come to rest; the server's draw lands on the seeded
     * prize whose weight range (of 100) holds n. */
    private static MainActivitycj spin(int n) {
        MainActivitycj cj = Robolectric.buildActivity(MainActivitycj.class).setup().get();
        View button = cj.findViewById(R.id.id_start_btn);
        // This Random returns n whatever the bound, so the draw is fixed before the start tap
        // reaches the server; spin(0) wins the first prize and spin(99) loses, as the tests below
        // assert.
        DirectoryCalls.luck = new Random() {
            @Override
            public int nextInt(int bound) {
                return n;
            }
        };
        button.performClick();
        // isStart turning true shows the start reply has come back; only then is luck reset, so
        // later draws are random again.
        waitFor("the draw", ((LuckyPanView) cj.findViewById(R.id.id_luckypan))::isStart);
        DirectoryCalls.luck = new Random();
        button.performClick();
        // The tests read the popup or dialog right after this, so the 3300 ms of looper time must
        // cover the wheel coming to rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        return cj;
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aWinningDrawTakesTheDeliveryDetails() {
        String me = signIn("13900001001").getId();
        spin(0);
        // A winning result shows a PopupWindow, taken as the latest one the application opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View form = popup.getContentView();
        assertTrue(text(form).contains("一等奖\n您的奖品是智能手机一份"));
        type(form, R.id.etname, "张三");
        type(form, R.id.etaddress, "涿州市范阳路1号");
        // With the phone field still empty, submitting is refused with the fill-in-everything
        // toast.
        form.findViewById(R.id.butten1).performClick();
        assertEquals("请您填写完整个人信息以便我们准确投递", ShadowToast.getTextOfLatestToast());
        // A 7-digit phone is rejected as invalid; the 11-digit number at the next step is
        // accepted.
        type(form, R.id.etphone, "1390000");
        form.findViewById(R.id.butten1).performClick();
        assertEquals("输入不合法，请重新输入~", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etphone, "13900001001");
        form.findViewById(R.id.butten1).performClick();
        // The popup closing shows that the details were taken.
        waitFor("the details to be taken", () -> !popup.isShowing());
        assertEquals("您的信息已经提交，请耐心等待奖品发货~", ShadowToast.getTextOfLatestToast());
        // The record is taken as the last of draws' values in their iteration order.
        JsonObject draw = new ArrayList<>(DirectoryCalls.draws.values()).get(DirectoryCalls.draws.size() - 1);
        // All five fields are joined into one string, so a single assertion reports every mismatch
        // at once.
        assertEquals(me + "智能手机张三13900001001涿州市范阳路1号", draw.get("userId").getAsString() + draw.get("product").getAsString()
                + draw.get("userName").getAsString() + draw.get("userPhone").getAsString() + draw.get("address").getAsString());
    }

    @Test
    public void aLosingDrawSaysSoAndTheScreenGivesOneDrawOnly() {
        signIn("13900001002");
        MainActivitycj cj = spin(99);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("很遗憾您未中奖"));
        // A second start on the same screen is answered with the not-enough-draws dialog, and the
        // wheel must not start.
        cj.findViewById(R.id.id_start_btn).performClick();
        waitFor("the second answer", () -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("次数不足"));
        assertFalse(((LuckyPanView) cj.findViewById(R.id.id_luckypan)).isStart());
    }

    /** The app's log lines that the API test screen's replies leave. */
    private static String logs() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only ERROR lines under these four tags count; each button's reply lengthens this
            // text, which is how the loop below sees that an answer came.
            if (item.type == Log.ERROR && item.tag.matches("BaseWeb|sadasdaslist|DASDASD|sadasdas")) {
                out.append(item.msg).append('\n');
            }
        }
        return out.toString();
    }

    @Test
    public void theApiTestScreenOnTheMeTabGetsEachCallAnswered() {
        MainActivity main = DirectoryTest.home("涿州市");
        // rb5 switches to the Me tab; idling the main looper lets the tab's views be laid out
        // before testjiekou is looked up.
        main.findViewById(R.id.rb5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.testjiekou).performClick();
        TestclientActivity tests = next(main, TestclientActivity.class);
        // Sign-in happens after the test screen opens, and its calls are then made as that user.
        signIn("13900001003");
        int[] buttons = {R.id.test2, R.id.test3, R.id.test4, R.id.test7, R.id.test8, R.id.test9, R.id.test10,
                R.id.test11, R.id.test12, R.id.test13};
        StringBuilder toasts = new StringBuilder();
        for (int id : buttons) {
            // The log length and toast count are taken before each click, so either a new log line
            // or a new toast counts as that button's answer.
            int logged = logs().length(), shown = ShadowToast.shownToastCount();
            tests.findViewById(id).performClick();
            waitFor("an answer to " + tests.getResources().getResourceEntryName(id),
                    () -> logs().length() > logged || ShadowToast.shownToastCount() > shown);
            // Only a toast raised by this button is added; otherwise the earlier toast would be
            // counted twice.
            toasts.append(ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() + "\n" : "");
        }
        String all = logs() + toasts;
        System.out.println(all);
        // No answer may report an unknown call or a network error, and the three not-found replies
        // must appear among the answers.
        assertFalse(all, all.contains("no such call") || all.contains("网络"));
        assertTrue(all, all.contains("没有该楼宇") && all.contains("没有该楼层") && all.contains("没有该中奖记录"));
    }

    @Test
    public void theRemainingScreensOpenWithTheirLayouts() {
        // Each screen is only built and checked for a heading in its layout.
        assertTrue(text(DirectoryTest.screen(Robolectric.buildActivity(ClassflyActivity.class).setup().get())).contains("分类"));
        assertTrue(text(DirectoryTest.screen(Robolectric.buildActivity(TestAdBoard.class).setup().get())).contains("广告位测试"));
        Robolectric.buildActivity(MainActivitywx.class).setup();
        Robolectric.buildActivity(HttpDemoActivity.class).setup();
        // setTv(null) must show the text "null" in the tv view.
        HttpDemoActivity.instance.setTv(null);
        assertEquals("null\n", text(HttpDemoActivity.instance.findViewById(R.id.tv)));
        // A bare FragmentActivity hosts both fragments in its content view, and
        // executePendingTransactions makes their views exist before they are read.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment product = new ProductShowFragment(), recruit = new ZStwoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, product).add(android.R.id.content, recruit).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(text(product.getView()).contains("商品详情"));
        // The recruitment fragment's button starts an activity with flag "nofalse" and finishes
        // the hosting activity.
        recruit.getView().findViewById(R.id.btn_zs).performClick();
        assertEquals("nofalse", shadowOf(host).getNextStartedActivity().getStringExtra("flag"));
        assertTrue(host.isFinishing());
    }
}
