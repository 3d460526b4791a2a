package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.app.AppApplication;

import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: the stand-in mall server runs in this JVM, the location stand-in reports a spot
 * in the seeded area, and helpers wait for the server's replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per test class, before any activity can send a request.
        MallServer.start();
        // Read by the app's location lookup, so these are set before any activity starts. The
        // district must match the seeded area 涿州市.
        System.setProperty("mjb.location.lat", "39.4854");
        System.setProperty("mjb.location.lng", "115.9744");
        System.setProperty("mjb.location.district", "涿州市");
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the first idle, so one that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            // Replies from other threads are posted to the main looper and run only when it is
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
            // The limit is 10 s of wall-clock time. fail throws, which ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A user made on the server and saved in the app as signed in (the sign-in screen has its own test). */
    public static User signIn(String mobile) {
        // Every user made here has the password 123456.
        User user = new Gson().fromJson(MallServer.get().data().addUser(mobile, "123456"), User.class);
        user.setPasswordming("123456");
        AppApplication.getApp().saveUser(user);
        return user;
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // This consumes the intent, so each call reads the next started activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // Built from the same intent so its extras reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** All text a view tree shows, one line per visible TextView. */
    public static String text(View v) {
        StringBuilder out = new StringBuilder();
        // A hidden view skips its whole subtree, so text under a hidden parent never shows.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons and EditTexts are TextViews too. Empty ones add no line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
