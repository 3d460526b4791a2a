/*
 * Walks the building directory from the Home tab under Robolectric. home() saves a located
 * district and launches MainActivity, a channel tap opens SupermarketActivity, a building row
 * opens RefundActivity with its floors, and a floor opens DMCStoreActivity with its shops or
 * companies. Each hop takes the activity the previous one started through next(). Lists fill
 * asynchronously, so rows are read only after waitFor sees enough children. The area comes either
 * from the saved district or from ConfigName.AREAID, and a district not yet served leads to
 * ZhaoshangActivity instead.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talnoza.mjbmallclientnew.Entity.District;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.ShopDetailActivity;
import com.talnoza.mjbmallclientnew.activity.SupermarketActivity;
import com.talnoza.mjbmallclientnew.activity.ZSxiangqingActivity;
import com.talnoza.mjbmallclientnew.activity.ZhaoshangActivity;
import com.talnoza.mjbmallclientnew.activity.user.DMCStoreActivity;
import com.talnoza.mjbmallclientnew.activity.user.GbdemoActivity;
import com.talnoza.mjbmallclientnew.activity.user.RefundActivity;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Malls and office buildings from the Home tab (a building's floors, a floor's shops or companies), and merchant
 * recruitment for a district the mall has not opened. */
public class DirectoryTest extends MallTest {

    /**
     * The window's root view, so text() reads everything the activity shows.
     */
    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The main screen as the splash leaves it, having located the device in that district. */
    static MainActivity home(String district) {
        District located = new District();
        located.setName(district);
        // The district is saved before launch so MainActivity's area check finds it; the flag
        // value "nofalse" is the same one ZStwoFragment's button puts on the intent it starts.
        AppApplication.getApp().saveDistrict(located);
        Intent start = new Intent(AppApplication.getApp(), MainActivity.class).putExtra("flag", "nofalse");
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    /** Taps a channel of the Home tab's grid and opens the building list it starts. */
    private static SupermarketActivity channel(int id) {
        MainActivity main = home("涿州市");
        // The channel grid is tapped only once the home page text has loaded.
        waitFor("the home page", () -> text(screen(main)).contains("今日推荐"));
        BrowseTest.channel(screen(main), id);
        return next(main, SupermarketActivity.class);
    }

    /** The row at that position of a list, once the list shows it. */
    private static View row(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        // A ListView holds child views only for rows it has laid out, so getChildAt(position)
        // returns null until the child count exceeds position.
        waitFor("the list's rows", () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /**
     * Passes the row view, its position and the position again as the id to performItemClick,
     * which calls the list's item click listener as a tap on that row would.
     */
    private static void clickRow(Activity a, int listId, int position) {
        ((ListView) a.findViewById(listId)).performItemClick(row(a, listId, position), position, position);
    }

    @Test
    public void aMallShowsItsFloorsTheFloorGuideAndTheShopsOfAFloor() {
        // Channel 25 is the one whose list shows the mall 涿州万达广场; the office-building test uses
        // 26.
        SupermarketActivity malls = channel(25);
        waitFor("the malls", () -> text(screen(malls)).contains("涿州万达广场"));
        clickRow(malls, R.id.superlv, 0);
        RefundActivity floors = next(malls, RefundActivity.class);
        // Row 1 is the floor 2F, and its text gives the floor, its category and the trades on it.
        assertEquals("2F\n家居生活\n家具建材、家政服务\n", text(row(floors, R.id.lvitem, 1)));
        row(floors, R.id.lvitem, 0).findViewById(R.id.daoshitu).performClick();
        GbdemoActivity guide = next(floors, GbdemoActivity.class);
        // The guide image is passed as the url extra; only the path ending is checked, so the
        // server's host does not affect the test.
        assertTrue(guide.getIntent().getStringExtra("url").endsWith("img/f1.png"));
        waitFor("the floor guide image", () -> ((ImageView) guide.findViewById(R.id.gbdimage)).getDrawable() != null);
        row(floors, R.id.lvitem, 1).findViewById(R.id.lltxt).performClick();
        DMCStoreActivity shops = next(floors, DMCStoreActivity.class);
        waitFor("the floor's shops", () -> text(screen(shops)).contains("洁净家政\n2F-20 铺位"));
        clickRow(shops, R.id.lvitem, 0);
        // Tapping a shop starts ShopDetailActivity with the shop's id in bussId; the first shop on
        // 2F is s2.
        Intent shop = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s2", shop.getStringExtra("bussId"));
    }

    @Test
    public void anOfficeBuildingListsTheCompaniesOfAFloorWithRoomAndPhone() {
        SupermarketActivity buildings = channel(26);
        waitFor("the office buildings", () -> text(screen(buildings)).contains("涿州国际大厦"));
        // The office-building list must not include the mall from channel 25.
        assertFalse(text(screen(buildings)).contains("涿州万达广场"));
        // The row's tvneirong text view is clicked here, not the list item, and it also opens the
        // floors screen.
        row(buildings, R.id.superlv, 0).findViewById(R.id.tvneirong).performClick();
        RefundActivity floors = next(buildings, RefundActivity.class);
        waitFor("the floors", () -> text(screen(floors)).contains("写字楼\n"));
        row(floors, R.id.lvitem, 0).findViewById(R.id.lltxt).performClick();
        DMCStoreActivity companies = next(floors, DMCStoreActivity.class);
        // Row 1 shows the company name, its trades, the room and the phone on separate lines.
        assertEquals("范阳企业管理咨询\n工商代办、财税咨询\n305室\n电话：\n03123661002\n", text(row(companies, R.id.lvitem, 1)));
    }

    @Test
    public void theBuildingListIsThatOfTheChosenArea() {
        // AREAID is changed and SupermarketActivity is started directly with flag "1", bypassing
        // the Home tab; the list must then come from that area and leave out the Zhuozhou mall.
        ConfigUtils.putString(AppApplication.getApp(), ConfigName.AREAID, "110105");
        Intent intent = new Intent(AppApplication.getApp(), SupermarketActivity.class).putExtra("flag", "1");
        SupermarketActivity malls = Robolectric.buildActivity(SupermarketActivity.class, intent).setup().get();
        waitFor("the malls", () -> text(screen(malls)).contains("朝阳大悦城"));
        assertFalse(text(screen(malls)).contains("涿州万达广场"));
    }

    @Test
    public void aDistrictNotYetOpenShowsMerchantRecruitment() {
        MainActivity main = home("定州市");
        // MainActivity starts recruitment only after its area check is answered, so the test waits
        // until an intent is pending before taking it.
        waitFor("the area check", () -> shadowOf(main).peekNextStartedActivity() != null);
        ZhaoshangActivity recruit = next(main, ZhaoshangActivity.class);
        recruit.findViewById(R.id.btn_zs).performClick();
        ZSxiangqingActivity details = next(recruit, ZSxiangqingActivity.class);
        // Opening the details must also finish the recruitment screen.
        assertTrue(recruit.isFinishing());
        assertTrue(text(screen(details)).contains("入驻流程"));
    }

    @Test
    public void aMallWithNoFloorsShowsAnEmptyList() {
        ConfigUtils.putString(AppApplication.getApp(), ConfigName.AREAID, "110105");
        Intent intent = new Intent(AppApplication.getApp(), SupermarketActivity.class).putExtra("flag", "1");
        SupermarketActivity malls = Robolectric.buildActivity(SupermarketActivity.class, intent).setup().get();
        // No wait for the mall list is needed first, because row() inside clickRow waits until the
        // first row exists.
        clickRow(malls, R.id.superlv, 0);
        RefundActivity floors = next(malls, RefundActivity.class);
        // A set adapter marks the floors load as finished; only after that does a count of 0 mean
        // an empty building rather than a load still pending.
        waitFor("the floors", () -> ((ListView) floors.findViewById(R.id.lvitem)).getAdapter() != null);
        assertEquals(0, ((ListView) floors.findViewById(R.id.lvitem)).getCount());
    }
}
