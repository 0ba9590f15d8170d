/*
 * Application subclass of LitePalApplication that keeps itself in a static field on creation, then
 * starts the Bugly crash reporter with a key from string resources.
 */
package com.cyvidex.usm.app;

import android.content.Context;

import com.cyvidex.usm.R;
import com.cyvidex.usm.utils.ResourceUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {
    public static Context instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initCrashReport();

    }

    private void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext(), ResourceUtils.getString(R.string.crash_report), false);
    }
}
