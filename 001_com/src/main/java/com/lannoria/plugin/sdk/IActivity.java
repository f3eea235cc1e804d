/*
 * Lifecycle callbacks that a plug-in implements to follow the game activity. Each callback gets
 * the activity; onActivityResult also gets the request code, the result code and the result
 * intent.
 */
package com.lannoria.plugin.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * A plug-in that follows the game activity's lifecycle.
 */
public interface IActivity {
    void onResume(Activity a);

    void onPause(Activity a);

    void onStop(Activity a);

    void onDestroy(Activity a);

    void onNewIntent(Activity a, Intent intent);

    void onWindowFocusChanged(Activity a, boolean hasFocus);

    void onActivityResult(Activity a, int requestCode, int resultCode, Intent data);

    void onKillProcess(Activity a);

    void onRestart(Activity a);
}
