// Stand-in for the Cocos2d-x engine's Cocos2dxActivity: the game activity that hosts the
// engine's view. Here it lays out a frame holding a Cocos2dxGLSurfaceView (no rendering).
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Unlike the engine's activity, this stub has no onCreate, so it never calls Cocos2dxHelper.init
 * itself.
 */
public class Cocos2dxActivity extends Activity {
    private static final String TAG = "Cocos2dxActivity";

    private Cocos2dxGLSurfaceView mGLSurfaceView;

    /** Builds a frame with the given id, puts the engine view in it and shows it. */
    public void initWithLayout(int frameId) {
        FrameLayout frame = new FrameLayout(this);
        frame.setId(frameId);
        mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        frame.addView(mGLSurfaceView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(frame);
        Log.i(TAG, "initWithLayout " + frameId);
    }

    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    public void initRes() {
        Log.i(TAG, "initRes: resources ready");
    }
}
