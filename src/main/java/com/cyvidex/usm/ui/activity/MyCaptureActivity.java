/*
 * Scan screen built on the zxing library's CaptureActivity. It swaps in its own layout and lets
 * content draw under a light status bar. A quit view closes it. It adds itself to
 * ActivityManagerUtil in onCreate and removes itself in onDestroy.
 */
package com.cyvidex.usm.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.king.zxing.CaptureActivity;
import com.cyvidex.usm.R;
import com.cyvidex.usm.utils.ActivityManagerUtil;

/**
 * 类描述：自定义捕获activity
 *
 */
public class MyCaptureActivity extends CaptureActivity {

    /**
     * Returns the custom scan layout. It must contain a view with id rl_quit, because onCreate
     * sets a listener on it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activtiy_my_capture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices skip both
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取当前Activity的View
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        findViewById(R.id.rl_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ActivityManagerUtil.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerUtil.getInstance().popActivity(this);
    }
}
