/*
 * End-to-end tests of the address screens against a local shop server, with an account stored as
 * signed in before the app starts. Each test opens the app past its splash, reaches the address
 * list from the 我的 tab or from checkout, and drives the form and the three-level area picker. A
 * screen started for a result is closed by hand with back, which passes the callee's result code
 * and data to its caller. Lists are laid out at a fixed large size so every row has a view holder
 * to read, and server rows are checked to confirm what was saved.
 */
package com.talnemex.qingshijie.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnemex.qingshijie.AppHost;
import com.talnemex.qingshijie.R;
import com.talnemex.qingshijie.ui.mine.adapter.AddressAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the addresses of "我的" (list, add with the area picker, edit, default, delete) and a pick for checkout. */
@RunWith(RobolectricTestRunner.class)
public class AddressesJobTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.freshProcess();
        server = AppHost.startServer();
        // Storage as an earlier run left it, signed in with this account, so the app signs in by
        // itself at start.
        AppHost.seenBefore("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addEditDefaultAndDeleteFromMine() throws Exception {
        Activity manager = mine(R.id.address_manager);
        // The server's two addresses, with row 1 as the selection.
        assertEquals("[广东省深圳市南山区科技园2号, 北京市北京市东城区长安街1号]", rows(manager));
        assertEquals(1, adapter(manager).getCurrentSelect());

        Activity form = tap(manager.findViewById(R.id.add_address));
        Activity province = tap(form.findViewById(R.id.area_tv));
        // Each area level is a screen started for a result: province, then city, then district.
        Activity city = tap(area(province, "广东省"));
        Activity district = tap(area(city, "广州市"));
        area(district, "天河区").performClick();
        // Results go back innermost first, district to city to province to form, so each level has
        // the choice below it when it hands on its own.
        back(city, district);
        back(province, city);
        back(form, province);
        assertEquals("广东省广州市天河区", text(form.findViewById(R.id.area_tv)));
        ((TextView) form.findViewById(R.id.phone)).setText("13900000009");
        submit(manager, form, "王五", "天河路9号");
        // The new address is listed first.
        assertEquals("[广东省广州市天河区天河路9号, 广东省深圳市南山区科技园2号, 北京市北京市东城区长安街1号]", rows(manager));

        // Row 1 is the 科技园2号 address; editing it fills the form with its saved values.
        form = tap(cell(manager, 1, R.id.edit_tv));
        assertEquals("张三 13800000001 广东省深圳市南山区 科技园2号", text(form.findViewById(R.id.name)) + " " + text(form.findViewById(R.id.phone))
                + " " + text(form.findViewById(R.id.area_tv)) + " " + text(form.findViewById(R.id.detail_address)));
        submit(manager, form, "张三", "科技园8号");
        assertEquals("[广东省广州市天河区天河路9号, 广东省深圳市南山区科技园8号, 北京市北京市东城区长安街1号]", rows(manager));

        // Ticking row 1 makes it the default: address id 2 gets is_default 1 on the server and the
        // selection stays on row 1.
        click(cell(manager, 1, R.id.checkbox));
        assertEquals(1, adapter(manager).getCurrentSelect());
        assertEquals(1, ShopServer.number(server.find("addresses", "id", 2), "is_default"));
        // Deleting row 0 moves the selected address up, so the selection becomes row 0.
        click(cell(manager, 0, R.id.delete_tv));
        assertEquals("[广东省深圳市南山区科技园8号, 北京市北京市东城区长安街1号]", rows(manager));
        assertEquals(0, adapter(manager).getCurrentSelect());
    }

    @Test
    public void emptyNameIsRefusedWithTheServersMessage() throws Exception {
        Activity manager = mine(R.id.address_manager);
        // An edit of row 0 with the name left empty.
        submit(manager, tap(cell(manager, 0, R.id.edit_tv)), "", "科技园2号");
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        // The refused edit leaves the server's row unchanged.
        assertEquals("张三", ShopServer.text(server.find("addresses", "id", 2), "recive_name"));
    }

    @Test
    public void pickForCheckout() throws Exception {
        Activity home = AppHost.open();
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(3).performClick();
        AppHost.settle();
        click(home.findViewById(R.id.check_all));
        Activity order = tap(home.findViewById(R.id.clearing));
        // The order starts with row 1 of the list, the default address.
        assertEquals("北京市北京市东城区长安街1号", text(order.findViewById(R.id.address_tv)));
        Activity manager = tap(order.findViewById(R.id.address_view));
        ((View) cell(manager, 0, R.id.address_tv).getParent()).performClick();
        // The list was opened for a result; handing it back sets the order's address.
        back(order, manager);
        assertEquals("广东省深圳市南山区科技园2号", text(order.findViewById(R.id.address_tv)));
    }

    /** The app from its start, "我的" tab, then the entry's screen. */
    static Activity mine(int entry) throws Exception {
        Activity home = AppHost.open();
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(4).performClick();
        AppHost.settle();
        return tap(home.findViewById(entry));
    }

    /** A guarded tap, then the screen it started. */
    static Activity tap(View view) throws Exception {
        click(view);
        return AppHost.follow();
    }

    static void click(View view) {
        // Waits 1100 ms on the device clock first, so the tap is not ignored by the app's
        // double-click guard after the previous one.
        AppHost.waitFor(1100);
        view.performClick();
        AppHost.settle();
    }

    /** The screen started for a result has closed: its result goes back to the caller. */
    static void back(Activity caller, Activity callee) {
        // Hands the callee's own intent, result code and data to the caller's onActivityResult, as
        // the system does when a screen started for a result finishes.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppHost.settle();
    }

    /** The list under root laid out tall enough to hold every row. */
    static RecyclerView layOut(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // An exact 480 by 4000 pixel layout binds a holder for every row; at the window's height,
        // off-screen rows would have none and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static View cell(Activity screen, int row, int id) {
        return layOut(screen.getWindow().getDecorView()).findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void submit(Activity manager, Activity form, String name, String address) {
        ((TextView) form.findViewById(R.id.name)).setText(name);
        ((TextView) form.findViewById(R.id.detail_address)).setText(address);
        // The form's submit menu item sends it; its result is then passed back to the list.
        shadowOf(form).clickMenuItem(R.id.submit);
        back(manager, form);
    }

    private static View area(Activity picker, String name) {
        // Lets the picker's list load before its rows are searched.
        AppHost.waitFor(200);
        RecyclerView list = layOut(picker.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i).findViewById(R.id.text_tv)).equals(name)) {
                return list.getChildAt(i);
            }
        }
        // An area missing from the list fails the test with its name.
        throw new AssertionError("no area " + name);
    }

    private static AddressAdapter adapter(Activity manager) {
        return (AddressAdapter) ((RecyclerView) manager.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static String rows(Activity manager) {
        RecyclerView list = layOut(manager.getWindow().getDecorView());
        java.util.List<String> rows = new java.util.ArrayList<>();
        // Every row the adapter holds, in order, joined as one string such as [a, b].
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(text(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.address_tv)));
        }
        return rows.toString();
    }
}
