package com.rendanix.game.studio.cross.words.puzzle.screens;

import com.badlogic.gdx.utils.Array;
import com.rendanix.game.studio.cross.words.puzzle.GameApp;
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
import com.rendanix.game.studio.cross.words.puzzle.levelclear.LevelClearPanel;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.MaskedImage;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.WordWheel;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.model.Level;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screens.extra.result.ExtraWordsCompleteScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.extra.result.ExtraWordsIncompleteScreen;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.BoardCell;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.PuzzleBoard;
import com.rendanix.game.studio.cross.words.puzzle.util.DeviceInfo;

import d.b.a.y.a.i_2;
import d.b.a.y.a.j.a;
import d.b.a.y.a.l.c_2;

/**
 * Plays a level: the HUD on top, the crossword board, the word row and the letter wheel, run by a
 * PuzzleBoardController.
 */
public class GameScreen2 extends GameScreen {
    public PuzzleBoardController boardController;
    public PuzzleBoard puzzleBoard;
    public WordWheel wordWheel;
    public WordRow wordRow;
    public ExtraWordsButton extraWordsButton;
    public ComboBanner comboLabel;
    public boolean hasBoosters;
    public int chestProgress;
    public ScoreCounter scoreCounter = new ScoreCounter();
    private DictionaryDialog dictionaryDialog;

    public c_2 leftButtonListener = new c_2() {
        @Override
        public void b(c_2.a event, d.b.a.y.a.b_2 actor) {
            openLevelScreenTask.run();
        }
    };

    // Removes the bomb badge once it has shrunk away.
    public Runnable hideFinished = new Runnable() {
        @Override
        public void run() {
            puzzleBoard.pulseLayer.D0();
        }
    };

    public GameScreen2(GameApp game) {
        super(game);
    }

    @Override
    public void show() {
        super.show();
        createBoard();
        board.comboPanel.setBoard(this);

        wordWheel = new WordWheel();
        wordWheel.setGame(this);
        wordWheel.c1((stage.e0() - wordWheel.m0()) * 0.5f);
        wordWheel.d1(stage.c0() * 0.03f);
        stage.O(wordWheel);

        wordRow = new WordRow(this);
        wordRow.d1(wordWheel.p0() + wordWheel.c0());
        stage.O(wordRow);

        extraWordsButton = new ExtraWordsButton();
        extraWordsButton.c1(stage.e0() * 0.05f);
        extraWordsButton.d1(wordWheel.p0());
        stage.O(extraWordsButton);

        puzzleBoard = new PuzzleBoard();
        stage.O(puzzleBoard);

        boardController = new PuzzleBoardController();
        boardController.setWordRow(wordRow);
        boardController.setWordWheel(wordWheel);
        boardController.setBoardView(puzzleBoard);
        wordWheel.setWordPanel(boardController);
        boardController.setScreen(this);
    }

    public void showLevel(Level level) {
        loadBackground(Theme.COLOR_SHADOW, Theme.getBackgroundPath(level.number));
        d.b.a.v.b_2 color = StateHelper.colorAt(level.number);
        puzzleBoard.setNormalColor(Theme.defaultColor(level.number));
        puzzleBoard.setHighlightColor(color);
        // The board fills the space between the word row and the HUD.
        float bottom = wordRow.p0() + wordRow.c0();
        float height = board.p0() - bottom;
        puzzleBoard.setup(level.getBoard(), this, stage.e0() * 0.9f, height * 0.95f);
        puzzleBoard.c1((stage.e0() - puzzleBoard.m0()) * 0.5f);
        puzzleBoard.d1(bottom + (height - puzzleBoard.c0()) * 0.5f);
        wordWheel.q(color);
        wordRow.q(color);
        wordWheel.setLetters(level.getLetters());
        boardController.setSolvedWords(PuzzleStore.getSavedSolvedWordIds());
        extraWordsButton.refresh(null);

        // Tutorial step 1 is set when the first level is started from the home screen hint.
        if (PuzzleStore.getTutStep() == 1) {
            TutorialHint hint = new TutorialHint(this, wordWheel);
            activeEffect = hint;
            stage.O(hint);
            hint.setup(wordWheel.tiles, level.getBoard().collectWords(true));
        }
        stage.d0().Z0(i_2.enabled);
    }

    public void setLevelNumber(int level) {
        board.comboPanel.setLevel(level + 1);
    }

    public void updateCombo(int combo) {
        board.comboPanel.setCombo(combo);
    }

    public void showCombo(Runnable onFinished, int combo) {
        board.comboPanel.showCombo(combo, onFinished);
    }

    public void showWrongWord(Runnable onFinished) {
        stage.d0().O(a.y(a.g(0.5f), a.v(onFinished)));
    }

    // The controller disables input while letters fly to the extra-words button and asks for
    // this once nothing else holds the board.
    public void showNextButton() {
        stage.d0().Z0(i_2.enabled);
    }

    public void setExtraWordsFull(boolean full) {
        if (full) {
            DeviceInfo.pulse(extraWordsButton);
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
                    boardController.restartLevel();
                }
            }
        });
        stage.O(panel);
        panel.showResult(0, lastLevel ? Localization.Mode.code : 0);
    }

    public void clearBoard() {
        puzzleBoard.clearBoard();
        wordWheel.clearTiles();
        wordRow.reset();
    }

    public void animateWordFound(Array<BoardCell> cells, com.badlogic.gdx.scenes.scene2d.Actor from) {
        for (BoardCell cell : cells) {
            PuzzleStore.saveTileState(cell.cellData.getRow(), cell.cellData.getCol(), 1);
        }
        puzzleBoard.confirmSelected();
        boardController.checkRevealedTiles(cells);
        stage.d0().Z0(i_2.enabled);
    }

    // A tap-to-reveal hint uses up one hint booster.
    public void spendHintCoin(Runnable onPaid) {
        int hints = PlayerStats.getHintCount();
        if (hints > 0) {
            PlayerStats.setHintCount(hints - 1);
            onPaid.run();
        }
    }

    public void showConnectDialog(String[] words) {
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
        boardController.restartLevel();
    }

    // Hooks whose effect the code does not show yet.
    public void clearInput() {
    }

    public void resetInput() {
    }

    public void showComboEffect() {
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

    public void onSlideFinished() {
    }

    public void hideVideoHint() {
    }

    public void resetAudioState() {
    }

    public void onShopClosed() {
    }

    // Combo points fill the chest progress, which the controller saves between levels.
    public class ScoreCounter {
        public void add(float points) {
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
                    BasePanel panel = PuzzleStore.getExtractWordCount() >= 30
                            ? new ExtraWordsCompleteScreen(stage.e0(), stage.c0(), GameScreen2.this, board)
                            : new ExtraWordsIncompleteScreen(stage.e0(), stage.c0(), GameScreen2.this);
                    stage.O(panel);
                    panel.show();
                }
            });
        }

        public void refresh(Runnable onDone) {
            setProgress(PuzzleStore.getExtractWordCount() / 30f);
            if (onDone != null) {
                onDone.run();
            }
        }
    }
}
