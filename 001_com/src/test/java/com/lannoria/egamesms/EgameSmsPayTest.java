/*
 * Tests the egame SMS plug-in both through ThirdPartySdk.getInstance and through a full game
 * start. The plug-in's and the SDK's packages are instrumented, so Robolectric's clock drives the
 * plug-in's wait after init. In two tests, AnsweringEgamePay replaces EgamePay.pay to capture the
 * pay parameters and answer with a chosen failure or a cancel. idle moves the clock, and product
 * parses test JSON into a ZenPayInfo.
 */
package com.lannoria.egamesms;

import static com.lannoria.Harness.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.lannoria.Harness;
import com.lannoria.basic.GameActivity;
import com.lannoria.platform.PlatJNI;
import com.lannoria.platform.ZGPlatform;
import com.lannoria.platform.model.ZenPayInfo;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

/**
 * The egame SMS plug-in: init with the activity, the 2 s wait after init, the money and tip
 * text it pays with, the SDK's answers mapped to ZenErrorCode.
 */
@RunWith(RobolectricTestRunner.class)
// The plug-in's own package is instrumented so that its System.currentTimeMillis follows
// Robolectric's clock (uninstrumented code reads the real one); the SDK's, to answer as told.
@Config(instrumentedPackages = {"cn.egame.terminal.paysdk", "com.lannoria.egamesms"})
public class EgameSmsPayTest {
    private static final Gson GSON = new Gson();

    /** Stands in for the SDK where the stand-in cannot: keeps the pay parameters, answers as told. */
    @Implements(EgamePay.class)
    public static class AnsweringEgamePay {
        /**
         * Parameters of the last pay the SDK was given; setting this to null lets a test see that
         * no pay reached the SDK.
         */
        static Map<String, String> params;
        static Integer failure; // null: the player cancels

        @Implementation
        protected static void pay(Activity activity, Map<String, String> payParams, EgamePayListener listener) {
            // Kept before answering, so a test can read them even after a failure or a cancel.
            params = payParams;
            if (failure == null) {
                listener.payCancel(payParams);
            } else {
                listener.payFailed(payParams, failure);
            }
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @Test
    public void gamePaysThroughEgameInitialisedWithTheGameScreen() throws Exception {
        GameActivity game = Harness.startGame();
        // The plug-in must be initialised with the game screen itself, whose class name EgamePay
        // logs.
        assertTrue(logged("EgamePay", "init GameActivity"));
        assertTrue(logged("ZGPlatform", "init EGAME_SMS: SUCCEED"));

        idle(3000); // the player looks around before buying
        // Routes the pay below to this plug-in.
        Harness.baseInfo("payDefault", "EGAME_SMS");
        EgamePay.setAnswerPaid(true);
        PlatJNI.pay(game, "{\"goodsid\":5,\"goodtype\":1,\"goodscount\":1,\"goodsdesc\":\"gems\",\"price\":6}");
        Harness.waitFor(() -> Harness.logs("LannoRiaPlatformJNI").stream().anyMatch(m -> m.startsWith("onPayBack")));
        // The game gets onPayBack 1 with the product it sent, with goodsid expected back as the
        // string "5".
        assertTrue(logged("LannoRiaPlatformJNI",
                "onPayBack 1 {\"goodsid\":\"5\",\"goodtype\":1,\"goodscount\":1,\"goodsdesc\":\"gems\",\"price\":6}"));
    }

    @Test
    public void initNeedsAnActivityAndAPayWithinTwoSecondsWaitsTwoSeconds() {
        ThirdPartySdk egame = ThirdPartySdk.getInstance("EGAME_SMS");
        Activity activity = Robolectric.buildActivity(GameActivity.class).get();
        // The application context is not an Activity, so init is refused with
        // SDK_INIT_ILLEGAL_ARGUMENT.
        assertTrue(Harness.answers(cb -> egame.init(RuntimeEnvironment.getApplication(), cb, null)).get(0)
                .startsWith("SDK_INIT_ILLEGAL_ARGUMENT "));
        // A successful init answers SUCCEED with a null message within the call.
        assertEquals(List.of("SUCCEED null"), Harness.answers(cb -> egame.init(activity, cb, null)));

        // Call the init time T. The pay below is made at T+500 ms, inside the 2 s window.
        idle(500);
        List<String> waiting = Harness.answers(cb -> egame.pay(activity, cb, null, "p1", product("{goodscount:1}")));
        // At T+2499 ms, 1999 ms after the pay, nothing has been answered yet.
        idle(1999);
        assertTrue(waiting.isEmpty());
        // At T+2500 ms, 2 s after the pay, the held pay has been answered exactly once.
        idle(1);
        assertEquals(1, waiting.size());
        // Past the window, a pay is answered within the call.
        assertEquals(1, Harness.answers(cb -> egame.pay(activity, cb, null, "p2", product("{goodscount:1}"))).size());
    }

    @Test
    @Config(shadows = AnsweringEgamePay.class)
    public void moneyAndTipFollowTheOrderOrTheProduct() throws Exception {
        ThirdPartySdk egame = ThirdPartySdk.getInstance("EGAME_SMS");
        Activity activity = Robolectric.buildActivity(GameActivity.class).get();
        idle(2001); // well after any init
        JSONObject order = new JSONObject("{money:'6.9'}");
        // With an order, the money comes from the order's money field.
        egame.pay(activity, (code, message) -> { }, order, "p1",
                product("{goodsdesc:gems,price:3.5,goodscount:2,note:'Sale! '}"));
        // cpParams carries the payment id unchanged.
        assertEquals("p1", AnsweringEgamePay.params.get("cpParams"));
        // 6.9 becomes 6: the fraction is dropped, not rounded.
        assertEquals("6", AnsweringEgamePay.params.get("toolsPrice"));
        // The product's note comes first, then the purchase text naming goodsdesc, the
        // whole-number price and the service phone.
        assertEquals("Sale! 购买gems，需支付6元，客服电话：400-000-0000", AnsweringEgamePay.params.get("cp_pay_tip"));

        // Without an order, the money is price times count: 3.5 × 2 = 7.
        egame.pay(activity, (code, message) -> { }, null, "p2", product("{goodsdesc:gems,price:3.5,goodscount:2}"));
        assertEquals("7", AnsweringEgamePay.params.get("toolsPrice"));
        // With no note, the tip starts straight with the purchase text.
        assertEquals("购买gems，需支付7元，客服电话：400-000-0000", AnsweringEgamePay.params.get("cp_pay_tip"));
    }

    @Test
    @Config(shadows = AnsweringEgamePay.class)
    public void failuresComeBackWithTheirReasonCancelAsCancel() {
        ThirdPartySdk egame = ThirdPartySdk.getInstance("EGAME_SMS");
        Activity activity = Robolectric.buildActivity(GameActivity.class).get();
        idle(2001); // well after any init
        ZenPayInfo product = product("{goodscount:1}");
        AnsweringEgamePay.failure = -104;
        // A known code such as -104 gets its own description after the code in the failure
        // message.
        assertEquals(List.of("SDK_PAY_FAILURE 支付失败：错误码：-104，错误描述：非电信用户"),
                Harness.answers(cb -> egame.pay(activity, cb, null, "p1", product)));
        AnsweringEgamePay.failure = -999;
        // An unknown code such as -999 gets the generic description instead.
        assertEquals(List.of("SDK_PAY_FAILURE 支付失败：错误码：-999，错误描述：失败原因未知"),
                Harness.answers(cb -> egame.pay(activity, cb, null, "p2", product)));
        AnsweringEgamePay.failure = null;
        // A cancel maps to SDK_PAY_CANCEL with a null message.
        assertEquals(List.of("SDK_PAY_CANCEL null"), Harness.answers(cb -> egame.pay(activity, cb, null, "p3", product)));

        // Cleared so the next assert can show that the SDK was never called.
        AnsweringEgamePay.params = null;
        // An empty payment id is refused with SDK_PAY_ILLEGAL_ARGUMENT before the SDK is reached.
        assertEquals(List.of("SDK_PAY_ILLEGAL_ARGUMENT null"), Harness.answers(cb -> egame.pay(activity, cb, null, "", product)));
        assertNull(AnsweringEgamePay.params);
    }

    /** Moves Robolectric's clock, which System.currentTimeMillis follows, running what falls due. */
    private static void idle(long millis) {
        // Tasks posted for later, such as a held pay's answer, run as the clock passes their time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static ZenPayInfo product(String json) {
        // Gson's fromJson reads the lenient JSON used here, with unquoted keys and single-quoted
        // strings; missing fields keep their defaults.
        return GSON.fromJson(json, ZenPayInfo.class);
    }

}
