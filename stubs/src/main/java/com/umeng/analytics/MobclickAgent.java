// Stand-in for the Umeng analytics SDK: MobclickAgent. Every call only logs with tag "Umeng",
// message "<method> <args>" separated by single spaces. Context args are left out; a map is
// written as one token, its entries sorted by key: {k1=v1,k2=v2}.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("Umeng", "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("Umeng", "onEvent " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i("Umeng", "onEvent " + eventId + " " + mapText(map));
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        Log.i("Umeng", "onEventValue " + eventId + " " + mapText(map) + " " + value);
    }

    public static void onKillProcess(Context context) {
        Log.i("Umeng", "onKillProcess");
    }

    private static String mapText(Map<String, String> map) {
        if (map == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
