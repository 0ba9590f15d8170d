/*
 * Tests stock transfer between locations through the UI: the head-office account manager can
 * transfer and the store account north is refused. transfer opens the transfer screen and picks
 * the source, if given, and the target. open searches for goods and taps them, which runs the
 * target check before TransferActivity opens. countElsewhere writes a stock count through Api
 * directly, so the server's stock can differ from what the screen shows. The count test restores
 * the original stock in a finally block because the server is shared.
 */
package com.cyvidex.usm;

import android.view.View;

import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.models.BaseActModel;
import com.cyvidex.usm.ui.activity.CommoditySearchActivity;
import com.cyvidex.usm.ui.activity.MainActivity;
import com.cyvidex.usm.ui.activity.StockTransferActivity;
import com.cyvidex.usm.ui.activity.TransferActivity;
import com.cyvidex.usm.widgets.NumberChangeView;
import com.simple.http.core.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Stock transfer: both sides, their checks, the count's checks and the move itself. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class TransferTest {

    private int number(Host h, String id) {
        // Non-numeric text makes parseInt throw NumberFormatException.
        return Integer.parseInt(h.text(id));
    }

    /** The head-office account opens the transfer screen from home and picks the incoming store. */
    private Host transfer(String from, String to) throws Exception {
        Host h = new Host();
        h.login("manager", "manager123");
        h.tap("cl_stock_transfer");
        assertTrue(h.top() instanceof StockTransferActivity);
        // With from null the default source stays, which the first test shows is North Store for
        // this account.
        if (from != null) {
            h.tap("ll_current_location");
            h.tap(from);
        }
        h.tap("ll_chosed_location");
        h.tap(to);
        return h;
    }

    /** Searches the goods and taps its row: the target is checked, then the transfer opens. */
    private void open(Host h, String text, String name) {
        h.tap("tv_search_commodity");
        assertTrue(h.top() instanceof CommoditySearchActivity);
        h.type("et_commodity_name", text);
        h.tap(name);
    }

    private void confirm(Host h, int count, String unit) {
        ((NumberChangeView) h.find("ncv")).setNumber(count);
        // confirm sets the count directly on the NumberChangeView and expects a dialog whose text
        // joins count and unit: 1 and "bottle" give the text ending "1bottle?".
        h.tap("btn_confirm_transfer");
        assertNotNull(h.find("确定调拨：" + count + unit + "?"));
        h.tap("确定");
    }

    /** Someone else counts the stock at a location meanwhile. */
    private void countElsewhere(Host h, String location, String goods, int stock) {
        // The count is written for the logged-in user's id, and the empty callback means only its
        // effect on the server matters.
        Api.checkStore(location, UserInfo.getUser_Id(), goods, "" + stock, new RequestCallback<BaseActModel>() {
            @Override
            public void onSuccess(String response, BaseActModel data) {
            }
        });
        h.settle();
    }

    @Test
    public void bothSidesArePickedAndTheTargetIsCheckedForTheGoods() throws Exception {
        Host h = transfer(null, "South Store");
        assertEquals("North Store", h.text("tv_out_location_name"));
        assertEquals("South Store", h.text("tv_in_location_name"));
        open(h, "Juice", "Orange Juice");

        assertEquals("可以调拨", h.toast());
        assertTrue(h.top() instanceof TransferActivity);
        assertEquals("North Store", h.text("tv_from_location"));
        assertEquals("South Store", h.text("tv_to_location"));
        assertEquals("Orange Juice", h.text("tv_commodity_name"));
    }

    @Test
    public void onlyTheMainAccountTransfers() throws Exception {
        Host h = new Host();
        h.login("north", "north123");
        h.tap("cl_stock_transfer");
        assertEquals("只有负责人可以调度库存", h.toast());
        assertTrue(h.top() instanceof MainActivity);
    }

    @Test
    public void sidesAreCheckedBeforeSearching() throws Exception {
        Host h = new Host();
        h.login("manager", "manager123");
        h.tap("cl_stock_transfer");
        h.tap("tv_search_commodity");
        assertEquals("请先选择调入仓库", h.toast());

        h.tap("ll_chosed_location");
        h.tap("Green Valley Foods");              // nothing is transferred into the head office
        assertEquals("不可向此库调拨", h.toast());
        assertEquals("", h.text("tv_in_location_name"));

        h.tap("ll_chosed_location");
        h.tap("North Store");
        h.tap("rl_scan_commodity");
        assertEquals("调出仓库和调入仓库不能相同", h.toast());
        assertTrue(h.top() instanceof StockTransferActivity);

        h.tap("ll_chosed_location");
        h.tap("South Store");                     // South Store carries no toothpaste
        open(h, "Tooth", "Toothpaste");
        assertEquals("South Store没有该商品", h.toast());
        assertTrue(h.top() instanceof CommoditySearchActivity);
    }

    @Test
    public void confirmedTransferMovesTheStock() throws Exception {
        Host h = transfer(null, "South Store");
        open(h, "Juice", "Orange Juice");
        int from = number(h, "tv_from_stock");
        int to = number(h, "tv_to_stock");

        // A second tap while the confirm dialog shows opens no second dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        ((NumberChangeView) h.find("ncv")).setNumber(2);
        // The same button view is tapped twice, and the dialog count is taken as a difference
        // because the shadow's list also holds dialogs shown earlier.
        View button = h.find("btn_confirm_transfer");
        h.tap(button);
        h.tap(button);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        h.tap("确定");
        assertEquals("调拨成功", h.toast());
        assertEquals(from - 2, number(h, "tv_from_stock"));
        assertEquals(to + 2, number(h, "tv_to_stock"));
    }

    @Test
    public void headOfficeSendsSupplierStockToTheStore() throws Exception {
        Host h = transfer("Green Valley Foods", "South Store");
        open(h, "Juice", "Orange Juice");
        assertEquals("Green Valley Foods", h.text("tv_from_location"));
        int from = number(h, "tv_from_stock");
        int to = number(h, "tv_to_stock");

        confirm(h, 1, "bottle");
        assertEquals("调拨成功", h.toast());
        assertEquals(from - 1, number(h, "tv_from_stock"));
        assertEquals(to + 1, number(h, "tv_to_stock"));
    }

    @Test
    public void countIsCheckedAgainstTheSourceStock() throws Exception {
        Host h = transfer(null, "South Store");
        open(h, "Juice", "Orange Juice");
        int from = number(h, "tv_from_stock");
        // The finally block puts the source stock back to its starting value even when an
        // assertion fails.
        try {
            h.tap("btn_confirm_transfer");
            assertEquals("调拨数量不能为0", h.toast());
            ((NumberChangeView) h.find("ncv")).setNumber(from + 1);
            // A count of one above the shown source stock is refused before any dialog opens.
            h.tap("btn_confirm_transfer");
            assertEquals("调出仓库库存不足", h.toast());
            assertNull(h.dialog());

            countElsewhere(h, "11", "102", 1);    // the screen still shows the old stock
            // The screen still shows the old stock, so 2 passes the screen's check but the server,
            // holding 1, refuses; the screen then shows 1.
            confirm(h, 2, "bottle");
            assertEquals("North Store库存不足", h.toast());
            assertEquals(1, number(h, "tv_from_stock"));

            countElsewhere(h, "11", "102", 0);
            // Going back and tapping the goods again reloads the stock, now 0, so the zero-stock
            // refusal appears instead of the too-many one.
            h.back();
            h.tap("Orange Juice");
            assertEquals(0, number(h, "tv_from_stock"));
            h.tap("btn_confirm_transfer");
            assertEquals("调出仓库该商品库存为0", h.toast());
        } finally {
            countElsewhere(h, "11", "102", from);
        }
    }
}
