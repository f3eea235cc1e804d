/*
 * Checks how PlatJNI.loginErrorCallback reports to the game depending on newLoginOrSwitchAccount.
 * It also checks that a WeChat login without WeChat installed only shows a toast. All output is
 * read from the one LannoRiaPlatformJNI log, so the line counts accumulate across the steps.
 */
package com.lannoria.platform;

import static com.lannoria.Harness.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannoria.basic.GameActivity;
import com.lannoria.platform.define.ZenErrorCode;
import com.tencent.mm.sdk.openapi.WXApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * How login errors and cancels reach the game, before and after newLogin, and a login without
 * WeChat installed.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorTest {

    @Test
    public void loginErrorsAndCancelsMapToTheGamesCodes() throws Exception {
        // With the flag off, errors reach the game as onLoginBack lines.
        PlatJNI.newLoginOrSwitchAccount = false;
        PlatJNI.loginErrorCallback(ZenErrorCode.LOGIN_CANCLE, null);
        PlatJNI.loginErrorCallback(ZenErrorCode.SWITCH_ACCOUNT_CANCLE, "");
        PlatJNI.loginErrorCallback(ZenErrorCode.LOGIN_FAILURE, "server down");
        // Three calls give two lines: one of the cancels produces no line, and the failure passes
        // its message through with code 0.
        assertEquals(List.of("onLoginBack 2 login cancel", "onLoginBack 0 server down"), logs("LannoRiaPlatformJNI"));

        // With the flag on, errors reach the game as event 131 JSON.
        PlatJNI.newLoginOrSwitchAccount = true;
        PlatJNI.loginErrorCallback(ZenErrorCode.SWITCH_ACCOUNT_CANCLE, "");
        PlatJNI.loginErrorCallback(ZenErrorCode.SDK_PAY_FAILURE, "");
        // The second event comes from SDK_PAY_FAILURE and reports code 0 "login failed". The
        // first, from the switch-account cancel, reports code 3.
        assertEquals("{\"code\":0,\"msg\":\"login failed\"}", LoginTest.event131(2).toString());
        assertEquals("{\"code\":3,\"msg\":\"switch account cancel\"}", LoginTest.event131(1).toString());

        // A GameActivity is created first, and no WeChat package is installed in this test.
        Robolectric.buildActivity(GameActivity.class).setup();
        WXApiImpl.sentRequest = null;
        PlatJNI.login(RuntimeEnvironment.getApplication(), true);
        // Runs the work the login posted to the main looper, so that the toast has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(WXApiImpl.sentRequest);
        // Still four lines, meaning the failed login reported nothing to the game.
        assertEquals(4, logs("LannoRiaPlatformJNI").size());
    }
}
