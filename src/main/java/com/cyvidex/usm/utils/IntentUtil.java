package com.cyvidex.usm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class IntentUtil {

    public static String getString(Intent intent, String key){
        if(intent != null && intent.hasExtra(key)) {
            String str = intent.getStringExtra(key);
            if(!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return "";
    }

    public static void startActivity(Context context, Class<?> classs){
        if(context == null){
            return ;
        }
        context.startActivity(new Intent(context, classs));
    }
    public static void startActivity(Activity activity, Class<?> classs){
        if(activity == null){
            return ;
        }
        activity.startActivity(new Intent(activity, classs));
    }

    public static void startActivityAndFinish(Activity activity, Class<?> classs){
        startActivity(activity, classs);
        if(activity != null) {
            activity.finish();
        }
    }
}
