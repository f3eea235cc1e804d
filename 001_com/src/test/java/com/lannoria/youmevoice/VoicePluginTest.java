/*
 * Starts the game three times with base info's voice set in turn to null, to umgame and to
 * youmevoice. It checks that the YouMe Init line appears only after the last start. The checks
 * read every line logged so far and nothing clears them between starts, so the absence check must
 * come before the youmevoice start.
 */
package com.lannoria.youmevoice;

import static com.lannoria.Harness.logged;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannoria.Harness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The voice plug-in that base info names is initialised when the game's engine starts.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePluginTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    /** Starts the game from the launcher with base info's voice set to the given name (null: none). */
    private static void startGameWithVoice(String voice) {
        Harness.baseInfo("voice", voice);
        Harness.startGame();
    }

    @Test
    public void engineStartInitialisesOnlyTheNamedVoicePlugin() {
        startGameWithVoice(null);
        // A name that is a plug-in but not a voice one.
        startGameWithVoice("umgame");
        assertFalse(logged("YouMe", "Init"));

        startGameWithVoice("youmevoice");
        assertTrue(logged("YouMe", "Init"));
    }
}
