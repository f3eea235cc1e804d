/*
 * Measures start-up steps against the clock of the first call.
 */
package com.lannoria.common;

import android.os.SystemClock;
import android.util.Log;

/**
 * Logs how long after the first mark each start-up step came.
 */
public class TimeStatistics {
    private static long sStart;

    public static synchronized void appendTime(String tag) {
        long now = SystemClock.elapsedRealtime();
        // The first call sets the origin and logs "+0ms"; a call 350 ms later logs "tag +350ms".
        if (sStart == 0) {
            sStart = now;
        }
        Log.i("TimeStatistics", tag + " +" + (now - sStart) + "ms");
    }
}
