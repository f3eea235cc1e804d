/*
 * Covers the rules pay rests on, using PayTest's game start. Personalized orders send event 105
 * with a rebuilt description and a pay list. Failed WeChat pays report to the web-view callback
 * and, for protected products, also to the game as event 104. A missing WeChat or malformed
 * product JSON stops the pay. The steps share the log and the installed-package state, so they
 * must run in this order.
 */
package com.lannoria.platform;

import static com.lannoria.Harness.logged;
import static com.lannoria.Harness.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lannoria.Harness;
import com.lannoria.basic.GameActivity;
import com.lannoria.platform.define.DevDefine;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.txwx.ThirdPartySdk;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXApiImpl;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules that pay rests on: the description rebuilt from the product, the personalized order event
 * with its pay list, failures reported to a protected product and the web view, and products that
 * pay nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    /**
     * Returns the number-th line of event id, counting from 1, parsed as JSON.
     */
    private static JSONObject event(int id, int number) throws Exception {
        List<String> events = logs("LannoRiaPlatformJNI");
        events.removeIf(line -> !line.startsWith("onEvent " + id + " "));
        return new JSONObject(events.get(number - 1).substring(("onEvent " + id + " ").length()));
    }

    /**
     * Registers a fresh callback under id 35 and returns the list it fills. onFinished adds the
     * result, and onError adds the code followed by the message.
     */
    private static List<String> webView() {
        final List<String> answers = new ArrayList<String>();
        DevDefine.setWebViewCallback(35, new IPlatformCallback() {
            @Override
            public void onFinished(String result) {
                answers.add(result);
            }

            @Override
            public void onError(ZenErrorCode errorCode, String message) {
                answers.add(errorCode + " " + message);
            }
        });
        return answers;
    }

    @Test
    public void personalizedOrdersFailuresAndBadProducts() throws Exception {
        GameActivity game = PayTest.startGame(true);

        PayTest.payReq(game, "{\"goodsid\":12,\"goodtype\":0,\"coin\":10000,\"goodscount\":3,\"personalized\":true}");
        JSONObject order = event(105, 1);
        // The description is rebuilt from coin times goodscount: 10000 × 3 = 30000, written as
        // 30,000 and followed by the unit text.
        assertEquals("30,000金币", order.getString("desc"));
        assertEquals(12, order.getInt("goodsid"));
        assertEquals("TX_WX", order.getString("payTypeName"));
        assertEquals(7, order.getInt("payType"));
        // While WeChat is installed, the personalized order offers only TX_WX, which has payType
        // 7.
        assertEquals("TX_WX", order.getString("payList"));
        // The order id from event 105 is sent to WeChat as the PayReq's extData.
        assertEquals(order.getString("order"), ((PayReq) WXApiImpl.sentRequest).extData);

        List<String> webView = webView();
        String paymentId = PayTest.payReq(game,
                "{\"goodsid\":13,\"goodtype\":1,\"goodscount\":2,\"goodsdesc\":\"宝箱\",\"needprotect\":true}");
        // WeChat's -2 maps to SDK_PAY_CANCEL, with errorCode 2 in the JSON sent to the web view.
        PayTest.weChatPays(com.lannoria.ksby.mi.wxapi.WXPayEntryActivity.class, paymentId, -2);
        // Because the product has needprotect, the failure also reaches the game as event 104
        // carrying "true".
        assertEquals("true", logs("LannoRiaPlatformJNI").stream().filter(l -> l.startsWith("onEvent 104 "))
                .findFirst().get().substring("onEvent 104 ".length()));
        assertTrue(logged("ThirdSdkAdPromote", "onTrigger broken"));
        assertEquals(1, webView.size());
        assertEquals("SDK_PAY_CANCEL", webView.get(0).split(" ")[0]);
        assertEquals(2, new JSONObject(webView.get(0).substring("SDK_PAY_CANCEL ".length())).getInt("errorCode"));
        // With goodscount 2, the goodsdesc sent to the server gains a leading 2 and extra text
        // before the name. With count 1 below, it is the name alone.
        assertTrue(logs("NetworkManager").stream().anyMatch(l -> l.contains("goodsdesc=2%E4%B8%AA%E5%AE%9D%E7%AE%B1")));

        webView = webView();
        paymentId = PayTest.payReq(game, "{\"goodsid\":14,\"goodtype\":1,\"goodscount\":1,\"goodsdesc\":\"宝箱\"}");
        // WeChat's -1 maps to SDK_PAY_FAILURE with errorCode 0. Without needprotect, no second
        // event 104 appears.
        PayTest.weChatPays(com.lannoria.ksby.mi.wxapi.WXPayEntryActivity.class, paymentId, -1);
        assertEquals("SDK_PAY_FAILURE", webView.get(0).split(" ")[0]);
        assertEquals(0, new JSONObject(webView.get(0).substring("SDK_PAY_FAILURE ".length())).getInt("errorCode"));
        // Once the callback under id 35 has reported, it is removed.
        assertNull(DevDefine.getWebViewCallback(35));
        assertTrue(logs("NetworkManager").stream().anyMatch(l -> l.contains("goodsdesc=%E5%AE%9D%E7%AE%B1&")));
        assertEquals(1, logs("LannoRiaPlatformJNI").stream().filter(l -> l.startsWith("onEvent 104 ")).count());

        // WeChat stays uninstalled for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.tencent.mm");
        WXApiImpl.sentRequest = null;
        List<String> noWeChat = webView();
        PlatJNI.pay(game, "{\"goodsid\":15,\"goodtype\":1,\"goodscount\":1,\"goodsdesc\":\"宝箱\",\"personalized\":true}");
        Harness.waitFor(() -> !noWeChat.isEmpty());
        assertTrue(ShadowToast.showedToast("未安装微信，请先安装！"));
        assertNull(WXApiImpl.sentRequest);
        // Without WeChat, the personalized order's pay list names all five pay types.
        assertEquals("TX_WX,MM_SMS,EGAME_SMS,UNIPAY,MMPUSH", event(105, 2).getString("payList"));
        // Without WeChat the pay fails at once, and its callback is not kept for a WeChat answer.
        assertEquals("SDK_PAY_FAILURE", noWeChat.get(0).split(" ")[0]);
        assertNull(ThirdPartySdk.getInstance("TX_WX").getPayCallBack(event(105, 2).getString("order")));

        long requests = logs("NetworkManager").size();
        // Malformed and empty product JSON are dropped before any request is made or any onPayBack
        // is sent.
        PlatJNI.pay(game, "{goodsid:");
        PlatJNI.pay(game, "");
        assertEquals(requests, logs("NetworkManager").size());
        assertFalse(logs("LannoRiaPlatformJNI").stream().anyMatch(l -> l.startsWith("onPayBack")));
    }
}
