package com.talnoza.mjbmallclientnew;

import static com.talnoza.mjbmallclientnew.BrowseTest.channel;
import static com.talnoza.mjbmallclientnew.BrowseTest.find;
import static com.talnoza.mjbmallclientnew.BrowseTest.home;
import static com.talnoza.mjbmallclientnew.BrowseTest.list;
import static com.talnoza.mjbmallclientnew.BrowseTest.pull;
import static com.talnoza.mjbmallclientnew.BrowseTest.rows;
import static com.talnoza.mjbmallclientnew.BrowseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.SearchActivity;
import com.talnoza.mjbmallclientnew.activity.user.ChuangyebanActivity;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.fragment.AroundFragment;
import com.talnoza.mjbmallclientnew.fragment.CYitemActivity;
import com.talnoza.mjbmallclientnew.fragment.ClassifyFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Searching, nearby shops, the classify tab and the projects board. */
public class BrowseListsTest extends MallTest {

    static View popup() {
        return shadowOf(AppApplication.getApp()).getLatestPopupWindow().getContentView();
    }

    static SearchActivity search(String name) {
        return Robolectric.buildActivity(SearchActivity.class, new Intent()
                .putExtra("search_type", "商铺").putExtra("search_name", name)).setup().get();
    }

    static void search(SearchActivity search, String name) {
        ((TextView) search.findViewById(R.id.et_search)).setText(name);
        search.findViewById(R.id.bt_search).performClick();
    }

    @Test
    public void searchShopsSortsByTabAndRadiusAndRemembersTerms() {
        SearchActivity search = search("家");
        AdapterView<?> shops = list(search, R.id.search_listView);
        waitFor("the shops found", () -> shops.getCount() == 3 && rows(shops).startsWith("鸿运家常菜"));
        search.findViewById(R.id.rb2).performClick();
        waitFor("by honour", () -> rows(shops).replace("\n", "").matches("鸿运家常菜.*洁净家政.*美家家具城.*"));
        search.findViewById(R.id.rb4).performClick();
        popup().findViewById(R.id.tv_2).performClick();
        waitFor("those within 1 km", () -> shops.getCount() == 1);
        assertTrue(rows(shops), rows(shops).matches("鸿运家常菜\n.*\n\\d+m\n"));
        search(search, "火星");
        waitFor("no shops", () -> shops.getCount() == 0);
        search.findViewById(R.id.et_search).performClick();
        assertEquals("搜索历史\n火星\n家\n", text(popup()));
    }

    @Test
    public void searchHistoryKeepsTheTenNewestTerms() {
        SearchActivity search = search("词0");
        for (int i = 1; i <= 11; i++) {
            search(search, "词" + i);
        }
        search.findViewById(R.id.et_search).performClick();
        assertEquals("搜索历史\n词11\n词10\n词9\n词8\n词7\n词6\n词5\n词4\n词3\n词2\n", text(popup()));
    }

    @Test
    public void nearbyShopsByHotRadiusAndActivity() {
        MainActivity main = home();
        main.findViewById(R.id.rb2).performClick();
        View around = AroundFragment.instance.getView();
        AdapterView<?> shops = list(around, R.id.myListView);
        waitFor("the area's shops", () -> shops.getCount() == 6 && rows(shops).startsWith("好味快餐"));
        around.findViewById(R.id.rb4).performClick();
        popup().findViewById(R.id.tv_2).performClick();
        waitFor("those within 1 km", () -> shops.getCount() == 2);
        assertTrue(rows(shops).replace("\n", "").matches("鸿运家常菜.*m涿州宾馆.*m"));
        around.findViewById(R.id.rb3).performClick();
        waitFor("those in an activity", () -> rows(shops).replace("\n", "").matches("好味快餐.*涿州宾馆.*鸿运家常菜.*"));
        pull(around, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pull(around, false);
        waitFor("a refresh", () -> shops.getCount() == 3);
        shops.getAdapter().getView(0, null, null).findViewById(R.id.rl_main).performClick();
        assertEquals("s3", shadowOf(main).getNextStartedActivity().getStringExtra("bussId"));
    }

    @Test
    public void projectsNeedSignInAndListByTradeClassifyOpensAChannelsProjects() {
        MainActivity main = home();
        View header = (View) find(main.findViewById(R.id.adlayout), "创业项目").getParent();
        header.performClick();
        assertEquals("请登陆后查看", ShadowToast.getTextOfLatestToast());
        signIn("13900000401");
        header.performClick();
        ChuangyebanActivity board = next(main, ChuangyebanActivity.class);
        AdapterView<?> grid = list(board, R.id.otherGridView);
        waitFor("the projects", () -> rows(grid).equals("涿州鲜果连锁\n范阳茶饮\n"));
        tap(list(board, R.id.listView_1), "生活服务");
        waitFor("the trade's projects", () -> rows(grid).equals("涿州家政服务\n"));
        grid.getAdapter().getView(0, null, null).findViewById(R.id.iv2).performClick();
        CYitemActivity project = next(board, CYitemActivity.class);
        waitFor("its pictures", () -> list(project, R.id.lv_iamgecyitem).getCount() == 2);
        project.findViewById(R.id.shoucang).performClick();
        waitFor("followed", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        project.findViewById(R.id.shoucang).performClick();
        assertEquals("已收藏,请勿重复操作", ShadowToast.getTextOfLatestToast());
        tap(list(board, R.id.listView_1), "房产");
        waitFor("a trade without projects", () -> grid.getAdapter() == null);
        main.findViewById(R.id.rb3).performClick();
        View classify = ClassifyFragment.instance.getView();
        waitFor("the trades", () -> rows(list(classify, R.id.listView_1)).contains("饮食"));
        channel(classify, 24);
        CYitemActivity channel = next(main, CYitemActivity.class);
        waitFor("the channel's projects", () -> list(channel, R.id.lv_iamgecyitem).getCount() == 2);
    }
}
