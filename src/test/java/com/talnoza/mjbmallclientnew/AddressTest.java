/*
 * Robolectric tests of the address screens against the MallServer fixture. They fill the create
 * form, pick an area from the three-level popup, and tap rows of the manage list. They then
 * compare what the list shows and the default stored through ConfigUtils with the server's own
 * address records, read back through UserWeb with a blocking wait.
 */
package com.talnoza.mjbmallclientnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.Address;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.activity.my.AddressManage;
import com.talnoza.mjbmallclientnew.activity.my.CreateAddress;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses: the list from the Me tab, a new address with the area picker, the default, deleting. */
public class AddressTest extends MallTest {

    private static AddressManage open(int tag) {
        Intent intent = new Intent(AppApplication.getApp(), AddressManage.class);
        // With tag 0 no TAG extra is sent, which is the plain Me-tab mode; tag 1 is the mode that
        // closes the screen on picking an address.
        if (tag != 0) {
            intent.putExtra("TAG", tag);
        }
        return Robolectric.buildActivity(AddressManage.class, intent).setup().get();
    }

    private static ListView list(AddressManage screen) {
        return (ListView) screen.findViewById(R.id.listView);
    }

    /** The user's addresses as the server keeps them (only the default one when ifdefault is "1"). */
    private static List<Address> onServer(User user, String ifdefault) {
        // A one-slot array lets the anonymous listener hand back the list; it stays null until
        // onSuccess runs, which is what the wait tests.
        final Object[] got = new Object[1];
        // A null ifdefault asks for every address of the user.
        new UserWeb(AppApplication.getApp()).findAddressByUser(user.getId(), ifdefault, new DataListener<List<Address>>() {
            @Override
            public void onSuccess(List<Address> list) {
                got[0] = list;
            }
        });
        waitFor("the address list", () -> got[0] != null);
        return (List<Address>) got[0];
    }

    private static void add(User user, String name) {
        final boolean[] done = new boolean[1];
        // Stores the given name, a fixed phone and postcode, and a detail built from the name.
        new UserWeb(AppApplication.getApp()).addAddress(user.getId(), name, "13800000000", name + "路1号", "072750", new DataListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        waitFor("the address to be saved", () -> done[0]);
    }

    private static void pick(ListView menu, int position) {
        // getView with a null convertView builds a fresh row that is not attached to the list, so
        // the click works only through the listener the adapter put on its tv child.
        menu.getAdapter().getView(position, null, menu).findViewById(R.id.tv).performClick();
    }

    private static void fill(CreateAddress create, String name, String phone, String postcode, String detail) {
        ((EditText) create.findViewById(R.id.et_name)).setText(name);
        ((EditText) create.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) create.findViewById(R.id.et_postcode)).setText(postcode);
        ((EditText) create.findViewById(R.id.et_address1)).setText(detail);
    }

    @Test
    public void newAddressWithTheAreaPickerIsSavedAndListed() {
        User user = signIn("13900000601");
        AddressManage manage = open(0);
        manage.findViewById(R.id.tv_save).performClick();
        CreateAddress create = next(manage, CreateAddress.class);
        fill(create, "张三", "13800000001", "072750", "范阳路12号");
        create.findViewById(R.id.tv_area).performClick();
        android.view.View menu = shadowOf(AppApplication.getApp()).getLatestPopupWindow().getContentView();
        // Positions 2, 1 and 2 in the province, city and county lists give the area text asserted
        // next.
        pick((ListView) menu.findViewById(R.id.listView), 2);
        pick((ListView) menu.findViewById(R.id.listView2), 1);
        pick((ListView) menu.findViewById(R.id.listView3), 2);
        assertEquals("河北省保定市涿州市", ((TextView) create.findViewById(R.id.tv_area)).getText().toString());
        create.findViewById(R.id.tv_save).performClick();
        // The manage screen refills its list after the create screen saves, so waiting for one row
        // waits for that reload.
        waitFor("the new address in the list", () -> list(manage).getAdapter().getCount() == 1);
        assertTrue(create.isFinishing());
        // On the server the area text and the detail are joined into one address string.
        assertEquals("河北省保定市涿州市范阳路12号", onServer(user, null).get(0).getAddress());
        String shown = text(list(manage).getAdapter().getView(0, null, list(manage)));
        assertTrue(shown, shown.contains("姓名：张三") && shown.contains("收货地址：河北省保定市涿州市范阳路12号"));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeSending() {
        User user = signIn("13900000602");
        // No postcode is typed; the refusal toast is checked at once, and the server must still
        // hold no address.
        CreateAddress create = Robolectric.buildActivity(CreateAddress.class).setup().get();
        ((EditText) create.findViewById(R.id.et_name)).setText("李四");
        ((EditText) create.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) create.findViewById(R.id.et_address1)).setText("范阳路1号");
        create.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入邮编", ShadowToast.getTextOfLatestToast());
        assertEquals(0, onServer(user, null).size());
    }

    @Test
    public void anAddressTheServerRefusesIsNotReportedAsSaved() {
        User gone = new User();
        // The server does not know this id; the refusal must be the only toast shown, so no
        // success message comes first.
        gone.setId("u0");
        AppApplication.getApp().saveUser(gone);
        CreateAddress create = Robolectric.buildActivity(CreateAddress.class).setup().get();
        fill(create, "王五", "13800000003", "072750", "范阳路3号");
        create.findViewById(R.id.tv_save).performClick();
        waitFor("the refusal", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void pickingTheDefaultTellsTheServerAndDeletingItClearsIt() {
        User user = signIn("13900000603");
        add(user, "甲");
        add(user, "乙");
        AddressManage manage = open(0);
        waitFor("two addresses", () -> list(manage).getAdapter().getCount() == 2);
        ListView lv = list(manage);
        // Tapping a row's body makes that address the default: the stored id and the toast are
        // checked at once, and the server's copy only after polling.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.rl_address).performClick();
        // Assumes the server returns the addresses in the list's order.
        String id = onServer(user, null).get(1).getId();
        assertEquals(id, ConfigUtils.getString(manage, ConfigName.DEFAULT_ADDRESS_ID, ""));
        assertEquals("默认地址已经改变", ShadowToast.getTextOfLatestToast());
        waitFor("the server's default", () -> onServer(user, "1").size() == 1 && id.equals(onServer(user, "1").get(0).getId()));
        // Without a TAG, the screen stays open after picking.
        assertTrue(!manage.isFinishing());
        // The ll_edit child of the same row deletes that address; deleting the default also clears
        // the stored id and leaves the server with no default.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.ll_edit).performClick();
        waitFor("the list without it", () -> list(manage).getAdapter().getCount() == 1);
        assertEquals("", ConfigUtils.getString(manage, ConfigName.DEFAULT_ADDRESS_ID, ""));
        assertEquals(0, onServer(user, "1").size());
    }

    @Test
    public void fromTheOrderScreenPickingTheDefaultCloses() {
        User user = signIn("13900000604");
        add(user, "丙");
        AddressManage manage = open(1);
        waitFor("the address", () -> list(manage).getAdapter().getCount() == 1);
        list(manage).getAdapter().getView(0, null, list(manage)).findViewById(R.id.rl_address).performClick();
        // In mode 1, picking an address finishes the screen and stores the address's name for the
        // caller.
        assertTrue(manage.isFinishing());
        assertEquals("丙", ConfigUtils.getString(manage, ConfigName.DEFAULT_ADDRESS_NAME, ""));
    }

    @Test
    public void withoutAnAreaTheAddressIsTheDetailAlone() {
        User user = signIn("13900000605");
        CreateAddress create = Robolectric.buildActivity(CreateAddress.class).setup().get();
        fill(create, "王五", "13800000005", "072750", "范阳路5号");
        create.findViewById(R.id.tv_save).performClick();
        // With no area picked, the saved address is the detail text alone.
        waitFor("the address on the server", () -> onServer(user, null).size() == 1);
        assertEquals("范阳路5号", onServer(user, null).get(0).getAddress());
    }
}
