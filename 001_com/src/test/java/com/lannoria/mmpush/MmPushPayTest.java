/*
 * Tests the MMPUSH plug-in's pay in two ways. First, through the game after app start has passed
 * the server's credentials to the push SDK. Second, directly on ThirdPartySdk with PushSDK set to
 * refuse. PushSDK's paid answer is static, so each test sets it before paying.
 */
package com.lannoria.mmpush;

import static com.lannoria.Harness.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cytebex.sdk.PushSDK;
import com.google.gson.Gson;
import com.lannoria.Harness;
import com.lannoria.basic.GameActivity;
import com.lannoria.platform.PlatJNI;
import com.lannoria.platform.model.ZenPayInfo;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The push SMS plug-in's pay: the game pays through it with the credentials fetched at app
 * start; the push SDK's answer is reported with its code and message.
 */
@RunWith(RobolectricTestRunner.class)
public class MmPushPayTest {
    private static final Gson GSON = new Gson();

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @Test
    public void gamePaysThroughThePushSdkWithTheServersCredentials() throws Exception {
        GameActivity game = Harness.startGame();
        // The push SDK logs "init cp296" once the server's credentials reach it. A pay made before
        // that point fails.
        Harness.waitFor(() -> logged("PushSDK", "init cp296"));

        Harness.baseInfo("payDefault", "MMPUSH");
        PushSDK.setAnswerPaid(true);
        PlatJNI.pay(game, "{\"goodsid\":7,\"goodtype\":1,\"goodscount\":2,\"goodsdesc\":\"keys\",\"price\":1}");
        // Pay answers asynchronously, so the test waits for any onPayBack line before checking the
        // exact one.
        Harness.waitFor(() -> Harness.logs("LannoRiaPlatformJNI").stream().anyMatch(m -> m.startsWith("onPayBack")));
        assertTrue(logged("LannoRiaPlatformJNI",
                "onPayBack 1 {\"goodsid\":\"7\",\"goodtype\":1,\"goodscount\":2,\"goodsdesc\":\"keys\",\"price\":1}"));
    }

    @Test
    public void payReportsThePushSdksRefusalAndNeedsAPayCode() throws Exception {
        ThirdPartySdk push = ThirdPartySdk.getInstance("MMPUSH");
        Context app = RuntimeEnvironment.getApplication();
        Harness.waitFor(() -> logged("PushSDK", "init cp296"));
        PushSDK.setAnswerPaid(false); // the stand-in's default, in case the other test ran first
        // The product carries only goodscount.
        ZenPayInfo product = GSON.fromJson("{goodscount:1}", ZenPayInfo.class);

        JSONObject order = new JSONObject("{payCode:PC1}");
        // A refusal becomes SDK_PAY_FAILURE, with a message built from the push SDK's code 1001
        // and its error text. The error text alone is also shown as a toast.
        assertEquals(List.of("SDK_PAY_FAILURE 支付失败,错误码：1001,错误信息:no payment was made"),
                Harness.answers(cb -> push.pay(app, cb, order, "p1", product)));
        assertEquals("no payment was made", ShadowToast.getTextOfLatestToast());

        JSONObject noPayCode = new JSONObject("{}");
        // An order JSON without payCode is answered with SDK_PAY_ILLEGAL_ARGUMENT and a null
        // message.
        assertEquals(List.of("SDK_PAY_ILLEGAL_ARGUMENT null"), Harness.answers(cb -> push.pay(app, cb, noPayCode, "p2", product)));
    }

}
