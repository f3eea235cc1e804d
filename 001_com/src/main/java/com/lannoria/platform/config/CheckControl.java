/*
 * Static shortcut to the shipped config's switches, reached through the platform's application
 * instance.
 */
package com.lannoria.platform.config;

import com.lannoria.platform.ZGPlatform;

/**
 * Switches read from the shipped config.
 */
public class CheckControl {
    /**
     * True when this build may not embed other game modules.
     */
    public static boolean prohibitEmbed() {
        return ZGPlatform.getInstance().getApp().getSDKSwitch().prohibitEmbed();
    }
}
