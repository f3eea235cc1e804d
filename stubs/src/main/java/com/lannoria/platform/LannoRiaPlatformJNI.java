// Stand-in for the game's native side, LannoRiaPlatformJNI: in the shipped game these methods
// are native (C++ in the Cocos2d-x game). Here each call is logged with the tag
// "LannoRiaPlatformJNI" as "<method> <args separated by single spaces>".
package com.lannoria.platform;

import android.content.Context;
import android.util.Log;

public class LannoRiaPlatformJNI {
    private static final String TAG = "LannoRiaPlatformJNI";

    public static Context mContext;

    public static void onEvent(int id, String data) {
        Log.i(TAG, "onEvent " + id + " " + data);
    }

    public static void onLoginBack(int status, String data) {
        Log.i(TAG, "onLoginBack " + status + " " + data);
    }

    public static void onPayBack(int status, String data) {
        Log.i(TAG, "onPayBack " + status + " " + data);
    }

    public static void pay(String productJson) {
        Log.i(TAG, "pay " + productJson);
    }

    public static void action(int id, String param) {
        Log.i(TAG, "action " + id + " " + param);
    }
}
