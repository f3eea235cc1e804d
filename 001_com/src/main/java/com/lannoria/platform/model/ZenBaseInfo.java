/*
 * Holds the build's fixed identity (app, game and embdeGameId ids, the platform host and the
 * market channel) and its defaults, such as the default pay plug-in, the voice plug-in name and
 * the debug and module flags. Most fields have no setter, so they are filled from outside the
 * class. The test harness does this with Gson, rewriting the whole object to change one field.
 */
package com.lannoria.platform.model;

/**
 * The build's identity and defaults, read from the shipped config.
 */
public class ZenBaseInfo {
    private int appId;
    private int gameId;
    private int embdeGameId;
    private String host;
    /**
     * Name of the plug-in a pay goes through by default; the egame test sets it to EGAME_SMS
     * before paying through that plug-in.
     */
    private String payDefault;
    private String sdkDefault;
    /**
     * Sent as the channel query parameter on every identity-bearing request RequestApi builds.
     */
    private String marketChannel;
    private String customerServiceTelephone;
    /**
     * Key into the platform's plug-in map; ThirdSdkVoice hands init to the plug-in stored under
     * this name.
     */
    private String voice;
    private boolean debug;
    private boolean module;

    public int getAppId() {
        return appId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getEmbdeGameId() {
        return embdeGameId;
    }

    public void setEmbdeGameId(int embdeGameId) {
        this.embdeGameId = embdeGameId;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPayDefault() {
        return payDefault;
    }

    public String getSdkDefault() {
        return sdkDefault;
    }

    public String getMarketChannel() {
        return marketChannel;
    }

    public String getCustomerServiceTelephone() {
        return customerServiceTelephone;
    }

    public String getVoice() {
        return voice;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isModule() {
        return module;
    }
}
