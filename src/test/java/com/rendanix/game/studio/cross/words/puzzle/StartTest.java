/*
 * Checks that a fresh start shows the loading screen with a "ru" choice on its stage, that the
 * home screen then offers "Play 1", and that restart() lands directly on the level screen.
 */
package com.rendanix.game.studio.cross.words.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rendanix.game.studio.cross.words.puzzle.screens.LevelScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.LoadingScreen;

import org.junit.Test;

public class StartTest extends GameTest {

    @Test
    public void firstStartAsksLanguageThenLaterStartsGoHome() {
        start();
        assertTrue(screen() instanceof LoadingScreen);
        assertNotNull(screen().stage.d0().r1("ru"));

        LevelScreen home = home();
        assertEquals("Play 1", home.levelButton.g2().m1().toString());

        restart();
        assertTrue(screen() instanceof LevelScreen);
    }
}
