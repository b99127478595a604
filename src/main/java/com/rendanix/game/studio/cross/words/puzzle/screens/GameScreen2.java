/*
 * Runs one crossword level. show builds the HUD, letter wheel, word row, extra-words button, board
 * view and booster buttons, then wires them to a PuzzleBoardController. The controller calls back
 * here for combos, wrong words, reveals, level completion and restarts. showLevel fills those
 * widgets for each level, so it must come after show. Coin and booster counts live in PlayerStats
 * and progress in PuzzleStore: the screen reads them to draw counters and writes them when a
 * booster is spent or a level is cleared. Input is switched off during the finger hint and the
 * rocket flight and switched back on by later calls.
 */
package com.rendanix.game.studio.cross.words.puzzle.screens;

import com.badlogic.gdx.utils.Array;
import com.rendanix.game.studio.cross.words.puzzle.GameApp;
import com.rendanix.game.studio.cross.words.puzzle.bonus.ResultPanel;
import com.rendanix.game.studio.cross.words.puzzle.bonus.TileRow;
import com.rendanix.game.studio.cross.words.puzzle.board.PuzzleBoardController;
import com.rendanix.game.studio.cross.words.puzzle.dialog.TutorialHint;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.BasePanel;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.DictionaryDialog;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.RewardDialog;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.letters.WordRow;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.ComboBanner;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.FeedbackPanel;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.LevelClearPanel;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.MaskedImage;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.WordWheel;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.model.Level;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.model.Word;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screens.extra.result.ExtraWordsCompleteScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.extra.result.ExtraWordsIncompleteScreen;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.BoardCell;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.FingerHint;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.PuzzleBoard;
import com.rendanix.game.studio.cross.words.puzzle.util.Fonts;

import d.b.a.y.a.i_2;
import d.b.a.y.a.j.a;
import d.b.a.y.a.l.c_2;

/**
 * Plays a level: the HUD on top, the crossword board, the word row and the letter wheel, run by a
 * PuzzleBoardController.
 */
public class GameScreen2 extends GameScreen {
    /**
     * Created in show; its level field holds the current Level, whose combo, number and board this
     * screen reads.
     */
    public PuzzleBoardController boardController;
    public PuzzleBoard puzzleBoard;
    public WordWheel wordWheel;
    public WordRow wordRow;
    public ExtraWordsButton extraWordsButton;
    public ComboBanner comboBanner;
    public boolean hasBoosters;
    /**
     * Running total of combo points, each add truncated to int separately.
     */
    public int chestProgress;
    public ScoreCounter scoreCounter = new ScoreCounter();
    private DictionaryDialog dictionaryDialog;
    /**
     * Coins owed for this level's combos. showLevel reloads it from PuzzleStore so a resumed level
     * keeps what it earned; showCombo raises it and showLevelComplete pays it.
     */
    private int comboReward;
    /**
     * Replaced on every finger tap; spendFingerReveal hides the latest one, so it must follow such
     * a tap.
     */
    private FingerHint fingerHint;
    /**
     * Set by launchRocket; onSlideFinished uses it, so that callback must come only after a
     * launch.
     */
    private TileRow rocket;

    public c_2 leftButtonListener = new c_2() {
        @Override
        public void b(c_2.a event, d.b.a.y.a.b_2 actor) {
            // The left HUD button leaves the level for the level screen, as an unhandled back
            // press does.
            openLevelScreenTask.run();
        }
    };

    // Back with no panel to close goes home, as the left button does.
    @Override
    protected boolean handleBackPressed() {
        // Always returns true, so the press counts as handled either way.
        if (!super.handleBackPressed()) openLevelScreenTask.run();
        return true;
    }

    // Removes the bomb badge once it has shrunk away.
    public Runnable hideFinished = new Runnable() {
        @Override
        public void run() {
            puzzleBoard.levelBadge.D0();
        }
    };

    public GameScreen2(GameApp game) {
        super(game);
    }

    @Override
    public void show() {
        // super.show runs first, and createBoard must precede every line that reads board, whose
        // values anchor the video offer.
        super.show();
        createBoard();
        board.comboPanel.setGameScreen(this);
        addVideoOffer(stage.e0() * 0.97f, board.p0());

        // The row, the extra-words button and the boosters are all placed from the wheel's values,
        // so the wheel is placed and added first.
        wordWheel = new WordWheel();
        wordWheel.setGame(this);
        wordWheel.c1((stage.e0() - wordWheel.m0()) * 0.5f);
        wordWheel.d1(stage.c0() * 0.03f);
        stage.O(wordWheel);

        wordRow = new WordRow(this);
        wordRow.d1(wordWheel.p0() + wordWheel.c0());
        stage.O(wordRow);

        extraWordsButton = new ExtraWordsButton();
        extraWordsButton.c1((stage.e0() - extraWordsButton.m0()) * 0.5f);
        extraWordsButton.d1(wordWheel.p0() - extraWordsButton.c0());
        stage.O(extraWordsButton);

        puzzleBoard = new PuzzleBoard();
        stage.O(puzzleBoard);
        // Runs after the board view exists, because addBooster reads puzzleBoard when inserting
        // each button.
        createBoosters();

        // Wiring goes both ways: the controller drives the row, wheel and board view, and the
        // wheel reports words back to the controller as its word panel.
        boardController = new PuzzleBoardController();
        boardController.setWordRow(wordRow);
        boardController.setWordWheel(wordWheel);
        boardController.setBoardView(puzzleBoard);
        wordWheel.setWordPanel(boardController);
        boardController.setScreen(this);
    }

    public void showLevel(Level level) {
        // The background and both board colours depend only on the level number, so replaying a
        // level looks the same.
        loadBackground(Theme.COLOR_SHADOW, Theme.getBackgroundPath(level.number));
        d.b.a.v.b_2 color = StateHelper.colorAt(level.number);
        puzzleBoard.setNormalColor(Theme.defaultColor(level.number));
        puzzleBoard.setHighlightColor(color);
        // The board fills the space between the word row and the HUD.
        float bottom = wordRow.p0() + wordRow.c0();
        float height = board.p0() - bottom;
        puzzleBoard.setup(level.getBoard(), this, stage.e0() * 0.9f, height * 0.95f);
        puzzleBoard.c1((stage.e0() - puzzleBoard.m0()) * 0.5f);
        // The leftover height is split evenly: with a free height of 600 and a board value of 500,
        // the value passed is bottom plus 50.
        puzzleBoard.d1(bottom + (height - puzzleBoard.c0()) * 0.5f);
        wordRow.q(color);
        wordWheel.setLetters(level.getLetters());
        // After setLetters, so the new tiles take the level's colour too.
        wordWheel.q(color);
        // Reloaded from saved state, so coins from combos made before the level was left are not
        // lost.
        comboReward = PuzzleStore.getComboReward();
        // Restores words solved in a saved game, so a resumed level shows them.
        boardController.setSolvedWords(PuzzleStore.getSavedSolvedWordIds());
        // Null means no follow-up after the progress value is set.
        extraWordsButton.refresh(null);

        // Tutorial step 1 is set when the first level is started from the home screen hint.
        if (PuzzleStore.getTutStep() == 1) {
            TutorialHint hint = new TutorialHint(this, wordWheel);
            activeEffect = hint;
            stage.O(hint);
            hint.setup(wordWheel.tiles, level.getBoard().collectWords(true));
        }
        // Every showLevel ends with input on, whatever state the previous level left it in.
        stage.d0().Z0(i_2.enabled);
    }

    public void setLevelNumber(int level) {
        // The panel gets level + 1, so an argument of 0 is passed on as 1.
        board.comboPanel.setLevel(level + 1);
    }

    public void updateCombo(int combo) {
        board.comboPanel.setCombo(combo);
    }

    // Each combo shown adds its count to the level's combo reward, paid when the level is cleared.
    public void showCombo(Runnable onFinished, int combo) {
        // Saved through PuzzleStore at once; combos of 2 and then 3 leave a saved reward of 5.
        PuzzleStore.setComboReward(comboReward += combo);
        board.comboPanel.showCombo(combo, onFinished);
    }

    // A wrong word ends the streak of correct words.
    public void showWrongWord(Runnable onFinished) {
        // The assignment zeroes the level's combo and passes that same 0 to the panel in one step.
        updateCombo(boardController.level.combo = 0);
        stage.d0().O(a.y(a.g(0.5f), a.v(onFinished)));
    }

    // The controller disables input while letters fly to the extra-words button and asks for
    // this once nothing else holds the board.
    public void enableInput() {
        stage.d0().Z0(i_2.enabled);
    }

    // The 30th extra word opens the full box at once.
    public void openExtraWordsIfFull(boolean full) {
        if (full) {
            // A box with fewer than 30 words does nothing here; a tap on the button still opens
            // it.
            extraWordsButton.open();
        }
    }

    public void refreshExtraWords() {
        extraWordsButton.refresh(null);
    }

    public void showLevelComplete() {
        final LevelClearPanel panel = new LevelClearPanel(this, stage.e0(), stage.c0());
        // The controller has already moved the saved level on.
        final boolean lastLevel = PuzzleStore.getLastIncompleteLevel() >= Localization.currentLanguage.levelCount;
        panel.setOnComplete(new Runnable() {
            @Override
            public void run() {
                panel.D0();
                if (lastLevel) {
                    openLevelScreenTask.run();
                } else {
                    // Every level except the last goes through an interstitial first, and the
                    // controller's restartLevel runs once that is done.
                    showInterstitial(new Runnable() {
                        @Override
                        public void run() {
                            boardController.restartLevel();
                        }
                    });
                }
            }
        });
        // The badge opens the dictionary on the words of the level just cleared.
        Array<com.rendanix.game.studio.cross.words.puzzle.model.Word> found = boardController.level.getBoard().collectWords(true);
        // The texts are copied now because Word objects are poolable and their reset sets text to
        // null, so reading them later could find null.
        final String[] words = new String[found.size];
        for (int i = 0; i < words.length; i++) words[i] = found.get(i).text;
        panel.setListener(new com.rendanix.game.studio.cross.words.puzzle.listeners.Callback() {
            @Override
            public void onEvent(Object data) {
                showDictionary(words);
            }
        });
        stage.O(panel);
        // The reward is added to the saved coins before the panel shows it: 120 coins plus a
        // reward of 5 saves 125.
        PlayerStats.setCoins(PlayerStats.getCoins() + comboReward);
        // The mode marks the last level for the panel; every other level passes 0.
        panel.showResult(comboReward, lastLevel ? Localization.Mode.LAST_LEVEL : 0);
    }

    public void clearBoard() {
        puzzleBoard.clearBoard();
        wordWheel.clearTiles();
        wordRow.reset();
    }

    public void revealCells(Array<BoardCell> cells, com.badlogic.gdx.scenes.scene2d.Actor from) {
        for (BoardCell cell : cells) {
            // Each revealed cell's state is saved before the board updates, so a resumed level
            // keeps the reveal.
            PuzzleStore.saveTileState(cell.cellData.getRow(), cell.cellData.getCol(), 1);
        }
        puzzleBoard.confirmSelected();
        boardController.checkRevealedTiles(cells);
        // Input comes back on only after the revealed cells have been checked.
        stage.d0().Z0(i_2.enabled);
    }

    // The cell chosen with the finger uses up one finger reveal; it shows once the hint has faded.
    public void spendFingerReveal(Runnable onPaid) {
        // The count drops before the hint starts to fade, and onPaid runs only after the hide.
        spend(fingerBooster);
        fingerHint.hide(onPaid);
    }

    // One button per booster kind, showing how many the player owns, and the free shuffle, beside
    // the wheel and under the board (the finger hint's dimming goes between them).
    private void createBoosters() {
        // Two boosters go from left, one size apart, and three from right, each one size further
        // on; with a size of 100, left L gives L and L+100, and right R gives R, R+100 and R+200.
        float size = Textures.buttonUp.c() * 1.1f, left = wordWheel.n0() - size * 2, right = wordWheel.n0() + wordWheel.m0() + size * 0.1f;
        singleRevealBooster = addBooster(Textures.SINGLE_REVEAL_SMALL, left, PlayerStats.getSingleRandomReveal());
        multiRevealBooster = addBooster(Textures.MULTI_REVEAL_SMALL, left + size, PlayerStats.getMultiRandomReveal());
        fingerBooster = addBooster(Textures.FINGER_REVEAL_SMALL, right, PlayerStats.getFingerReveal());
        rocketBooster = addBooster(Textures.ROCKET_REVEAL_SMALL, right + size, PlayerStats.getRocketReveal());
        // A count of -1 marks the shuffle button, which gets no counter because addBooster shows
        // only counts of 0 or more.
        shuffleBooster = addBooster(Textures.SPINNER, right + size * 2, -1);
    }

    private ResultPanel addBooster(com.badlogic.gdx.graphics.g2d.m.b_2 icon, float x, int count) {
        ResultPanel booster = new ResultPanel(Textures.buttonUp, Textures.buttonDown, icon,
                game.assetManager.j(Fonts.TEXT, com.badlogic.gdx.graphics.g2d.c_2.class));
        booster.Q0(x, wordWheel.p0() + booster.c0() * 0.5f);
        booster.Q(boosterListener);
        if (count >= 0) booster.showHint(count);
        stage.d0().i1(puzzleBoard.r0(), booster);
        return booster;
    }

    // Shuffling is free; a reveal with none of its kind left opens the shop.
    private c_2 boosterListener = new c_2() {
        @Override
        public void b(c_2.a event, d.b.a.y.a.b_2 actor) {
            // Shuffle is checked first because it has no count. A booster at zero goes to the shop
            // before its own case, so the finger, rocket and reveal branches all know at least one
            // is owned.
            if (actor == shuffleBooster) {
                if (!StateHelper.isMuted) game.assetManager.j("sfx/shuffle_letters.mp3", d.b.a.s.b_2.class).r(1);
                wordWheel.layoutTiles();
            } else if (owned(actor) == 0) {
                shopListener.b(event, actor);
            } else if (actor == fingerBooster) {
                fingerHint = new FingerHint(stage.e0(), stage.c0(), Textures.FINGER_REVEAL_SMALL, actor, puzzleBoard, GameScreen2.this);
                stage.d0().i1(puzzleBoard.r0(), fingerHint);
                // Input stays off while the finger hint waits for a cell.
                stage.d0().Z0(i_2.disabled);
                puzzleBoard.setSelecting(true);
                fingerHint.show();
            } else if (actor == rocketBooster) {
                launchRocket();
            } else if (actor == singleRevealBooster ? puzzleBoard.revealOne(actor) != null
                    : puzzleBoard.revealHint(actor, boardController.level.number) > 0) {
                spend((ResultPanel) actor);
            }
        }
    };

    private int owned(d.b.a.y.a.b_2 booster) {
        // Any booster other than single, multi or finger is read as the rocket; shuffle never gets
        // here because the listener handles it first.
        return booster == singleRevealBooster ? PlayerStats.getSingleRandomReveal()
                : booster == multiRevealBooster ? PlayerStats.getMultiRandomReveal()
                : booster == fingerBooster ? PlayerStats.getFingerReveal() : PlayerStats.getRocketReveal();
    }

    private void spend(ResultPanel booster) {
        // Callers reach this only after the listener saw a count above 0, so with 1 owned the new
        // value is 0.
        int count = owned(booster) - 1;
        if (booster == singleRevealBooster) PlayerStats.setSingleRandomReveal(count);
        else if (booster == multiRevealBooster) PlayerStats.setMultiRandomReveal(count);
        else if (booster == fingerBooster) PlayerStats.setFingerReveal(count);
        else PlayerStats.setRocketReveal(count);
        // The button's counter shows the new value that was just saved.
        booster.showHint(count);
    }

    // The rocket sweeps a free word from its button and back; the word's end letters show.
    private void launchRocket() {
        Word word = boardController.level.getBoard().findFreeWord(puzzleBoard);
        // If there is no free word, nothing is spent and no rocket flies.
        if (word == null) return;
        spend(rocketBooster);
        word.rocket = true;
        // Marked on the word and saved through PuzzleStore before the slide starts, so the level
        // keeps it as a rocket word.
        PuzzleStore.addRocketWord(word.id);
        rocket = new TileRow(this);
        rocket.homeX = rocketBooster.n0();
        rocket.homeY = rocketBooster.p0();
        rocket.Q0(rocket.homeX, rocket.homeY);
        stage.O(rocket);
        // Input goes off for the slide.
        stage.d0().Z0(i_2.disabled);
        // The sound plays only when not muted, like the shuffle sound.
        if (!StateHelper.isMuted) game.assetManager.j("sfx/raketa.mp3", d.b.a.s.b_2.class).r(1);
        rocket.startSlide(puzzleBoard.getCellsOfWord(word), word.direction);
    }

    public void showDictionary(String[] words) {
        // pages is static and the dialog is made once and reused, so the new words are set before
        // it is shown again.
        DictionaryDialog.pages = words;
        if (dictionaryDialog == null) {
            dictionaryDialog = new DictionaryDialog(stage.e0(), stage.c0(), this);
        }
        stage.O(dictionaryDialog);
        dictionaryDialog.show();
    }

    public void showRewardedOffer() {
        RewardDialog dialog = new RewardDialog(stage.e0(), stage.c0(), this);
        stage.O(dialog);
        dialog.show();
    }

    public void showGameOver() {
        // There is no separate game-over view here; the level simply restarts.
        boardController.restartLevel();
    }

    // Hooks with no effect on this screen.
    public void clearInput() {
    }

    public void resetInput() {
    }

    // A word of praise over the word row.
    public void showComboEffect() {
        // A new panel is made for every word of praise, tinted with the level's highlight colour.
        FeedbackPanel praise = new FeedbackPanel(this);
        stage.O(praise);
        praise.d1(wordRow.p0());
        praise.showNext(StateHelper.colorAt(boardController.level.number));
    }

    public void refreshWordList() {
    }

    public void showLockHint() {
    }

    public void showTileBonus(BoardCell tile) {
    }

    public void showMoveBonus(BoardCell tile) {
    }

    public void showTimerBonus(BoardCell tile) {
    }

    public void showKeyBonus(BoardCell tile) {
    }

    public void hideVideoHint() {
    }

    public void resetAudioState() {
    }

    public void onShopClosed() {
    }

    public void onSlideFinished() {
        rocket.D0();
    }

    // Combo points fill the chest progress, which the controller saves between levels.
    public class ScoreCounter {
        public void add(float points) {
            // Truncation happens on each call: adding 1.5 twice gives 2, not 3.
            chestProgress += (int) points;
        }
    }

    /**
     * Shows how full the extra-words box is; a tap opens the box.
     */
    public class ExtraWordsButton extends MaskedImage {
        public boolean animating;

        ExtraWordsButton() {
            super(Textures.progressBase, Textures.progressOverlay);
            Q(new d.b.a.y.a.g_2() {
                @Override
                public boolean i(d.b.a.y.a.f_2 event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void k(d.b.a.y.a.f_2 event, float x, float y, int pointer, int button) {
                    open();
                }
            });
        }

        void open() {
            // At 30 or more extra words the complete panel opens, below that the incomplete one.
            BasePanel panel = PuzzleStore.getExtractWordCount() >= 30
                    ? new ExtraWordsCompleteScreen(stage.e0(), stage.c0(), GameScreen2.this, board)
                    : new ExtraWordsIncompleteScreen(stage.e0(), stage.c0(), GameScreen2.this);
            stage.O(panel);
            panel.show();
            // The full box empties as it shows.
            refresh(null);
        }

        public void refresh(Runnable onDone) {
            // 30 words make a full box: 12 words give 0.4, 30 give 1, and counts above 30 give
            // more than 1.
            setProgress(PuzzleStore.getExtractWordCount() / 30f);
            if (onDone != null) {
                // onDone runs at once, since setting the progress has nothing to wait for.
                onDone.run();
            }
        }
    }
}
