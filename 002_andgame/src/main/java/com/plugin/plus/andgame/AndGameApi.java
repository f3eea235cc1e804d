/*
 * Sends raw bytes by POST through a Volley queue to a url that carries the app and channel ids
 * from an AndGameInfo as query parameters. The answer's text is then handed to a ResultCallback.
 */
package com.plugin.plus.andgame;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class AndGameApi {
   private static void getWithCode(RequestQueue queue, String url, AndGameInfo info, int code,
                                            ResultCallback callback) {}
   private static void getWithStatus(RequestQueue queue, String url, AndGameInfo info, int status,
                                              ResultCallback callback) {}
    /**
     * POSTs the body to the url with the info's parameters; the answer's text reaches the callback,
     * or null when the request fails.
     */
    public static void postData(RequestQueue queue, String url, AndGameInfo info, final byte[] body,
                                         final ResultCallback callback) {
        // buildUpon keeps any query already in the url, and the info parameters are appended after
        // it.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        appendInfoParams(info, builder);
        // The request is only queued here, so this method returns at once and the callback runs
        // later, when Volley delivers the response.
        queue.add(new StringRequest(Request.Method.POST, builder.build().toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onResult(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every failure, whether a timeout or an error status, turns into the same
                        // null, so callers can't tell one kind from another.
                        callback.onResult(null);
                    }
                }) {
            @Override
            public byte[] getBody() {
                // The caller's array is returned as given, not copied.
                return body;
            }

            @Override
            public String getBodyContentType() {
                return "application/octet-stream";
            }
        });
    }
    /**
     * Appends appId and then channelId, and Uri.Builder percent-encodes each value.
     */
    private static void appendInfoParams(AndGameInfo info, Uri.Builder builder) {
        builder.appendQueryParameter("appId", info.appId);
        builder.appendQueryParameter("channelId", info.channelId);
    }
}
