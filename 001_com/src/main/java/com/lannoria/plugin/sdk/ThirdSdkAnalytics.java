/*
 * Hands an event id to every registered plug-in that implements IAnalytics, read from the
 * platform's plug-in map on each call; plug-ins of other kinds are skipped.
 */
package com.lannoria.plugin.sdk;

import android.content.Context;

import com.lannoria.platform.ZGPlatform;

/**
 * Hands an event to every analytics plug-in.
 */
public class ThirdSdkAnalytics {
    public void onEvent(Context context, String eventId) {
        for (Object plugin : ZGPlatform.getInstance().getApp().getPlugins().values()) {
            if (plugin instanceof IAnalytics) {
                ((IAnalytics) plugin).onEvent(context, eventId);
            }
        }
    }
}
