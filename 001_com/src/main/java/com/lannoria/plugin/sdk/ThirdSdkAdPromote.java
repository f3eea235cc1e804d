/*
 * Hands an ad trigger name on to every registered plug-in that extends this base, after logging
 * it.
 */
package com.lannoria.plugin.sdk;

import android.content.Context;
import android.util.Log;

import com.lannoria.platform.ZGPlatform;

/**
 * Base of the ad plug-ins; a trigger on this base is handed to every ad plug-in (this build ships
 * none).
 */
public class ThirdSdkAdPromote {
    public void onTrigger(Context context, String trigger) {
        Log.i("ThirdSdkAdPromote", "onTrigger " + trigger);
        // Plug-ins are read from the platform's map on each call, so a plug-in registered later is
        // included too.
        for (Object plugin : ZGPlatform.getInstance().getApp().getPlugins().values()) {
            if (plugin instanceof ThirdSdkAdPromote) {
                ((ThirdSdkAdPromote) plugin).onTrigger(context, trigger);
            }
        }
    }
}
