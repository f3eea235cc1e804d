/*
 * Initialises the carrier pay SDK with the given context. The listener only logs the paycode, both
 * flags and the error at verbose level, and reports nothing back to callers.
 */
package com.lannoria.unipay;

import android.content.Context;
import android.util.Log;

import com.unicom.dcLoader.Utils;

public class UnipayInitier {
    public static void init(Context context){
        Utils.getInstances().initSDK(context, new Utils.UnipayPayResultListener() {
            @Override
            public void PayResult(String paycode, int flag, int flag2, String error) {
                Log.v("unipay_init", "初始化结果2:" + paycode + " " + flag + " " + flag2 + " " + error);
            }

        });
    }
}
