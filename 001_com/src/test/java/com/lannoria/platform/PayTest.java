/*
 * Drives a WeChat payment end to end under Robolectric. startGame installs a package named
 * com.tencent.mm when asked, builds GameActivity and waits for the TX_WX init line. payReq calls
 * PlatJNI.pay and waits until WXApiImpl.sentRequest holds a PayReq. weChatPays starts a
 * WXPayEntryActivity with the result extras WeChat would send. The test then checks the server
 * requests, the onPayBack line handed to the game and the re-login that follows.
 */
package com.lannoria.platform;

import static com.lannoria.Harness.logged;
import static com.lannoria.Harness.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.lannoria.Harness;
import com.lannoria.basic.GameActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXApiImpl;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Pay from the game's product JSON, and WeChat pay.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    static GameActivity startGame(boolean weChatInstalled) throws Exception {
        if (weChatInstalled) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.tencent.mm";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        Harness.waitFor(() -> logged("ZGPlatform", "init TX_WX: SUCCEED"));
        return game;
    }

    /**
     * Pays through PlatJNI and returns the payment id of the PayReq sent to WeChat.
     */
    static String payReq(GameActivity game, String product) throws Exception {
        // sentRequest is static and shared, so it is cleared first; otherwise a PayReq left from
        // an earlier pay would satisfy the wait below at once.
        WXApiImpl.sentRequest = null;
        PlatJNI.pay(game, product);
        Harness.waitFor(() -> WXApiImpl.sentRequest instanceof PayReq);
        return ((PayReq) WXApiImpl.sentRequest).extData;
    }

    static void weChatPays(Class<?> entry, String paymentId, int errCode) {
        Intent result = new Intent().putExtra("wx_type", 5).putExtra("wx_errCode", errCode)
                .putExtra("wx_extData", paymentId);
        Robolectric.buildActivity(entry.asSubclass(android.app.Activity.class), result).setup();
    }

    @Test
    public void weChatPayReachesTheGameAsOnPayBack() throws Exception {
        GameActivity game = startGame(true);
        // goodsid is a number here, but the onPayBack check below expects it back as the string
        // "12".
        String product = "{\"goodsid\":12,\"goodtype\":0,\"coin\":10000,\"goodscount\":3,\"price\":6,\"goodsdesc\":\"coins\"}";
        String paymentId = payReq(game, product);

        // The order description sent to createOrder is built from coin times goodscount, 10000 × 3
        // = 30,000, not from the product's goodsdesc "coins". Uri.encode makes the expected text
        // match the URL-encoded query.
        assertTrue(logs("NetworkManager").stream().anyMatch(line -> line.contains("pay/createOrder?")
                && line.contains("goodsdesc=" + Uri.encode("30,000金币"))));
        // getPaySms must carry the same payment id that reached WeChat as extData.
        assertTrue(logs("NetworkManager").stream().anyMatch(line -> line.contains("pay/getPaySms?")
                && line.contains("paymentId=" + paymentId)));
        PayReq req = (PayReq) WXApiImpl.sentRequest;
        // The PayReq's prepayId must be derived from this payment id, which ties the WeChat
        // request to the order created above.
        assertEquals("prepay" + paymentId, req.prepayId);

        weChatPays(com.dradetec.scmj.zjf.wxapi.WXPayEntryActivity.class, paymentId, 0);
        // get(0) means the pay result must be the first line logged under this tag.
        String payBack = logs("LannoRiaPlatformJNI").get(0);
        assertTrue(payBack, payBack.startsWith("onPayBack 1 "));
        // The game gets the product JSON back unchanged, except that goodsid 12 has become the
        // string "12".
        assertEquals(new JSONObject(product).put("goodsid", "12").toString(), payBack.substring("onPayBack 1 ".length()));

        assertEquals("网络异常，重新登录中！", ShadowToast.getTextOfLatestToast());
        // Idling runs the work queued on the main looper; the re-login line is checked only after
        // that.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("PlatEX", "re-login after pay"));
    }
}
