/*
 * Drives home's buttons and the personal page under Robolectric. Home's scan button only shows a
 * toast. Back needs two presses inside a time window to finish home. The personal page shows the
 * supplier, opens the product library, clears Glide's bitmap pool and logs out only after the user
 * confirms.
 */
package com.cyvidex.usm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.ui.activity.LoginActivity;
import com.cyvidex.usm.ui.activity.MineActivity;
import com.cyvidex.usm.ui.activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Home's back and scan buttons, and the personal page. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void homeScanSaysComingAndDoubleBackQuits() throws Exception {
        Host h = new Host();
        Activity home = h.login("north", "north123");
        h.tap("ib_scan");
        assertEquals("敬请期待", h.toast());
        h.back();
        assertEquals("再次点击退出", h.toast());
        // The first back opens the window, and sleeping past it makes the next back count as a
        // first press again, so home stays open.
        Thread.sleep(2100); // the window is measured on the wall clock
        h.back();
        assertSame(home, h.top());
        assertFalse(home.isFinishing());
        // The third back falls inside the second one's window, so home finishes and no activity is
        // left on top.
        h.back();
        assertTrue(home.isFinishing());
        assertNull(h.top());
    }

    @Test
    public void personalPageOpensLibraryClearsImageCacheAndLogsOut() throws Exception {
        Host h = new Host();
        h.login("north", "north123");
        h.tap("ib_personal");
        assertTrue(h.top() instanceof MineActivity);
        assertEquals("Green Valley Foods", ((TextView) h.find("tv_supplier_name")).getText().toString());
        h.tap("tv_product_library");
        assertTrue(h.top() instanceof ProductListActivity);
        h.back();

        BitmapPool pool = Glide.get(h.top()).getBitmapPool();
        Bitmap cached = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A bitmap is put in Glide's pool first, so the effect of clearing the cache can be seen.
        pool.put(cached);
        h.tap("tv_clear_cache");
        assertEquals(h.top().getString(R.string.cache_cleared), h.toast());
        // After the clear, the pool no longer returns that bitmap; getDirty makes a new bitmap
        // when the pool has none to give.
        assertNotSame(cached, pool.getDirty(4, 4, Bitmap.Config.ARGB_8888));

        h.tap("tv_logout");
        // Logout asks first: until the user confirms, they stay logged in.
        assertTrue(UserInfo.isLogin());
        h.tap("确定");
        assertTrue(h.top() instanceof LoginActivity);
        assertFalse(UserInfo.isLogin());
        // Logging out also drops the stored default location.
        assertFalse(CurrentLocationInfo.hasDefault());
    }
}
