/*
 * Application subclass that reads zen_config.json from the assets before anything else and keeps
 * its base info, pay types, switches and per-plug-in settings. It builds every plug-in the config
 * lists by reflection. Plug-ins that implement IApplication are called twice: with this
 * application from attachBaseContext once all are built, and again from onCreate. The single
 * instance is held statically so the platform classes can reach it.
 */
package com.lannoria.platform;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lannoria.platform.model.ZenBaseInfo;
import com.lannoria.platform.model.ZenSDKSwitch;
import com.lannoria.platform.model.ZenUserInfo;
import com.lannoria.plugin.sdk.IApplication;

import org.json.JSONObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the app state that the platform and its plug-ins share, loaded from the shipped config
 * asset, and creates the plug-ins that the config names. The system property "zen.host" points the
 * platform host at another server.
 */
public class ZenApplication extends Application {
    private static final String TAG = "ZenApplication";
    private static final String CONFIG_ASSET = "zen_config.json";

    /**
     * Set in attachBaseContext, which the system runs before onCreate; null before then.
     */
    private static ZenApplication sInstance;

    private ZenConfig mConfig;
    private final ZenUserInfo mUserInfo = new ZenUserInfo();
    /**
     * Insertion-ordered, so plug-ins are initialised and iterated in the config's order.
     */
    private final Map<String, Object> mPlugins = new LinkedHashMap<String, Object>();

    /**
     * The shipped config, as Gson reads it.
     */
    private static class ZenConfig {
        ZenBaseInfo baseInfo;
        /**
         * Declared as LinkedHashMap so Gson keeps the config's key order.
         */
        LinkedHashMap<String, Integer> payTypes;
        LinkedHashMap<String, String> plugins;
        Map<String, Map<String, String>> offlineConfig;
        Map<String, Map<String, String>> analytics;
        ZenSDKSwitch switches;
    }

    public static ZenApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before the config is read, so plug-ins constructed below can already reach the
        // application.
        sInstance = this;
        try {
            Reader reader = new InputStreamReader(base.getAssets().open(CONFIG_ASSET), "UTF-8");
            mConfig = new Gson().fromJson(reader, ZenConfig.class);
            reader.close();
        } catch (Exception e) {
            // A missing or unreadable config stops the application from starting.
            throw new IllegalStateException("cannot read " + CONFIG_ASSET, e);
        }
        String host = System.getProperty("zen.host");
        if (!TextUtils.isEmpty(host)) {
            // Applied after loading, so the property overrides the host in the config.
            mConfig.baseInfo.setHost(host);
        }
        for (Map.Entry<String, String> plugin : mConfig.plugins.entrySet()) {
            Object instance = createPlugin(plugin.getKey(), plugin.getValue());
            // Plug-ins that cannot be created are left out of the map rather than stopping
            // start-up.
            if (instance != null) {
                mPlugins.put(plugin.getKey(), instance);
            }
        }
        // Runs only after every plug-in exists, so each one can find the others through
        // getPlugins.
        for (Object plugin : mPlugins.values()) {
            if (plugin instanceof IApplication) {
                ((IApplication) plugin).attachBaseContext(this);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (Object plugin : mPlugins.values()) {
            if (plugin instanceof IApplication) {
                ((IApplication) plugin).initApp(this);
            }
        }
        Log.i(TAG, "platform up, plug-ins " + mPlugins.keySet());
    }

    /**
     * Each plug-in package has a ThirdPartySdk with getInstance(name) or getInstance().
     */
    private Object createPlugin(String name, String pkg) {
        try {
            Class<?> clazz = Class.forName(pkg + ".ThirdPartySdk");
            // Tries getInstance(String) with the plug-in name first and falls back to the
            // no-argument getInstance; a config entry "p1" -> "x.y" loads the class
            // x.y.ThirdPartySdk.
            try {
                return clazz.getMethod("getInstance", String.class).invoke(null, name);
            } catch (NoSuchMethodException e) {
                return clazz.getMethod("getInstance").invoke(null);
            }
        } catch (Exception e) {
            Log.e(TAG, "plug-in " + name + " not created", e);
            return null;
        }
    }

    public ZenBaseInfo getBaseInfo() {
        return mConfig.baseInfo;
    }

    public void setBaseInfo(ZenBaseInfo baseInfo) {
        mConfig.baseInfo = baseInfo;
    }

    public ZenUserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * Pay plug-in name to pay type.
     */
    public Map<String, Integer> getPayTypes() {
        return mConfig.payTypes;
    }

    public ZenSDKSwitch getSDKSwitch() {
        return mConfig.switches;
    }

    /**
     * Plug-in name to plug-in, in the config's order.
     */
    public Map<String, Object> getPlugins() {
        return mPlugins;
    }

    /**
     * The plug-in's offline settings, or null when the config has none.
     */
    public Map<String, String> getOfflineConfig(String name) {
        return mConfig.offlineConfig.get(name);
    }

    /**
     * What an analytics plug-in is initialised with.
     */
    public JSONObject getAnalyticsInfo(String name) {
        Map<String, String> info = mConfig.analytics.get(name);
        // The settings are copied into a new JSONObject; an unknown name gives an empty one.
        return info == null ? new JSONObject() : new JSONObject(info);
    }
}
