// Stand-in for the Umeng game analytics SDK: UMGameAgent. Every call only logs with tag "Umeng",
// message "<method> <args>" separated by single spaces; Context args are left out.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public final class UMGameAgent {

    private UMGameAgent() {
    }

    public static void setDebugMode(boolean debug) {
        log("setDebugMode", debug);
    }

    public static void init(Context context) {
        log("init");
    }

    public static void updateOnlineConfig(Context context) {
        log("updateOnlineConfig");
    }

    public static void onResume(Context context) {
        log("onResume");
    }

    public static void onPause(Context context) {
        log("onPause");
    }

    public static void pay(double cash, double coin, int source) {
        log("pay", cash, coin, source);
    }

    public static void pay(double cash, String item, int amount, double price, int source) {
        log("pay", cash, item, amount, price, source);
    }

    public static void buy(String item, int amount, double price) {
        log("buy", item, amount, price);
    }

    public static void use(String item, int amount, double price) {
        log("use", item, amount, price);
    }

    public static void bonus(double coin, int source) {
        log("bonus", coin, source);
    }

    public static void bonus(String item, int amount, double price, int source) {
        log("bonus", item, amount, price, source);
    }

    public static void startLevel(String level) {
        log("startLevel", level);
    }

    public static void failLevel(String level) {
        log("failLevel", level);
    }

    public static void finishLevel(String level) {
        log("finishLevel", level);
    }

    public static void reportError(Context context, String error) {
        log("reportError", error);
    }

    private static void log(String method, Object... args) {
        StringBuilder sb = new StringBuilder(method);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        Log.i("Umeng", sb.toString());
    }
}
