/*
 * Robolectric tests of browsing, answered by the MallServer fixture: the home page for a located
 * area, switching areas, home columns with paging, trade pages, related news, shop search, nearby
 * shops, startup projects and the classify tab. Helpers find a row by its exact text and tap it
 * once the list has it, flatten list rows to text, simulate pull-to-refresh and load-more with a
 * touch down and up, click a channel by its id, and wait for a started activity before taking it.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.ChannelItem;
import com.talnoza.mjbmallclientnew.Entity.ChannelManage;
import com.talnoza.mjbmallclientnew.activity.CategoryItemActivity;
import com.talnoza.mjbmallclientnew.activity.HomeColumnActivity;
import com.talnoza.mjbmallclientnew.activity.LocationActivity;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.NewsDetailActivity;
import com.talnoza.mjbmallclientnew.activity.RelatedInfoActivity;
import com.talnoza.mjbmallclientnew.activity.SearchActivity;
import com.talnoza.mjbmallclientnew.activity.SortManagementActivity;
import com.talnoza.mjbmallclientnew.activity.SplashActivity;
import com.talnoza.mjbmallclientnew.activity.user.ChuangyebanActivity;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.fragment.AroundFragment;
import com.talnoza.mjbmallclientnew.fragment.CYitemActivity;
import com.talnoza.mjbmallclientnew.fragment.ClassifyFragment;
import com.talnoza.mjbmallclientnew.fragment.HomeFragment;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mallserver.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home for an area, picking it, a home column, a trade and its news, search, nearby shops, trades and projects. */
public class BrowseTest extends MallTest {

    /** A later run: the splash locates the device, then the home tab shows the area's page. */
    static MainActivity home() {
        // The flag is written before the splash is created, so its first-run check already sees
        // false.
        ConfigUtils.putBoolean(AppApplication.getApp(), ConfigName.IS_FIRST_LOGIN, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the paused main looper's clock by five seconds, so any work the splash posted
        // with a delay of up to that long runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainActivity main = next(splash, MainActivity.class);
        // Main's home tab counts as loaded once a board title appears in its text.
        waitFor("the home boards", () -> text(main.getWindow().getDecorView()).contains("今日推荐"));
        return main;
    }

    static AdapterView<?> list(View root, int id) {
        return (AdapterView<?>) root.findViewById(id);
    }

    static AdapterView<?> list(Activity root, int id) {
        return list(root.getWindow().getDecorView(), id);
    }

    static String rows(AdapterView<?> a) {
        StringBuilder out = new StringBuilder();
        // Stops at once when the adapter is null, which gives an empty string.
        for (int i = 0; a.getAdapter() != null && i < a.getAdapter().getCount(); i++) {
            // Rows are built fresh with a null convertView, and their texts are joined back to
            // back.
            out.append(text(a.getAdapter().getView(i, null, (ViewGroup) a)));
        }
        return out.toString();
    }

    static View find(View v, String s) {
        // Searches depth-first: a TextView matches only if its whole text equals s, and the loop
        // stops as soon as any child returns a match.
        View found = v instanceof TextView && s.equals(((TextView) v).getText().toString()) ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = find(((ViewGroup) v).getChildAt(i), s);
        }
        return found;
    }

    /** Taps the row that shows that text, once the list has it. */
    static void tap(AdapterView<?> a, String s) {
        waitFor(s, () -> {
            for (int i = 0; a.getAdapter() != null && i < a.getAdapter().getCount(); i++) {
                View row = find(a.getAdapter().getView(i, null, (ViewGroup) a), s);
                if (row != null) {
                    // performClick is true only when the row view has its own click listener;
                    // otherwise the tap goes through the list's item click, with the id equal to
                    // the position.
                    return row.performClick() || a.performItemClick(row, i, i);
                }
            }
            // When no row matches yet, false lets waitFor try again after the list reloads.
            return false;
        });
    }

    /** A pull down (refresh), or up at the bottom (load more), on a refresh layout. */
    static void pull(View layout, boolean more) {
        ((ViewGroup) layout).getChildAt(0).scrollTo(0, more ? 100000 : 0);
        long t = SystemClock.uptimeMillis();
        // Both events carry the same time with no moves between them; for load-more the finger
        // goes from y 900 up to 100, and for refresh from 100 down to 900.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, more ? 900 : 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, more ? 100 : 900, 0));
    }

    static void channel(View root, int id) {
        channel(root, R.id.otherGridView, id);
    }

    static void channel(View root, int gridId, int id) {
        AdapterView<?> grid = list(root, gridId);
        // Matches on ChannelItem id, not position, and does nothing when no channel has that id;
        // the click passes a null view.
        for (int i = 0; i < grid.getCount(); i++) {
            if (((ChannelItem) grid.getAdapter().getItem(i)).getId() == id) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
    }

    /** Starts the activity the given one starts once its replies are in. */
    static <T extends Activity> T later(Activity from, Class<T> type) {
        // peek leaves the intent queued, so next can still take it.
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    @Test
    public void homeShowsTheAreasBoardsBannerChannelsAndSearchBox() {
        MainActivity main = home();
        String shown = text(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("涿州市") && shown.contains("好店推荐") && shown.contains("创业项目"));
        // The home channel grid holds ten channels for this area.
        assertEquals(10, list(main, R.id.otherGridView).getCount());
        ((ViewGroup) main.findViewById(R.id.slider)).getChildAt(0).performClick();
        // The first banner image opens an item identified by bussId.
        assertEquals("g1", shadowOf(main).getNextStartedActivity().getStringExtra("bussId"));
        ((TextView) main.findViewById(R.id.et_search)).setText("红烧肉");
        main.findViewById(R.id.bt_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        waitFor("the goods found", () -> rows(list(search, R.id.search_listView)).contains("招牌红烧肉"));
    }

    @Test
    public void channelManagementKeepsEachChosenChannelOnceOnTheHomeGrid() {
        MainActivity main = home();
        // Channel 27 on the home grid opens the channel management screen.
        channel(main.getWindow().getDecorView(), 27);
        SortManagementActivity manage = next(main, SortManagementActivity.class);
        channel(manage.getWindow().getDecorView(), R.id.userGridView, 24);
        channel(manage.getWindow().getDecorView(), R.id.userGridView, 20);
        channel(manage.getWindow().getDecorView(), R.id.userGridView, 25);
        // Channel 24 is first tapped in the user grid and then in the other grid; the home grid
        // must list the ids in this exact order, with none twice.
        channel(manage.getWindow().getDecorView(), R.id.otherGridView, 24);
        List<Integer> shown = new ArrayList<>();
        AdapterView<?> grid = list(main, R.id.otherGridView);
        for (int i = 0; i < grid.getCount(); i++) {
            shown.add(((ChannelItem) grid.getAdapter().getItem(i)).getId());
        }
        assertEquals(Arrays.asList(11, 15, 2, 16, 25, 10, 26, 27, 24), shown);
        ChannelManage.channelManage = null; // the next test gets the default channels of its own database
    }

    @Test
    public void pickingAnAreaLoadsItsHomeAndOneNotOpenLeadsToRecruitment() {
        MainActivity main = home();
        main.findViewById(R.id.location).performClick();
        next(main, LocationActivity.class).findViewById(R.id.tv_select).performClick();
        // The area menu only appears after its data arrives, so the test waits for the popup.
        waitFor("the menu", () -> shadowOf(AppApplication.getApp()).getLatestPopupWindow() != null);
        View menu = shadowOf(AppApplication.getApp()).getLatestPopupWindow().getContentView();
        tap(list(menu, R.id.listView), "北京市");
        tap(list(menu, R.id.listView2), "北京市");
        tap(list(menu, R.id.listView3), "朝阳区");
        waitFor("the new area's boards", () -> text(main.getWindow().getDecorView()).contains("朝阳精选"));
        // Adds a second area to the history: the earlier pick then shows in the second slot, and
        // the first slot's area leads to the recruitment screen.
        AppApplication.getApp().saveHistory("定州市");
        main.findViewById(R.id.location).performClick();
        LocationActivity again = next(main, LocationActivity.class);
        assertEquals("朝阳区", ((TextView) again.findViewById(R.id.history_tv2)).getText().toString());
        again.findViewById(R.id.history_tv1).performClick();
        // getNextStartedActivity removes each intent it returns, so the loop keeps draining until
        // the recruitment screen is started.
        waitFor("the recruitment screen", () -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().endsWith("ZhaoshangActivity");
        });
        // Opening an area that is not open leaves the stored area as the last one picked.
        assertEquals("朝阳区", ConfigUtils.getString(main, ConfigName.AREANAME, ""));
    }

    @Test
    public void aHomeColumnSortsByTabRefreshesAndLoadsMore() {
        MainActivity main = home();
        ((View) find(main.findViewById(R.id.adlayout), "今日推荐").getParent()).performClick();
        HomeColumnActivity column = next(main, HomeColumnActivity.class);
        AdapterView<?> items = list(column, R.id.myListView);
        View refresh = column.findViewById(R.id.refresh_view);
        // The first page holds ten items and the second two, so 12 means page two was appended,
        // and a return to 10 means a refresh replaced the list.
        waitFor("the first page", () -> items.getCount() == 10);
        assertTrue(rows(items).startsWith("牛肉盖饭"));
        pull(refresh, true);
        waitFor("the second page", () -> items.getCount() == 12);
        pull(refresh, true);
        // A third load finds nothing more and reports it with a toast.
        waitFor("the end", () -> "未发现更多商品".equals(ShadowToast.getTextOfLatestToast()));
        pull(refresh, false);
        waitFor("a refresh", () -> items.getCount() == 10);
        pull(refresh, true);
        // Loading more after the refresh reaches 12 again, so paging restarted from the first
        // page.
        waitFor("the second page again", () -> items.getCount() == 12);
        items.performItemClick(null, 0, 0);
        assertEquals("g6", shadowOf(column).getNextStartedActivity().getStringExtra("bussId"));
        column.findViewById(R.id.rb2).performClick();
        // The second tab reorders the same items; the third keeps only six and leaves one shop
        // out.
        waitFor("by credit", () -> rows(items).startsWith("招牌红烧肉"));
        column.findViewById(R.id.rb3).performClick();
        waitFor("those in an activity", () -> items.getCount() == 6);
        assertFalse(rows(items).contains("美家家具城"));
    }

    @Test
    public void aHomeColumnRefreshesForTheDefaultAreaWhenNoneIsStored() {
        // Only the position id is passed and no area is stored, so the column must work from the
        // default area.
        Intent intent = new Intent(AppApplication.getApp(), HomeColumnActivity.class).putExtra("areaPosId", "p11");
        HomeColumnActivity column = Robolectric.buildActivity(HomeColumnActivity.class, intent).setup().get();
        AdapterView<?> items = list(column, R.id.myListView);
        waitFor("the first page", () -> items.getCount() == 10);
        pull(column.findViewById(R.id.refresh_view), true);
        waitFor("the second page", () -> items.getCount() == 12);
        pull(column.findViewById(R.id.refresh_view), false);
        waitFor("a refresh", () -> items.getCount() == 10);
    }

    @Test
    public void aTradeCategoryShowsItsBoardsNewsAndShops() {
        MainActivity main = home();
        channel(main.getWindow().getDecorView(), 15);
        CategoryItemActivity trade = later(main, CategoryItemActivity.class);
        View screen = trade.getWindow().getDecorView();
        waitFor("the first news", () -> text(screen).contains("本周末多家中餐馆预订已满"));
        assertTrue(text(screen).contains("美食推荐"));
        AdapterView<?> strip = list(trade, R.id.grid_view);
        // The strip under the news lists the trade's two sub-trades.
        assertEquals("中餐\n快餐\n", rows(strip));
        tap(strip, "快餐");
        waitFor("the sub-trade's shops", () -> rows(list(trade, R.id.myListView)).startsWith("好味快餐"));
        // Tapping the second sub-trade narrows the shop list to one row.
        assertEquals(1, list(trade, R.id.myListView).getCount());
        trade.findViewById(R.id.rl_relateinfo).performClick();
        View news = next(trade, NewsDetailActivity.class).getWindow().getDecorView();
        waitFor("the article", () -> text(news).contains("分类：中餐"));
        assertTrue(text(news).contains("涿州中餐馆迎来周末客流高峰"));
        channel(main.getWindow().getDecorView(), 2);
        later(main, CategoryItemActivity.class);
        // Channel 2 has no trade data on the server, which the screen reports with a toast after
        // it starts.
        assertEquals("您所访问的行业暂无数据~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void relatedNewsPagesWithoutRepeatsAndShowsWhenEmpty() {
        RelatedInfoActivity news = Robolectric.buildActivity(RelatedInfoActivity.class,
                new Intent().putExtra("categoryid", "1001")).setup().get();
        AdapterView<?> items = list(news, R.id.listView);
        waitFor("the news", () -> items.getCount() == 3);
        pull(news.findViewById(R.id.refresh_view), true);
        // A fixed second of real time lets the next page's reply arrive; the count staying at 3
        // shows that no item was added twice.
        long end = System.currentTimeMillis() + 1000;
        waitFor("the next page's reply", () -> System.currentTimeMillis() > end);
        assertEquals(3, items.getCount());
        RelatedInfoActivity none = Robolectric.buildActivity(RelatedInfoActivity.class,
                new Intent().putExtra("categoryid", "1008")).setup().get();
        // A category with no news shows the empty view rather than an empty list.
        waitFor("the empty note", () -> none.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }

    static View popup() {
        return shadowOf(AppApplication.getApp()).getLatestPopupWindow().getContentView();
    }

    static void search(SearchActivity search, String name) {
        ((TextView) search.findViewById(R.id.et_search)).setText(name);
        search.findViewById(R.id.bt_search).performClick();
    }

    @Test
    public void searchShopsSortsByTabAndRadiusAndKeepsTenTerms() {
        // The search type and term come in as extras, so the search starts without any typing.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent()
                .putExtra("search_type", "商铺").putExtra("search_name", "家")).setup().get();
        AdapterView<?> shops = list(search, R.id.search_listView);
        waitFor("the shops found", () -> shops.getCount() == 3 && rows(shops).startsWith("鸿运家常菜"));
        search.findViewById(R.id.rb2).performClick();
        // After the second tab the three shops must appear in this order; newlines are removed so
        // the regex can span rows.
        waitFor("by honour", () -> rows(shops).replace("\n", "").matches("鸿运家常菜.*洁净家政.*美家家具城.*"));
        search.findViewById(R.id.rb4).performClick();
        popup().findViewById(R.id.tv_2).performClick();
        waitFor("those within 1 km", () -> shops.getCount() == 1);
        // The one row left is the shop name, one line of any text, and a distance in whole metres.
        assertTrue(rows(shops), rows(shops).matches("鸿运家常菜\n.*\n\\d+m\n"));
        search(search, "火星");
        waitFor("no shops", () -> shops.getCount() == 0);
        for (int i = 1; i <= 9; i++) {
            search(search, "词" + i);
        }
        search.findViewById(R.id.et_search).performClick();
        // Ten terms fill the history, listed newest first, with the search that found nothing
        // still kept at the end.
        assertEquals("搜索历史\n词9\n词8\n词7\n词6\n词5\n词4\n词3\n词2\n词1\n火星\n", text(popup()));
    }

    @Test
    public void nearbyShopsByHotRadiusAndActivity() {
        MainActivity main = home();
        main.findViewById(R.id.rb2).performClick();
        // AroundFragment.instance is the fragment the second tab has just shown.
        View around = AroundFragment.instance.getView();
        AdapterView<?> shops = list(around, R.id.myListView);
        waitFor("the area's shops", () -> shops.getCount() == 6 && rows(shops).startsWith("好味快餐"));
        around.findViewById(R.id.rb4).performClick();
        popup().findViewById(R.id.tv_2).performClick();
        waitFor("those within 1 km", () -> shops.getCount() == 2);
        // Within 1 km only two shops stay, each row ending in a distance in metres.
        assertTrue(rows(shops).replace("\n", "").matches("鸿运家常菜.*m涿州宾馆.*m"));
        around.findViewById(R.id.rb3).performClick();
        waitFor("those in an activity", () -> rows(shops).replace("\n", "").matches("好味快餐.*涿州宾馆.*鸿运家常菜.*"));
        pull(around, true);
        // Lets three seconds of looper time pass so the load-more finishes before the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pull(around, false);
        // A refresh on the activity tab brings the list back to three rows.
        waitFor("a refresh", () -> shops.getCount() == 3);
        shops.getAdapter().getView(0, null, null).findViewById(R.id.rl_main).performClick();
        // A row's rl_main child opens the shop, identified by bussId.
        assertEquals("s3", shadowOf(main).getNextStartedActivity().getStringExtra("bussId"));
    }

    @Test
    public void projectsNeedSignInAndListByTradeClassifyOpensAChannelsProjects() {
        MainActivity main = home();
        View header = (View) find(main.findViewById(R.id.adlayout), "创业项目").getParent();
        header.performClick();
        // Signed out, tapping the projects header gives the sign-in-required toast.
        assertEquals("请登陆后查看", ShadowToast.getTextOfLatestToast());
        signIn("13900000401");
        header.performClick();
        ChuangyebanActivity board = next(main, ChuangyebanActivity.class);
        AdapterView<?> grid = list(board, R.id.otherGridView);
        // The board opens with two projects listed.
        waitFor("the projects", () -> rows(grid).equals("涿州鲜果连锁\n范阳茶饮\n"));
        tap(list(board, R.id.listView_1), "生活服务");
        waitFor("the trade's projects", () -> rows(grid).equals("涿州家政服务\n"));
        grid.getAdapter().getView(0, null, null).findViewById(R.id.iv2).performClick();
        CYitemActivity project = next(board, CYitemActivity.class);
        waitFor("its pictures", () -> list(project, R.id.lv_iamgecyitem).getCount() == 2);
        // Following goes through the server, so it is polled; the repeat's toast is checked at
        // once, without waiting.
        project.findViewById(R.id.shoucang).performClick();
        waitFor("followed", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        project.findViewById(R.id.shoucang).performClick();
        assertEquals("已收藏,请勿重复操作", ShadowToast.getTextOfLatestToast());
        tap(list(board, R.id.listView_1), "房产");
        // A trade with no projects leaves the grid with no adapter at all rather than an empty
        // one.
        waitFor("a trade without projects", () -> grid.getAdapter() == null);
        main.findViewById(R.id.rb3).performClick();
        View classify = ClassifyFragment.instance.getView();
        waitFor("the trades", () -> rows(list(classify, R.id.listView_1)).contains("饮食"));
        // Channel 24 on the classify tab opens that channel's project list.
        channel(classify, 24);
        CYitemActivity channel = next(main, CYitemActivity.class);
        waitFor("the channel's projects", () -> list(channel, R.id.lv_iamgecyitem).getCount() == 2);
    }

    static long timers() {
        // java.util.Timer names its threads Timer-0, Timer-1 and so on, so this counts live timer
        // threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** Pull twice before the first reload is back; then a rotation while a reload is on its way. */
    @Test
    public void homeReloadsShowEachBoardOnceKeepOneTimerAndDropALateReply() {
        MainActivity main = home();
        View refresh = main.findViewById(R.id.refresh_view);
        long timers = timers();
        // Baselines: each reload shows one dialog, and the timer threads must fall back to this
        // count.
        int dialogs = ShadowDialog.getShownDialogs().size();
        pull(refresh, false);
        pull(refresh, false);
        waitFor("both reloads", () -> ShadowDialog.getShownDialogs().size() == dialogs + 2);
        long end = System.currentTimeMillis() + 1000;
        // Waits at least a second after both reloads, so that a second set of boards would have
        // time to arrive if one were coming.
        waitFor("their boards", () -> System.currentTimeMillis() > end && text(main.findViewById(R.id.adlayout)).contains("今日推荐"));
        String boards = text(main.findViewById(R.id.adlayout));
        // Splitting with limit -1 gives one more piece than there are matches, so 2 means the
        // board title appears exactly once.
        assertEquals(boards, 2, boards.split("今日推荐", -1).length);
        waitFor("the old timers to end", () -> timers() <= timers);
        pull(refresh, false);
        waitFor("a reload", () -> {
            synchronized (MallServer.get().data()) { // the server answers the reload once the rotation is queued
                shadowOf(Looper.getMainLooper()).idle();
                // The third dialog marks the start of the reload; recreate is called while the
                // lock is still held, so the rotation is queued first.
                if (ShadowDialog.getShownDialogs().size() == dialogs + 3) {
                    main.recreate();
                }
                return ShadowDialog.getShownDialogs().size() == dialogs + 3;
            }
        });
        HomeFragment old = HomeFragment.homeFragment; // the rotated screen's boards come after the late reply
        // A new HomeFragment instance whose view shows the board title proves the rotated screen
        // loaded its own boards.
        waitFor("the rotated screen's boards", () -> HomeFragment.homeFragment != old
                && HomeFragment.homeFragment.getView() != null && text(HomeFragment.homeFragment.getView()).contains("今日推荐"));
    }

    @Test
    public void classifyShowsATradesChildrenAndOpensTheTappedOne() {
        MainActivity main = home();
        signIn("13900000402");
        main.findViewById(R.id.rb3).performClick();
        View classify = ClassifyFragment.instance.getView();
        tap(list(classify, R.id.listView_1), "生活服务");
        // The tapped trade has one child, shown in the classify grid.
        waitFor("its children", () -> list(classify, R.id.otherGridView).getCount() == 1);
        assertTrue(rows(list(classify, R.id.otherGridView)).contains("家政"));
        channel(classify, 1005);
        // Channel 1005 is started with its own id as the bussId.
        assertEquals("1005", shadowOf(main).getNextStartedActivity().getStringExtra("bussId"));
    }
}
