/*
 * Read-only data of one embedded module; it has only getters, so it is filled from outside the
 * class.
 */
package org.cocos2dx.plugin.model;

/**
 * A game module that the host game embeds: its game id, whether it shares the host's data, and
 * the url it is fetched from.
 */
public class GameModule {
    private int gameId;
    private boolean isDataSharing;
    private String url;

    public int getGameId() {
        return gameId;
    }

    public boolean isIsDataSharing() {
        return isDataSharing;
    }

    public String getUrl() {
        return url;
    }
}
