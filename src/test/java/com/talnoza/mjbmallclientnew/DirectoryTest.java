package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.talnoza.mjbmallclientnew.Entity.ChannelItem;
import com.talnoza.mjbmallclientnew.Entity.District;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.activity.MainActivity;
import com.talnoza.mjbmallclientnew.activity.SupermarketActivity;
import com.talnoza.mjbmallclientnew.activity.user.DMCStoreActivity;
import com.talnoza.mjbmallclientnew.activity.user.RefundActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Malls and office buildings: the Home tab's channel, a building's floors, a floor's shops or companies. */
public class DirectoryTest extends MallTest {

    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Clicks the row at that position of a list once its rows are shown. */
    private static void clickRow(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        waitFor("the list's rows", () -> list.getAdapter() != null && list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void aMallFromTheHomeTabShowsItsFloorsAndShops() {
        MainActivity main = home("涿州市");
        waitFor("the home page", () -> text(screen(main)).contains("今日推荐"));
        GridView grid = (GridView) main.findViewById(R.id.otherGridView);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((ChannelItem) grid.getAdapter().getItem(i)).getId() == 25) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        SupermarketActivity malls = next(main, SupermarketActivity.class);
        waitFor("the malls", () -> text(screen(malls)).contains("涿州万达广场"));
        System.out.println(text(screen(malls)));
        clickRow(malls, R.id.superlv, 0);
        RefundActivity floors = next(malls, RefundActivity.class);
        waitFor("the floors", () -> text(screen(floors)).contains("餐饮美食"));
        System.out.println(text(screen(floors)));
    }

    /** The main screen as the splash leaves it, having located the device in that district. */
    static MainActivity home(String district) {
        District located = new District();
        located.setName(district);
        AppApplication.getApp().saveDistrict(located);
        Intent start = new Intent(AppApplication.getApp(), MainActivity.class).putExtra("flag", "nofalse");
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }
}
