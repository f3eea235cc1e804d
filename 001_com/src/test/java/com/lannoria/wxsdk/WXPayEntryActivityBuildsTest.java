/*
 * Checks that each listed WXPayEntryActivity returns WeChat's pay answer to the TX_WX plug-in's
 * pending callback. For every build and errCode, the test first calls txWx.pay with its own
 * payment id, which leaves a callback waiting. It then starts the activity with a pay answer
 * carrying that id as extData. The callback must run once with the mapped code and then be used
 * up. A share answer must finish the screen without reporting. One plug-in instance and one
 * reported list serve every loop, so reported is cleared after each successful check.
 */
package com.lannoria.wxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.lannoria.Harness;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.txwx.ThirdPartySdk;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.WXApiImpl;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat pay result, as WXPayEntryActivity of every game build hands it back to the TX_WX
 * plug-in's pending pay callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityBuildsTest {

    private static final List<Class<? extends Activity>> BUILDS = List.of(
            com.bravovan.nearme.gamecenter.wxapi.WXPayEntryActivity.class,
            com.dradetec.scmj.zjf.wxapi.WXPayEntryActivity.class,
            com.lannoria.ksby.anzhi.wxapi.WXPayEntryActivity.class,
            com.lannoria.ksby.mi.wxapi.WXPayEntryActivity.class,
            com.lannoria.ksby.mz.wxapi.WXPayEntryActivity.class,
            com.lannoria.ksby.p365you.wxapi.WXPayEntryActivity.class,
            com.lannoria.ksby.yos.wxapi.WXPayEntryActivity.class,
            com.lannoria.kxaxc.p365you.wxapi.WXPayEntryActivity.class,
            com.lannoria.kxaxc.yos.wxapi.WXPayEntryActivity.class,
            com.lannoria.qmmmx.kugou.wxapi.WXPayEntryActivity.class,
            com.lannoria.rylxx.p365you.wxapi.WXPayEntryActivity.class,
            com.lannoria.scmjxzdd.p365you.wxapi.WXPayEntryActivity.class,
            com.lannoria.telvetra.mi.wxapi.WXPayEntryActivity.class,
            com.lannoria.telvetra.mz.wxapi.WXPayEntryActivity.class,
            com.lannoria.telvetra.qihoo.wxapi.WXPayEntryActivity.class,
            com.lannoria.ttajq.yosdt.wxapi.WXPayEntryActivity.class,
            com.lannoria.ttbudr.p365you.wxapi.WXPayEntryActivity.class,
            com.lannoria.ttbydr.kugou.wxapi.WXPayEntryActivity.class,
            com.lannoria.ttddzrb.p365you.wxapi.WXPayEntryActivity.class,
            com.lannoria.zrttddz.nearme.gamecenter.wxapi.WXPayEntryActivity.class,
            com.telvetra.nearme.gamecenter.wxapi.WXPayEntryActivity.class);

    @BeforeClass
    public static void server() throws Exception {
        // The plug-in asks the server for the prepay order after it keeps the callback.
        Harness.startServer();
    }

    @Test
    public void everyBuildHandsThePayResultToItsPendingCallbackAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A single TX_WX instance serves all builds, so every pay below leaves its callback with
        // the same plug-in.
        ThirdPartySdk txWx = ThirdPartySdk.getInstance("TX_WX");
        // The answer init gives is not checked.
        txWx.init(app, (code, msg) -> { }, new JSONObject().put("appId", "wx_app")); // sets WX_APP_ID
        // Only goodsid, goodsdesc and price are set; the other ZenPayInfo fields keep Gson's
        // defaults.
        ZenPayInfo goods = new Gson().fromJson("{\"goodsid\":1,\"goodsdesc\":\"gold\",\"price\":6}", ZenPayInfo.class);
        List<String> reported = new ArrayList<>();
        // Each row holds WeChat's errCode and the code the callback must report: 0 is SUCCEED, -2
        // cancel and -1 failure.
        String[][] results = {{"0", "SUCCEED"}, {"-2", "SDK_PAY_CANCEL"}, {"-1", "SDK_PAY_FAILURE"}};

        for (Class<? extends Activity> build : BUILDS) {
            for (String[] result : results) {
                // The id is the class name followed by the errCode, for example
                // com.bravovan.nearme.gamecenter.wxapi.WXPayEntryActivity-2. No two pays share an
                // id, so no answer can fall to another pay's callback.
                String paymentId = build.getName() + result[0];
                // This leaves a callback waiting; the answer started below carries the same
                // paymentId as extData.
                txWx.pay(app, (code, msg) -> reported.add(paymentId + " " + code + " " + msg), null, paymentId, goods);
                int errCode = Integer.parseInt(result[0]);
                assertTrue(paymentId, payResult(build, errCode, paymentId).isFinishing());
                // The message is "code:" plus the errCode and " result:" plus WeChat's errStr. For
                // example, -2 gives "SDK_PAY_CANCEL code:-2 result:wx".
                assertEquals(paymentId, List.of(paymentId + " " + result[1] + " code:" + errCode + " result:wx"), reported);
                reported.clear();

                // Its callback is used up: the same result again reports nothing.
                assertTrue(paymentId, payResult(build, errCode, paymentId).isFinishing());
                assertEquals(paymentId, List.of(), reported);
            }

            // A response that is not a pay response finishes the screen and reports nothing.
            Intent share = new Intent().putExtra(WXApiImpl.EXTRA_TYPE, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
            assertTrue(build.getName(), Robolectric.buildActivity(build, share).create().get().isFinishing());
            assertEquals(build.getName(), List.of(), reported);
        }
    }

    /** Starts the build's activity with WeChat's answer to a pay request carrying extData. */
    private static Activity payResult(Class<? extends Activity> build, int errCode, String extData) {
        Intent intent = new Intent()
                .putExtra(WXApiImpl.EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra(WXApiImpl.EXTRA_ERR_CODE, errCode)
                .putExtra(WXApiImpl.EXTRA_ERR_STR, "wx")
                .putExtra(WXApiImpl.EXTRA_EXT_DATA, extData);
        // Only create is run, so the answer must be handled and finish called within onCreate.
        return Robolectric.buildActivity(build, intent).create().get();
    }
}
