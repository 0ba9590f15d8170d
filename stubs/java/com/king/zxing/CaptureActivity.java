// Stand-in for ZXingLite's CaptureActivity: the camera scanner is a device, so this only shows the subclass's layout and returns no scan by itself.
package com.king.zxing;

import android.app.Activity;
import android.os.Bundle;

public abstract class CaptureActivity extends Activity {

    /**
     * The scanner screen's layout.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
