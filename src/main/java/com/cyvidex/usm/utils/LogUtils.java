/*
 * Sends log messages to android.util.Log at error, debug, verbose, info and warning levels,
 * splitting long messages into pieces. Every method first checks isDebuggable, which returns a
 * constant false, so as written none of them emit anything. The five level methods share one shape
 * and differ only in which Log method they call.
 */
package com.cyvidex.usm.utils;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    /**
     * Changing this return value is the single switch that turns on all logging in the class.
     */
    public static boolean isDebuggable() {
        return false;
    }

    /**
     * msg must not be null once isDebuggable returns true, because its length is read before any
     * logging.
     */
    public static void e(String tag, String msg) {
        if (isDebuggable()) {
            // A message of up to 4000 characters goes out in one call; exactly 4000 still counts
            // as short.
            if (msg.length() > 4000) {
                // Each piece's tag carries its start offset. A 9000-character message with tag
                // "Net" logs Net0 and Net4000 with 4000 characters each, then Net8000 with the
                // last 1000.
                for (int i = 0; i < msg.length(); i += 4000) {
                    if (i + 4000 < msg.length()) {
                        Log.e(tag + i, msg.substring(i, i + 4000));
                    } else {
                        Log.e(tag + i, msg.substring(i, msg.length()));
                    }
                }
            } else {
                Log.e(tag, msg);
            }
        }
    }

    public static void d(String tag, String msg) {
        if (isDebuggable()) {
            if (msg.length() > 4000) {
                for (int i = 0; i < msg.length(); i += 4000) {
                    if (i + 4000 < msg.length()) {
                        Log.d(tag + i, msg.substring(i, i + 4000));
                    } else {
                        Log.d(tag + i, msg.substring(i, msg.length()));
                    }
                }
            } else {
                Log.d(tag, msg);
            }
        }
    }

    public static void v(String tag, String msg) {
        if (isDebuggable()) {
            if (msg.length() > 4000) {
                for (int i = 0; i < msg.length(); i += 4000) {
                    if (i + 4000 < msg.length()) {
                        Log.v(tag + i, msg.substring(i, i + 4000));
                    } else {
                        Log.v(tag + i, msg.substring(i, msg.length()));
                    }
                }
            } else {
                Log.v(tag, msg);
            }
        }
    }

    public static void i(String tag, String msg) {
        if (isDebuggable()) {
            if (msg.length() > 4000) {
                for (int i = 0; i < msg.length(); i += 4000) {
                    if (i + 4000 < msg.length()) {
                        Log.i(tag + i, msg.substring(i, i + 4000));
                    } else {
                        Log.i(tag + i, msg.substring(i, msg.length()));
                    }
                }
            } else {
                Log.i(tag, msg);
            }
        }
    }

    public static void w(String tag, String msg) {
        if (isDebuggable()) {
            if (msg.length() > 4000) {
                for (int i = 0; i < msg.length(); i += 4000) {
                    if (i + 4000 < msg.length()) {
                        Log.w(tag + i, msg.substring(i, i + 4000));
                    } else {
                        Log.w(tag + i, msg.substring(i, msg.length()));
                    }
                }
            } else {
                Log.w(tag, msg);
            }
        }
    }

}
