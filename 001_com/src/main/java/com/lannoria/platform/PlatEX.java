/*
 * Base of PlatJNI: it shares the platform singleton and a main-thread handler that is driven by
 * message number. Message 4 starts a platform login, turns the answer into the game's user JSON
 * and hands it to PlatJNI. reportNewbieRoadmap records tutorial steps in preferences and
 * analytics.
 */
package com.lannoria.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lannoria.common.BasePrefsUtils;
import com.lannoria.common.TimeStatistics;
import com.lannoria.log.Log;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenBaseInfo;
import com.lannoria.plugin.sdk.ThirdSdkAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PlatJNI's base: the platform, and the sequence handler on the main thread that marks the engine
 * initialised (3) and logs in (4; obj true when it is the re-login after a pay).
 */
public class PlatEX {
    protected static ZGPlatform mPlatform = ZGPlatform.getInstance();

    /**
     * The handler runs on the main looper, so the login below always starts on the main thread,
     * whichever thread sent the message; unknown numbers return false.
     */
    public static Handler mSequHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    TimeStatistics.appendTime("engineInit");
                    return true;
                case 4:
                    Log.i("PlatEX", Boolean.TRUE.equals(msg.obj) ? "re-login after pay" : "login");
                    final Context context = LannoRiaPlatformJNI.mContext;
                    mPlatform.login(context, new IPlatformCallback() {
                        @Override
                        public void onFinished(String result) {
                            // The first argument is always 1 on this path; errors go through
                            // loginErrorCallback instead.
                            PlatJNI.onNewLoginBack(1, buildUserJson(context, result));
                        }

                        @Override
                        public void onError(ZenErrorCode errorCode, String message) {
                            PlatJNI.loginErrorCallback(errorCode, message);
                        }
                    });
                    return true;
                default:
                    return false;
            }
        }
    });

    /**
     * Reports a step of the newbie roadmap to analytics; with once set, a step is reported only
     * the first time.
     */
    public static void reportNewbieRoadmap(Context context, String step, boolean once) {
        // Each step has its own flag, so the step "tutorial" uses the key and event name
        // "roadmap_tutorial".
        String key = "roadmap_" + step;
        BasePrefsUtils prefs = BasePrefsUtils.getInstance();
        if (once && prefs.getBoolean(key, false)) {
            return;
        }
        // The flag is saved on every report, so with once false the step is still reported each
        // time, but a later call with once set will skip it.
        prefs.saveBoolean(key, true);
        new ThirdSdkAnalytics().onEvent(context, key);
    }

    public static ZenBaseInfo getBaseInfo() {
        return mPlatform.getApp().getBaseInfo();
    }

    /**
     * The game's user JSON: the login answer with the user id and the build's identity.
     */
    public static String buildUserJson(Context context, String result) {
        try {
            JSONObject user = new JSONObject(result);
            // The answer {"ret":1,"token":"t"} becomes {"token":"t"} plus userId, appId, gameId,
            // channel and packageName.
            user.remove("ret");
            user.put("userId", mPlatform.getApp().getUserInfo().getUserId());
            user.put("appId", getBaseInfo().getAppId());
            user.put("gameId", getBaseInfo().getGameId());
            user.put("channel", getBaseInfo().getMarketChannel());
            user.put("packageName", context.getPackageName());
            return user.toString();
        } catch (JSONException e) {
            // A result that is not a JSON object is passed on unchanged.
            return result;
        }
    }
}
