package com.talnoza.mjbmallclientnew;

import static com.talnoza.mjbmallclientnew.BrowseTest.find;
import static com.talnoza.mjbmallclientnew.BrowseTest.home;
import static com.talnoza.mjbmallclientnew.BrowseTest.pull;
import static com.talnoza.mjbmallclientnew.BrowseTest.rows;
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

    static void popup(int item) {
        shadowOf(AppApplication.getApp()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    static SearchActivity search(String type, String name) {
        return Robolectric.buildActivity(SearchActivity.class, new Intent()
                .putExtra("search_type", type).putExtra("search_name", name)).setup().get();
    }

    @Test
    public void searchShopsSortsByTabAndRadiusAndRemembersTerms() {
        SearchActivity search = search("商铺", "家");
        View list = search.findViewById(R.id.search_listView);
        waitFor("the shops found", () -> rows(list).startsWith("鸿运家常菜"));
        assertEquals(3, ((AdapterView<?>) list).getCount());
        search.findViewById(R.id.rb2).performClick();
        waitFor("by honour", () -> rows(list).replace("\n", "").matches("鸿运家常菜.*洁净家政.*美家家具城.*"));
        search.findViewById(R.id.rb4).performClick();
        popup(R.id.tv_2);
        waitFor("those within 1 km", () -> ((AdapterView<?>) list).getCount() == 1);
        assertTrue(rows(list), rows(list).contains("鸿运家常菜") && rows(list).contains("m\n"));
        ((TextView) search.findViewById(R.id.et_search)).setText("火星");
        search.findViewById(R.id.bt_search).performClick();
        waitFor("no shops", () -> ((AdapterView<?>) list).getCount() == 0);
        search.findViewById(R.id.et_search).performClick();
        String history = text(shadowOf(AppApplication.getApp()).getLatestPopupWindow().getContentView());
        assertEquals("搜索历史\n火星\n家\n", history);
    }

    @Test
    public void searchHistoryKeepsTheTenNewestTerms() {
        SearchActivity search = search("商铺", "词0");
        for (int i = 1; i <= 11; i++) {
            ((TextView) search.findViewById(R.id.et_search)).setText("词" + i);
            search.findViewById(R.id.bt_search).performClick();
        }
        search.findViewById(R.id.et_search).performClick();
        String history = text(shadowOf(AppApplication.getApp()).getLatestPopupWindow().getContentView());
        assertEquals("搜索历史\n词11\n词10\n词9\n词8\n词7\n词6\n词5\n词4\n词3\n词2\n", history);
    }

    @Test
    public void nearbyShopsByHotRadiusAndActivity() {
        MainActivity main = home();
        main.findViewById(R.id.rb2).performClick();
        View around = AroundFragment.instance.getView();
        View list = around.findViewById(R.id.myListView);
        waitFor("the area's shops", () -> ((AdapterView<?>) list).getCount() == 6);
        assertTrue(rows(list).startsWith("好味快餐"));
        around.findViewById(R.id.rb4).performClick();
        popup(R.id.tv_2);
        waitFor("those within 1 km, nearest first", () -> ((AdapterView<?>) list).getCount() == 2);
        assertTrue(rows(list).replace("\n", "").matches("鸿运家常菜.*m涿州宾馆.*m"));
        around.findViewById(R.id.rb3).performClick();
        waitFor("those in an activity", () -> rows(list).replace("\n", "").matches("好味快餐.*涿州宾馆.*鸿运家常菜.*"));
        assertEquals(3, ((AdapterView<?>) list).getCount());
        pull(around, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pull(around, false);
        waitFor("a refresh", () -> ((AdapterView<?>) list).getCount() == 3);
        ((AdapterView<?>) list).getAdapter().getView(0, null, null).findViewById(R.id.rl_main).performClick();
        assertEquals("s3", shadowOf(main).getNextStartedActivity().getStringExtra("bussId"));
    }

    @Test
    public void classifyListsTradesAndOpensAChannelsProjects() {
        signIn("13900000401");
        MainActivity main = home();
        main.findViewById(R.id.rb3).performClick();
        View list = main.findViewById(R.id.listView_1);
        waitFor("the trades", () -> rows(list).contains("饮食"));
        AdapterView<?> grid = (AdapterView<?>) ClassifyFragment.instance.getView().findViewById(R.id.otherGridView);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((com.talnoza.mjbmallclientnew.Entity.ChannelItem) grid.getAdapter().getItem(i)).getId() == 24) {
                grid.performItemClick(null, i, i);
            }
        }
        CYitemActivity project = next(main, CYitemActivity.class);
        waitFor("the projects' pictures", () -> ((AdapterView<?>) project.findViewById(R.id.lv_iamgecyitem)).getCount() == 2);
    }

    @Test
    public void projectsBoardNeedsSignInListsProjectsByTradeAndFollows() {
        MainActivity main = home();
        View header = (View) find(main.findViewById(R.id.adlayout), "创业项目").getParent();
        header.performClick();
        assertEquals("请登陆后查看", ShadowToast.getTextOfLatestToast());
        signIn("13900000402");
        header.performClick();
        ChuangyebanActivity board = next(main, ChuangyebanActivity.class);
        View grid = board.findViewById(R.id.otherGridView);
        waitFor("the projects", () -> rows(grid).equals("涿州鲜果连锁\n范阳茶饮\n"));
        AdapterView<?> trades = (AdapterView<?>) board.findViewById(R.id.listView_1);
        waitFor("the trades", () -> trades.getCount() > 0);
        trades.performItemClick(null, 6, 6);
        waitFor("the trade's projects", () -> rows(grid).equals("涿州家政服务\n"));
        ((AdapterView<?>) grid).getAdapter().getView(0, null, null).findViewById(R.id.iv2).performClick();
        CYitemActivity project = next(board, CYitemActivity.class);
        waitFor("its pictures", () -> ((AdapterView<?>) project.findViewById(R.id.lv_iamgecyitem)).getCount() == 2);
        project.findViewById(R.id.shoucang).performClick();
        waitFor("followed", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        project.findViewById(R.id.shoucang).performClick();
        assertEquals("已收藏,请勿重复操作", ShadowToast.getTextOfLatestToast());
        trades.performItemClick(null, 0, 0);
        waitFor("a trade without projects", () -> ((AdapterView<?>) grid).getAdapter() == null);
    }
}
