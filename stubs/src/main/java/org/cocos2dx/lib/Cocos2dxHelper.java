// Stand-in for the Cocos2d-x engine's Cocos2dxHelper: engine-wide helpers (init, music, exit).
// There is no audio or native engine here, so the calls are logged.
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxHelper {
    private static final String TAG = "Cocos2dxHelper";

    private static Activity sActivity;

    /** Callbacks from the engine to its host activity; nothing calls any here. */
    public interface Cocos2dxHelperListener {
    }

    public static void init(Activity activity) {
        // Only the activity is kept, while the engine's init also sets up audio and the asset
        // manager.
        sActivity = activity;
        Log.i(TAG, "Cocos2dxHelper.init " + (activity == null ? "null" : activity.getClass().getName()));
    }

    public static void stopBackgroundMusic() {
        Log.i(TAG, "stopBackgroundMusic");
    }

    /** The real engine kills the process; under this host it is only logged. */
    public static void terminateProcess() {
        Log.i(TAG, "terminateProcess");
    }
}
