/*
 * Runs WeChat login, switch account and bind against the server with WeChat marked as installed.
 * WXApiImpl.sentRequest holds the last request sent to WeChat. WeChat's reply is simulated by
 * starting a WXEntryActivity with result extras. Each result reaches the game as an "onEvent 131"
 * line. Bind then reads the account state left by the earlier steps, so the steps must run in this
 * order.
 */
package com.lannoria.platform;

import static com.lannoria.Harness.logged;
import static com.lannoria.Harness.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lannoria.Harness;
import com.lannoria.basic.GameActivity;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXApiImpl;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Login, and the WeChat login and bind plug-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    /**
     * Registers the com.tencent.mm package so that the login plug-ins find WeChat installed.
     */
    private static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Builds the result intent with errCode 0 and the given code, then runs the entry activity
     * through setup so that it handles the intent.
     */
    private static void weChatAnswers(Class<? extends Activity> entry, String code) {
        Intent result = new Intent().putExtra("wx_type", 1).putExtra("wx_errCode", 0).putExtra("wx_code", code);
        Robolectric.buildActivity(entry, result).setup();
    }

    /**
     * Drops every line except the event 131 lines from the list that logs returns, then parses the
     * requested one, counting from 1. LoginErrorTest uses it too.
     */
    static JSONObject event131(int number) throws Exception {
        List<String> events = logs("LannoRiaPlatformJNI");
        events.removeIf(line -> !line.startsWith("onEvent 131 "));
        return new JSONObject(events.get(number - 1).substring("onEvent 131 ".length()));
    }

    @Test
    public void weChatLoginReachesTheGameAsEvent131() throws Exception {
        installWeChat();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Both plug-ins must finish init before newLogin can send anything to WeChat.
        Harness.waitFor(() -> logged("ZGPlatform", "init wxlogin: SUCCEED")
                && logged("ZGPlatform", "init TX_WX: SUCCEED"));

        PlatJNI.newLogin(game, "");
        // The auth request is sent from work queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(WXApiImpl.sentRequest instanceof SendAuth.Req);
        weChatAnswers(com.dradetec.scmj.zjf.wxapi.WXEntryActivity.class, "c0de");
        Harness.waitFor(() -> logs("LannoRiaPlatformJNI").size() == 1);
        JSONObject event = event131(1);
        assertEquals(1, event.getInt("code"));
        // The server turns code c0de into user wx_c0de. msg is a JSON string nested inside the
        // event.
        assertEquals("wx_c0de", new JSONObject(event.getString("msg")).getString("userId"));
        assertEquals("wx_c0de", ZGPlatform.getInstance().getApp().getUserInfo().getUserId());

        PlatJNI.newLogin(game, "");
        shadowOf(Looper.getMainLooper()).idle();
        // An empty code yields code 0 with msg "wxCode missing".
        weChatAnswers(com.dradetec.scmj.zjf.wxapi.WXEntryActivity.class, "");
        Harness.waitFor(() -> logs("LannoRiaPlatformJNI").size() == 2);
        event = event131(2);
        assertEquals(0, event.getInt("code"));
        assertEquals("wxCode missing", event.getString("msg"));

        // With sdkDefault set to wechat, switch account goes through the wechat plug-in and sends
        // its request without the looper being idled.
        Harness.baseInfo("sdkDefault", "wechat");
        WXApiImpl.sentRequest = null;
        PlatJNI.newSwitchAccount(game, "");
        assertTrue(WXApiImpl.sentRequest instanceof SendAuth.Req);
        weChatAnswers(com.lannoria.qmmmx.kugou.wxapi.WXEntryActivity.class, "sw1");
        Harness.waitFor(() -> logs("LannoRiaPlatformJNI").size() == 3);
        event = event131(3);
        assertEquals(1, event.getInt("code"));
        // This answer carries openid_sw1 rather than a userId.
        assertEquals("openid_sw1", new JSONObject(event.getString("msg")).getString("openid"));

        final String[] bound = new String[1];
        // Bind is passed null as its last argument. Its answer combines the openid and unionid
        // from the switch account with the userId from the first login.
        com.lannoria.wechat.ThirdPartySdk.getInstance("wechat").bind(game, new IPluginCallback() {
            @Override
            public void onFinished(ZenErrorCode errorCode, String message) {
                bound[0] = errorCode + " " + message;
            }
        }, null);
        Harness.waitFor(() -> bound[0] != null);
        assertTrue(bound[0], bound[0].startsWith("SUCCEED "));
        JSONObject answer = new JSONObject(bound[0].substring("SUCCEED ".length()));
        assertEquals("openid_sw1", answer.getString("openid"));
        assertEquals("unionid_sw1", answer.getString("unionid"));
        assertEquals("wx_c0de", answer.getString("userId"));
    }
}
