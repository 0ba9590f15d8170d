/*
 * Base for every screen: onCreate sets the content from getLayoutId, registers the activity with
 * ActivityManagerUtil, binds views, then calls initData, and onDestroy removes the activity again.
 * Setting exitOnBack turns Back into a double press within two seconds that quits the whole app.
 */
package com.cyvidex.usm.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyvidex.usm.utils.ActivityManagerUtil;
import com.cyvidex.usm.utils.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected Context context;

    protected boolean exitOnBack = false;
    protected final long exitInterval = 2000l;
    protected long lastBackTime = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because ButterKnife.bind and fitSystemWindows both look up
        // views inside it, and initData relies on those bindings.
        setContentView(getLayoutId());
        ActivityManagerUtil.getInstance().pushActivity(this);
        initBindings();
        initData();
    }

    private void initBindings() {
        context = this;
        activity = this;
        ButterKnife.bind(activity);
        fitSystemWindows(activity);
    }

    protected void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    protected void fitSystemWindows(Activity activity) {
        ViewGroup group = activity.findViewById(android.R.id.content);
        // Only the first child of the content frame gets fitsSystemWindows; if the content frame
        // has no child, the step is skipped.
        View rootChildView = group.getChildAt(0);
        if (rootChildView != null)
            rootChildView.setFitsSystemWindows(true);
    }



    protected int getHeaderLayoutId() {
        return 0;
    }

    protected View createHeaderView() {
        return null;
    }

    protected View getHeaderView() {
        int headerId = getHeaderLayoutId();
        // A nonzero layout id wins over createHeaderView; the header is inflated without a parent.
        if (headerId != 0)
            return LayoutInflater.from(this).inflate(headerId, null);
        return createHeaderView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerUtil.getInstance().popActivity(this);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public void onBackPressed() {
        if (exitOnBack) {
            handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    private void handleBackPress() {
        // Example: with lastBackTime 0, a press at 10000 ms shows the toast and stores 10000; a
        // press at 11500 is 1500 apart, within 2000, and quits; one at 12500 would toast again.
        if (System.currentTimeMillis() - lastBackTime > exitInterval) {
            ToastUtil.showToast("再次点击退出");
            lastBackTime = System.currentTimeMillis();
        } else {
            ActivityManagerUtil.getInstance().quitApp();
        }
    }
}
