// Stand-in for the push SMS billing SDK (com.cytebex.sdk): the application-start init.
// It only records whether non-empty credentials were given and logs (tag "PushSDK").
package com.cytebex.sdk;

import android.content.Context;
import android.util.Log;

public final class PushApplicationInit {

    private static volatile boolean credentialsSet;

    private PushApplicationInit() {
    }

    public static void init(Context context, String cpId, String cpKey) {
        credentialsSet = cpId != null && !cpId.isEmpty() && cpKey != null && !cpKey.isEmpty();
        Log.i("PushSDK", "init " + cpId);
    }
}
