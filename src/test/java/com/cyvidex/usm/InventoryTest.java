/*
 * Drives the stock-inventory screens under Robolectric. Each test logs in through a new host,
 * opens inventory from home's card, then picks a location and finds goods by searching or by
 * scanning a code. Several tests go on to save a count. The inventory helper checks that
 * StockInventoryActivity is on top before any test goes on, so every later tap lands on that
 * screen. The stock helper reads the shown stock as an integer, so a count can be compared before
 * and after it is saved.
 */
package com.cyvidex.usm;


import com.cyvidex.usm.ui.activity.InventoryActivity;
import com.cyvidex.usm.ui.activity.MyCaptureActivity;
import com.cyvidex.usm.ui.activity.StockInventoryActivity;
import com.cyvidex.usm.ui.activity.TransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Stock inventory: location, search or scan, the count and its saving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class InventoryTest {


    /**
     * Removes every non-digit from the stock label and parses what is left, so "12box" gives 12; a
     * minus sign is removed too, so "-3box" would read as 3.
     */
    private int stock(Host h) {
        return Integer.parseInt(h.text("tv_stock").replaceAll("\\D", ""));
    }

    /** Logs in and opens the inventory entry from home's card. */
    private Host inventory(String account, String password) throws Exception {
        Host h = new Host();
        h.login(account, password);
        h.tap("cl_inventory_check");
        // Fails at once if home's card did not open the stock inventory screen, before any test
        // taps that screen's views.
        assertTrue(h.top() instanceof StockInventoryActivity);
        return h;
    }

    @Test
    public void pickedLocationIsSearchedAndItsCountOpens() throws Exception {
        Host h = inventory("manager", "manager123");
        assertEquals("North Store", h.text("tv_location_name"));
        // A location is chosen by tapping the location card and then the entry's visible text.
        h.tap("cv_location");
        h.tap("South Store");
        assertEquals("South Store", h.text("tv_location_name"));

        h.tap("tv_search_commodity");
        // The empty view shows only when the filtered list has no rows, so its presence and then
        // its absence show that the search is limited to the picked location's goods.
        h.type("et_commodity_name", "Tooth");      // South Store carries no toothpaste
        assertNotNull(h.find("tv_empty"));
        h.type("et_commodity_name", "Juice");
        assertNull(h.find("tv_empty"));
        h.tap("Orange Juice");

        assertTrue(h.top() instanceof InventoryActivity);
        assertEquals("Orange Juice", h.text("tv_commodity_name"));
        // The picked location carries over to the count screen, and the stock label is digits
        // followed directly by the unit.
        assertEquals("South Store", h.text("tv_location_name"));
        assertTrue(h.text("tv_stock").matches("\\d+bottle"));
    }

    @Test
    public void countWarnsWhenItDiffersAndSavesTheRealStock() throws Exception {
        Host h = inventory("north", "north123");
        h.tap("tv_search_commodity");
        h.type("et_commodity_name", "Biscuits");
        h.tap("Butter Biscuits");
        int before = stock(h);
        // Before any change, no warning shows, because the count still matches the recorded stock.
        assertNull(h.find("tv_warning_tag"));

        // Raising the count by one makes it differ from the stock, and that difference must bring
        // up the warning tag.
        h.tap("+");
        assertNotNull(h.find("tv_warning_tag"));
        h.tap("btn_change_stock");
        // The confirm dialog quotes the new figure: with before = 12 the test looks for the text
        // ending in "13box?".
        assertNotNull(h.find("确认修改真实库存为 " + (before + 1) + "box?"));
        h.tap("确定");

        assertEquals("盘点成功", h.toast());
        // After saving, the shown stock equals the counted figure, so count and stock agree again
        // and the warning is gone.
        assertEquals(before + 1, stock(h));
        assertNull(h.find("tv_warning_tag"));
    }

    @Test
    public void headOfficeSearchCountsTheSupplierStock() throws Exception {
        Host h = inventory("manager", "manager123");
        h.tap("cv_location");
        h.tap("Green Valley Foods");
        h.tap("tv_search_commodity");
        h.type("et_commodity_name", "Tissues");
        assertNotNull(h.find("¥3.00"));
        // Clearing the search field removes the earlier results, so the goods must be searched
        // again before they can be tapped.
        h.tap("rl_clear_edit");                    // clearing empties the list
        assertNull(h.find("Paper Tissues"));
        h.type("et_commodity_name", "Tissues");
        h.tap("Paper Tissues");

        assertTrue(h.top() instanceof InventoryActivity);
        assertEquals("Green Valley Foods", h.text("tv_location_name"));
        int before = stock(h);
        assertTrue("head office holds far more than a store", before > 100);
        assertNull(h.find("tv_warning_tag"));
        h.tap("+");
        h.tap("btn_change_stock");
        h.tap("确定");
        assertEquals("盘点成功", h.toast());
        assertEquals(before + 1, stock(h));
    }

    @Test
    public void scannedCodeGoesToInventoryOrTransfer() throws Exception {
        Host h = inventory("manager", "manager123");
        h.tap("rl_scan_commodity");
        assertTrue(h.top() instanceof MyCaptureActivity);
        // Hands the code to the capture screen as if it had been scanned; the count screen then
        // opens for the current location.
        h.scan("6900000000301");
        assertTrue(h.top() instanceof InventoryActivity);
        assertEquals("Paper Tissues", h.text("tv_commodity_name"));
        assertEquals("North Store", h.text("tv_location_name"));

        // The first back leaves the count screen and the second leaves stock inventory, so home's
        // transfer card can be tapped.
        h.back();
        h.back();
        h.tap("cl_stock_transfer");
        h.tap("ll_chosed_location");
        h.tap("South Store");
        h.tap("rl_scan_commodity");
        // In transfer mode a scan opens TransferActivity instead, going from the current store to
        // the destination picked above.
        h.scan("6900000000201");
        assertTrue(h.top() instanceof TransferActivity);
        assertEquals("Potato Chips", h.text("tv_commodity_name"));
        assertEquals("North Store", h.text("tv_from_location"));
        assertEquals("South Store", h.text("tv_to_location"));
    }

    @Test
    public void headOfficeScanFindsTheGoodsByCodeOrSaysItIsUnknown() throws Exception {
        Host h = inventory("manager", "manager123");
        h.tap("cv_location");
        h.tap("Green Valley Foods");
        h.tap("rl_scan_commodity");
        // A code that matches no goods keeps stock inventory on top and only shows a toast.
        h.scan("6900000000999");
        assertTrue(h.top() instanceof StockInventoryActivity);
        assertEquals("未查询到该商品信息", h.toast());

        // Scanning again after a failed lookup still works and opens the count for the head office
        // location.
        h.tap("rl_scan_commodity");
        h.scan("6900000000302");
        assertTrue(h.top() instanceof InventoryActivity);
        assertEquals("Toothpaste", h.text("tv_commodity_name"));
        assertEquals("Green Valley Foods", h.text("tv_location_name"));
    }
}
