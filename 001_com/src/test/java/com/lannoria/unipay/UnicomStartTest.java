/*
 * Uses MyApplication2 as the Robolectric application and checks what its start alone has done,
 * before any activity exists. The shield must be installed and the Unipay SDK initialised. The
 * platform must be up, holding this application with a UNIPAY plug-in registered.
 */
package com.lannoria.unipay;

import static com.lannoria.Harness.logged;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lannoria.Harness;
import com.lannoria.platform.ZGPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Unicom build's app start: MyApplication2 as the application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication2.class)
public class UnicomStartTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @Test
    public void unicomBuildInstallsTheShieldAndInitialisesTheSdkWithThePlatformUp() {
        assertTrue(logged("UnicomShield", "install"));
        assertTrue(logged("Unipay", "initSDK"));
        assertTrue(logged("unipay_init", "初始化结果2:null 1 0 init done"));

        // assertSame: ZGPlatform must hold this very application object, not an equal or separate
        // one.
        assertSame(RuntimeEnvironment.getApplication(), ZGPlatform.getInstance().getApp());
        assertTrue(ZGPlatform.getInstance().getApp().getPlugins().get("UNIPAY") instanceof ThirdPartySdk);
        // Only the start of the plug-in list is matched: TX_WX must come first, then MM_SMS.
        assertTrue(Harness.logs("ZenApplication").get(0).startsWith("platform up, plug-ins [TX_WX, MM_SMS"));
    }
}
