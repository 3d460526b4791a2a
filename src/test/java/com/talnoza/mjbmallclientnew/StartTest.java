/*
 * Runs the app's launch path under Robolectric. SplashActivity waits out a countdown, then opens
 * GuideActivity on a first run or MainActivity once IS_FIRST_LOGIN is false. The guide is left by
 * its button or by swiping past its last page. Time moves by idling the main looper instead of
 * sleeping, and swipes are synthetic down and up touch events fed to onTouchEvent.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.talnoza.mjbmallclientnew.activity.GuideActivity;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.SplashActivity;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The start: Splash counts down, the guide on a first run, then the five tabs with the area's home page. */
public class StartTest extends MallTest {

    private SplashActivity countDown() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling five seconds runs the countdown's delayed posts, so the next activity has been
        // started on return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheHomeTab() throws Exception {
        GuideActivity guide = next(countDown(), GuideActivity.class);
        guide.findViewById(R.id.btn_welcome).performClick();
        MainActivity main = next(guide, MainActivity.class);
        View screen = main.getWindow().getDecorView();
        waitFor("the home page's ad boards", () -> text(screen).contains("今日推荐"));
        // The tab bar's RadioGroup holds five tabs.
        assertEquals(5, ((RadioGroup) main.findViewById(R.id.rg)).getChildCount());
        String shown = text(screen);
        assertTrue(shown, shown.contains("涿州市"));
        // The screen text is printed and a PNG of the window is written to target/start.png for a
        // person to inspect. Nothing asserts on either.
        System.out.println("The screen shows:\n" + shown);
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void swipingPastTheLastGuidePageAlsoLeadsOn() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Three leftward swipes from the first page carry past the last page, which starts
        // MainActivity.
        for (int page = 0; page < 3; page++) {
            swipeLeft(guide);
        }
        next(guide, MainActivity.class);
    }

    @Test
    public void leavingTheSplashEarlyStartsNothingLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is destroyed before its countdown ends, so idling afterwards must start no
        // activity.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    private static void swipeLeft(GuideActivity guide) {
        // Down at x 300 and up at x 100 on the same row is a 200-pixel move to the left.
        guide.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        guide.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void aReopenedGuideStartsAtItsFirstPage() {
        // One guide is swiped once before a new guide opens. Two swipes on the new one land on
        // child 2 without leaving, so it began at page 0.
        swipeLeft(Robolectric.buildActivity(GuideActivity.class).setup().get());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        swipeLeft(guide);
        swipeLeft(guide);
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertEquals(2, ((ViewFlipper) guide.findViewById(R.id.viewflipper1)).getDisplayedChild());
    }

    @Test
    public void laterRunGoesStraightToMainWhereEachTabShowsOnlyItsOwnScreen() {
        // Marking the first run as done makes the splash skip the guide.
        ConfigUtils.putBoolean(AppApplication.getApp(), ConfigName.IS_FIRST_LOGIN, false);
        MainActivity main = next(countDown(), MainActivity.class);
        View screen = main.getWindow().getDecorView();
        waitFor("the home page", () -> text(screen).contains("今日推荐"));
        main.findViewById(R.id.rb2).performClick();
        // Each tab must show only its own content. The rb2 screen has distance text and no
        // recommendations, and rb1 is the reverse.
        assertTrue(text(screen).contains("距离") && !text(screen).contains("今日推荐"));
        main.findViewById(R.id.rb1).performClick();
        assertTrue(text(screen).contains("今日推荐") && !text(screen).contains("距离"));
    }
}
