package com.plugin.plus.andgame;

import android.net.Uri;

import com.android.volley1.RequestQueue;

/**
 * Static helpers only, with no instance state; postData is the sole public entry, while the get
 * and parameter helpers stay private to this class.
 */
public class AndGameApi {
   private static void getWithCode(RequestQueue queue, String url, AndGameInfo info, int code,
                                            ResultCallback callback) {}
   private static void getWithStatus(RequestQueue queue, String url, AndGameInfo info, int status,
                                              ResultCallback callback) {}
    public static void postData(RequestQueue queue, String url, AndGameInfo info, byte[] body,
                                         ResultCallback callback) {}
    private static void appendInfoParams(AndGameInfo info, Uri.Builder builder) {}
}
