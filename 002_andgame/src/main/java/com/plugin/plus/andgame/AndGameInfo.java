/*
 * A pair of app and channel ids that AndGameApi.postData sends as the query, for example
 * appId=1001&channelId=0001.
 */
package com.plugin.plus.andgame;

/**
 * Who posts: the game's id and its channel, sent with every request.
 */
public class AndGameInfo {
    public final String appId;
    public final String channelId;

    public AndGameInfo(String appId, String channelId) {
        this.appId = appId;
        this.channelId = channelId;
    }
}
