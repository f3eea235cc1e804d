/*
 * Tests the UNIPAY plug-in in two ways. The first test uses the instrumented Utils with its
 * answer-paid switch and follows the path from PlatJNI.pay to the game's onPayBack. It also checks
 * that the SDK's onResume and onPause follow GameActivity. The second test replaces Utils with the
 * AnsweringUtils shadow, so each pay answers a chosen flag or throws, and checks how Harness.pay
 * reports each outcome. AnsweringUtils keeps its settings in static fields, so each case must set
 * them, and reset thrown to null, before the next.
 */
package com.lannoria.unipay;

import static com.lannoria.Harness.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.lannoria.Harness;
import com.lannoria.basic.GameActivity;
import com.lannoria.platform.PlatJNI;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.unicom.dcLoader.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The Unicom plug-in: the game pays with the order's payCode, the SDK's flags map to
 * ZenErrorCode, the SDK follows the game screen's lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.unicom.dcLoader")
public class UnipayPayTest {
    private static final Gson GSON = new Gson();

    /** Stands in for the SDK where the stand-in cannot: answers the flag it is told, keeps what it got. */
    @Implements(Utils.class)
    public static class AnsweringUtils {
        /**
         * The flag handed back to the listener; the test expects 1 to report success, 2 failure
         * and 3 cancel.
         */
        static int flag;
        /**
         * The pay code and the order id joined by one space, so the test can split them apart
         * again.
         */
        static String given;
        /**
         * When set, payOnline throws this instead of answering the listener.
         */
        static RuntimeException thrown;

        @Implementation
        protected void payOnline(Context context, String payCode, String vacCode, String orderId,
                                 Utils.UnipayPayResultListener listener) {
            // Recorded before the throw, so a failing pay still shows what was passed in.
            given = payCode + " " + orderId;
            if (thrown != null) {
                throw thrown;
            }
            // Answers at once, on the caller's thread, with type 0 and the description "flag N".
            // Both show up in the failure messages below.
            listener.PayResult(payCode, flag, 0, "flag " + flag);
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @Test
    public void gamePaysThroughUnipayWhichFollowsTheGameScreen() throws Exception {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        assertTrue(logged("Unipay", "onResume"));

        // Sets base info's payDefault to UNIPAY, which routes this pay to the Unicom plug-in.
        Harness.baseInfo("payDefault", "UNIPAY");
        Utils.setAnswerPaid(true);
        PlatJNI.pay(game.get(), "{\"goodsid\":3,\"goodtype\":1,\"goodscount\":1,\"goodsdesc\":\"cards\",\"price\":4}");
        Harness.waitFor(() -> Harness.logs("LannoRiaPlatformJNI").stream().anyMatch(m -> m.startsWith("onPayBack")));
        // goodsid 3 comes back to the game as the string "3"; the rest of the product is
        // unchanged.
        assertTrue(logged("LannoRiaPlatformJNI",
                "onPayBack 1 {\"goodsid\":\"3\",\"goodtype\":1,\"goodscount\":1,\"goodsdesc\":\"cards\",\"price\":4}"));

        game.pause();
        assertTrue(logged("Unipay", "onPause"));
    }

    @Test
    @Config(shadows = AnsweringUtils.class)
    public void flagsMapToSuccessFailureCancelAndThePayCodeComesFromTheOrder() throws Exception {
        Harness.baseInfo("payDefault", "UNIPAY");
        AnsweringUtils.flag = 1;
        List<String> paid = Harness.pay(12);
        // The success line carries the order id that payOnline received, which is the part of
        // given after the space.
        assertEquals(List.of("SUCCEED " + AnsweringUtils.given.split(" ")[1]), paid);
        // Pay code PC12 comes from the order for goods 12.
        assertTrue(AnsweringUtils.given.startsWith("PC12 "));
        AnsweringUtils.flag = 2;
        // A failure message lists the pay code, the flag, type 0 and the SDK's description; the
        // same layout is used for cancel.
        assertEquals(List.of("SDK_PAY_FAILURE 支付编码：PC12，回调结果：2，回调类型：0，结果描述：flag 2"), Harness.pay(12));
        AnsweringUtils.flag = 3;
        assertEquals(List.of("SDK_PAY_CANCEL 支付编码：PC12，回调结果：3，回调类型：0，结果描述：flag 3"), Harness.pay(12));
        AnsweringUtils.thrown = new IllegalStateException("no shield");
        // A thrown exception also reports SDK_PAY_FAILURE, with the exception's message as the
        // text.
        assertEquals(List.of("SDK_PAY_FAILURE no shield"), Harness.pay(12));
        // Reset so that later pays on the shared static field answer normally again.
        AnsweringUtils.thrown = null;

        List<String> answers = new ArrayList<>();
        // Calls the plug-in directly with a ZenPayInfo whose fields keep Gson's defaults. It must
        // answer SDK_PAY_ILLEGAL_ARGUMENT with a null message before pay returns, since answers is
        // checked right after.
        ThirdPartySdk.getInstance("UNIPAY").pay(RuntimeEnvironment.getApplication(),
                (code, message) -> answers.add(code + " " + message), null, "p1", GSON.fromJson("{}", ZenPayInfo.class));
        assertEquals(List.of("SDK_PAY_ILLEGAL_ARGUMENT null"), answers);
    }

}
