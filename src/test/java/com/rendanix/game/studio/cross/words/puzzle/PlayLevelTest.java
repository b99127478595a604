/*
 * Plays levels through the wheel as a player would and checks board cells, sounds, combos, coins
 * and stored progress. level(n) opens a chosen level from a first start, state reads a board cell,
 * panel finds the level-clear panel on the stage, and next taps its button. Sounds are read from
 * SilentSound.log, which each test clears before the step it checks. Other tests cover a swipe
 * that takes letters back, pooled word banners, extra words, a crossing word that completes
 * itself, and the end of the content.
 */
package com.rendanix.game.studio.cross.words.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.LevelClearPanel;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.LetterTile;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.screens.LevelScreen;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.WordBanner;

import d.b.a.s.SilentSound;

import org.junit.Test;

public class PlayLevelTest extends GameTest {

    /** Opens level n from the home screen of a first start. */
    private GameScreen2 level(int n) {
        LevelScreen home = home();
        // Stored before the tap so Play opens level n.
        PuzzleStore.setLastIncompleteLevel(n);
        tap(home.levelButton);
        frames(3);
        return (GameScreen2) screen();
    }

    private static int state(GameScreen2 s, int x, int y) {
        // 1 after the word on the cell is found and 0 before, as the assertions compare it.
        return s.puzzleBoard.getCell(x, y).cellData.getState();
    }

    private LevelClearPanel panel() {
        // null when no level-clear panel is on the stage.
        for (Actor a : screen().stage.d0().s1()) if (a instanceof LevelClearPanel) return (LevelClearPanel) a;
        return null;
    }

    private void next() {
        // Every r child of the panel is tapped in order, then two seconds pass for the next
        // screen.
        for (Actor a : panel().s1()) if (a instanceof d.b.a.y.a.k.r) tap(a);
        frames(2);
    }

    private static boolean grows(Actor actor) {
        // Polls up to 30 times with 0.1 s between, about three seconds, and returns on the first
        // check that finds the actor scaled above 1.
        for (int i = 0; i < 30; i++, frames(0.1f)) if (actor.getScaleX() > 1) return true;
        return false;
    }

    private String played() {
        return SilentSound.log.toString();
    }

    @Test
    public void playsFirstLevelThenTheNext() {
        GameScreen2 s = level();
        assertEquals(7, s.puzzleBoard.s1().size);
        assertEquals("Level 1|Combo x0|", texts(s.board.comboPanel));
        int coins = PlayerStats.getCoins();
        SilentSound.log.clear();

        swipe("TAR");
        assertEquals(1, state(s, 0, 2));
        assertTrue(played().contains("success.mp3"));

        // TRA uses the wheel's letters but is no word: the wrong sound plays and cell (2, 1) stays
        // unfound.
        swipe("TRA");
        assertTrue(played().contains("incorrect.mp3"));
        assertEquals(0, state(s, 2, 1));
        assertEquals(0, s.wordRow.o().M, 0);

        swipe("ART");
        // One word is left: its cells pulse.
        assertTrue(grows(s.puzzleBoard.getCell(1, 0)));
        swipe("RAT");
        frames(3);
        assertTrue(played().contains("level_clear.mp3"));
        // ART and RAT in a row after the wrong word: one combo of 1.
        assertTrue(texts(panel()).contains("Combo bonus: +1 coins"));
        // The combo bonus of 1 is the whole coin gain for the level.
        assertEquals(coins + 1, PlayerStats.getCoins());

        next();
        // number 1 goes with the Level 2 label and the Play 2 button, so shown level numbers are
        // number + 1.
        assertEquals(1, s.boardController.level.number);
        assertEquals(15, s.puzzleBoard.s1().size);
        assertEquals(5, s.wordWheel.tiles.size);
        assertTrue(texts(s.board.comboPanel).startsWith("Level 2|"));

        restart();
        // Progress survives the restart.
        assertEquals("Play 2", ((LevelScreen) screen()).levelButton.g2().m1().toString());
    }

    @Test
    public void foundSingleAndTakenBackGuesses() {
        GameScreen2 s = level();
        swipe("TAR");
        SilentSound.log.clear();
        swipe("TAR");
        // A found word swiped again plays was_before instead of success and leaves the combo at 1.
        assertTrue(played().contains("was_before.mp3"));
        assertFalse(played().contains("success.mp3"));
        assertEquals(1, s.boardController.level.combo);

        // T, A, back to T, A again and back: the row keeps T only; released, a single letter is
        // just cleared. Quick steps restart the row's fade and A's glow pulse, never run them twice.
        SilentSound.log.clear();
        LetterTile t = null, a = null;
        for (LetterTile tile : s.wordWheel.tiles) {
            if (tile.getLetter() == 'T') t = tile;
            if (tile.getLetter() == 'A') a = tile;
        }
        float[] pt = pixel(t), pa = pixel(a);
        touch(MotionEvent.ACTION_DOWN, pt[0], pt[1]);
        touch(MotionEvent.ACTION_MOVE, pa[0], pa[1]);
        assertEquals(1, s.wordRow.a0().c);
        touch(MotionEvent.ACTION_MOVE, pt[0], pt[1]);
        touch(MotionEvent.ACTION_MOVE, pa[0], pa[1]);
        assertEquals(1, ((Actor) a.s1().get(0)).a0().c);
        touch(MotionEvent.ACTION_MOVE, pt[0], pt[1]);
        assertEquals(1, s.wordRow.tiles.size);
        // The taken-back tiles leave the row: only its frame and T are left.
        frames(0.5f);
        assertEquals(2, s.wordRow.s1().size);
        touch(MotionEvent.ACTION_UP, pt[0], pt[1]);
        frames(2);
        // One SEL_1 for the down on T and one SEL_2 for each of the two moves onto A.
        assertEquals("[play sfx/SEL_1.mp3 0.31, play sfx/SEL_2.mp3 0.31, play sfx/SEL_2.mp3 0.31]", played());
        assertEquals(0, s.wordRow.o().M, 0);

        // Muted, a correct word plays nothing.
        PuzzleStore.setMuted(true);
        SilentSound.log.clear();
        swipe("ART");
        assertEquals(1, state(s, 2, 2));
        assertEquals("[]", played());
    }

    @Test
    public void reusedBannerFliesWithEachCallsScales() {
        GameScreen2 s = level();
        // Two rounds with different scales, so a banner reused from the pool must not keep the
        // last call's scale: 1.2 then 0.3, then 2.4 then 0.6.
        for (float scale : new float[] {0.3f, 0.6f}) {
            WordBanner banner = ObjectPools.wordBanners.obtain();
            banner.cell = s.puzzleBoard.getCell(0, 2);
            banner.showText("A", Theme.COLOR_BLACK, 1, s.game.assetManager);
            banner.setScale(scale * 4);
            s.stage.O(banner);
            banner.slideIn(s.boardController, 0, 0, null);
            // After 50 ms the slide-in still shows the scale set just before it.
            frames(0.05f);
            assertEquals(scale * 4, banner.getScaleX(), 0.1f);
            frames(1);

            banner = ObjectPools.wordBanners.obtain();
            s.stage.O(banner);
            banner.flyToExtraWords(s.boardController, 0, new Vector2(), 0, 0, scale, false);
            frames(0.3f);
            // 0.3 s into the flight the banner has the scale passed to flyToExtraWords.
            assertEquals(scale, banner.getScaleX(), 0.05f);
            frames(1);
        }
    }

    @Test
    public void extraWordCountsOnceAndStays() {
        GameScreen2 s = level(1);
        int count = PuzzleStore.getExtractWordCount();
        swipe("EAT");
        // A new extra word adds one to the stored count.
        assertEquals(count + 1, PuzzleStore.getExtractWordCount());
        assertTrue(PuzzleStore.getExtractedWords().i("EAT", false));

        swipe("EAT");
        assertEquals(count + 1, PuzzleStore.getExtractWordCount());
        // A repeat adds nothing and shows no message.
        assertEquals("", texts(s.message));

        swipe("EST");
        assertEquals(count + 1, PuzzleStore.getExtractWordCount());
        // EST is not an extra word of this wheel: the count is unchanged and the message says so.
        assertEquals("Not an extra word|", texts(s.message));
    }

    @Test
    public void crossingWordCompletesItselfAndComesBackAfterRestart() {
        // E, R and S of EARS were shown before (as a hint leaves them); STARE gives its A.
        home();
        PuzzleStore.setLastIncompleteLevel(1);
        PuzzleStore.saveTileState(2, 4, 1);
        PuzzleStore.saveTileState(2, 2, 1);
        PuzzleStore.saveTileState(2, 1, 1);
        tap(((LevelScreen) screen()).levelButton);
        frames(3);
        swipe("STARE");
        // The crossing word, id 7, is stored as solved by the STARE swipe alone.
        assertTrue(PuzzleStore.getSavedSolvedWordIds().contains(7));

        // The day's lucky wheel is spun already, so the restarted home screen opens nothing.
        com.badlogic.gdx.Gdx.app.getPreferences("word_puzzle").putLong("KEY_LAST_WHEEL_SPIN_TIME", System.currentTimeMillis()).flush();
        restart();
        tap(((LevelScreen) screen()).levelButton);
        frames(3);
        GameScreen2 s = (GameScreen2) screen();
        // The remaining cell of that column, (2, 3), is still found after the restart, so the
        // crossing word was stored with it.
        assertEquals(1, state(s, 2, 3));
        swipe("TEARS");
        swipe("SEAT");
        frames(3);
        assertTrue(panel() != null);
        // The last two words clear level 1, and 2 is stored as the last incomplete level.
        assertEquals(2, PuzzleStore.getLastIncompleteLevel());
    }

    @Test
    public void lastLevelEndsTheContent() {
        level(4);
        // These five words finish the level opened with 4, which the test treats as the last.
        for (String word : new String[] {"FOREST", "SOFT", "REST", "FROST", "STORE"}) swipe(word);
        frames(3);
        assertTrue(texts(panel()).contains("Back|"));
        assertTrue(texts(panel()).contains("To be continued...|"));
        next();
        frames(2);
        LevelScreen home = (LevelScreen) screen();
        // The home button shows the same text instead of a Play label.
        assertEquals("To be continued...", home.levelButton.g2().m1().toString());
    }
}
