/*
 * Installs the unipay shield in attachBaseContext, before any onCreate work. It then initialises
 * the Unipay SDK only after the platform's onCreate has run.
 */
package com.lannoria.unipay;

import com.lannoria.platform.ZenApplication;
import android.content.Context;

import com.unicom.shield.unipay;

public class MyApplication2 extends ZenApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        unipay.install(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UnipayInitier.init(this);
    }
}
