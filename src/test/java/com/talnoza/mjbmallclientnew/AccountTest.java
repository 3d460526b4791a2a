/*
 * Robolectric tests that drive the sign-in, sign-out, registration and profile screens against the
 * MallServer fixture, then check both what the screens show and the records the fixture keeps.
 * Helpers build a Main activity on the Me tab, type into fields, click after a pause, wait for
 * toasts, and walk the gallery-then-crop avatar flow by answering each started activity with a
 * result.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.PhotoView;
import com.talnoza.mjbmallclientnew.activity.my.DetailUserInfo;
import com.talnoza.mjbmallclientnew.activity.my.EditUserInfo;
import com.talnoza.mjbmallclientnew.activity.user.UserLogin;
import com.talnoza.mjbmallclientnew.activity.user.UserRegister;
import com.talnoza.mjbmallclientnew.app.AppApplication;

import java.io.File;
import java.util.concurrent.locks.LockSupport;

import mallserver.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account from the Me tab: sign in and out, register, profile. */
public class AccountTest extends MallTest {

    /** Main with the Me tab open, then paused as starting another screen pauses it. */
    static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("flag", "nofalse"));
        c.setup().get().findViewById(R.id.rb5).performClick();
        // Idling the main looper runs the work the tab click posted before the activity is paused.
        shadowOf(Looper.getMainLooper()).idle();
        // Tests later call resume on this controller to come back to Main, and that is when the Me
        // tab shows the signed-in state.
        return c.pause();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** xUtils drops a click that comes within 300 ms of the last one. */
    static void click(Activity a, int id) {
        // Parks the real thread for 310 ms, 10 ms over that window, so every click through this
        // helper adds about a third of a second to the test.
        LockSupport.parkNanos(310_000_000L);
        a.findViewById(id).performClick();
    }

    static void toast(String expected) {
        // Polls, because the toast only appears once the server's reply arrives.
        waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    static JsonObject serverUser(String mobile) {
        return MallServer.get().data().userByMobile(mobile);
    }

    @Test
    public void signInFromTheMeTabAndOut() {
        MallServer.get().data().addUser("13900000301", "abc123");
        ActivityController<MainActivity> c = meTab();
        UserLogin login = next(c.get(), UserLogin.class);
        // next takes the sign-in screen off the queue, so a second started activity would show up
        // here.
        assertNull("the Me tab opens one sign-in screen", shadowOf(c.get()).getNextStartedActivity());
        type(login, R.id.et_username, "13900000301");
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        waitFor("the sign-in", login::isFinishing);
        View me = c.resume().get().getWindow().getDecorView();
        assertTrue(text(me), text(me).contains("13900000301\n退出登录"));
        click(c.get(), R.id.logout);
        assertTrue(text(me).contains("点击登录"));
        // Signing out must also clear the stored user.
        assertNull(AppApplication.getApp().readUser());
    }

    @Test
    public void signInChecksThePassword() {
        MallServer.get().data().addUser("13900000302", "abc123");
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        type(login, R.id.et_username, "13900000302");
        type(login, R.id.et_password, "abc");
        click(login, R.id.btn_login);
        // Checked at once, without waiting: the three-character password is refused before any
        // request, while the wrong full password needs the server's answer.
        assertEquals("账号密码不合法", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "abc124");
        click(login, R.id.btn_login);
        toast("用户名或密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void underReviewUserSignsInAgainOnce() {
        User u = signIn("13900000303");
        // With examine set to "0" and saved, the Me tab still starts exactly one sign-in screen.
        u.setExamine("0");
        AppApplication.getApp().saveUser(u);
        ActivityController<MainActivity> c = meTab();
        next(c.get(), UserLogin.class);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void registerFromTheSignInScreen() {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        click(login, R.id.tv_register);
        UserRegister reg = next(login, UserRegister.class);
        type(reg, R.id.et_phone, "13900000304");
        click(reg, R.id.tv_getcode);
        toast("获取验证码成功");
        // The code the fixture issued for this number is read back from it so the test can type it
        // in.
        type(reg, R.id.et_authCode, MallServer.get().data().code("13900000304"));
        type(reg, R.id.et_password, "abc123");
        click(reg, R.id.tv_register);
        waitFor("the registration", reg::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", serverUser("13900000304").get("password").getAsString());
    }

    @Test
    public void registerRefusesATakenMobileAndAWrongCode() {
        MallServer.get().data().addUser("13900000305", "abc123");
        UserRegister reg = Robolectric.buildActivity(UserRegister.class).setup().get();
        type(reg, R.id.et_phone, "13900000305");
        click(reg, R.id.tv_getcode);
        toast("用户已经存在");
        type(reg, R.id.et_phone, "13900000306");
        click(reg, R.id.tv_getcode);
        toast("获取验证码成功");
        // Prefixing a letter makes the code wrong whatever digits the fixture issued.
        type(reg, R.id.et_authCode, "x" + MallServer.get().data().code("13900000306"));
        type(reg, R.id.et_password, "abc123");
        click(reg, R.id.tv_register);
        toast("验证码错误");
        assertFalse(reg.isFinishing());
        // A refused registration must leave no record on the server.
        assertNull(serverUser("13900000306"));
    }

    @Test
    public void editTheProfileWithANewAvatar() {
        signIn("13900000307");
        ActivityController<MainActivity> c = meTab();
        c.get().findViewById(R.id.rl_user_info).performClick();
        EditUserInfo edit = next(c.get(), EditUserInfo.class);
        edit.findViewById(R.id.tv_save).performClick();
        // Saving before any avatar has been picked is refused with the picture-error toast.
        assertEquals("图片有误，请重试", ShadowToast.getTextOfLatestToast());
        avatar(edit, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        toast("图片上传成功");
        type(edit, R.id.et_username, "小王");
        type(edit, R.id.et_bdzfb, "wang@pay.example");
        edit.findViewById(R.id.rb_sex_nv).performClick();
        edit.findViewById(R.id.tv_save).performClick();
        waitFor("the save", edit::isFinishing);
        JsonObject u = serverUser("13900000307");
        // The female button is stored as the string "20" in the sex field.
        assertEquals("小王 20 wang@pay.example", u.get("name").getAsString() + " " + u.get("sex").getAsString() + " " + u.get("pay").getAsString());
        edit.findViewById(R.id.rl_detail_userinfo).performClick();
        String shown = text(next(edit, DetailUserInfo.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("小王") && shown.contains("13900000307") && shown.contains("女"));
        MainActivity main = meTab().resume().get();
        assertTrue(text(main.getWindow().getDecorView()).contains("小王"));
        View icon = main.findViewById(R.id.iv_user_icon);
        // The icon gets its click listener only once the avatar has loaded, so the test waits for
        // it before tapping.
        waitFor("the avatar", icon::hasOnClickListeners);
        icon.performClick();
        assertEquals(u.get("photoUrl").getAsString(), next(main, PhotoView.class).getIntent().getStringExtra("url"));
    }

    /** Picks a gallery picture for the avatar; the crop app answers with the given result. */
    static void avatar(EditUserInfo edit, Intent crop) {
        edit.findViewById(R.id.rl_select_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tuku).performClick();
        // The first result answers the gallery pick with a content URI, which makes the screen
        // start the crop activity; the second result answers that crop request.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, crop);
        // Runs whatever the crop result posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAvatarWithoutAPictureOrAFileIsNotSaved() {
        signIn("13900000308");
        EditUserInfo edit = Robolectric.buildActivity(EditUserInfo.class).setup().get();
        type(edit, R.id.et_username, "小李");
        avatar(edit, new Intent());
        // External storage now points at a directory the test never creates; with it, even a crop
        // result that carries a bitmap must not lead to a saved avatar.
        ShadowEnvironment.setExternalStorageDirectory(new File(edit.getCacheDir(), "unmounted").toPath());
        avatar(edit, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("图片有误，请重试", ShadowToast.getTextOfLatestToast());
    }
}
