// Stand-in for LitePal's LitePalApplication: the app's Application base that hands LitePal its Context.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        // The database is opened only on first use, after the base context is attached.
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
