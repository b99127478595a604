/*
 * Checks the extra-words box of level 1, where wheel words that are not on the board fill a box of
 * 30. Tests open level 1 with levelOne, swipe words and then read the top of screenStack. claim
 * taps the Claim actor found on that top screen, and paid checks what a claim must leave: an
 * emptied box, cleared stored words, and 20 coins added to PlayerStats and the HUD.
 */
package com.rendanix.game.studio.cross.words.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screen.menu.MenuScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.screens.LevelScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.extra.result.ExtraWordsCompleteScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.extra.result.ExtraWordsIncompleteScreen;

import org.junit.Test;

public class ExtraWordsTest extends GameTest {
    /** Extra words of level 1 (wheel STARE), none of them on its board. */
    private static final String[] WORDS = ("ARE ART ATE EAR EAT ERA ETA RAT SAT SEA SET TAR TEA ARES ARTS EAST"
            + " EATS ERAS RATE RATS REST SATE SEAR STAR TARE TARS TEAR TEAS TSAR ASTER").split(" ");


    /** Level 1 from the home screen of a first start. */
    private GameScreen2 levelOne() {
        LevelScreen home = home();
        // Stored before the tap so Play opens level 1, the level this word list is written for.
        PuzzleStore.setLastIncompleteLevel(1);
        tap(home.levelButton);
        frames(3);
        return (GameScreen2) screen();
    }

    /**
     * Depth-first search: returns the first actor of type r whose g2().m1() text is exactly Claim,
     * otherwise recurses through the s1() children of each Group in order, and returns null when
     * nothing matches.
     */
    private static Actor claim(Actor actor) {
        if (actor instanceof d.b.a.y.a.k.r && ((d.b.a.y.a.k.r) actor).g2().m1().toString().equals("Claim")) return actor;
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
            for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).s1()) {
                Actor found = claim(child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps Claim on the open box and lets the coins fly for the given time. */
    private void claim(GameScreen2 s, float seconds) {
        // Down and up at one point, as tap() does, but without tap()'s fixed one-second wait, so a
        // caller can stop the clock in the middle of the coin flight.
        float[] p = pixel(claim((Actor) s.screenStack.peek()));
        touch(android.view.MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(android.view.MotionEvent.ACTION_UP, p[0], p[1]);
        frames(seconds);
    }

    /** The box is empty, its coins are shown in the HUD and the HUD's shop button works again. */
    private static void paid(GameScreen2 s, int coins) {
        assertTrue(s.screenStack.isEmpty());
        // The 20 on top of the balance taken before the box filled is the claim; the same total,
        // followed by the separator, must also appear as a text under the bonus board.
        assertEquals(coins + 20, PlayerStats.getCoins());
        assertTrue(texts(s.board.bonusBoard).contains((coins + 20) + "|"));
        assertEquals(s.board, s.board.bonusBoard.g0());
        assertFalse(s.board.bonusBoard.bonusLabel.a2());
        assertEquals(0, PuzzleStore.getExtractWordCount());
        assertEquals(0, PuzzleStore.getExtractedWords().size);
        // The button's bar is drawn empty.
        com.badlogic.gdx.graphics.g2d.TextureRegion bar = Textures.progressOverlay;
        // Built in the same bracketed x, y, width, height form that logged draw lines end with, so
        // a matching line would mean the progress overlay region was drawn.
        String region = String.format("[%d,%d,%d,%d]", bar.regionX, bar.regionY, bar.regionWidth, bar.regionHeight);
        assertFalse(DrawLog.lines().stream().anyMatch(l -> l.endsWith(region)));
    }

    @Test
    public void thirtiethWordOpensTheFullBoxAndClaimPaysTwentyCoins() {
        GameScreen2 s = levelOne();
        int coins = PlayerStats.getCoins();
        for (String word : WORDS) swipe(word);
        assertTrue(s.screenStack.peek() instanceof ExtraWordsCompleteScreen);
        assertTrue(texts((Actor) s.screenStack.peek()).contains("Extra words: 30/30|"));

        claim(s, 5);
        paid(s, coins);
    }

    @Test
    public void backDuringTheCoinFlightSkipsIt() {
        GameScreen2 s = levelOne();
        int coins = PlayerStats.getCoins();
        // 29 stored plus SEA makes 30, so one swipe opens the full box without swiping 29 words
        // first.
        PuzzleStore.setExtractWordCount(29);
        swipe("SEA");
        // The last coin has landed and the count-up runs.
        claim(s, 2.6f);
        // Right after back the HUD must already show balance plus 20, so back jumps to the end of
        // the count-up instead of waiting for it.
        activity().onBackPressed();
        assertTrue(texts(s.board.bonusBoard).contains((coins + 20) + "|"));
        frames(3);
        paid(s, coins);
    }

    @Test
    public void boxKeepsItsWordsPerLanguageAcrossRestartAndCountsEachOnce() {
        levelOne();
        swipe("EAT");
        swipe("ART");
        // The daily wheel was just spun, so the home screen opens nothing of its own.
        Gdx.app.getPreferences("word_puzzle").putLong("KEY_LAST_WHEEL_SPIN_TIME", System.currentTimeMillis()).flush();
        // Preferences outlive restart(), while home() would forget the chosen language, so Play is
        // tapped on the restarted home screen directly.
        restart();
        tap(((LevelScreen) screen()).levelButton);
        frames(3);
        GameScreen2 s = (GameScreen2) screen();
        // EAT again after the restart leaves the count at 2, so a stored word is counted once.
        swipe("EAT");
        assertEquals(2, PuzzleStore.getExtractWordCount());

        tap(s.extraWordsButton);
        assertTrue(s.screenStack.toString(), s.screenStack.peek() instanceof ExtraWordsIncompleteScreen);
        String shown = texts((Actor) s.screenStack.peek());
        // Words are listed in the order they were found, EAT before ART, each on its own line.
        assertTrue(shown, shown.contains("Extra words: 2/30|") && shown.contains("|EAT\nART|"));
        activity().onBackPressed();
        frames(2);

        // Opens the menu and taps its 1 and ru entries to switch the language.
        tap(s.board.rightButton);
        for (Actor a : s.stage.d0().s1()) {
            if (a instanceof MenuScreen) {
                tap(((MenuScreen) a).r1("1"));
                tap(((MenuScreen) a).r1("ru"));
            }
        }
        frames(3);
        assertEquals("ru", Localization.getLanguageCode());
        // The Russian box starts empty, so the count of 2 belonged to English only.
        assertEquals(0, PuzzleStore.getExtractWordCount());
    }
}
