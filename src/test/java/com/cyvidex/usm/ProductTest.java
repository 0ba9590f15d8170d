/*
 * Drives the product-library screens through a Host, as a store account and as the head-office
 * account, and checks what the category tabs, the search and the goods info page show. Each test
 * first calls library, which logs in and taps from home through the personal page into the product
 * list. It then taps views by id or by text and asserts which activity is on top and what its text
 * views hold. Each test starts from a new Host, so no state carries between tests.
 */
package com.cyvidex.usm;

import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AdapterView;

import com.cyvidex.usm.models.GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel;

import com.cyvidex.usm.ui.activity.CommoditySearchActivity;
import com.cyvidex.usm.ui.activity.GoodInfoActivity;
import com.cyvidex.usm.ui.activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The product library and the goods info page for either goods model. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ProductTest {


    /** Whether a view with that text is on the screen (not on a page scrolled away). */
    private boolean shown(Host h, String text) {
        // find can return null when no view carries the text. getGlobalVisibleRect is false for a
        // view that exists but lies outside the visible area, such as a pager page that is not
        // current, so the two checks together separate a view that is present but hidden from one
        // that is on screen.
        View v = h.find(text);
        return v != null && v.getGlobalVisibleRect(new Rect());
    }

    private Host library(String account, String password) throws Exception {
        // The assertion before returning makes a failed login or navigation fail here rather than
        // at a later, less telling step.
        Host h = new Host();
        h.login(account, password);
        h.tap("ib_personal");
        h.tap("tv_product_library");
        assertTrue(h.top() instanceof ProductListActivity);
        return h;
    }

    @Test
    public void categoryTabsShowTheirGoodsAndSearchOpensTheInfo() throws Exception {
        Host h = library("north", "north123");
        assertEquals("North Store", h.text("tv_location_name"));
        assertNotNull(h.find("Household"));
        // Before any tab is tapped, the first category's page is the one on screen, so its goods
        // are visible and the Snacks goods are not.
        assertTrue(shown(h, "Mineral Water"));
        assertFalse(shown(h, "Potato Chips"));

        h.tap("Snacks");
        // The pause after the tab tap gives the pager time to change page before visibility is
        // checked.
        h.waitFor(1000);
        assertTrue(shown(h, "Potato Chips"));
        assertFalse(shown(h, "Mineral Water"));

        h.tap("ib_search");
        assertTrue(h.top() instanceof CommoditySearchActivity);
        h.type("et_commodity_name", "Tooth");
        h.tap("Toothpaste");
        assertTrue(h.top() instanceof GoodInfoActivity);
        assertEquals("Toothpaste", h.text("tv_commodity_name"));
        assertEquals("Household", h.text("tv_type"));
    }

    @Test
    public void infoShowsStoreGoodsAndSupplierGoods() throws Exception {
        Host h = library("manager", "manager123");
        h.tap("Orange Juice");
        assertTrue(h.top() instanceof GoodInfoActivity);
        assertEquals("Orange Juice", h.text("tv_commodity_name"));
        assertEquals("bottle", h.text("tv_stock_unit"));
        assertEquals("10", h.text("tv_stock_warning"));   // North Store's warning value
        assertEquals("Drinks", h.text("tv_type"));
        assertEquals("500", h.text("tv_weight"));
        assertEquals("¥5.50", h.text("tv_retail_price"));
        assertEquals("¥3.80", h.text("tv_purchase_price"));

        // Back returns to the product list, and tapping the location name opens the location
        // choice, where picking Green Valley Foods switches the library to the head office's goods
        // model.
        h.back();
        h.tap("tv_location_name");
        h.tap("Green Valley Foods");
        assertEquals("Green Valley Foods", h.text("tv_location_name"));
        h.waitFor(1000);
        h.tap("Butter Biscuits");
        assertTrue(h.top() instanceof GoodInfoActivity);
        assertEquals("Butter Biscuits", h.text("tv_commodity_name"));
        assertEquals("box", h.text("tv_stock_unit"));
        assertEquals("40", h.text("tv_stock_warning"));   // the head office's warning value
        assertEquals("Snacks", h.text("tv_type"));
        assertEquals("¥8.50", h.text("tv_retail_price"));
        assertEquals("¥6.00", h.text("tv_wholesale_price"));
    }

    @Test
    public void headOfficeLibrarySearchesTheSupplierGoods() throws Exception {
        Host h = library("manager", "manager123");
        h.tap("tv_location_name");
        // The pager lays out again while the new store's categories are still on their way.
        View row = h.find("Green Valley Foods");
        // The location row is chosen through performItemClick on its parent list, with the row's
        // own position, rather than by a tap, so the relayout below runs straight after the
        // choice.
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        View pager = h.top().findViewById(R.id.vp);
        pager.requestLayout();
        // Measuring with EXACTLY specs at the pager's current width and height forces a layout
        // pass without changing its size.
        pager.measure(MeasureSpec.makeMeasureSpec(pager.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pager.getHeight(), MeasureSpec.EXACTLY));
        h.settle();
        h.tap("ib_search");
        h.type("et_commodity_name", "Juice");
        h.tap("Orange Juice");
        assertTrue(h.top() instanceof GoodInfoActivity);
        assertEquals("60", h.text("tv_stock_warning"));   // the head office's warning value
        assertEquals("Drinks", h.text("tv_type"));
        // The info page receives the goods as a serializable "model" extra, and the cast shows
        // that the head-office search passes a GoodsByDealIdModel whose bar code can be read.
        GoodsByDealIdModel model = (GoodsByDealIdModel) h.top().getIntent().getSerializableExtra("model");
        assertEquals("6900000000102", model.getBar_code());
    }
}
