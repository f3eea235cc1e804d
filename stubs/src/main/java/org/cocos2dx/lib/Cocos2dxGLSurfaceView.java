// Stand-in for the Cocos2d-x engine's Cocos2dxGLSurfaceView: the engine's drawing view. There is
// no renderer or GL thread here, so queued events run at once on the caller's thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    private static Cocos2dxGLSurfaceView sInstance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    public void queueEvent(Runnable event) {
        // A null event is skipped here, whereas Android's GLSurfaceView.queueEvent throws
        // IllegalArgumentException.
        if (event != null) {
            event.run();
        }
    }
}
