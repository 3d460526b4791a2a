/*
 * Drives the favourites screen under Robolectric. Each test signs a user in, records favourites
 * through the app's own web classes, then opens MyCollect and reads the adapters its
 * CollectionModel holds. Server replies arrive asynchronously, so every step that needs one is
 * followed by waitFor on a flag or an adapter count instead of an immediate assertion. Removal is
 * tested by clicking the delete view inside a row the adapter builds, after which that adapter's
 * count must drop.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnoza.mjbmallclientnew.Entity.News;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.my.MyCollect;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.model.CollectionModel;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.talnoza.mjbmallclientnew.web.UserWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Favourites: MyCollect's goods, shops and projects pages, and removing from each. */
public class CollectTest extends MallTest {

    /** Done when the reply has been handled. */
    static class Done<T> extends DataListener<T> {
        /**
         * Set by onSuccess and read by the waitFor lambdas, so a test only goes on once the reply
         * has been handled.
         */
        boolean done;

        @Override
        public void onSuccess() {
            done = true;
        }
    }

    /**
     * Adds one favourite and waits for its reply, so a screen opened afterwards already finds it;
     * the type string decides which page of the screen lists it.
     */
    static void favour(User user, String id, String type) {
        Done<Object> d = new Done<>();
        new UserWeb(AppApplication.getApp()).addCollect(user.getId(), id, type, d);
        waitFor("the favourite", () -> d.done);
    }

    /**
     * Builds a new row view each call, with no recycled view and no parent, so after a removal the
     * row is read afresh from the adapter's current data.
     */
    private static View row(BaseAdapter adapter, int position) {
        return adapter.getView(position, null, null);
    }

    /**
     * Creates, starts and resumes MyCollect through setup(); the sign-in state at that moment
     * decides what it loads.
     */
    private static MyCollect open() {
        return Robolectric.buildActivity(MyCollect.class).setup().get();
    }

    @Test
    public void favouriteGoodsAndProjectsAreListedAndRemoved() {
        User user = signIn("13900000611");
        favour(user, "g1", "20");
        favour(user, "g2", "20");
        favour(user, "s1", "10");
        // The project favourite goes through NewCreateWeb rather than addCollect, so its reply is
        // awaited separately before the screen opens.
        Done<News> followed = new Done<>();
        new NewCreateWeb(AppApplication.getApp()).createXMshoucang("0", "c2", followed);
        waitFor("the project followed", () -> followed.done);
        MyCollect screen = open();
        CollectionModel m = screen.getCollectionModel();
        BaseAdapter goods = m.getShouCangShangPinListViewAdapter();
        BaseAdapter projects = m.getShouCangChuangyeViewAdapter();
        // Both counts must hold at once: 2 goods (g1 and g2) and 1 project, while the s1 favourite
        // counts toward neither.
        waitFor("goods and projects", () -> goods.getCount() == 2 && projects.getCount() == 1);
        assertTrue(text(row(goods, 0)).contains("宫保鸡丁"));
        // Removing row 0, the one showing 宫保鸡丁, must leave 招牌红烧肉 as the new first row and raise
        // the success toast.
        row(goods, 0).findViewById(R.id.ll_delete).performClick();
        waitFor("one goods left", () -> goods.getCount() == 1);
        assertEquals("删除收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(row(goods, 0)).contains("招牌红烧肉"));

        // The tab strip's text lists the pages in order, so child 2 of its first child is the
        // projects tab, and tapping it must move the ViewPager to index 2.
        View tabs = screen.findViewById(R.id.pagerslidingtab);
        assertEquals("商品\n商铺\n项目\n", text(tabs));
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpage)).getCurrentItem());
        assertTrue(text(row(projects, 0)).contains("茶饮小店创业"));
        // Projects are removed through iv_quxiao, whereas goods use ll_delete and shops use
        // delete.
        row(projects, 0).findViewById(R.id.iv_quxiao).performClick();
        waitFor("no projects left", () -> projects.getCount() == 0);
    }

    /** The shops page runs on issue 4's findStoreListPage (favoriteUserId). */
    @Test
    public void favouriteShopsAreListedAndRemoved() {
        User user = signIn("13900000612");
        favour(user, "s1", "10");
        favour(user, "s2", "10");
        BaseAdapter shops = open().getCollectionModel().getShouCangShangPuListViewAdapter();
        waitFor("two shops", () -> shops.getCount() == 2);
        // The two rows are joined because the test does not fix which shop comes first.
        String shown = text(row(shops, 0)) + text(row(shops, 1));
        assertTrue(shown, shown.contains("鸿运家常菜") && shown.contains("美家家具城"));
        row(shops, 0).findViewById(R.id.delete).performClick();
        waitFor("one shop left", () -> shops.getCount() == 1);
    }

    @Test
    public void signedOutShowsNoFavourites() {
        // No signIn here, so opening the screen gives only the sign-in prompt toast and leaves the
        // goods and project lists empty.
        CollectionModel m = open().getCollectionModel();
        assertEquals("请登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(0, m.getShouCangShangPinListViewAdapter().getCount() + m.getShouCangChuangyeViewAdapter().getCount());
    }
}
