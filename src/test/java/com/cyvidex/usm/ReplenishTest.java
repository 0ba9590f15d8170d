/*
 * Runs the replenishment flow through the UI and uses direct Api calls for setup and checks, whose
 * callbacks write into one-element arrays. applyElsewhere acts as a second device: it files an
 * application and can have head office send goods, so a test can begin at the send or the receive
 * step. stock reads a goods' stock with a fresh lookup, so each step's effect is checked against
 * the server rather than against the screen. row finds a goods row by both name and location, and
 * tab reaches each StockWarningActivity tab's list through reflection.
 */
package com.cyvidex.usm;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.BaseActModel;
import com.cyvidex.usm.models.CheckGoodInfoActModel;
import com.cyvidex.usm.ui.activity.ApplyListActivity;
import com.cyvidex.usm.ui.activity.MainActivity;
import com.cyvidex.usm.ui.activity.ReplenishActivity;
import com.cyvidex.usm.ui.activity.StockWarningActivity;
import com.simple.http.core.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Stock warnings and replenishment: the tabs and their split, a store's application
 * list, and an application going from apply to send to receipt, with the count checks and the stock
 * that each step moves. Each test works on goods of its own (shared server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ReplenishTest {


    /**
     * A view id missing from the row makes findViewById return null, and the read then throws
     * NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row of the goods at that location in a list, or null. */
    private static View row(RecyclerView rv, String name, String location) {
        // Only children the RecyclerView has laid out are searched. Rows without a goods-name view
        // are skipped. Both name and location must match, because the same goods can be listed for
        // several locations.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView n = row.findViewById(R.id.tv_good_name);
            if (n != null && name.equals(n.getText().toString()) && location.equals(text(row, R.id.tv_location))) return row;
        }
        return null;
    }

    /** The list of a StockWarningActivity tab (0 or 1). */
    @SuppressWarnings("unchecked")
    private static RecyclerView tab(Host h, int page) throws Exception {
        // fragments is a private field of StockWarningActivity, read by reflection. The list index
        // is the tab number, and the fragment's view must already exist, or getView returns null.
        Field f = StockWarningActivity.class.getDeclaredField("fragments");
        f.setAccessible(true);
        return ((List<Fragment>) f.get(h.top())).get(page).getView().findViewById(R.id.rv);
    }

    /** The manager at home, switched to that location. */
    private static Host managerAt(Host h, String location) {
        // managerAt logs in, opens the location picker through the header and taps the location.
        // It then asserts that the header shows that location, so later taps act for it.
        h.login("manager", "manager123");
        h.tap("tv_sm_name");
        h.tap(location);
        assertEquals(location, h.text("tv_sm_name"));
        return h;
    }

    /**
     * ignored gives a callback with an empty onSuccess, for calls whose reply the test never
     * reads.
     */
    private static RequestCallback<BaseActModel> ignored() {
        return new RequestCallback<BaseActModel>() {
            @Override
            public void onSuccess(String response, BaseActModel data) {
            }
        };
    }

    /** Another device applies for goods at a store and, when sent > 0, head office sends that many. */
    static void applyElsewhere(Host h, String location, final String goodsId, int applied, int sent) {
        // Counts are passed as strings by joining them with an empty string, so 4 becomes "4".
        Api.addReplenishment("1", location, "1", goodsId, "" + applied, null, ignored());
        h.settle();
        // With sent 0 the application stays pending, which the head-office send test needs.
        if (sent == 0) return;
        // The one-element array lets the anonymous callback hand the replenishment id back. If
        // several pending applications match goodsId the last one wins; if none match, id[0] stays
        // null and agreeAllot receives null.
        final String[] id = new String[1];
        Api.getReplenishment("1", location, null, "0", new RequestCallback<ApplyListActModel>() {
            @Override
            public void onSuccess(String response, ApplyListActModel data) {
                for (ApplyListActModel.ApplyListData.ApplyModel a : data.getData().getRes())
                    if (goodsId.equals(a.getGoods_id())) id[0] = a.getReplenishment_id();
            }
        });
        h.settle();
        // id[0] is read only after the settle above; the send uses whatever the callback stored by
        // then.
        Api.agreeAllot("1", location, goodsId, "" + sent, id[0], ignored());
        h.settle();
    }

    /** The stock of the goods at a location ("" is head office), as a new lookup gives it. */
    private static int stock(Host h, String location, String barCode) {
        // The lookup's first result is taken as the goods. If the callback never sets the value,
        // parseInt(null) throws NumberFormatException and the test fails there.
        final String[] stock = new String[1];
        Api.getGoodsInfoByName(location, barCode, "", new RequestCallback<CheckGoodInfoActModel>() {
            @Override
            public void onSuccess(String response, CheckGoodInfoActModel data) {
                stock[0] = data.getData().getRes().get(0).getStock();
            }
        });
        h.settle();
        return Integer.parseInt(stock[0]);
    }

    @Test
    public void storeAppliesFromWarningsZeroRefusedAndTheRowMovesToApplying() throws Exception {
        Host h = managerAt(new Host(), "South Store");
        h.tap("tv_more_warning");
        assertTrue(h.top() instanceof StockWarningActivity);
        assertEquals("申请补货", h.text("tv_tag_one_name"));
        assertEquals("申请中", h.text("tv_tag_two_name"));
        // Before applying, the row sits in the first tab and the second tab has no row for it.
        View row = row(tab(h, 0), "Paper Tissues", "South Store");
        assertEquals("申请补货", text(row, R.id.btn_operate));
        assertNull(row(tab(h, 1), "Paper Tissues", "South Store"));

        h.tap(row);
        assertTrue(h.top() instanceof ReplenishActivity);
        assertEquals("Paper Tissues", h.text("tv_commodity_name"));
        assertEquals("South Store", h.text("tv_location_name"));
        assertEquals("申请补货", h.text("btn_replenishment"));
        // The stock read here is compared after the application to show that applying alone moves
        // no stock.
        int before = stock(h, "12", "6900000000301");
        h.tap("btn_replenishment");                          // count 0
        assertEquals("请输入补货数量", h.toast());
        assertNull(h.dialog());

        // Three '+' taps raise the count from the refused 0 to 3, which the confirm text shows
        // together with the unit "pack".
        h.tap("+");
        h.tap("+");
        h.tap("+");
        h.tap("btn_replenishment");
        assertNotNull(h.find("确认补货3pack?"));
        h.tap("确定");
        assertEquals("申请成功", h.toast());

        // Confirming returns to the warnings screen, where the row has left tab 0 and appears in
        // tab 1 with the applied count of 3.
        assertTrue(h.top() instanceof StockWarningActivity);
        assertNull(row(tab(h, 0), "Paper Tissues", "South Store"));
        row = row(tab(h, 1), "Paper Tissues", "South Store");
        assertEquals("申请中", text(row, R.id.btn_operate));
        assertEquals("申请3", text(row, R.id.tv_apply_num));
        assertEquals(before, stock(h, "12", "6900000000301"));

        h.tap(row);                                          // applying: nothing to submit
        assertEquals("3", h.text("tv_apply_num"));
        assertEquals("申请中", h.text("btn_replenishment"));
        h.tap("btn_replenishment");
        assertNull(h.dialog());
    }

    @Test
    public void headOfficeSendsTheAppliedGoodsAndTheRowMovesToAwaitingReceipt() throws Exception {
        Host h = new Host();
        // An application for 4 is filed with nothing sent, so it waits for head office in this
        // test's first tab.
        applyElsewhere(h, "12", "202", 4, 0);
        managerAt(h, "Green Valley Foods");
        h.tap("tv_more_apply");
        assertTrue(h.top() instanceof StockWarningActivity);
        assertEquals("确认发货", h.text("tv_tag_one_name"));
        assertEquals("待收货", h.text("tv_tag_two_name"));
        View row = row(tab(h, 0), "Butter Biscuits", "South Store");
        assertEquals("确认发货", text(row, R.id.btn_operate));
        assertEquals("申请4", text(row, R.id.tv_apply_num));

        h.tap(row);
        assertTrue(h.top() instanceof ReplenishActivity);
        assertEquals("South Store", h.text("tv_location_name"));
        assertEquals("确认发货", h.text("btn_replenishment"));
        int office = stock(h, "", "6900000000202");
        int store = stock(h, "12", "6900000000202");
        // Four '-' taps bring the count from the applied 4 down to 0, which is refused; three '+'
        // taps then give 3.
        h.tap("-");
        h.tap("-");
        h.tap("-");
        h.tap("-");
        h.tap("btn_replenishment");                          // count 0
        assertEquals("发货数量不能为0", h.toast());
        h.tap("+");
        h.tap("+");
        h.tap("+");
        h.tap("btn_replenishment");
        assertNotNull(h.find("确认发货3box?"));
        h.tap("确定");
        assertEquals("发货成功", h.toast());

        assertTrue(h.top() instanceof StockWarningActivity);
        assertNull(row(tab(h, 0), "Butter Biscuits", "South Store"));
        row = row(tab(h, 1), "Butter Biscuits", "South Store");
        assertEquals("待收货", text(row, R.id.btn_operate));
        assertEquals("发货3", text(row, R.id.tv_agree_num));
        // Sending takes 3 from head office's stock, while the store's stock stays unchanged until
        // it confirms receipt.
        assertEquals(office - 3, stock(h, "", "6900000000202"));
        assertEquals(store, stock(h, "12", "6900000000202"));
    }

    @Test
    public void storeListsItsSentApplicationsAndOpensTheReceipt() throws Exception {
        Host h = new Host();
        // Here 6 are applied for and 5 are sent, so the store's list offers the receive action and
        // shows both counts.
        applyElsewhere(h, "11", "102", 6, 5);
        h.login("north", "north123");
        h.tap("tv_more_apply");
        assertTrue(h.top() instanceof ApplyListActivity);
        View row = row((RecyclerView) h.find("rv"), "Orange Juice", "North Store");
        assertEquals("确认收货", text(row, R.id.btn_operate));
        assertEquals("申请6", text(row, R.id.tv_apply_num));
        assertEquals("发货5", text(row, R.id.tv_agree_num));

        h.tap(row);
        assertTrue(h.top() instanceof ReplenishActivity);
        assertEquals("6", h.text("tv_apply_num"));
        assertEquals("5", h.text("tv_send_num"));
        assertEquals("确认收货", h.text("btn_replenishment"));
    }

    @Test
    public void storeReceivesNoMoreThanSentAndTheStockGrows() throws Exception {
        Host h = new Host();
        applyElsewhere(h, "12", "101", 6, 5);
        managerAt(h, "South Store");
        // rv2 on the home screen lists the store's rows awaiting receipt.
        View row = row((RecyclerView) h.find("rv2"), "Mineral Water", "South Store");
        assertEquals("确认收货", text(row, R.id.btn_operate));

        h.tap(row);
        assertTrue(h.top() instanceof ReplenishActivity);
        int before = stock(h, "12", "6900000000101");
        assertEquals("" + before, h.text("tv_stock"));
        h.tap("+");                                          // 6 of 5 sent
        h.tap("btn_replenishment");
        assertEquals("收货数不能大于发货数", h.toast());
        assertNull(h.dialog());

        // Two '-' taps take the count from 6 to 4, within the 5 sent, so the confirm dialog shows
        // 4 and the stock later grows by 4.
        h.tap("-");
        h.tap("-");
        h.tap("btn_replenishment");
        assertNotNull(h.find("确认收货4bottle?"));
        h.tap("确定");
        assertEquals("收货成功", h.toast());

        // After receipt the app returns home, where the row is gone from rv2.
        assertTrue(h.top() instanceof MainActivity);
        assertNull(row((RecyclerView) h.find("rv2"), "Mineral Water", "South Store"));
        assertEquals(before + 4, stock(h, "12", "6900000000101"));
    }
}
