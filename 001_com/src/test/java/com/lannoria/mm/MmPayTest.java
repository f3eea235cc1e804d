/*
 * Tests the MM_SMS pay plug-in under Robolectric against the Harness server. One test starts a
 * whole game that inits online and pays; the others call ThirdPartySdk directly, with Purchase's
 * methods replaced by AnsweringPurchase. The static field answer decides which code the listener
 * gets, and the list given records the arguments each call received. Tests set answer before each
 * call and clear given when they need a fresh record. These fields are static, so their values
 * carry over from one test method to the next.
 */
package com.lannoria.mm;

import static com.lannoria.Harness.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.lannoria.Harness;
import com.lannoria.basic.GameActivity;
import com.lannoria.platform.PlatJNI;
import com.lannoria.platform.ZGPlatform;
import com.lannoria.platform.define.ZenErrorCode;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * The MM plug-in: online init from the server, offline init and offline pay from the shipped
 * config, the SDK's codes mapped to ZenErrorCode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "mm.purchasesdk")
public class MmPayTest {
    private static final Gson GSON = new Gson();

    /** Stands in for the SDK where the stand-in cannot: takes any answer code, keeps what it got. */
    @Implements(Purchase.class)
    public static class AnsweringPurchase {
        /**
         * The code that every init and order call passes back to the listener. Set it before the
         * call under test, because it keeps the value left by the previous test.
         */
        static String answer;
        /**
         * Holds one line per setAppInfo and order call, in call order. Nothing here clears it
         * automatically, so tests clear it themselves.
         */
        static final List<String> given = new ArrayList<>();

        @Implementation
        protected void setAppInfo(String appId, String appKey, int skin) {
            // The arguments are joined with spaces so a whole line can be compared, for example "a
            // k 1".
            given.add(appId + " " + appKey + " " + skin);
        }

        @Implementation
        protected void init(Context context, OnPurchaseListener listener) {
            // Answers synchronously inside init, so the plug-in's callback has already run when
            // init returns.
            listener.onInitFinish(answer);
        }

        @Implementation
        protected void order(Context context, String payCode, int codeNum, String tradeId, boolean needInput,
                             OnPurchaseListener listener) {
            // Only the trade id's length is kept, because its content differs on each call; the
            // tests expect 16.
            given.add(payCode + " " + codeNum + " " + tradeId.length());
            listener.onBillingFinish(answer, null);
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, because the game start and the online init both fetch from
        // it.
        Harness.startServer();
    }

    @Test
    public void gamePaysOfflineWithTheShippedPayCodeAfterAnOnlineInit() throws Exception {
        GameActivity game = Harness.startGame();
        // Init runs asynchronously after startGame, so the log line is awaited before it is
        // asserted.
        Harness.waitFor(() -> logged("ZGPlatform", "init MM_SMS: SUCCEED init succeeded"));
        assertTrue(logged("ZGPlatform", "init MM_SMS: SUCCEED init succeeded"));

        // Setting payDefault to MM_SMS routes the pay below through this plug-in.
        Harness.baseInfo("payDefault", "MM_SMS");
        Purchase.setAnswerPaid(true);
        // goodsid goes in as the number 12. The expected onPayBack shows result 1 with goodsid
        // echoed back as the string "12".
        PlatJNI.pay(game, "{\"goodsid\":12,\"goodtype\":1,\"goodscount\":1,\"goodsdesc\":\"gems\",\"price\":2}");
        assertTrue(logged("LannoRiaPlatformJNI",
                "onPayBack 1 {\"goodsid\":\"12\",\"goodtype\":1,\"goodscount\":1,\"goodsdesc\":\"gems\",\"price\":2}"));
    }

    @Test
    @Config(shadows = AnsweringPurchase.class)
    public void initSucceedsOnlyOnTheSdksSuccessCode() throws Exception {
        ThirdPartySdk mm = ThirdPartySdk.getInstance("MM_SMS");
        Context app = RuntimeEnvironment.getApplication();
        JSONObject fromServer = new JSONObject("{appId:a,appKey:k}");
        AnsweringPurchase.answer = "1010000";
        // Online init takes appId and appKey from the server JSON and records "a k 1". Offline
        // init takes them from the shipped config and records "300008000001 MMKEY000000000000001
        // 2"; the last field is skin 1 online and 2 offline.
        assertEquals(List.of("SUCCEED init succeeded"), Harness.answers(cb -> mm.init(app, cb, fromServer)));
        assertEquals(List.of("SUCCEED init succeeded"), Harness.answers(cb -> mm.initOffline(app, cb)));
        assertEquals(List.of("a k 1", "300008000001 MMKEY000000000000001 2"), AnsweringPurchase.given);

        // With code 1010001, init fails as SDK_INIT_ILLEGAL_ARGUMENT and carries the plug-in's own
        // message.
        AnsweringPurchase.answer = "1010001";
        assertEquals(List.of("SDK_INIT_ILLEGAL_ARGUMENT init failed: appId or appKey not set"),
                Harness.answers(cb -> mm.init(app, cb, fromServer)));
        AnsweringPurchase.given.clear();
        // Without appKey, init fails before setAppInfo runs: given stays empty and the message is
        // null.
        JSONObject noKey = new JSONObject("{appId:a}");
        assertEquals(List.of("SDK_INIT_ILLEGAL_ARGUMENT null"), Harness.answers(cb -> mm.init(app, cb, noKey)));
        assertTrue(AnsweringPurchase.given.isEmpty());
    }

    @Test
    @Config(shadows = AnsweringPurchase.class)
    public void payMapsTheSdksCodesAndNeedsAPayCodeForTheGoods() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Offline init loads the shipped config that maps goods to pay codes. Its result is
        // ignored here.
        ThirdPartySdk.getInstance("MM_SMS").initOffline(app, (code, message) -> { });
        Harness.baseInfo("payDefault", "MM_SMS");
        // Cleared after init so that given holds only the order calls.
        AnsweringPurchase.given.clear();

        AnsweringPurchase.answer = "1030008";
        // Code 1030008 maps to SDK_PAY_CANCEL and 1030002 to SDK_PAY_FAILURE.
        assertEquals(List.of("SDK_PAY_CANCEL order cancelled by user"), Harness.pay(12));
        AnsweringPurchase.answer = "1030002";
        assertEquals(List.of("SDK_PAY_FAILURE order failed: not paid"), Harness.pay(12));
        // Goods 99 has no pay code, so pay fails with a null message before any order call. This
        // is why given ends with only two lines.
        assertEquals(List.of("SDK_PAY_ILLEGAL_ARGUMENT null"), Harness.pay(99));
        // Each line is pay code, codeNum 1 and trade id length 16. Goods 12 maps to pay code
        // 30000800000112.
        assertEquals(List.of("30000800000112 1 16", "30000800000112 1 16"), AnsweringPurchase.given);
    }

}
