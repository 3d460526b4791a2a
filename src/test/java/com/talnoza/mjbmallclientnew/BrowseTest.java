package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.activity.LocationActivity;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.SearchActivity;
import com.talnoza.mjbmallclientnew.activity.SplashActivity;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.widget.CascadingMenuView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Home for an area, picking the area, and browsing from the home page. */
public class BrowseTest extends MallTest {

    /** A later run: the splash locates the device, then the home tab shows the area's page. */
    static MainActivity home() {
        ConfigUtils.putBoolean(AppApplication.getApp(), ConfigName.IS_FIRST_LOGIN, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        long t=System.currentTimeMillis();
        MainActivity main = next(splash, MainActivity.class);
        System.out.println("T next "+(System.currentTimeMillis()-t));
        waitFor("the home boards", () -> text(main.getWindow().getDecorView()).contains("今日推荐"));
        System.out.println("T boards "+(System.currentTimeMillis()-t));
        return main;
    }

    @Test
    public void homeShowsTheAreasBoardsBannerAndChannels() {
        MainActivity main = home();
        String shown = text(main.getWindow().getDecorView());
        System.out.println(shown);
        assertTrue(shown, shown.contains("涿州市") && shown.contains("好店推荐") && shown.contains("创业项目"));
        assertEquals(10, ((AdapterView<?>) main.findViewById(R.id.otherGridView)).getCount());
        ((TextView) main.findViewById(R.id.et_search)).setText("红烧肉");
        main.findViewById(R.id.bt_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        assertEquals("红烧肉", search.getIntent().getStringExtra("search_name"));
    }

    static void pick(CascadingMenuView<?> menu, int list, String name) {
        ListView lv = (ListView) menu.findViewById(list);
        waitFor(name, () -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                TextView tv = (TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv);
                if (name.equals(tv.getText().toString())) {
                    tv.performClick();
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void pickingAnAreaFromTheMenuLoadsItsHome() {
        MainActivity main = home();
        main.findViewById(R.id.location).performClick();
        LocationActivity location = next(main, LocationActivity.class);
        location.findViewById(R.id.tv_select).performClick();
        waitFor("the menu", () -> shadowOf(AppApplication.getApp()).getLatestPopupWindow() != null);
        CascadingMenuView<?> menu = (CascadingMenuView<?>) shadowOf(AppApplication.getApp()).getLatestPopupWindow().getContentView();
        pick(menu, R.id.listView, "北京市");
        pick(menu, R.id.listView2, "北京市");
        pick(menu, R.id.listView3, "朝阳区");
        assertTrue(location.isFinishing());
        waitFor("the new area's boards", () -> text(main.getWindow().getDecorView()).contains("朝阳精选"));
        assertEquals("110105", ConfigUtils.getString(main, ConfigName.AREAID, ""));
    }
}
