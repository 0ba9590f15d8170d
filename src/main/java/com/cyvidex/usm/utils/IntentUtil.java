/*
 * Wraps Intent extra lookup and activity launches with null guards. getString yields an empty
 * string rather than null, and each launcher does nothing when its caller is null.
 */
package com.cyvidex.usm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class IntentUtil {

    public static String getString(Intent intent, String key){
        if(intent != null && intent.hasExtra(key)) {
            String value = intent.getStringExtra(key);
            if(!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    public static void startActivity(Context context, Class<?> cls){
        if(context == null){
            return ;
        }
        context.startActivity(new Intent(context, cls));
    }
    /**
     * Callers that pass an Activity bind to this overload rather than the Context one.
     */
    public static void startActivity(Activity activity, Class<?> cls){
        if(activity == null){
            return ;
        }
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls){
        // The new activity is requested before the current one finishes.
        startActivity(activity, cls);
        if(activity != null) {
            activity.finish();
        }
    }
}
