/*
 * Plain static state with no locking except the callback map, which is concurrent so web views and
 * platform code may use it from any thread.
 */
package com.lannoria.platform.define;

import com.lannoria.platform.IPlatformCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values shared across the platform: the WeChat app id set by the WeChat plug-ins' init, and the
 * callbacks that a web view registered for results, kept by id.
 */
public class DevDefine {
    public static String WX_APP_ID;

    private static final ConcurrentHashMap<Integer, IPlatformCallback> sWebViewCallbacks =
            new ConcurrentHashMap<Integer, IPlatformCallback>();

    public static void setWebViewCallback(int id, IPlatformCallback callback) {
        // Registering an id again replaces its earlier callback; unknown ids read back as null.
        sWebViewCallbacks.put(id, callback);
    }

    public static IPlatformCallback getWebViewCallback(int id) {
        return sWebViewCallbacks.get(id);
    }

    public static void removeWebViewCallback(int id) {
        sWebViewCallbacks.remove(id);
    }
}
