/*
 * Checks that MMPUSH init and pay both fail until the server's credentials reach the plug-in, and
 * that init succeeds after they arrive. The plug-in is a shared instance that keeps the
 * credentials once they arrive. This is why there is a single method: a second method could not
 * observe the empty state.
 */
package com.lannoria.mmpush;

import static com.lannoria.Harness.logged;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.lannoria.Harness;
import com.lannoria.platform.model.ZenPayInfo;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The push SMS plug-in at app start: its credentials come from the server, and until they
 * arrive neither its init nor a pay (which re-inits the push SDK) can succeed. One method: the
 * plug-in keeps the credentials for the rest of the class.
 */
@RunWith(RobolectricTestRunner.class)
public class MmPushStartTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @Test
    public void initAndPayFailUntilTheServersCredentialsArrive() throws Exception {
        ThirdPartySdk push = ThirdPartySdk.getInstance("MMPUSH");
        Context app = RuntimeEnvironment.getApplication();
        JSONObject order = new JSONObject("{payCode:PC1}");
        ZenPayInfo product = new Gson().fromJson("{goodscount:1}", ZenPayInfo.class);
        // This runs right after the server starts, before any credentials have arrived, so init
        // with a null argument fails.
        assertEquals(List.of("SDK_INIT_ILLEGAL_ARGUMENT null"), Harness.answers(cb -> push.init(app, cb, null)));
        // Pay re-inits the push SDK, which answers code 1000 because cpId and cpKey are still
        // empty.
        assertEquals(List.of("SDK_PAY_FAILURE code:1000, errorMsg:cpId or cpKey is empty"),
                Harness.answers(cb -> push.pay(app, cb, order, "p1", product)));

        // Waits until the push SDK logs its init with the fetched credentials. After that the same
        // init call succeeds.
        Harness.waitFor(() -> logged("PushSDK", "init cp296"));
        assertEquals(List.of("SUCCEED null"), Harness.answers(cb -> push.init(app, cb, null)));
    }

}
