/*
 * Posts a body with AndGameApi.postData through Volley to a local PlatformServer and checks the
 * echoed body and query. It then posts again after stopping the server and checks that the
 * callback gets null. post waits by idling the main looper, where Volley delivers answers, up to
 * 250 rounds of 20 ms, about five seconds. The answer and the answered flag are fields so the
 * anonymous callback can set them.
 */
package com.plugin.plus.andgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lannoria.standin.PlatformServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The README's example: a body posted to the server stand-in, whose answer reaches the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AndGameApiTest {
    /**
     * A one-element array so the callback can write into it. It is not reset between posts, so the
     * second post's null must overwrite the first answer.
     */
    private final String[] result = new String[1];
    private boolean answered;

    private void post(RequestQueue queue, String url) throws Exception {
        answered = false;
        AndGameApi.postData(queue, url, new AndGameInfo("1001", "0001"),
                "score=10".getBytes(StandardCharsets.UTF_8), new ResultCallback() {
                    @Override
                    public void onResult(String answer) {
                        System.out.println("AndGame answer: " + answer);
                        result[0] = answer;
                        answered = true;
                    }
                });
        // Stops as soon as the callback has run. If all 250 rounds pass, the test goes on and the
        // asserts below fail.
        for (int i = 0; i < 250 && !answered; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void postsTheBodyWithTheInfoAndHandsOnTheAnswer() throws Exception {
        // Port 0 lets the server take a free port, which is read back through getPort.
        PlatformServer server = PlatformServer.start(0);
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        post(queue, "http://127.0.0.1:" + server.getPort() + "/andgame/post");
        JSONObject answer = new JSONObject(result[0]);
        assertEquals("score=10", answer.getString("body"));
        // The ids from AndGameInfo arrive as the query string, appId before channelId.
        assertEquals("appId=1001&channelId=0001", answer.getString("query"));

        server.stop();
        // The same URL after stop, so the request fails. The callback must still be called, and
        // with null.
        post(queue, "http://127.0.0.1:" + server.getPort() + "/andgame/post");
        assertEquals(true, answered);
        assertNull(result[0]);
    }
}
