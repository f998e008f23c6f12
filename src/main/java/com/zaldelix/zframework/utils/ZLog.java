/*
 * Thin wrapper over android.util.Log whose methods forward a tag, a message and an optional
 * Throwable to the matching level only while the shared static ENABLED flag is true. The flag is
 * global to the process, so turning it off through setEnabled silences every caller at every level
 * at once.
 */
package com.zaldelix.zframework.utils;

import android.util.Log;

public class ZLog {

    /**
     * Starts true; the static initializer below can clear it once at class load, and setEnabled
     * can change it later.
     */
    protected static boolean ENABLED = true;

    // Logging is turned off for the release build flavor
    static {
        if ("partner".equals("release")) {
            ENABLED = false;
        }
    }

    /**
     * Applies to all later calls from any class and overrides whatever the static initializer
     * chose.
     */
    public static void setEnabled(boolean enabled) {
        ENABLED = enabled;
    }

    public static void v(String tag, String msg) {
        if (ENABLED) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (ENABLED) {
            Log.v(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (ENABLED) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (ENABLED) {
            Log.i(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (ENABLED) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (ENABLED) {
            Log.d(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (ENABLED) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (ENABLED) {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (ENABLED) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (ENABLED) {
            Log.e(tag, msg, tr);
        }
    }

}
