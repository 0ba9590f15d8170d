package com.cyvidex.usm.utils;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static boolean isDebuggable() {
        return false;
    }

    public static void e(String tag, String str) {
        if (isDebuggable()) {
            if (str.length() > 4000) {
                for (int i = 0; i < str.length(); i += 4000) {
                    if (i + 4000 < str.length()) {
                        Log.e(tag + i, str.substring(i, i + 4000));
                    } else {
                        Log.e(tag + i, str.substring(i, str.length()));
                    }
                }
            } else {
                Log.e(tag, str);
            }
        }
    }

    public static void d(String tag, String str) {
        if (isDebuggable()) {
            if (str.length() > 4000) {
                for (int i = 0; i < str.length(); i += 4000) {
                    if (i + 4000 < str.length()) {
                        Log.d(tag + i, str.substring(i, i + 4000));
                    } else {
                        Log.d(tag + i, str.substring(i, str.length()));
                    }
                }
            } else {
                Log.d(tag, str);
            }
        }
    }

    public static void v(String tag, String str) {
        if (isDebuggable()) {
            if (str.length() > 4000) {
                for (int i = 0; i < str.length(); i += 4000) {
                    if (i + 4000 < str.length()) {
                        Log.v(tag + i, str.substring(i, i + 4000));
                    } else {
                        Log.v(tag + i, str.substring(i, str.length()));
                    }
                }
            } else {
                Log.v(tag, str);
            }
        }
    }

    public static void i(String tag, String str) {
        if (isDebuggable()) {
            if (str.length() > 4000) {
                for (int i = 0; i < str.length(); i += 4000) {
                    if (i + 4000 < str.length()) {
                        Log.i(tag + i, str.substring(i, i + 4000));
                    } else {
                        Log.i(tag + i, str.substring(i, str.length()));
                    }
                }
            } else {
                Log.i(tag, str);
            }
        }
    }

    public static void w(String tag, String str) {
        if (isDebuggable()) {
            if (str.length() > 4000) {
                for (int i = 0; i < str.length(); i += 4000) {
                    if (i + 4000 < str.length()) {
                        Log.w(tag + i, str.substring(i, i + 4000));
                    } else {
                        Log.w(tag + i, str.substring(i, str.length()));
                    }
                }
            } else {
                Log.w(tag, str);
            }
        }
    }

}
