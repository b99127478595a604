/*
 * Exercises the four reveal boosters, shuffle and the coin balance through the game's own UI.
 * levelWith sets the booster counts in PlayerStats from the home screen and then taps into the
 * first level. Each test taps booster actors and compares the hidden-cell count from
 * puzzleBoard.collectEmptyCells with the counts saved in PlayerStats and PuzzleStore. The tests
 * expect a booster to spend one count only when it changes the board, and to open the shop when
 * none are owned.
 */
package com.rendanix.game.studio.cross.words.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.model.Word;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.screens.LevelScreen;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ItemContent;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ShopScreen;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.BoardCell;

import org.junit.Test;

public class BoostersTest extends GameTest {

    /** Opens the first level with these many single, multi, finger and rocket reveals owned. */
    private GameScreen2 levelWith(int single, int multi, int finger, int rocket) {
        LevelScreen home = home();
        PlayerStats.setSingleRandomReveal(single);
        PlayerStats.setMultiRandomReveal(multi);
        PlayerStats.setFingerReveal(finger);
        PlayerStats.setRocketReveal(rocket);
        tap(home.levelButton);
        frames(3);
        return (GameScreen2) screen();
    }

    private int hidden(GameScreen2 level) {
        return level.puzzleBoard.collectEmptyCells().size;
    }

    /**
     * The level must still have a hidden cell, since this takes element 0.
     */
    private BoardCell hiddenCell(GameScreen2 level) {
        return level.puzzleBoard.collectEmptyCells().get(0);
    }

    @Test
    public void singleRandomRevealShowsOneCell() {
        GameScreen2 level = levelWith(2, 0, 0, 0);
        int before = hidden(level);
        tap(level.singleRevealBooster);
        // One tap reveals a single cell and the count drops from 2 to 1.
        assertEquals(before - 1, hidden(level));
        assertEquals(1, PlayerStats.getSingleRandomReveal());
    }

    @Test
    public void multiRandomRevealShowsThreeCellsAndRevealsCompleteTheLevel() {
        GameScreen2 level = levelWith(0, 3, 0, 0);
        int before = hidden(level);
        tap(level.multiRevealBooster);
        assertEquals(before - 3, hidden(level));
        assertEquals(2, PlayerStats.getMultiRandomReveal());
        // The two remaining multi reveals finish the level; frames then pass before the saved
        // progress is read.
        tap(level.multiRevealBooster);
        tap(level.multiRevealBooster);
        frames(3);
        assertEquals(1, PuzzleStore.getLastIncompleteLevel());
    }

    @Test
    public void fingerRevealShowsTheChosenCell() {
        GameScreen2 level = levelWith(0, 0, 1, 0);
        // Finding TAR first puts shown cells on the board, so the loop below can tap them while
        // the finger is armed.
        swipe("TAR");
        tap(level.fingerBooster);
        // Shown cells only wobble, each back to level when tapped one right after the other.
        BoardCell first = level.puzzleBoard.getCell(0, 2), second = level.puzzleBoard.getCell(0, 1);
        for (BoardCell shown : new BoardCell[] {first, second}) {
            float[] p = pixel(shown);
            touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
            touch(MotionEvent.ACTION_UP, p[0], p[1]);
        }
        frames(1);
        assertEquals(0, first.h0(), 0.01f);
        assertEquals(0, second.h0(), 0.01f);
        BoardCell cell = hiddenCell(level);
        tap(cell);
        // The finger leaves its cell in state 1, while the rocket below leaves state 2.
        assertEquals(1, cell.cellData.getState());
        assertEquals(0, PlayerStats.getFingerReveal());
        // Once the choice is made, no screen remains on the stack.
        assertTrue(level.screenStack.isEmpty());
        // The chosen cell's dimmed backdrop leaves the theme's shared colour as it was.
        assertEquals(1, ((com.badlogic.gdx.graphics.Color) Theme.COLOR_PANEL_ALT2).a, 0);
    }

    @Test
    public void rocketShowsTheEndsOfAFreeWord() {
        GameScreen2 level = levelWith(0, 0, 0, 1);
        tap(level.rocketBooster);
        frames(4);
        Word word = null;
        // Keeps the last word flagged rocket; after one rocket tap exactly one is expected.
        for (Word w : level.boardController.level.getBoard().collectWords(true)) {
            if (w.rocket) word = w;
        }
        com.badlogic.gdx.utils.Array<BoardCell> cells = level.puzzleBoard.getCellsOfWord(word);
        // Only the two end cells of the word are checked.
        assertEquals(2, cells.get(0).cellData.getState());
        assertEquals(2, cells.get(cells.size - 1).cellData.getState());
        assertTrue(PuzzleStore.getRocketWordIds().contains(word.id));
        assertEquals(0, PlayerStats.getRocketReveal());
    }

    @Test
    public void shuffleTurnsTheLettersForFree() {
        GameScreen2 level = levelWith(0, 0, 0, 0);
        // The last tile is the one layoutTiles always moves (a later reshuffle may put an earlier one back).
        int last = level.wordWheel.tiles.size - 1;
        float angle = level.wordWheel.tiles.get(last).targetRotation;
        tap(level.shuffleBooster);
        frames(2);
        // The last tile's target rotation must move by more than 0.01.
        assertNotEquals(angle, level.wordWheel.tiles.get(last).targetRotation, 0.01f);
    }

    @Test
    public void noneOwnedOpensTheShopAndRevealsNothing() {
        GameScreen2 level = levelWith(0, 0, 0, 0);
        int before = hidden(level);
        tap(level.singleRevealBooster);
        assertEquals(before, hidden(level));
        // With none owned, the tap pushes the shop onto the screen stack.
        assertTrue(level.screenStack.peek() instanceof ShopScreen);
    }

    @Test
    public void choosingIsCancelledByBackOrTheFinger() {
        GameScreen2 level = levelWith(0, 0, 1, 0);
        tap(level.fingerBooster);
        // Back cancels the choice, so the hidden cell tapped next stays hidden. Tapping the finger
        // twice arms the choice and then disarms it, so the final tap also reveals nothing and the
        // single finger reveal is kept.
        activity().onBackPressed();
        frames(1);
        tap(hiddenCell(level));
        tap(level.fingerBooster);
        tap(level.fingerBooster);
        BoardCell cell = hiddenCell(level);
        tap(cell);
        assertEquals(0, cell.cellData.getState());
        assertEquals(1, PlayerStats.getFingerReveal());
    }

    @Test
    public void nothingIsSpentWithNoHiddenCellOrFreeWordLeftAndGrantsAddUp() {
        GameScreen2 level = levelWith(1, 1, 0, 5);
        // Rockets flag every word, leaving no hidden cell and no free word.
        for (int i = 0; i < 4; i++) {
            tap(level.rocketBooster);
            frames(4);
        }
        assertEquals(0, hidden(level));
        int left = PlayerStats.getRocketReveal();
        // At least one rocket must be left, so that the next tap tests spending with nothing to
        // reveal rather than the shop path taken with none owned.
        assertFalse(left == 0);
        tap(level.rocketBooster);
        tap(level.singleRevealBooster);
        tap(level.multiRevealBooster);
        assertEquals(left, PlayerStats.getRocketReveal());
        assertEquals(1, PlayerStats.getSingleRandomReveal());
        assertEquals(1, PlayerStats.getMultiRandomReveal());

        // The last four counts add to the boosters: single 1+1=2, multi 1+2=3, finger 0+3=3, and
        // rocket left+4.
        level.applyPurchaseRewards(new ItemContent(0, 1, 2, 3, 4, null));
        assertEquals(2, PlayerStats.getSingleRandomReveal());
        assertEquals(3, PlayerStats.getMultiRandomReveal());
        assertEquals(3, PlayerStats.getFingerReveal());
        assertEquals(left + 4, PlayerStats.getRocketReveal());
    }

    private boolean hudShows(int coins) {
        frames(0.5f);
        // Half a second of frames lets the HUD redraw; the draw log is then searched for the
        // number in quotes.
        return DrawLog.lines().toString().contains("\"" + coins + "\"");
    }

    @Test
    public void coinsAreOneSavedBalanceShownInTheHud() {
        home();
        PlayerStats.setCoins(120);
        // Restarting after setting 120 shows the balance is read back from storage by a new
        // activity.
        restart();
        tap(((LevelScreen) screen()).levelButton);
        frames(3);
        assertTrue(hudShows(120));
        // The 25-coin grant gives 120+25=145, and the HUD and PlayerStats both report it.
        screen().applyPurchaseRewards(new ItemContent(25, null));
        assertTrue(hudShows(145));
        assertEquals(145, PlayerStats.getCoins());
    }
}
