package com.cyvidex.usm.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that the app can be quit by finishing all of them.
 */
public class ActivityManagerUtil {

    private static ActivityManagerUtil instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManagerUtil() {
    }

    public static synchronized ActivityManagerUtil getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtil();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity, newest first.
     */
    public void quitApp() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).isFinishing()) {
                open.get(i).finish();
            }
        }
    }
}
