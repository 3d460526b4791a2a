/*
 * Robolectric tests that drive the wallet through its screens. The helpers open RebateActivity and
 * wait for its two balances, then either walk through the query menu (MyPopwindow) to a record
 * screen or through method selection to the payment form. Tests that use an account first sign in
 * with a phone number of their own, then check toasts, list counts or the text a screen shows. The
 * last two tests start their screens directly from intents.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.NPCITEM;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.RebateActivity;
import com.talnoza.mjbmallclientnew.activity.SeleatepayActivity;
import com.talnoza.mjbmallclientnew.activity.TestHongBao;
import com.talnoza.mjbmallclientnew.activity.TiXianActivity;
import com.talnoza.mjbmallclientnew.activity.my.MyRedBao;
import com.talnoza.mjbmallclientnew.activity.user.DingdanPay;
import com.talnoza.mjbmallclientnew.activity.user.MyPopwindow;
import com.talnoza.mjbmallclientnew.activity.user.OKrechargeActivity;
import com.talnoza.mjbmallclientnew.activity.user.PayActiivity;
import com.talnoza.mjbmallclientnew.activity.user.RunningwaterPay;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The wallet: balances from the Me tab, topping up through Alipay (unpaid), the records, the voucher screens. */
public class WalletTest extends MallTest {

    /**
     * Builds and sets up a new RebateActivity, then holds in balances until its figures are shown,
     * so callers get a screen whose data has arrived.
     */
    private static RebateActivity wallet() {
        return balances(Robolectric.buildActivity(RebateActivity.class).setup().get());
    }

    private static RebateActivity balances(RebateActivity wallet) {
        // The condition holds only when both fields read exactly "0.00\n", trailing newline
        // included, so this helper fits only accounts whose two balances are zero.
        waitFor("both balances", () -> text(wallet.findViewById(R.id.tv_myyue)).equals("0.00\n")
                && text(wallet.findViewById(R.id.tv_dkqmoney)).equals("0.00\n"));
        return wallet;
    }

    /**
     * Every call builds a new wallet and waits for its balances. It then opens the menu behind
     * tv_chaxun, taps item there and returns the screen that item starts, as type.
     */
    private static <T extends Activity> T record(int item, Class<T> type) {
        RebateActivity wallet = wallet();
        wallet.findViewById(R.id.tv_chaxun).performClick();
        MyPopwindow menu = next(wallet, MyPopwindow.class);
        menu.findViewById(item).performClick();
        return next(menu, type);
    }

    /**
     * Goes from the wallet to the method screen via ll_zfb, then to the payment form. It types
     * amount and sets the optional checkbox before tapping btn_startpay last, so the form is
     * checked with both already in place.
     */
    private static void pay(String amount, boolean alipay) {
        RebateActivity wallet = wallet();
        wallet.findViewById(R.id.ll_startpay).performClick();
        SeleatepayActivity select = next(wallet, SeleatepayActivity.class);
        select.findViewById(R.id.ll_zfb).performClick();
        PayActiivity pay = next(select, PayActiivity.class);
        ((EditText) pay.findViewById(R.id.user_paysum)).setText(amount);
        // An unticked checkbox is how topUpWithoutAMethodIsNotSent sends the form with no method
        // chosen.
        if (alipay) {
            pay.findViewById(R.id.user_checkbox).performClick();
        }
        pay.findViewById(R.id.btn_startpay).performClick();
    }

    private static ListView list(Activity a, int id) {
        ListView lv = (ListView) a.findViewById(id);
        // A ListView without an adapter reports a count of 0, so without this wait an empty-list
        // assertion could pass before any data arrived.
        waitFor("the list", () -> lv.getAdapter() != null);
        return lv;
    }

    @Test
    public void meTabOpensTheWalletWithTheAccountsBalances() {
        signIn("13900000801");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("flag", "nofalse")).setup().get();
        main.findViewById(R.id.rb5).performClick();
        // rb5 switches to the Me tab, where iv_qianbao opens the wallet.
        main.findViewById(R.id.iv_qianbao).performClick();
        RebateActivity wallet = balances(next(main, RebateActivity.class));
        // Withdrawal only shows the "not yet open" toast.
        wallet.findViewById(R.id.ll_tixian).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topUpGoesToAlipayWhichAnswersUnpaidSoTheBalanceStays() {
        signIn("13900000802");
        pay("50", true);
        // The test waits for the payment-cancelled toast before it looks at the records.
        waitFor("the Alipay answer", () -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Rebuilding the wallet reruns the zero-balance wait, which is the check that the unpaid
        // top-up left both balances unchanged.
        wallet();
        ListView records = list(record(R.id.tv_chongzhi, OKrechargeActivity.class), R.id.lv_okcharge);
        assertEquals(1, records.getCount());
        String row = text(records.getAdapter().getView(0, null, records));
        // The single record shows the amount 50 as 50.00 with the "preparing to top up" status.
        // The row text doubles as the failure message.
        assertTrue(row, row.contains("50.00") && row.contains("准备充值"));
    }

    @Test
    public void topUpWithoutAMethodIsNotSent() {
        signIn("13900000803");
        pay("50", false);
        assertEquals("请选择充值方式", ShadowToast.getTextOfLatestToast());
        // The form is refused before sending, so no top-up record exists.
        assertEquals(0, list(record(R.id.tv_chongzhi, OKrechargeActivity.class), R.id.lv_okcharge).getCount());
    }

    @Test
    public void anEmptyAmountIsRefusedAndNothingIsPaid() {
        signIn("13900000805");
        pay("", true);
        assertEquals(0, list(record(R.id.tv_chongzhi, OKrechargeActivity.class), R.id.lv_okcharge).getCount());
        // The refusal is silent: no toast was shown at any point in this test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountFlowAndVoucherOrdersOfANewAccountAreEmpty() {
        signIn("13900000804");
        assertEquals(0, list(record(R.id.tv_liushui, DingdanPay.class), R.id.lv_runningwater).getCount());
        RunningwaterPay vouchers = record(R.id.tv_dkq, RunningwaterPay.class);
        assertEquals(0, list(vouchers, R.id.lv_runningwater).getCount());
        // The hint field under the empty voucher list is blank.
        assertEquals("", text(vouchers.findViewById(R.id.tv_tishi)));
    }

    @Test
    public void rewardListHandedFromTheMessagesIsShown() {
        NPCITEM.JiangliBean reward = new NPCITEM.JiangliBean();
        reward.setContent("推荐奖励");
        reward.setMoney("8.00");
        reward.setStandby("2024-05-01");
        ArrayList<NPCITEM.JiangliBean> rewards = new ArrayList<>();
        rewards.add(reward);
        RunningwaterPay screen = Robolectric.buildActivity(RunningwaterPay.class,
                new Intent().putExtra("flag", rewards)).setup().get();
        // The decor view's text covers every field of the row, so content, money and date can all
        // be found in it.
        String shown = text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("推荐奖励") && shown.contains("8.00") && shown.contains("2024-05-01"));
    }

    @Test
    public void voucherScreensShowWhatTheyAreGiven() {
        // TiXianActivity is only started, so this line fails the test only if its setup throws.
        Robolectric.buildActivity(TiXianActivity.class).setup();
        MyRedBao vouchers = Robolectric.buildActivity(MyRedBao.class).setup().get();
        // MyRedBao shows this voucher text without being given any extra.
        assertTrue(text(vouchers.getWindow().getDecorView()).contains("巫山烤鱼185元代金券"));
        TestHongBao packet = Robolectric.buildActivity(TestHongBao.class, new Intent().putExtra("redbao_from", "小店")
                .putExtra("redbao_type", "2").putExtra("redbao_money", "5").putExtra("redbao_time", "2024.6.1")).setup().get();
        assertEquals("小店", ((TextView) packet.findViewById(R.id.text)).getText().toString());
        // The packet text appears after iv_button is tapped. With type "2" and money "5", it names
        // the shop, the amount and a scope limited to this shop.
        packet.findViewById(R.id.iv_button).performClick();
        assertEquals("您获得小店5元\n代金券\n适用范围：本店铺", ((TextView) packet.findViewById(R.id.text2)).getText().toString());
        assertEquals("使用期限：2024.6.1", ((TextView) packet.findViewById(R.id.time)).getText().toString());
    }
}
