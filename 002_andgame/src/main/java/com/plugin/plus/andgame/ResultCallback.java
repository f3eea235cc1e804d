/*
 * Receives a request's answer text, or null when the request fails.
 */
package com.plugin.plus.andgame;

public interface ResultCallback {
    void onResult(String result);

}
