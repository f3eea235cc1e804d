/*
 * Contract for an analytics plug-in: init once with its config JSON, then report events by id,
 * optionally with a label, a string map or both. onEventValue also carries the int du with its
 * map. ThirdSdkAnalytics hands events to every plug-in implementing this.
 */
package com.lannoria.plugin.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics plug-in: initialised with its init info from the shipped config, then given events.
 */
public interface IAnalytics {
    void init(Context context, JSONObject sdkInitInfo);

    void onEvent(Context context, String eventId);

    void onEvent(Context context, String eventId, String label);

    void onEvent(Context context, String eventId, HashMap<String, String> map);

    void onEvent(Context context, String eventId, String label, HashMap<String, String> map);

    void onEventValue(Context context, String id, Map<String, String> m, int du);
}
