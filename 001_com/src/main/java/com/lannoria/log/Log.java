/*
 * Thin wrapper that passes info and debug messages straight to android.util.Log.
 */
package com.lannoria.log;

/**
 * The platform's log, written to the Android log.
 */
public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
