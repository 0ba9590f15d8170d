package com.cyvidex.usm;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home: the location's lists and figures, the location switch, the door and the cameras. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class HomeTest {


    /** The count beside a list's title, e.g. "(3)". */
    private static int count(View title, int countId) {
        String t = ((TextView) ((View) title.getParent()).findViewById(countId)).getText().toString();
        return Integer.parseInt(t.replaceAll("\\D", ""));
    }

    private static String firstChoice(Host h) {
        return ((TextView) h.dialog().findViewById(android.R.id.text1)).getText().toString();
    }

    private static int rows(Host h, String listId) {
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) h.find(listId)).getAdapter();
        return list.getItem(0) == null ? 0 : list.getItemCount();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The camera the home surface plays, or null when none plays. */
    private static String playing(Host h) throws Exception {
        Object player = field(field(h.top(), "homeController"), "player");
        return player != null && (Boolean) field(player, "playing") ? (String) field(player, "deviceSerial") : null;
    }

    @Test
    public void storeHomeListsTwoRowsOfEachWithFullCountsAndRefreshes() throws Exception {
        Host h = new Host();
        h.login("north", "north123");
        assertTrue(h.top() instanceof MainActivity);
        assertEquals("North Store", h.text("tv_sm_name"));
        assertEquals("申请列表", h.text("tv_list_tag"));
        assertNotNull(h.find("rl_stock_warning"));
        assertNotNull(h.find("cl_live"));

        int warnings = count(h.find("tv_stock_warning_num"), R.id.tv_stock_warning_num);
        assertTrue(warnings > 2);                    // North Store has three goods at or under their warning
        assertEquals(2, rows(h, "rv"));
        assertEquals("North Store", h.text("tv_location"));

        // Head office sends goods to this store meanwhile; pulling refreshes the application list.
        int applies = count(h.find("tv_list_tag"), R.id.tv_apply_num);
        ReplenishTest.applyElsewhere(h, "11", "301", 4, 4);
        assertEquals(applies, count(h.find("tv_list_tag"), R.id.tv_apply_num));
        SwipeRefreshLayout srl = (SwipeRefreshLayout) h.find("srl");
        ((SwipeRefreshLayout.OnRefreshListener) field(srl, "mListener")).onRefresh();
        h.settle();
        assertEquals(applies + 1, count(h.find("tv_list_tag"), R.id.tv_apply_num));
        assertEquals(Math.min(2, applies + 1), rows(h, "rv2"));
        assertFalse(srl.isRefreshing());
    }

    @Test
    public void homeShowsTodaysTurnoverAndOrderCounts() throws Exception {
        Host h = new Host();
        h.login("north", "north123");
        // North Store's orders of today: two paid (35.50), one refund, one abnormal; on the first of
        // the month its paid order of five days ago (18.00) is dated today too.
        boolean first = LocalDate.now().getDayOfMonth() == 1;
        assertEquals(first ? "53.50" : "35.50", h.text("tv_tta"));
        assertEquals(first ? "3" : "2", h.text("tv_today_order_num"));
        assertEquals("1", h.text("tv_refund_order_num"));
        assertEquals("1", h.text("tv_unusual_order_num"));
    }

    @Test
    public void locationSwitchOffersHeadOfficeSavesItAndReloadsHome() throws Exception {
        Host h = new Host();
        h.login("manager", "manager123");
        assertEquals("North Store", h.text("tv_sm_name"));
        h.tap("tv_sm_name");
        assertNotNull(h.dialog());
        assertEquals("Green Valley Foods", firstChoice(h));      // head office comes first
        h.tap("Green Valley Foods");

        assertNull(h.dialog());
        assertTrue(ShadowToast.showedToast("门店切换成功"));
        assertEquals("", CurrentLocationInfo.getLocationId());
        assertTrue(CurrentLocationInfo.isHeadOffice());
        assertEquals("Green Valley Foods", h.text("tv_sm_name"));
        assertEquals("门店补货申请", h.text("tv_list_tag"));
        assertNull(h.find("rl_stock_warning"));
        assertNull(h.find("cl_live"));
        assertEquals("暂无可用的摄像头", h.toast());            // head office has no cameras

        h.tap("tv_sm_name");
        h.tap("South Store");
        assertEquals("12", CurrentLocationInfo.getLocationId());
        assertFalse(CurrentLocationInfo.isHeadOffice());
        assertEquals("South Store", h.text("tv_sm_name"));
        assertEquals("申请列表", h.text("tv_list_tag"));
        assertEquals("South Store", h.text("tv_location"));    // South Store's warnings
    }

    @Test
    public void storeAccountPicksOnlyItsOwnStore() throws Exception {
        Host h = new Host();
        h.login("north", "north123");
        h.tap("tv_sm_name");
        assertEquals("North Store", firstChoice(h));
        assertNull(h.find("Green Valley Foods"));
        assertNull(h.find("South Store"));
    }

    @Test
    public void doorOpeningShowsTheServersAnswer() throws Exception {
        Host h = new Host();
        h.login("north", "north123");
        h.tap("btn_open_door");
        assertEquals("已向North Store发送开门指令", h.toast());
        assertNull(h.dialog());
    }

    @Test
    public void storeCamerasPlayAndSwitchInTurnWrappingAround() throws Exception {
        Host h = new Host();
        h.login("north", "north123");
        assertEquals("CAM-N-01", playing(h));
        h.tap("btn_sp");
        assertEquals("CAM-N-02", playing(h));
        h.tap("btn_sp");
        assertEquals("CAM-N-01", playing(h));
    }
}
