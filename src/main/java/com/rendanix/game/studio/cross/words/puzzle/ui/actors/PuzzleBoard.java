/*
 * Lays out a puzzle's tiles as a grid of pooled BoardCell actors keyed by packed row and column,
 * and answers state queries over them for the game screen. setup stores the puzzle and area and
 * builds the grid; clearCells, resetWords and clearBoard hand cells, tiles and words back to their
 * pools. One shared touch listener either wobbles or picks an empty cell while selecting is on, or
 * opens the dictionary for a found word otherwise. selectedCells and emptyCells are reused lists
 * shared by several methods, so each call overwrites what the last one returned.
 */
package com.rendanix.game.studio.cross.words.puzzle.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.rendanix.game.studio.cross.words.puzzle.h.RewardConfig;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.model.Board;
import com.rendanix.game.studio.cross.words.puzzle.model.Direction;
import com.rendanix.game.studio.cross.words.puzzle.model.Tile;
import com.rendanix.game.studio.cross.words.puzzle.model.Word;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.ui.board.LockBadge;
import com.rendanix.game.studio.cross.words.puzzle.ui.board.MoveCounter;
import com.rendanix.game.studio.cross.words.puzzle.ui.board.TimerBadge;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class PuzzleBoard extends Group {
    public LevelBadge levelBadge;
    public ScoreWidget scoreWidget;
    public AnimatedTile hintLayer;
    public FlashLayer flashLayer;
    public TimerBadge timerBadge;
    public MoveCounter moveCounter;
    public LockBadge lockBadge;
    public GameScreen2 screen;
    private Board puzzle;
    private float width, height;
    /**
     * Turned on or off by setSelecting; a pick of an empty cell in the touch listener turns it off
     * again.
     */
    private boolean selecting;
    /**
     * One cached wobble, replaced by a new one only while it is still attached to a cell.
     */
    private Wobble wobble;
    private Color normalColor;
    private Color highlightColor;
    private Map<Integer, BoardCell> cellsByKey = new HashMap<Integer, BoardCell>();
    /**
     * Shared list filled by selectCells, collectFoundCells, revealOne and the finger pick, and
     * read by confirmSelected, so it holds whatever the last of these put there.
     */
    private Array<BoardCell> selectedCells = new Array<BoardCell>();
    private Random random = new Random();
    private Array<BoardCell> emptyCells = new Array<BoardCell>();

    // Tile states: 0 = empty, 1 = shown, 2 = solved

    public Array<BoardCell> collectEmptyCells() {
        // The same array is cleared and refilled on each call, so an earlier result held by a
        // caller is replaced; its order follows the HashMap's key iteration.
        emptyCells.clear();
        for (Integer key : cellsByKey.keySet()) {
            BoardCell cell = cellsByKey.get(key);
            if (cell.cellData.getState() == 0) {
                emptyCells.add(cell);
            }
        }
        return emptyCells;
    }

    /**
     * Takes the smaller of width / rows and height / columns, capped at 15% of width. E.g. width
     * 600, height 800, 5 rows, 10 columns: 120 and 80 give 80, the cap is 90, so the size is 80.
     */
    private float computeCellSize() {
        int r = puzzle.rows;
        int c = puzzle.columns;

        float sizeByRows = width / r;
        float sizeByColumns = height / c;

        return Math.min(sizeByRows >= sizeByColumns ? sizeByColumns : sizeByRows, width * 0.15f);
    }

    private void startWobble(BoardCell cell) {
        // A wobble still running on another cell is left to finish there.
        if (wobble == null || wobble.getActor() != null) {
            wobble = new Wobble();
        }
        wobble.reset();
        // Zeroing rotation first lets the five tilts, which sum to 0 degrees, end where they
        // began.
        cell.setRotation(0f);
        cell.addAction(wobble);
    }

    /**
     * Row r goes to x = r * cellSize and column c to y = c * cellSize, so the group is rows cells
     * wide and columns cells tall. Null tiles leave a gap with no cell and no key. The colors
     * passed in are those set before this runs.
     */
    private void buildBoard() {
        cellsByKey.clear();
        Tile[][] tiles = puzzle.getTiles();

        float cellSize = computeCellSize();
        for (int row = 0; row < tiles.length; row++) {
            for (int col = 0; col < tiles[row].length; col++) {
                Tile tile = tiles[row][col];
                if (tile == null) continue;
                BoardCell cell = ObjectPools.boardCells.obtain();
                cell.init(cellSize, tile, (d.b.a.v.b_2) highlightColor, (d.b.a.v.b_2) normalColor, screen.game.assetManager, this);
                cell.setY(col * cellSize);
                cell.setX(row * cellSize);
                // Cells are found later only through this key, so getCell with the tile's row and
                // column returns this cell.
                cellsByKey.put(keyOf(tile.getRow(), tile.getCol()), cell);
                attachListener(cell);
                addActor(cell);
            }
        }
        setHeight(puzzle.columns * cellSize);
        setWidth(cellSize * puzzle.rows);
    }

    private void attachListener(BoardCell cell) {
        // Cells with a clickTarget get no board listener, so their taps never reach the selecting
        // or dictionary logic below.
        if (cell.clickTarget == null) {
            cell.addListener(cellListener);
        }
    }

    /**
     * One listener shared by every cell; touchDown returns true so scene2d sends the matching
     * touchUp here.
     */
    InputListener cellListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            final BoardCell cell = (BoardCell) event.d().g0();

            // In selecting mode, shown or solved cells (state 1 or 2) only wobble. An empty cell
            // becomes the sole selected cell, ends selecting mode and gets a dimmed backdrop.
            if (selecting) {
                int state = cell.cellData.getState();
                if (state == 1 || state == 2) {
                    startWobble(cell);
                } else if (state == 0) {
                    selectedCells.clear();
                    selectedCells.add(cell);
                    selecting = false;
                    // The backdrop keeps the panel color's RGB but takes its alpha from the
                    // theme's fallback color for the current level number.
                    Color dimmedColor = new d.b.a.v.b_2().set(Theme.COLOR_PANEL_ALT2);
                    Color background = Theme.dimmedColorFallback(screen.boardController.level.number);
                    dimmedColor.a = background.a;
                    cell.setBackdropColor((d.b.a.v.b_2) dimmedColor);

                    Runnable callback = new Runnable() {
                        @Override
                        public void run() {
                            // Touch on the whole stage is disabled before revealCells gets the
                            // tapped cell as its second argument, where revealHint passes its
                            // guideHost.
                            PuzzleBoard.this.getStage().getRoot().setTouchable(Touchable.disabled);
                            screen.revealCells(selectedCells, cell);
                        }
                    };
                    // The reveal runs only if spendFingerReveal calls the callback.
                    screen.spendFingerReveal(callback);
                }
            } else {
                // Outside selecting mode a tap shows a word only when the DICTIONARY localization key
                // exists.
                if (Localization.strings.containsKey(Localization.Key.DICTIONARY)) {
                    showHintFor(cell.cellData);
                }
            }
        }
    };

    private void showHintFor(Tile tile) {
        // The across word wins when found; the down word is shown only otherwise, and a tile with
        // neither word found shows nothing.
        Word word = tile.acrossWord;
        if (word != null && word.found) {
            screen.showDictionary(new String[]{word.text});
            return;
        }
        word = tile.downWord;
        if (word != null && word.found) {
            screen.showDictionary(new String[]{word.text});
        }
    }

    private int keyOf(int x, int y) {
        // Shifts x up 8 bits and ORs in y, e.g. keyOf(3, 5) = 768 | 5 = 773. Keys stay distinct
        // only while y stays within 0..255.
        return (x << 8) | y;
    }

    public void clearBoard() {
        // Needs setup to have run, since resetWords reads the puzzle; afterwards the four optional
        // layers are null and selecting is off.
        clearCells();
        resetWords();
        if (hintLayer != null) {
            hintLayer.remove();
            hintLayer = null;
        }
        if (levelBadge != null) {
            levelBadge.remove();
            levelBadge = null;
        }
        if (scoreWidget != null) {
            scoreWidget.remove();
            scoreWidget = null;
        }
        if (flashLayer != null) {
            flashLayer.remove();
            flashLayer = null;
        }
        selecting = false;
    }

    public void confirmSelected() {
        // Marks each selected cell shown (state 1), redraws it and fades its highlight; which
        // cells these are depends on the method that last filled selectedCells.
        for (int ix = 0; ix < selectedCells.size; ix++) {
            BoardCell cell = selectedCells.get(ix);
            cell.cellData.setState(1);
            cell.refreshState();
            cell.fadeHighlight();
        }
    }

    /**
     * ACROSS words step by increasing row and DOWN words by decreasing column. A position with no
     * cell adds null. Any exception ends the loop and returns what was gathered so far.
     */
    public Array<BoardCell> getCellsOfWord(Word word) {
        Array<BoardCell> cells = new Array<BoardCell>();
        try {
            int x;
            int y;
            for (int i = 0; i < word.text.length(); i++) {
                x = 0;
                y = 0;
                if (word.direction == Direction.ACROSS) {
                    x = word.row + i;
                    y = word.col;
                }
                // E.g. a three-letter DOWN word at row 2, column 7 looks up (2, 7), (2, 6) and (2,
                // 5); a direction that is neither leaves every lookup at (0, 0).
                if (word.direction == Direction.DOWN) {
                    x = word.row;
                    y = word.col - i;
                }
                cells.add(getCell(x, y));
            }
        } catch (Exception ignored) {
        }

        return cells;
    }

    public void clearCells() {
        // Each cell leaves the group, then its tile and the cell are reset and handed to their
        // pools; getCell then finds nothing until buildBoard runs again.
        for (Integer key : cellsByKey.keySet()) {
            BoardCell cell = cellsByKey.get(key);
            cell.remove();
            cell.cellData.reset();
            cell.reset();
            ObjectPools.tiles.free(cell.cellData);
            ObjectPools.boardCells.free(cell);
        }
        cellsByKey.clear();
    }

    public void resetWords() {
        // Every word the puzzle returns for collectWords(true) is reset and freed to the word
        // pool.
        for (Word word : puzzle.collectWords(true)) {
            word.reset();
            ObjectPools.words.free(word);
        }
    }

    public void revealAll() {
        // Every empty cell turns shown (state 1) at once, directly, without going through
        // screen.revealCells.
        for (BoardCell cell : collectEmptyCells()) {
            cell.cellData.setState(1);
            cell.refreshState();
        }
    }

    // The end cells a rocket showed count toward their words as revealed cells do.
    public void checkRevealedTiles(com.badlogic.gdx.utils.a<BoardCell> cells) {
        // Copies into a new Array so the controller receives its own list, not the caller's.
        Array<BoardCell> shown = new Array<BoardCell>();
        for (BoardCell cell : cells) {
            shown.add(cell);
        }
        screen.boardController.checkRevealedTiles(shown);
    }

    public BoardCell getCell(int x, int y) {
        // Returns null for a position with no tile, since the map has no entry there.
        return cellsByKey.get(keyOf(x, y));
    }

    public Array<BoardCell> collectFoundCells() {
        // Overwrites selectedCells with the solved (state 2) cells, so any pending selection is
        // lost.
        selectedCells.clear();

        for (Integer key : cellsByKey.keySet()) {
            BoardCell cell = cellsByKey.get(key);
            if (cell.cellData.getState() == 2) {
                selectedCells.add(cell);
            }
        }
        return selectedCells;
    }

    public BoardCell nextEmptyCell(BoardCell avoid) {
        Array<BoardCell> cells = collectEmptyCells();
        if (cells.size > 0) {
            if (avoid == null) {
                return cells.q();
            }
            cells.w();
            // With a non-null avoid, returns the first empty cell not equal to avoid; if avoid is
            // the only empty cell the result is null.
            for (BoardCell cell : cells) {
                if (!cell.equals(avoid)) {
                    return cell;
                }
            }
        }
        return null;
    }

    public void setup(Board puzzle, GameScreen2 screen, float width, float height) {
        // Width and height are stored before buildBoard, which sizes cells from them; colors set
        // through the setters only reach cells built after they are set.
        this.puzzle = puzzle;
        this.screen = screen;
        this.height = height;
        this.width = width;
        buildBoard();
    }

    public boolean isComplete(boolean checkConfirmed) {
        // With checkConfirmed every cell must be shown (state 1), so one solved cell fails it;
        // otherwise shown and solved both pass. A board with no cells counts as complete.
        for (Integer k : cellsByKey.keySet()) {
            BoardCell cell = cellsByKey.get(k);
            int state = cell.cellData.getState();
            if (checkConfirmed) {
                if (state != 1) {
                    return false;
                }
            } else if (state != 1 && state != 2) {
                return false;
            }
        }
        return true;
    }

    public int revealHint(Actor guideHost, int score) {
        // Asks for as many cells as the score's tier gives but returns how many were chosen, fewer
        // when fewer empty cells remain; zero means no reveal was started.
        int hintCount = RewardConfig.tierForScore(score);
        selectCells(hintCount);
        if (selectedCells.size > 0) {
            screen.revealCells(selectedCells, guideHost);
        }
        return selectedCells.size;
    }

    /**
     * Returns null when the board has no empty cell.
     */
    public BoardCell revealOne(Actor guideHost) {
        BoardCell cell = nextEmptyCell(null);
        if (cell != null) {
            selectedCells.clear();
            selectedCells.add(cell);
            screen.revealCells(selectedCells, guideHost);
        }
        return cell;
    }

    public Array<BoardCell> selectCells(int amount) {
        // Clamps the request to the empty-cell count, e.g. 3 asked with 2 empty selects 2; a zero
        // or negative amount selects none.
        selectedCells.clear();
        Array<BoardCell> empty = collectEmptyCells();
        if (empty.size > 0) {
            empty.w();
            amount = Math.min(amount, empty.size);
            for (int i = 0; i < amount; i++) {
                BoardCell cell = empty.get(i);
                selectedCells.add(cell);
            }
        }
        return selectedCells;
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
    }

    public void setNormalColor(Color normalColor) {
        this.normalColor = normalColor;
        // Also sets the group's own tint to white.
        super.setColor(Color.WHITE);
    }

    public void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    /**
     * Five rotations of -10, +20, -20, +20 and -10 degrees over 0.8 seconds, netting zero.
     */
    static class Wobble extends SequenceAction {
        private Action tiltA = Actions.rotateBy(-10f, 0.1f);
        private Action tiltB = Actions.rotateBy(20f, 0.2f);
        private Action tiltC = Actions.rotateBy(-20f, 0.2f);
        private Action tiltD = Actions.rotateBy(20f, 0.2f);
        private Action tiltE = Actions.rotateBy(-10f, 0.1f);

        @Override
        public void reset() {
            // The inherited reset empties the sequence, so each tilt is reset and added again;
            // without this a reused wobble would have no steps.
            super.reset();
            tiltA.reset();
            tiltB.reset();
            tiltC.reset();
            tiltD.reset();
            tiltE.reset();

            addAction(tiltA);
            addAction(tiltB);
            addAction(tiltC);
            addAction(tiltD);
            addAction(tiltE);
        }
    }
}
