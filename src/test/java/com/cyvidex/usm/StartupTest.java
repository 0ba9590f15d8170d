/*
 * Checks the start sequence with a Host. A first launch of WelcomeActivity shows the guide pager,
 * which after two swipes offers an enter button leading to login, or to home when already logged
 * in. Later launches show the splash image instead of the pager and move on after a delay, to home
 * while logged in and to login after logout. The last test checks that the application registers
 * itself as App.instance and hands its string-resource key to the crash-report library.
 */
package com.cyvidex.usm;

import android.view.View;

import com.cyvidex.usm.app.App;
import com.cyvidex.usm.ui.activity.LoginActivity;
import com.cyvidex.usm.ui.activity.MainActivity;
import com.cyvidex.usm.ui.activity.MineActivity;
import com.cyvidex.usm.ui.activity.WelcomeActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: guide pages, splash, where a later start leads, crash reporting. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void firstStartShowsGuideThenLaterStartShowsSplashThenLogin() throws Exception {
        Host h = new Host();
        h.launch(WelcomeActivity.class);
        assertEquals(View.VISIBLE, h.find("vp").getVisibility());
        h.swipe("vp");
        h.swipe("vp");
        h.tap("点击进入");
        assertTrue(h.top() instanceof LoginActivity);

        h.launch(WelcomeActivity.class);
        assertEquals(View.VISIBLE, h.top().findViewById(R.id.iv_welcome).getVisibility());
        assertEquals(View.GONE, h.top().findViewById(R.id.vp).getVisibility());
        // The splash is still on top at 2400 ms and has gone to login by 2500 ms, so the delay
        // ends between the two.
        h.waitFor(2400);
        assertTrue(h.top() instanceof WelcomeActivity);
        h.waitFor(100);
        assertTrue(h.top() instanceof LoginActivity);
    }

    @Test
    public void laterStartOpensHomeWhenLoggedInAndLoginAfterLogout() throws Exception {
        Host h = new Host();
        h.login("north", "north123");
        h.launch(WelcomeActivity.class);
        h.swipe("vp");
        h.swipe("vp");
        h.tap("点击进入");
        assertTrue(h.top() instanceof MainActivity);

        h.launch(WelcomeActivity.class);
        // While logged in, a later start with the same Host leads home after the delay.
        h.waitFor(2500);
        assertTrue(h.top() instanceof MainActivity);

        h.launch(MineActivity.class);
        // Logging out and confirming makes the next start lead to login again.
        h.tap("tv_logout");
        h.tap("确定");
        h.launch(WelcomeActivity.class);
        h.waitFor(2500);
        assertTrue(h.top() instanceof LoginActivity);
    }

    @Test
    public void appStartSetsUpCrashReportingWithItsKey() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app, App.instance);
        assertEquals(app.getString(R.string.crash_report), CrashReport.getAppID());
    }
}
