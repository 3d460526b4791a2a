/*
 * Covers the Me tab's rows and the settings screens under Robolectric. Each test checks which
 * activity a tap starts, what is kept in ConfigUtils preferences, and what lands in the fake
 * server's data. Typing, clicking, toast waiting and reading the server-side user record are
 * borrowed from AccountTest. Each test signs in its own phone number so server records from
 * different tests do not mix.
 */
package com.talnoza.mjbmallclientnew;

import static com.talnoza.mjbmallclientnew.AccountTest.click;
import static com.talnoza.mjbmallclientnew.AccountTest.serverUser;
import static com.talnoza.mjbmallclientnew.AccountTest.toast;
import static com.talnoza.mjbmallclientnew.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.talnoza.mjbmallclientnew.Entity.SQdarenBean;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.*;
import com.talnoza.mjbmallclientnew.activity.my.*;
import com.talnoza.mjbmallclientnew.activity.my.setting.*;
import com.talnoza.mjbmallclientnew.activity.user.*;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;

import java.io.File;

import mallserver.AccountCalls;
import mallserver.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me page's rows, settings, password reset and feedback. */
public class SettingsTest extends MallTest {

    static MySetting settings() {
        return Robolectric.buildActivity(MySetting.class).setup().get();
    }

    static String started(Activity from) {
        // Consumes the next started intent, so each tap needs exactly one call. It returns the
        // class name relative to the package, such as ".activity.SplashActivity".
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void meRowsOpenTheirScreens() {
        signIn("13900000311");
        MainActivity main = AccountTest.meTab().get();
        // Rows are clicked in this order, and the expected string lists the started screens in the
        // same order.
        int[] rows = {R.id.iv_qianbao, R.id.iv_dingdan, R.id.iv_shoucang, R.id.daren, R.id.chuangye, R.id.rl_shopaddress,
                R.id.testjiekou, R.id.iv_scan_code, R.id.rl_user_info};
        StringBuilder opened = new StringBuilder();
        for (int row : rows) {
            main.findViewById(row).performClick();
            // The regex drops everything up to the last dot, leaving the simple class name.
            opened.append(started(main).replaceAll(".*\\.", "")).append(' ');
        }
        assertEquals("RebateActivity MyOrderList MyCollect DarenActivity ChuangyeXQActivity AddressManage "
                + "TestclientActivity MySetting EditUserInfo ", opened.toString());
    }

    /** A promoter (applied through addMaster, then approved) gets the upgrade task that selectMyTask gives. */
    @Test
    public void upgradeTaskRowShowsTheServersTask() throws Exception {
        User u = signIn("13900000312");
        // An empty promoter record is saved before applying. createDRshenqing sends the same temp
        // file as both images, and Seen records the reply, which is awaited until it is "data".
        AppApplication.getApp().saveDaren(new SQdarenBean());
        File card = File.createTempFile("card", ".jpg");
        EnvelopeTest.Seen<String> applied = new EnvelopeTest.Seen<>();
        new NewCreateWeb(AppApplication.getApp()).createDRshenqing(card, card, applied);
        waitFor("the application", () -> "data".equals(applied.what));
        // Approval is set both in the server's user record and in the locally saved user, so the
        // Me tab sees an approved promoter.
        serverUser("13900000312").addProperty("examine", "1");
        u.setExamine("1");
        AppApplication.getApp().saveUser(u);
        MainActivity main = AccountTest.meTab().get();
        main.findViewById(R.id.zhuanxing).performClick();
        // Peeks without consuming, because the task screen starts only after selectMyTask replies.
        // started() then consumes that same intent.
        waitFor("the task", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(main).peekNextStartedActivity().getSerializableExtra("zxrwxqdata"));
        assertEquals(".activity.user.ZhuanxingActivity", started(main));
    }

    @Test
    public void resetThePasswordFromSettings() {
        signIn("13900000313");
        MySetting set = settings();
        set.findViewById(R.id.rl_xiugaimima).performClick();
        ForgotPwd reset = next(set, ForgotPwd.class);
        type(reset, R.id.et_phone, "13900000313");
        // Asking for a code succeeds first. The submit without a code is refused, and the code is
        // then read from the server's data.
        click(reset, R.id.tv_getcode);
        toast("获取验证码成功");
        type(reset, R.id.et_password, "newpw1");
        click(reset, R.id.btn_setPwd);
        toast("请输入验证码!");
        type(reset, R.id.et_authCode, MallServer.get().data().code("13900000313"));
        click(reset, R.id.btn_setPwd);
        // The screen finishes after a successful reset, and the server then holds the new
        // password.
        waitFor("the reset", reset::isFinishing);
        assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw1", serverUser("13900000313").get("password").getAsString());
        // ModifyPassword is only built, to check that its layout inflates with the new-password
        // field.
        assertNotNull(Robolectric.buildActivity(ModifyPassword.class).setup().get().findViewById(R.id.et_newpwd));
    }

    @Test
    public void settingsKeepTheirSwitchesAndOpenTheirScreens() throws Exception {
        signIn("13900000314");
        MySetting set = settings();
        set.findViewById(R.id.sb0).performClick();
        // The default passed is true, so reading false proves the tap stored the switch off.
        assertFalse(ConfigUtils.getBoolean(set, ConfigName.AUTO_UPDATE, true));
        set.findViewById(R.id.rl_xiaoxitixing).performClick();
        next(set, XiaoXiTiXing.class).findViewById(R.id.sb1).performClick();
        assertFalse(ConfigUtils.getBoolean(set, ConfigName.RING_NOTIFY, true));
        set.findViewById(R.id.rl_guanyu).performClick();
        assertEquals("http://www.shop.example", next(set, WebViewActivity.class).getIntent().getStringExtra("url"));
        set.findViewById(R.id.rl_erweima).performClick();
        assertTrue(text(next(set, MyErWeiMa.class).getWindow().getDecorView()).contains("13900000314"));
        // A file in the cache directory makes the clearing observable. Confirming the dialog
        // deletes it and restarts SplashActivity.
        File cached = new File(set.getCacheDir(), "page.json");
        assertTrue(cached.createNewFile());
        set.findViewById(R.id.rl_qingkonghuancun).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(cached.exists());
        assertEquals(".activity.SplashActivity", started(set));
    }

    @Test
    public void feedbackIsStoredOnTheServer() {
        User u = signIn("13900000315");
        MySetting set = settings();
        set.findViewById(R.id.rl_yijianfankui).performClick();
        YiJianFanKui advice = next(set, YiJianFanKui.class);
        advice.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        // The size is taken first so the new suggestion's index is known even if other tests added
        // entries. An empty send is refused before this.
        int before = AccountCalls.suggestions.size();
        type(advice, R.id.et_fankui, "希望多些本地商家");
        advice.findViewById(R.id.btn_send).performClick();
        toast("感谢您的反馈，祝您生活愉快");
        assertTrue(advice.isFinishing());
        JsonObject stored = AccountCalls.suggestions.get(before);
        // The stored entry carries the signed-in user's id and the typed text.
        assertEquals(u.getId() + " 希望多些本地商家", stored.get("userId").getAsString() + " " + stored.get("content").getAsString());
    }
}
