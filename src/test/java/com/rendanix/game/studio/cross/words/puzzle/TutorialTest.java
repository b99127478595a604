/*
 * Covers the first-run tutorial on the home and level screens, the how-to-play dialog and the word
 * dictionary. Tests read drawn texts through DrawLog, tap actors found on the stage, and read
 * private fields by reflection where panels expose no getters. PuzzleStore's tutorial step is
 * expected at 1 after Play is tapped on the home screen and at 2 once all words of the first level
 * are found.
 */
package com.rendanix.game.studio.cross.words.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.BasePanel;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.DictionaryDialog;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.HowToPlayDialog;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.LevelClearPanel;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.model.Word;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.screens.LevelScreen;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.BoardCell;

import org.junit.Test;

public class TutorialTest extends GameTest {


    /** The texts the last frame drew, one after another. */
    private static String drawn() {
        // Only lines starting with "text" count; each adds what lies after its first quote up to
        // the last character, plus a space, so a line ending in "T-A-R" with its closing quote
        // adds T-A-R and a space.
        StringBuilder sb = new StringBuilder();
        for (String l : DrawLog.lines()) {
            if (l.startsWith("text")) sb.append(l, l.indexOf('"') + 1, l.length() - 1).append(' ');
        }
        return sb.toString();
    }

    /** Taps a cell that belongs to the word only. */
    private void tapCellOf(GameScreen2 s, String text) {
        for (Word w : s.boardController.level.getBoard().collectWords(true)) {
            if (!w.text.equals(text)) continue;
            for (BoardCell cell : s.puzzleBoard.getCellsOfWord(w)) {
                // A cell with both an across and a down word is shared with a crossing word, so
                // only a cell missing one of them is tapped, to point at this word alone.
                if (cell.cellData.acrossWord == null || cell.cellData.downWord == null) {
                    tap(cell);
                    return;
                }
            }
        }
        // Reached when the word is not on the board or every one of its cells is shared.
        throw new AssertionError("no cell of " + text + " alone");
    }

    /**
     * The field is looked up on class c, which may be a superclass such as BasePanel; any
     * reflection error becomes an assertion failure.
     */
    private static Object field(Object o, Class<?> c, String name) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstStartSpotlightGoneAfterPlay() {
        LevelScreen home = home();
        assertTrue(home.activeEffect.u0());
        tap(home.levelButton);
        // Tapping Play moves the tutorial to step 1, and after restart the home screen has no
        // active effect at all.
        assertEquals(1, PuzzleStore.getTutStep());
        restart();
        assertNull(home().activeEffect);
    }

    @Test
    public void wheelTutorialAdvancesOnCorrectWordsAndClosesAtTheEnd() {
        GameScreen2 s = level();
        assertTrue(drawn().contains("R-A-T"));
        float[] p = pixel(s.wordWheel.tiles.get(0));
        // Pressing a wheel tile turns activeEffect.u0() false until release; a frame after release
        // it is true again.
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        assertFalse(s.activeEffect.u0());
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        frames(1);
        assertTrue(s.activeEffect.u0());
        // Each correct word advances the hint: after RAT the yellow T-A-R hint is drawn, and after
        // the last word the effect is cleared and the step reaches 2.
        swipe("RAT");
        assertTrue(DrawLog.lines().toString().contains("#FFFF00FF letters/40 \"T-A-R\""));
        swipe("TAR");
        swipe("ART");
        assertNull(s.activeEffect);
        assertEquals(2, PuzzleStore.getTutStep());
    }

    @Test
    public void howToPlayOpensAndCloses() {
        GameScreen2 s = level();
        // The combo panel opens the how-to-play dialog; the test closes it once with back and once
        // by tapping the private background actor of BasePanel.
        tap(s.board.comboPanel);
        assertTrue(drawn().contains("How to play"));
        assertTrue(drawn().contains("Swipe the letters to make a word"));
        activity().onBackPressed();
        frames(1);
        assertFalse(drawn().contains("How to play"));
        tap(s.board.comboPanel);
        assertTrue(drawn().contains("Words that fit the crossword fill the board"));
        Object dialog = null;
        for (Actor a : s.stage.d0().s1()) if (a instanceof HowToPlayDialog) dialog = a;
        tap((Actor) field(dialog, BasePanel.class, "background"));
        assertFalse(drawn().contains("How to play"));
    }

    @Test
    public void foundWordsShowTheirDefinitionOrWordNotFound() {
        GameScreen2 s = level();
        swipe("RAT");
        // Tapping a cell of a found word opens its definition; back closes it before the level is
        // finished.
        tapCellOf(s, "RAT");
        assertTrue(drawn().contains("RAT A small rodent with a long tail"));
        activity().onBackPressed();
        frames(1);
        swipe("TAR");
        swipe("ART");
        frames(3);
        Object panel = null;
        for (Actor a : s.stage.d0().s1()) if (a instanceof LevelClearPanel) panel = a;
        // The level-clear panel's private badge opens the dictionary at RAT, and the dictionary's
        // next button moves on to TAR, which has no definition.
        tap((Actor) field(panel, LevelClearPanel.class, "badge"));
        assertTrue(drawn().contains("RAT A small rodent with a long tail"));
        tap((Actor) field(field(s, GameScreen2.class, "dictionaryDialog"), DictionaryDialog.class, "nextButton"));
        assertTrue(drawn().contains("TAR No definition found for this word"));
        assertFalse(drawn().contains("rodent"));
    }
}
