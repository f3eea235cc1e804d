/*
 * Passes voice init to the plug-in registered under the voice name in base info.
 */
package com.lannoria.plugin.sdk;

import android.content.Context;

import com.lannoria.platform.ZGPlatform;
import com.lannoria.platform.ZenApplication;

/**
 * Base of the voice plug-ins; init on this base hands on to the voice plug-in that base info names.
 */
public class ThirdSdkVoice {
    public void init(Context context) {
        ZenApplication app = ZGPlatform.getInstance().getApp();
        // If no ThirdSdkVoice is stored under that name, get finds nothing of that type and init
        // does nothing.
        Object voice = app.getPlugins().get(app.getBaseInfo().getVoice());
        if (voice instanceof ThirdSdkVoice) {
            ((ThirdSdkVoice) voice).init(context);
        }
    }
}
