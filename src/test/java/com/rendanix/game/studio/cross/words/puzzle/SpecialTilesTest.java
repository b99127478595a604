package com.rendanix.game.studio.cross.words.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Gdx;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.model.Word;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.screens.LevelScreen;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.BoardCell;

import org.junit.Test;

/** The rocket is the one special tile the code can set: it shows a word's end letters and leaves coins inside. */
public class SpecialTilesTest extends GameTest {

    private GameScreen2 play() {
        tap(((LevelScreen) screen()).levelButton);
        frames(3);
        return (GameScreen2) screen();
    }

    /** A first start with one rocket, fired at a free word of the first level; returns that word. */
    private Word fireRocket() {
        home();
        PlayerStats.setRocketReveal(1);
        GameScreen2 level = play();
        tap(level.rocketBooster);
        frames(4);
        return rocketWord(level);
    }

    private Word rocketWord(GameScreen2 level) {
        for (Word w : level.boardController.level.getBoard().collectWords(true)) if (w.rocket) return w;
        return null;
    }

    private String states(Word word) {
        StringBuilder b = new StringBuilder();
        for (BoardCell cell : ((GameScreen2) screen()).puzzleBoard.getCellsOfWord(word)) b.append(cell.cellData.getState());
        return b.toString();
    }

    private BoardCell inner(Word word) {
        return ((GameScreen2) screen()).puzzleBoard.getCellsOfWord(word).get(1);
    }

    @Test
    public void rocketCellsAndTheirCoinsAreKeptAfterRestart() {
        Word word = fireRocket();
        assertEquals("242", states(word));
        // Today's lucky wheel is spent, so it does not open over the home screen.
        Gdx.app.getPreferences("word_puzzle").putLong("KEY_LAST_WHEEL_SPIN_TIME", System.currentTimeMillis()).flush();
        restart();
        word = rocketWord(play());
        assertEquals("242", states(word));
        assertNotNull(inner(word).getFrameAnimation());
    }

    @Test
    public void findingTheRocketWordCollectsItsCoins() {
        Word word = fireRocket();
        BoardCell cell = inner(word);
        int coins = PlayerStats.getCoins();
        swipe(word.text);
        frames(2);
        assertEquals("111", states(word));
        assertNull(cell.getFrameAnimation());
        assertEquals(coins + 3, PlayerStats.getCoins());
    }
}
