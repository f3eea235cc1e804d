/*
 * Shows short toasts on the application context, moving to the main thread when called from
 * elsewhere.
 */
package com.lannoria.common.view;

import android.widget.Toast;

import com.lannoria.common.AndroidUtils;
import com.lannoria.platform.ZGPlatform;

/**
 * A short toast over the app, from any thread.
 */
public class ZenToast {
    public static void showToast(final String text) {
        AndroidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ZGPlatform.getInstance().getApp(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int resId) {
        // The resource is resolved on the calling thread; only the toast itself is moved to the
        // main thread.
        showToast(ZGPlatform.getInstance().getApp().getString(resId));
    }
}
