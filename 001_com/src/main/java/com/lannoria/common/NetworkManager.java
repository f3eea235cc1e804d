/*
 * Builds a GET or POST JSON request from a URI builder and queues it on a single volley queue,
 * created on first use from the platform's application. The listener gets the parsed JSON object
 * or the error as text.
 */
package com.lannoria.common;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lannoria.platform.ZGPlatform;

import org.json.JSONObject;

/**
 * Sends the platform's JSON requests through one volley queue; answers arrive on the main thread.
 */
public class NetworkManager {
    private static NetworkManager sInstance;
    private RequestQueue mQueue;

    public interface RequestListener {
        void onFinished(JSONObject json);

        void onError(String error);
    }

    public static synchronized NetworkManager getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkManager();
        }
        return sInstance;
    }

    public void addJsonObjectRequest(Uri.Builder builder, final RequestListener listener, boolean useGet) {
        // Created on the first request from the platform's application context; every later
        // request shares this queue.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(ZGPlatform.getInstance().getApp());
        }
        String url = builder.build().toString();
        Log.d("NetworkManager", (useGet ? "GET " : "POST ") + url);
        // The request has no body, so all parameters travel in the url's query string, for POST
        // too.
        mQueue.add(new JsonObjectRequest(useGet ? Request.Method.GET : Request.Method.POST, url, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.onFinished(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // String.valueOf turns the volley error into its text, and a null error
                        // into "null".
                        listener.onError(String.valueOf(error));
                    }
                }));
    }
}
