// Stand-in for the Umeng analytics SDK: AnalyticsConfig. setChannel only logs
// "setChannel <channel>" with tag "Umeng".
package com.umeng.analytics;

import android.util.Log;

public final class AnalyticsConfig {

    private AnalyticsConfig() {
    }

    public static void setChannel(String channel) {
        Log.i("Umeng", "setChannel " + channel);
    }
}
