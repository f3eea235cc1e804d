// Stand-in for the YouMe voice engine SDK (com.youme.imengine.IMEngine): Init only logs "Init"
// with tag "YouMe".
package com.youme.imengine;

import android.content.Context;
import android.util.Log;

public final class IMEngine {

    private IMEngine() {
    }

    public static void Init(Context context) {
        Log.i("YouMe", "Init");
    }
}
