/*
 * Forwards analytics and game statistics (events, payments, items, levels, errors) to the Umeng
 * game and Mobclick agents as a singleton plugin. Resume tracking is held back by a Handler until
 * both SDK init and an activity resume have arrived, in either order. After that, showSprite lets
 * onPause forward as well. init needs an Activity as its context.
 */
package com.lannoria.umgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.lannoria.plugin.sdk.IActivity;
import com.lannoria.plugin.sdk.IAnalytics;
import com.lannoria.plugin.sdk.IAnalyticsGame;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ThirdPartySdk implements IActivity, IAnalytics, IAnalyticsGame {

    /**
     * Set to true once both init and resume have been seen, and never reset, so every later
     * onPause is forwarded.
     */
    private boolean showSprite;
    private static ThirdPartySdk sInstance;

    /**
     * SDK初始化完成
     */
    public static final int ON_SDK_INIT = 1;

    /**
     * OnResume生命周期
     */
    public static final int ON_ACTIVITY_RESUME = 2;

    /**
     * 当SDK和OnResume生命周期都回调之后再调用onResume方法
     */
    protected Handler mHandler = new Handler(new Handler.Callback() {
        // Keeps its flags across messages, so once both are set, every later resume message calls
        // UMGameAgent.onResume straight away.
        SparseArray<Boolean> flags = new SparseArray<Boolean>();

        @Override
        public boolean handleMessage(Message msg) {
            // The flag is recorded before the check, so whichever of the two messages arrives
            // second triggers onResume.
            flags.put(msg.what, true);
            switch (msg.what) {
            case ON_SDK_INIT:
            case ON_ACTIVITY_RESUME:
                if (flags.get(ON_SDK_INIT, false) && flags.get(ON_ACTIVITY_RESUME, false)) {
                    showSprite = true;
                    // Uses the Activity from the message that completed the pair. If init came
                    // last, that is the context given to init.
                    UMGameAgent.onResume((Activity) msg.obj);
                }
                break;

            default:
                break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * The Handler field binds to the Looper of the thread that creates the instance, so the first
     * call must be made on a thread with a Looper.
     */
    public static synchronized ThirdPartySdk getInstance() {
        if (sInstance == null) {
            sInstance = new ThirdPartySdk();
        }
        return sInstance;
    }

    @Override
    public void init(Context context, JSONObject sdkInitInfo) {
        UMGameAgent.setDebugMode(false);
        UMGameAgent.init(context);
        UMGameAgent.updateOnlineConfig(context);
        AnalyticsConfig.setChannel(sdkInitInfo.optString("channel"));
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        mHandler.sendMessage(mHandler.obtainMessage(ON_SDK_INIT, (Activity) context));
    }

    @Override
    public void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    @Override
    public void onEvent(Context context, String eventId, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    @Override
    public void onEvent(Context context, String eventId, String label, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    @Override
    public void onEventValue(Context context, String id, Map<String, String> m, int du) {
        MobclickAgent.onEventValue(context, id, m, du);
    }

    @Override
    public void pay(double cash, double coin, int source) {
        UMGameAgent.pay(cash, coin, source);
    }

    @Override
    public void pay(double cash, String item, int amount, double price, int source) {
        UMGameAgent.pay(cash, item, amount, price, source);
    }

    @Override
    public void buy(String item, int amount, double price) {
        UMGameAgent.buy(item, amount, price);
    }

    @Override
    public void use(String item, int amount, double price) {
        UMGameAgent.use(item, amount, price);
    }

    @Override
    public void bonus(double coin, int source) {
        UMGameAgent.bonus(coin, source);
    }

    @Override
    public void bonus(String item, int amount, double price, int source) {
        UMGameAgent.bonus(item, amount, price, source);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void reportError(Context context, String error) {
        UMGameAgent.reportError(context, error);
    }

    @Override
    public void onResume(Activity a) {
        if (mHandler != null) {
            // Resume goes through the Handler rather than being called directly, so it is deferred
            // until init has also been posted.
            mHandler.sendMessage(mHandler.obtainMessage(ON_ACTIVITY_RESUME, a));
        }
    }

    @Override
    public void onPause(Activity a) {
        // 如果SDK已经回调onResume方法，则需调用此方法
        if (showSprite) {
            UMGameAgent.onPause(a);
        }
    }

    @Override
    public void onStop(Activity a) {

    }

    @Override
    public void onDestroy(Activity a) {

    }

    @Override
    public void onNewIntent(Activity a, Intent intent) {

    }

    @Override
    public void onWindowFocusChanged(Activity a, boolean hasFocus) {

    }

    @Override
    public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onKillProcess(Activity a) {
        // Flushes the Mobclick agent when the process is about to be killed.
        MobclickAgent.onKillProcess(a);
    }

    @Override
    public void onRestart(Activity a) {

    }
}
