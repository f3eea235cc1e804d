// Stand-in for the China Unicom unipay shield loader (com.unicom.shield.unipay): install only
// logs "install" with tag "UnicomShield".
package com.unicom.shield;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class unipay {

    private unipay() {
    }

    public static void install(Application application, Context base) {
        Log.i("UnicomShield", "install");
    }
}
