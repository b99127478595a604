/*
 * Runs the board screen's game logic: each guess enters through submitWord and handleGuess, which
 * shakes an already-found word, records and animates a new correct word, or tries the guess as an
 * extra word before queuing a wrong-guess result. Correct and wrong results share the pendingWords
 * queue: new entries go on the front, the oldest is read from the back, and chainPending keeps one
 * result animation running at a time. Each result animation ends in nextStep, which moves the word
 * into solvedWords and starts the next entry. Completion is checked after each found word or batch
 * of revealed tiles, and nextStep shows the level-complete screen once the board is complete and
 * solvedWords holds every word. The board view, word row and word wheel setters must run before
 * any guess is handled, since the handlers use those fields without null checks.
 */
package com.rendanix.game.studio.cross.words.puzzle.board;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Queue;
import com.rendanix.game.studio.cross.words.puzzle.g.Easings;
import com.rendanix.game.studio.cross.words.puzzle.config.Scoring;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.model.Tile;
import com.rendanix.game.studio.cross.words.puzzle.model.Direction;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.model.Level;
import com.rendanix.game.studio.cross.words.puzzle.model.Word;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.services.AdManager;
import com.rendanix.game.studio.cross.words.puzzle.services.Analytics;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.ComboBanner;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.BoardCell;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.PuzzleBoard;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.WordBanner;
import com.rendanix.game.studio.cross.words.puzzle.ui.board.LockBadge;
import com.rendanix.game.studio.cross.words.puzzle.ui.board.MoveCounter;
import com.rendanix.game.studio.cross.words.puzzle.ui.board.TileBonus;
import com.rendanix.game.studio.cross.words.puzzle.ui.board.TimerBadge;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.result.BonusBoard;
import com.rendanix.game.studio.cross.words.puzzle.ui.popup.LevelCompletePopup;
import com.rendanix.game.studio.cross.words.puzzle.letters.LetterTile;
import com.rendanix.game.studio.cross.words.puzzle.letters.WordRow;
import com.rendanix.game.studio.cross.words.puzzle.dialog.BaseScreen;
import com.rendanix.game.studio.cross.words.puzzle.dialog.TutorialHint;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.result.ComboHeader;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.WordWheel;
import com.rendanix.game.studio.cross.words.puzzle.util.DeviceInfo;

import d.b.a.y.a.i_2;
import d.b.a.y.a.j.j_2;
import d.b.a.y.a.j.o;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.q;

import java.util.HashSet;
import java.util.Set;

/**
 * Game logic of the board screen: handles guessed words, extra words,
 * tile bonuses, hints and moving on to the next level.
 */
public class PuzzleBoardController {
    /**
     * Assigned through setScreen, which also starts a level, so the screen's board and combo panel
     * must exist before it is set.
     */
    public GameScreen2 screen;
    public Level level;
    public WordRow wordRow;
    private PuzzleBoard boardView;
    private WordWheel wordWheel;
    /**
     * Set true by a new correct word, by restartLevel, by playLevel and at level completion; in
     * the code shown, only hintCheck sets it back to false. While it is true, animateHint returns
     * at once and the looping hint stops.
     */
    private boolean locked;
    /**
     * Holds results waiting to be animated. Entries are added with addFirst and read with last or
     * removeLast, so the oldest is handled first. A wrong guess is a placeholder Word with only
     * incorrect set.
     */
    private Queue<Word> pendingWords = new Queue<>();
    /**
     * Its size is compared with level.getWordCount() in nextStep to decide whether the level is
     * finished.
     */
    private HashSet<Word> solvedWords = new HashSet<>();
    private Word hintedWord;
    /**
     * Makes hintCheck choose a hinted word at most once per level; both level starters reset it.
     */
    private boolean hintRevealed;
    /**
     * True while a result animation is running. New results are only queued while it is set, and
     * nextStep clears it once the queue is empty.
     */
    private boolean chainPending;
    public int hintCount;
    /**
     * Counts extra words newly added during this level, but only on boards that have a move
     * counter; revertExtraWordCount subtracts it from the stored total.
     */
    private int bonusCount;
    /**
     * Set when the move counter reaches 0 and cleared on each level start.
     */
    public boolean outOfMoves;

    /**
     * Setting the screen immediately starts the level PuzzleStore records as the last incomplete
     * one.
     */
    public void setScreen(GameScreen2 screen) {
        this.screen = screen;
        startCurrentLevel();
    }

    public void setWord(String word) {
        wordRow.setWord(word);
        screen.clearInput();
    }

    /**
     * Called with the oldest pending entry. A wrong placeholder hands nextStep to showWrongWord. A
     * correct word raises level.combo and stores it, and the displayed combo is one lower: a
     * second correct word in a row makes level.combo 2 and shows combo 1. When level.combo is 1,
     * no combo is shown and nextStep is passed to boardView inside a q.
     */
    private void animateWordResult(Word word) {
        if (word.incorrect) {
            screen.showWrongWord(nextStep);
            if (!StateHelper.isMuted) screen.game.assetManager.j("sfx/incorrect.mp3", d.b.a.s.b_2.class).r(1);
        } else {
            PuzzleStore.setComboCount(++level.combo);
            // Minus one because the first word of a run does not count as a combo.
            int combo = level.combo - 1;
            if (level.combo > 1) {
                ComboBanner banner = screen.comboBanner;
                if (banner != null) banner.addCombo(combo);
                screen.showCombo(nextStep, combo);
                if (!outOfMoves) screen.showComboEffect();
                ComboHeader comboHeader = screen.board.comboPanel;
                if (comboHeader != null) comboHeader.setCombo(combo);
            } else {
                boardView.O(
                    new q(d.b.a.y.a.j.a.g(0.5f), d.b.a.y.a.j.a.v(nextStep))
                );
            }
        }
    }


    /**
     * Peeks without removing. nextStep removes the entry once its animation has finished, so the
     * entry stays counted in pendingWords.size while it plays.
     */
    private void processNextPending() {
        if (!pendingWords.isEmpty()) {
            Word next = pendingWords.last();
            animateWordResult(next);
        }
    }

    /**
     * Builds the action that re-enables input when nothing blocks it
     * and opens the extra words box once it holds 30 words.
     *
     * @return the runnable to run when the last letter reaches the extra-words button
     */
    public Runnable extraWordLandedAction() {
        return new Runnable() {
            @Override
            public void run() {
                // This is the same canToggleInput test animateExtraWord applied before its own
                // input change.
                if (canToggleInput()) {
                    screen.enableInput();
                }
                // The box opens by itself only at exactly 30 words.
                if (PuzzleStore.getExtractWordCount() == 30) {
                    screen.openExtraWordsIfFull(true);
                }
            }
        };
    }

    /**
     * One of the five collectors run by onTileRevealed; it does something only when the tile
     * carries a TileBonus.
     */
    private void collectTileBonus(BoardCell tile) {
        if (tile.bonus != null) {
            screen.showTileBonus(tile);
            playHitBoostSfx();
        }
    }

    /**
     * Clears the stored per-level progress: solved words, tile states and rocket words. Booster
     * state is cleared only when the screen has boosters, and chest progress is copied in only
     * when saveChest is set as well. The combo reward and count are zeroed after the optional
     * save. startLevel and advanceLevel both call it with true, true.
     */
    public void resetSavedState(boolean save, boolean saveChest) {
        PuzzleStore.clearSavedSolvedWords();
        PuzzleStore.clearTileStates();
        PuzzleStore.clearRocketWords();

        if (screen.hasBoosters) {
            PuzzleStore.removeNumOfBombMoves();
            PuzzleStore.resetTimer();
            PuzzleStore.removeMonsterConsumed();
            PuzzleStore.removeGoldPackConsumed();

            if (saveChest) {
                PuzzleStore.setChestProgress(screen.chestProgress);
            }
        }

        if (save) {
            PuzzleStore.save();
        }

        PuzzleStore.setComboReward(0);
        PuzzleStore.setComboCount(0);
    }

    /**
     * Resets the per-level fields and loads the level stored as last incomplete. Unlike
     * startLevel, it does not call resetSavedState, so stored solved words and tile states are
     * left as they are.
     */
    private void startCurrentLevel() {
        chainPending = false;
        screen.board.comboPanel.setCombo(0);
        pendingWords.clear();
        solvedWords.clear();
        bonusCount = 0;
        outOfMoves = false;
        hintRevealed = false;
        resetHintCount();
        int current = PuzzleStore.getLastIncompleteLevel();
        screen.setLevelNumber(current);
        level = PuzzleStore.loadLevel(current);
        screen.showLevel(level);
        // PuzzleStore levels start at 0 and analytics levels start at 1. For example, level 0 is
        // reported as 1.
        Analytics.levelStarted(current + 1);
    }

    /**
     * The number being left is recorded in LevelCompletePopup.lastLevel first. The new number is
     * then stored as last incomplete before resetSavedState saves, so that save already includes
     * it. After that the per-level fields are reset and the new level is loaded, in the same order
     * as startCurrentLevel.
     */
    private void startLevel(int number) {
        LevelCompletePopup.lastLevel = level.getNumber();
        PuzzleStore.setLastIncompleteLevel(number);
        resetSavedState(true, true);
        chainPending = false;
        screen.board.comboPanel.setCombo(0);
        pendingWords.clear();
        solvedWords.clear();
        bonusCount = 0;
        outOfMoves = false;
        hintRevealed = false;
        resetHintCount();
        screen.setLevelNumber(number);
        level = PuzzleStore.loadLevel(number);
        screen.showLevel(level);
        // Reported one higher, for the same reason as in startCurrentLevel.
        Analytics.levelStarted(number + 1);
    }

    /**
     * Shared by the move, tile, timer and key bonus collectors.
     */
    private void playHitBoostSfx() {
        if (!StateHelper.isMuted) {
            screen.game.assetManager.j("sfx/hit_boost.mp3", d.b.a.s.b_2.class).r(1);
        }
    }

    /**
     * Feedback for guessing a word that is already found: a sound, then a four-step wiggle on each
     * of its tiles.
     */
    private void shakeFoundWord(Word foundWord) {
        if (!StateHelper.isMuted) {
            screen.game.assetManager.j("sfx/was_before.mp3", d.b.a.s.b_2.class).r(1);
        }
        Array<BoardCell> tiles = boardView.getCellsOfWord(foundWord);
        float tileSize = tiles.get(0).m0();
        // One tenth of the first tile's m0 value; for example, 80 gives 8. The four offsets are
        // +d, -2d, +2d and -d, which add up to zero.
        float animDistance = tileSize * 0.1f;
        float offsetX, offsetY;

        // The wiggle runs along the word's own axis: ACROSS moves on x, and every other direction
        // moves on y.
        if (foundWord.direction == Direction.ACROSS) {
            offsetX = animDistance;
            offsetY = 0;
        } else {
            offsetX = 0;
            offsetY = animDistance;
        }

        for (int i = 0; i < tiles.size; i++) {
            d.b.a.y.a.b_2 tile = tiles.get(i);
            d.b.a.y.a.j.h_2 forward = d.b.a.y.a.j.a.k(offsetX, offsetY, 0.05f);
            d.b.a.y.a.j.h_2 backTwice = d.b.a.y.a.j.a.k(-offsetX * 2, -offsetY * 2, 0.1f);
            d.b.a.y.a.j.h_2 forwardTwice = d.b.a.y.a.j.a.k(offsetX * 2, offsetY * 2, 0.1f);
            d.b.a.y.a.j.h_2 back = d.b.a.y.a.j.a.k(-offsetX, -offsetY, 0.05f);

            j_2 wiggle = new q(forward, backTwice, forwardTwice, back);
            wiggle.h(forward);
            wiggle.h(backTwice);
            wiggle.h(forwardTwice);
            wiggle.h(back);

            // Done once, while handling the last tile, so the word row and wheel are reset a
            // single time per shake.
            if (i == tiles.size - 1) {
                wordRow.beginHide();
                wordWheel.resetSelection();
            }

            tile.O(wiggle);
        }
    }

    /**
     * Words are searched in level.getBoard().collectWords(true). Any exception returns null and the guess
     * is treated as wrong.
     */
    private Word findWord(String word) {
        try {
            for (Word wd : level.getBoard().collectWords(true)) {
                if (wd.text.equals(word)) {
                    return wd;
                }
            }
        } catch (Exception exc) {

        }
        return null;
    }

    private void collectMoveBonus(BoardCell tile) {
        if (tile.moveBonus != null) {
            screen.showMoveBonus(tile);
            playHitBoostSfx();
        }
    }

    /**
     * This is where the game is told what to do with each word guessed
     * from the main game screen. This also handles player guessing the correct
     * word and the game then letting the screens know it to perform actions.
     *
     */

    private void handleGuess(String word) {
        Word foundWord = findWord(word);
        if (foundWord != null) {
            if (foundWord.found) {
                shakeFoundWord(foundWord);
            } else {
                setTutorialPaused(true);
                onCorrectWord(foundWord);
            }
        } else {
            setTutorialPaused(false);
            onWrongWord(word);
        }
        showTutorialHint();
        if (word.length() > 1) {
            updateBoosters(word, foundWord);
        }
        screen.refreshWordList();
    }

    /**
     * Only the first correct word of the level enters solvedWords here; later words are added by
     * nextStep when their animation ends.
     */
    private void onCorrectWord(Word wd) {
        if (solvedWords.size() == 0) {
            solvedWords.add(wd);
        }
        screen.clearInput();
        markFound(wd);
        screen.updateCombo(level.combo);
        applyTileBonuses(wd);
        // Read before refreshCompletion, because advanceLevel increments level.number when this
        // word completes the board. The flying letters therefore keep the colour of the level just
        // played.
        int levelNumber = level.number;
        refreshCompletion();
        animateCorrectWord(wd, levelNumber);
        wordWheel.resetSelection();
        wordRow.markPending();
        wordRow.beginHide();
        // Stops any hint loop until hintCheck unlocks again.
        locked = true;
    }

    /**
     * Marks the word found, persists its id and, for rocket words, the rocket id, then sets and
     * saves its tiles' states.
     */
    private void markFound(Word wd) {
        wd.found = true;
        PuzzleStore.addSavedSolvedWord(wd.id);
        if (wd.rocket) {
            PuzzleStore.addRocketWord(wd.id);
        }
        markTilesSolved(wd);
    }

    /**
     * Completion disables input on the stage root, closes the tutorial and stores the next level
     * number at once. The completion screen itself waits for nextStep, which also needs
     * solvedWords to hold every word.
     */
    private void refreshCompletion() {
        level.completed = boardView.isComplete(false);
        if (level.completed) {
            screen.stage.d0().Z0(i_2.disabled);
            closeTutorial();
            advanceLevel();
        }
    }

    /**
     * Does nothing unless the active effect is a TutorialHint.
     */
    private void setTutorialPaused(boolean paused) {
        BaseScreen panel = screen.activeEffect;
        if (panel != null && panel instanceof TutorialHint) {
            ((TutorialHint) panel).paused = paused;
        }
    }

    /**
     * Repeats the hint animation on the tiles of the hinted word.
     */
    private Runnable refreshHints = new Runnable() {
        @Override
        public void run() {
            animateHint();
        }
    };

    /**
     * nextStep runs this after each result that does not finish the level.
     */
    public Runnable hintCheck = new Runnable() {
        @Override
        public void run() {
            // Once only one word is left, start hinting it.
            if (hintRevealed) return;
            Array<Word> list = level.getBoard().collectWords(false);
            if (list.size == 1) {
                // Unlocks so animateHint can run for the last remaining word.
                locked = false;
                Word wd = list.get(0);
                hintedWord = wd;
                hintRevealed = true;
                animateHint();
            }
        }
    };

    /**
     * When a TutorialHint is active, it calls D0 on it, clears activeEffect, which canToggleInput
     * checks, and stores tutorial step 2.
     */
    private void closeTutorial() {
        BaseScreen panel = screen.activeEffect;
        if (panel != null && panel instanceof TutorialHint) {
            panel.D0();
            screen.activeEffect = null;
            PuzzleStore.setTutStep(2);
        }
    }

    /**
     * Tiles pulse one after another, 0.12 apart: tile 0 at 0 and tile 3 at 0.36. Each scales to
     * 1.15 and back to 1, and only the last tile chains refreshHints for the next cycle.
     */
    private void animateHint() {
        if (locked) return;
        Array<BoardCell> tiles = boardView.getCellsOfWord(hintedWord);
        for (int i = 0; i < tiles.size; i++) {
            BoardCell tile = tiles.get(i);
            tile.S();
            d.b.a.y.a.j.d_2 delay = tile.getGrowDelay(i * 0.12f);
            p scaleUp = tile.getScaleUpAction(1.15f, 1.15f, 0.1f, null);
            p scaleDown = tile.getScaleDownAction(1, 1, 0.2f, null);

            j_2 anims = new q();
            anims.h(delay);
            anims.h(scaleUp);
            anims.h(scaleDown);

            if (i == tiles.size - 1) {
                anims.h(tile.getShrinkDelay(1));
                anims.h(tile.getRunAction(refreshHints));
            }
            tile.O(anims);
        }
    }

    /**
     * Ends every result animation. It takes the oldest pending entry, counts it as solved unless
     * it was a wrong guess, and either finishes the level or runs the hint check, refreshes the
     * list, advances the tutorial and starts the next queued result.
     */
    private Runnable nextStep = new Runnable() {
        @Override
        public void run() {
            Word finishedWord = null;
            if (!pendingWords.isEmpty()) {
                finishedWord = pendingWords.removeLast();
                if (!finishedWord.incorrect) {
                    solvedWords.add(finishedWord);
                }
            }
            if (pendingWords.size == 0) {
                chainPending = false;
            }
            // Both conditions are required. For example, on a 5-word level the level-complete
            // screen shows only after solvedWords reaches 5 and the board reports itself complete.
            boolean completeLevel = solvedWords.size() == level.getWordCount();
            if (level.completed && completeLevel) {
                // Finish up the board by drawing the last tiles.
                if (boardView.collectEmptyCells().size > 0) boardView.revealAll();
                // Lock the game and finish level.
                locked = true;
                PuzzleStore.setComboReward(0);
                PuzzleStore.setComboCount(0);
                screen.showLevelComplete();
                closeTutorial();
                playLevelClearSfx();
            } else {
                hintCheck.run();
                screen.refreshWordList();
                if ((finishedWord != null && !finishedWord.incorrect)) {
                    advanceTutorial();
                }

                // chainPending stays true here, so the chain continues without a new entry
                // restarting it.
                if (!pendingWords.isEmpty()) {
                    processNextPending();
                }
            }
        }
    };

    public void submitWord(String word) {
        handleGuess(word);
    }

    /**
     * A tile counts as revealed in state 1 or 2. When every tile of the word is revealed, the word
     * is marked found, saved and added to solvedWords, its tiles are appended to finished, and it
     * returns 1; otherwise it returns 0. A tile shared by two completed words is appended twice.
     */
    private int checkWordRevealed(Word wd, Array<BoardCell> finished) {
        Array<BoardCell> tiles = boardView.getCellsOfWord(wd);
        int index = 0;
        int revealedCount = 0;
        while (index < tiles.size) {
            BoardCell tile = tiles.get(index);
            if (tile.cellData.getState() == 2 || tile.cellData.getState() == 1) {
                revealedCount++;
            }
            index++;
        }
        if (revealedCount == tiles.size) {
            wd.found = true;
            markTilesSolved(wd);
            solvedWords.add(wd);
            PuzzleStore.addSavedSolvedWord(wd.id);
            for (BoardCell tile : tiles) {
                finished.add(tile);
            }
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Looks at both words crossing this tile and skips the word just found and any word already
     * found.
     */
    private void completeCrossingWords(BoardCell tile, Word foundWord) {
        Tile cell = tile.cellData;
        Word downWord = cell.downWord;
        Word acrossWord = cell.acrossWord;
        if (acrossWord != null && !acrossWord.found && !acrossWord.equals(foundWord)) {
            autoCompleteWord(acrossWord);
        }
        if (downWord != null && !downWord.found && !downWord.equals(foundWord)) {
            autoCompleteWord(downWord);
        }
    }

    /**
     * Stops at the first tile in state 0, 4, 5, 6, 7 or 8. A word is completed only when all its
     * tiles are in some other state. Unlike markTilesSolved, tile states here are set in memory
     * only; no saveTileState call is made.
     */
    private void autoCompleteWord(final Word wd) {
        final Array<BoardCell> tiles = boardView.getCellsOfWord(wd);

        int index = 0;
        while (index < tiles.size) {
            BoardCell tile = tiles.get(index);
            if (tile.cellData.getState() == 0
                    || tile.cellData.getState() == 5
                    || tile.cellData.getState() == 4
                    || tile.cellData.getState() == 6
                    || tile.cellData.getState() == 7
                    || tile.cellData.getState() == 8) {
                return;
            }
            index++;
        }

        wd.found = true;
        solvedWords.add(wd);
        PuzzleStore.addSavedSolvedWord(wd.id);
        for (BoardCell tile : tiles) {
            tile.cellData.setState(1);
        }
        // The reveal is started through the first tile's actions, wrapping revealTiles in a
        // Runnable.
        tiles.get(0).O(d.b.a.y.a.j.a.y(d.b.a.y.a.j.a.g(0.75f), d.b.a.y.a.j.a.v(new Runnable() {
                                                @Override
                                                public void run() {
                                                    revealTiles(tiles);
                                                }
                                            }))
        );
    }

    /**
     * Staggers the show animation 0.1 per tile; the fourth tile starts at 0.3.
     */
    private void revealTiles(Array<BoardCell> tiles) {
        for (int i = 0; i < tiles.size; i++) {
            tiles.get(i).playShowAnimation(i * 0.1f);
        }
    }

    private void collectTimerBonus(BoardCell tile) {
        if (tile.timerBonus != null) {
            screen.showTimerBonus(tile);
            playHitBoostSfx();
        }
    }

    /**
     * A single letter only hides the word row. Longer guesses are tried as extra words first. A
     * two-letter guess always fails that test and is queued as wrong, while a three-letter or
     * longer guess that checkExtraWord handles only hides the row.
     */
    private void onWrongWord(String word) {
        if (word.length() > 1) {
            if (checkExtraWord(word) && word.length() >= 3) {
                wordRow.beginHide();
            } else {
                queueIncorrect();
            }
        } else {
            wordRow.beginHide();
        }
        wordWheel.resetSelection();
        screen.resetInput();
    }

    /**
     * The placeholder starts the chain only if nothing is running and it is the only pending
     * entry. For example, while a correct word's letters are still flying, its entry is already
     * queued, the size is 2, and the wrong result waits for nextStep.
     */
    private void queueIncorrect() {
        wordRow.scheduleFadeOut();
        Word wrong = new Word();
        wrong.incorrect = true;
        pendingWords.addFirst(wrong);
        if (!chainPending) {
            Queue<Word> queue = pendingWords;
            if (queue.size == 1 && queue.last().incorrect) {
                chainPending = true;
                processNextPending();
            }
        }
    }

    /**
     * Moves the tutorial to its next word only while the level is unfinished and a TutorialHint is
     * active.
     */
    private void advanceTutorial() {
        BaseScreen panel = screen.activeEffect;
        if (panel != null && !level.completed) {
            if (panel instanceof TutorialHint) {
                ((TutorialHint) panel).nextWord();
            }
        }
    }

    /**
     * Updates the board's booster counters after a guess.
     */
    private void updateBoosters(String word, Word wd) {
        if (word.length() > 1 && boardView.timerBadge != null) {
            updateTimerBadge();
        }
        if (word.length() > 1 && boardView.moveCounter != null) {
            updateMoveCounter(wd);
        }
        if (wd != null && wd.text.length() > 1 && boardView.lockBadge != null) {
            updateLockBadge(wd);
        }
    }

    private void updateLockBadge(Word wd) {
        if (!level.completed && wd == null) {
            screen.showLockHint();
        }
    }

    /**
     * Decrements only while the count is above 1 and the badge is not stopped, so the count never
     * goes below 1 here: 2 becomes 1 and then stays.
     */
    private void updateTimerBadge() {
        if (boardView.timerBadge.getCount() > 1 && !level.completed) {
            TimerBadge btn = boardView.timerBadge;
            if (!btn.stopped) btn.setCount(btn.getCount() - 1);
        }
    }

    /**
     * Every guess of two or more letters, right or wrong, uses one move unless the counter was
     * paused by a collected move bonus or the level is complete. The zero check runs even when the
     * counter is paused.
     */
    private void updateMoveCounter(Word wd) {
        MoveCounter btn = boardView.moveCounter;
        if (btn == null) return;
        if (!btn.paused && !level.completed) {
            btn.setCount(btn.getCount() - 1);
        }
        // When the moves reach 0, the stage root (stage.d0()) is disabled. A rewarded offer is shown if an ad
        // is ready, and game over otherwise.
        if (boardView.moveCounter.getCount() == 0) {
            screen.stage.d0().Z0(i_2.disabled);
            screen.stage.d0().O(d.b.a.y.a.j.a.y(d.b.a.y.a.j.a.g(0.5f), d.b.a.y.a.j.a.v(new Runnable() {
                        @Override
                        public void run() {
                            AdManager ads = screen.game.adManager;
                            if (ads == null) {
                                screen.showGameOver();
                            } else {
                                if (ads.isRewardedVideoLoaded()) {
                                    screen.showRewardedOffer();
                                } else {
                                    screen.showGameOver();
                                }
                            }
                        }
                    }))
            );
            // Setting outOfMoves suppresses the combo effect in animateWordResult.
            outOfMoves = true;
        }
    }

    /**
     * Plays the success effects and flies the letters of the word row onto
     * the tiles of the found word.
     *
     * @param foundWord the found word that was guessed
     */
    private void animateCorrectWord(Word foundWord, int levelNumber) {
        if (!StateHelper.isMuted) {
            screen.game.assetManager.j("sfx/success.mp3", d.b.a.s.b_2.class).r(0.51f);
        }
        if (level.combo > 0) {
            // Score is added only while a combo is running. The amount is the combo times
            // Scoring.multiplier(combo) times the stage's e0().
            screen.scoreCounter.add(level.combo * Scoring.multiplier(level.combo) * screen.stage.e0());
        }
        // Crossing words are completed before the letters fly, so their own reveal starts
        // alongside this animation.
        Array<BoardCell> tiles = boardView.getCellsOfWord(foundWord);
        completeCrossings(tiles, foundWord);

        float tileSize = tiles.get(0).m0();
        // This is half the space left around the tile's scaled content. For example, a size of 100
        // with an ICON_SCALE of 0.85 gives 7.5.
        float inset = (tileSize - BoardCell.ICON_SCALE * tileSize) * 0.5f;

        // Queued before the letters start moving so the last letter's callback finds it in
        // pendingWords.
        pendingWords.addFirst(foundWord);

        // Letter i is sent to tile i, so the word row must hold exactly as many letters as the
        // word has tiles. Letters are staggered 0.08 apart.
        for (int i = 0; i < wordRow.tiles.size; i++) {
            final LetterTile letter = wordRow.tiles.get(i);
            final WordBanner copy = ObjectPools.wordBanners.obtain();
            copy.cell = tiles.get(i);

            copy.showText(String.valueOf(letter.letter), StateHelper.colorAt(levelNumber), letter.c0(), screen.game.assetManager);

            Vector2 center = letter.letterLabel.y0(letter.getOrigin());
            copy.Q0(center.x - copy.label.n0(), center.y);

            screen.stage.O(copy);
            // Only the last letter gets the callback, and it starts the chain only if no other
            // result is already playing.
            copy.slideIn(this, i * 0.08f, inset, i == wordRow.tiles.size - 1 ? new Runnable() {
                        @Override
                        public void run() {
                            if (!chainPending && pendingWords.size > 0) {
                                chainPending = true;
                                processNextPending();
                            }
                        }
                    } : null);
        }
    }

    public void resetHintCount() {
        hintCount = 0;
    }

    /**
     * Runs all five collectors on the revealed tile; each one checks its own condition, so a tile
     * with no bonus triggers nothing.
     */
    public void onTileRevealed(BoardCell tile) {
        collectMoveBonus(tile);
        collectTileBonus(tile);
        collectTimerBonus(tile);
        collectCoins(tile);
        collectKeyBonus(tile);
    }

     /**
      * True only when no dialog is pending and no effect is active.
      */
     private boolean canToggleInput() {
        return  !PuzzleStore.isDialogPending() && screen.activeEffect == null;
    }

    /**
     * Copies each letter of the word row into a pooled WordBanner and sends it toward the extra
     * words button, staggered 0.1 apart. Only the last letter is flagged as final.
     */
    private void animateExtraWord() {
        if (canToggleInput()) {
            screen.stage.d0().Z0(i_2.disabled);
        }
        for (int i = 0; i < wordRow.tiles.size; i++) {
            final LetterTile letter = wordRow.tiles.get(i);
            final WordBanner copy = ObjectPools.wordBanners.obtain();

            copy.showText(String.valueOf(letter.letter), StateHelper.colorAt(level.number), letter.c0(), screen.game.assetManager);

            Vector2 center = letter.letterLabel.y0(letter.getOrigin());
            copy.Q0(center.x, center.y);

            screen.stage.O(copy);

            float centerY = screen.extraWordsButton.p0() + screen.extraWordsButton.c0() * 0.5f;
            float centerX = screen.extraWordsButton.n0() + (screen.extraWordsButton.m0() - copy.m0() * 0.2f) * 0.5f;

            copy.flyToExtraWords(this, i * 0.1f, center, centerX, centerY, 0.2f, i == wordRow.tiles.size - 1);
        }
    }

    /**
     * Does nothing when the tile has no bonus image. Otherwise the image moves to the bonus
     * board's counter label, and afterwards 3 coins are added: 120 becomes 123. Then the tile's
     * bonus is cleared.
     */
    private void collectCoins(final BoardCell tile) {
        d.b.a.y.a.b_2 bonusImage = tile.takeBonusImage();
        if (bonusImage != null) {
            final BonusBoard bonusBoard = screen.board.bonusBoard;
            Vector2 pos = bonusImage.v0(bonusBoard, new Vector2());
            bonusImage.D0();
            bonusImage.Q0(pos.x, pos.y);
            bonusBoard.h1(bonusImage);

            d.b.a.y.a.b_2 icon = screen.board.bonusBoard.counterLabel;

            d.b.a.y.a.j.i_2 move =
                    d.b.a.y.a.j.a.o(icon.n0(), icon.p0(), 0.6f, Easings.easeInOutCubic);
            bonusImage.O(new q(d.b.a.y.a.j.a.g(0.4f), d.b.a.y.a.j.a.w(0, 0, 0.2f)));
            o finish = new o();
            finish.i(new Runnable() {
                @Override
                public void run() {
                    bonusBoard.pulseLabel(null);
                    int score = PlayerStats.getCoins();
                    screen.board.bonusBoard.slideLabel(score, 3, null);
                    PlayerStats.setCoins(score + 3);
                    tile.clearBonus();
                }
            });
            bonusImage.O(new q(move, finish));
        }
    }

    /**
     * Records the finished number, then increments level.number in place and stores it as last
     * incomplete before clearing and saving state. The Level object itself is replaced only by
     * startCurrentLevel or startLevel.
     */
    private void advanceLevel() {
        LevelCompletePopup.lastLevel = level.getNumber();
        PuzzleStore.setLastIncompleteLevel(++level.number);
        resetSavedState(true, true);
    }

    protected void playLevelClearSfx() {
        if (!StateHelper.isMuted) {
            screen.game.assetManager.j("sfx/level_clear.mp3", d.b.a.s.b_2.class).r(0.62f);
        }
    }

    /**
     * For each tile of the word: a key unlocks the lock badge, a tile bonus is collected, a move
     * counter is paused, and a timer is stopped and its state saved. A key tile needs
     * boardView.lockBadge to be non-null. If the badge is still locked afterwards, the lock hint
     * is shown.
     */
    private void applyTileBonuses(Word wd) {
        Array<BoardCell> tiles = boardView.getCellsOfWord(wd);
        for (int i = 0; i < tiles.size; i++) {
            BoardCell tile = tiles.get(i);
            if (tile.hasKey) {
                boardView.lockBadge.unlocked = true;
            }
            TileBonus bonus = tile.bonus;
            if (bonus != null) {
                bonus.collect();
            }
            MoveCounter moveBonus = tile.moveBonus;
            if (moveBonus != null) {
                moveBonus.paused = true;
            }
            TimerBadge timerBonus = tile.timerBonus;
            if (timerBonus != null) {
                timerBonus.stopped = true;
                PuzzleStore.stopTimer();
                PuzzleStore.saveTimer();
            }
        }
        LockBadge lockBadge = boardView.lockBadge;
        if (lockBadge != null && !lockBadge.unlocked) {
            screen.showLockHint();
        }
    }

    /**
     * Passed to DeviceInfo.shake. It clears the animating flag so a later repeat can shake the
     * button again, then refreshes the extra words display.
     */
    private Runnable resetBonus = new Runnable() {
        @Override
        public void run() {
            screen.extraWordsButton.animating = false;
            screen.refreshExtraWords();
        }
    };

    /**
     * Returns true when the guess was handled as an extra word, either known-invalid or collected,
     * and false when it should count as wrong. Two-letter words always return false.
     */
    public boolean checkExtraWord(String word) {
        if ((word.length() > 1 && word.length() < 3)) {
            return false;
        }
        if (PuzzleStore.isIncorrectWord(word)) {
            screen.showMessage(Localization.get("not_extra_word"));
            if (!StateHelper.isMuted) {
                screen.game.assetManager.j("sfx/incorrect.mp3", d.b.a.s.b_2.class).r(1);
            }
            return true;
        }
        // Second byte marks an extra word, low byte whether it was newly added.
        int result = PuzzleStore.tryExtractWord(word);
        int added = (result >> 0) & 0xFF;
        int known = (result >> 8) & 0xFF;

        if (known == 1) {
            if (added == 1) {
                PuzzleStore.incrementExtractWordCount();
                animateExtraWord();
                if (boardView.moveCounter != null) {
                    bonusCount++;
                }
            } else {
                // While a shake is still running, a repeat returns without sound or a second
                // shake.
                if (screen.extraWordsButton.animating) return true;
                screen.extraWordsButton.animating = true;
                screen.extraWordsButton.S();
                d.b.a.y.a.b_2 area = screen.extraWordsButton;
                DeviceInfo.shake(area, false, area.c0() * 0.5f, resetBonus);
            }
            if (!StateHelper.isMuted) {
                screen.game.assetManager.j("sfx/bonus_wrd.mp3", d.b.a.s.b_2.class).r(1);
            }
            return true;
        }
        return false;
    }

    /**
     * Pays out only when the tile has a key and the badge was unlocked, which applyTileBonuses
     * does on a correct word.
     */
    private void collectKeyBonus(BoardCell tile) {
        if (tile.hasKey && boardView.lockBadge.unlocked) {
            screen.showKeyBonus(tile);
            playHitBoostSfx();
        }
    }

    /**
     * Sets each tile to state 1 and saves it by row and column. On each tile it also marks found
     * the word running in wd's direction: down for any non-ACROSS word and across otherwise.
     */
    public void markTilesSolved(Word wd) {
        Array<BoardCell> tiles = boardView.getCellsOfWord(wd);

        for (BoardCell tile : tiles) {
            tile.cellData.setState(1);
            PuzzleStore.saveTileState(tile.cellData.getRow(), tile.cellData.getCol(), 1);
            if (wd.direction != Direction.ACROSS) {
                tile.cellData.downWord.found = true;
            } else {
                tile.cellData.acrossWord.found = true;
            }
        }
    }

    private void completeCrossings(Array<BoardCell> tiles, Word foundWord) {
        for (int i = 0; i < tiles.size; i++) {
            BoardCell e = tiles.get(i);
            completeCrossingWords(e, foundWord);
        }
    }

    /**
     * Counts the words completed by a batch of newly revealed tiles, reveals their tiles and
     * rechecks completion. nextStep is queued only if at least one word finished, passed 0.2 per
     * finished tile; for example, 5 tiles give 1.0.
     */
    public void checkRevealedTiles(Array<BoardCell> activatedTiles) {
        int finished = 0;
        Array<BoardCell> finishedTiles = new Array<>();

        for (int i = 0; i < activatedTiles.size; i++) {
            BoardCell tile = activatedTiles.get(i);
            finished += checkTileWords(tile, finishedTiles);
        }

        revealTiles(finishedTiles);

        refreshCompletion();

        int wordCount = finished;
        if (wordCount > 0) {
            float totalDelay = finishedTiles.size * 0.2f;
            boardView.O(new q(d.b.a.y.a.j.a.g(totalDelay),
                    d.b.a.y.a.j.a.v(nextStep)
            ));
        }
    }

    /**
     * Checks the across and down words of one tile and returns 0, 1 or 2 completed words.
     */
    public int checkTileWords(BoardCell tile, Array<BoardCell> allFinished) {
        int finished = 0;
        Word downWord = tile.cellData.downWord;
        Word acrossWord = tile.cellData.acrossWord;

        if (acrossWord != null && !acrossWord.found) {
            finished += checkWordRevealed(acrossWord, allFinished);
        }
        if (downWord != null && !downWord.found) {
            finished += checkWordRevealed(downWord, allFinished);
        }

        return finished;
    }

    public void setHintCount(int count) {
        hintCount = count;
    }

    public void setWordRow(WordRow wordRow) {
        this.wordRow = wordRow;
    }

    /**
     * Each id becomes a new Word carrying only its id and found flag. These entries count toward
     * the solvedWords size that nextStep compares with getWordCount.
     */
    public void setSolvedWords(Set<Integer> solvedIds) {
        for (int id : solvedIds) {
            Word wd = new Word();
            wd.id = id;
            wd.found = true;
            solvedWords.add(wd);
        }
    }

    /**
     * Restarts an active TutorialHint unless a new correct word paused it or the level is
     * complete.
     */
    public void showTutorialHint() {
        BaseScreen panel = screen.activeEffect;
        if (panel != null && !level.completed) {
            if (panel instanceof TutorialHint) {
                TutorialHint hint = (TutorialHint) panel;

                if (hint.paused) return;
                hint.restart();
            }
        }
    }

    public void setWordWheel(WordWheel wordWheel) {
        this.wordWheel = wordWheel;
    }

    /**
     * Takes back the extra words that were counted during this level.
     */
    public void revertExtraWordCount() {
        PuzzleStore.getExtractWordCount();
        PuzzleStore.setExtractWordCount(PuzzleStore.getExtractWordCount() - bonusCount);
        PuzzleStore.save();
    }

    /**
     * Reloads the stored last-incomplete level without clearing saved progress.
     */
    public void restartLevel() {
        locked = true;
        screen.clearBoard();
        startCurrentLevel();
    }

    /**
     * Unlike restartLevel, it goes through startLevel, which stores the given number and clears
     * saved progress.
     */
    public void playLevel(int levelNum) {
        locked = true;
        screen.clearBoard();
        startLevel(levelNum);
    }

    public void setBoardView(PuzzleBoard board) {
        this.boardView = board;
    }

}
