/*
 * Two config switches: needHttp makes RequestApi send init requests as GET, and prohibitEmbed is
 * read through its getter.
 */
package com.lannoria.platform.model;

/**
 * Switches of the shipped config.
 */
public class ZenSDKSwitch {
    private boolean needHttp;
    private boolean prohibitEmbed;

    /**
     * True when platform requests go as GET.
     */
    public boolean needHttp() {
        return needHttp;
    }

    public boolean prohibitEmbed() {
        return prohibitEmbed;
    }
}
