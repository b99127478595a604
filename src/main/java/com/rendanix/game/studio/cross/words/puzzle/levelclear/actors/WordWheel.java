/*
 * Lays a word's letters out as tiles on a circle and turns touches and drags over them into a
 * selected word. setLetters sets the start angle and step, then takes tiles from
 * ObjectPools.tilePool and places each one at the next point around the wheel. A touch on a tile
 * starts a selection, a drag adds tiles or steps back one, and lifting the pointer sends the built
 * word to the PuzzleBoardController. The selectedLetters list is shared by buildWord,
 * drawConnections, backtrack and the sound choice. setWordPanel and setGame must be called before
 * any touch, since selecting a tile uses both.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear.actors;

import com.badlogic.gdx.graphics.glutils.p;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.l;
import com.badlogic.gdx.math.m;
import com.badlogic.gdx.utils.a;
import com.badlogic.gdx.utils.g_2;
import com.badlogic.gdx.utils.n0;
import com.rendanix.game.studio.cross.words.puzzle.board.PuzzleBoardController;
import com.rendanix.game.studio.cross.words.puzzle.dialog.BaseScreen;
import com.rendanix.game.studio.cross.words.puzzle.dialog.TutorialHint;
import com.rendanix.game.studio.cross.words.puzzle.g.OrbitAction;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.graphics.actors.LineActor;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;

import d.b.a.y.a.e_2;
import d.b.a.y.a.f_2;
import d.b.a.y.a.i_2;

public class WordWheel extends e_2 implements g_2 {

    /**
     * Read only by initAngles and setLetters, whose loop gives tile i the letter at index i.
     */
    private char[] letters;
    /**
     * Moved forward by angleStep on each computeTilePosition call, so after setLetters it ends one
     * full turn below where it began.
     */
    private float startAngle = 0;
    private float angleStep = 0;
    /**
     * Tiles in placement order; each tile's index matches its position in the letters array.
     */
    public a<LetterTile> tiles = new a<>(true, 8);
    private l tmpPoint = new l();
    private n0 selectionBuilder;
    public a<LetterTile> selectedLetters;
    private d.b.a.v.b_2 transform;
    private m startPoint, endPoint;
    private e_2 overlay;
    private GameScreen2 game;
    private PuzzleBoardController wordPanel;

    /**
     * Scratch list reused by layoutTiles to hold the angles the tiles spin to.
     */
    private a<Float> letterAngles;

    /**
     * The wheel takes the background image's size, and the input listener is registered once here.
     */
    public WordWheel() {
        backgroundImage = new d.b.a.y.a.k.e_2(Textures.wheelBackground);
        h1(backgroundImage);
        X0(backgroundImage.m0(), backgroundImage.c0());
        M0(1);
        registerInputListener();
    }

    private void selectTile(LetterTile tile) {
        if (selectedLetters == null) {
            selectedLetters = new a<>(true, 8);
        }
        // A tile already in the list returns early, so the word never repeats a tile and no second
        // sound plays.
        if (selectedLetters.i(tile, true)) {
            return; // ignore revisits
        }
        tile.setSelected(true);
        selectedLetters.c(tile);
        wordPanel.setWord(buildWord());
        if (!StateHelper.isMuted) {
            playSelectSound();
        }
    }

    // next point on the circle around the wheel centre; advances the angle by one step
    private l computeTilePosition(char letter) {
        final float W = e0(), R = getRadius();
        // MathUtils.degreesToRadians is π/180, converting degrees to radians. The same offset W is
        // added to both coordinates.
        float y = R * (float) Math.sin(startAngle * MathUtils.degreesToRadians) + W;
        float x = R * (float) Math.cos(startAngle * MathUtils.degreesToRadians) + W;
        startAngle += angleStep;
        tmpPoint.f = y;
        tmpPoint.e = x;
        return tmpPoint;
    }

    private void initAngles() {
        // Word lengths outside 3 to 10 keep whatever startAngle held before, which after an
        // earlier setLetters is that word's start minus 360.
        switch (letters.length) {
            case 3:
                startAngle = -30;
                break;
            case 4:
                startAngle = 90;
                break;
            case 5:
                startAngle = -55;
                break;
            case 6:
                startAngle = -30;
                break;
            case 7:
                startAngle = -65;
                break;
            case 8:
                startAngle = -90;
                break;
            case 9:
                startAngle = -70;
                break;
            case 10:
                startAngle = -90;
                break;
        }
        // Example: four letters give a step of -90, so the tiles sit at 90, 0, -90 and -180
        // degrees.
        angleStep = (-1f / letters.length) * 360;
    }

    private d.b.a.y.a.k.e_2 backgroundImage;

    /**
     * Passed only to the last tile's spin in layoutTiles, so input is switched back to i_2.enabled
     * once that spin ends.
     */
    private Runnable spinDoneRunnable = new Runnable() {
        @Override
        public void run() {
            k0().d0().Z0(i_2.enabled);
            game.resetAudioState();
        }
    };

    private void createOverlay() {
        overlay = new e_2();
        overlay.X0(d.b.a.g_2.b.getWidth(), d.b.a.g_2.b.getHeight());
        overlay.Z0(i_2.disabled);
        // Offset by the wheel's own negative position so the full-screen overlay lines up with the
        // screen rather than the wheel.
        overlay.Q0(-n0(), -p0());
        i1(1, overlay);
    }

    public float getRadius() {
        // Needs at least one tile; setLetters adds each tile before computing its position, so
        // tile 0 exists by then. Example: e0() = 300, tile m0() = 100, i0() = 1, wheel m0() = 600
        // gives 300 - 50 - 12 = 238.
        return e0() - tiles.get(0).m0() * tiles.get(0).i0() * .5f - m0() * .02f;
    }

    private void applyTileShader(LetterTile tile) {
        // The line overlay is created once per tile and kept, and the shared overlay holder is
        // built on first need.
        if (tile.overlay == null) {
            LineActor line = new LineActor(game.game.assetManager.j(
                    "shader/ln.frag", p.class));
            line.X0(d.b.a.g_2.b.getWidth(),
                    d.b.a.g_2.b.getHeight());
            tile.overlay = line;
            if (overlay == null) {
                createOverlay();
            }
            overlay.h1(line);
        }
        tile.overlay.tileCount = tiles.c;
        tile.overlay.q(transform);
    }

    /**
     * Returns every tile to the pool, unlike b(), which only clears the list.
     */
    public void clearTiles() {
        for (LetterTile tile : tiles) {
            tile.D0();
            ObjectPools.tilePool.b(tile);
        }
        tiles.clear();
        if (selectedLetters != null) {
            selectedLetters.clear();
        }
    }

    public void resetSelection() {
        if (selectedLetters != null) {
            for (LetterTile tile : selectedLetters) {
                tile.setSelected(false);
                if (tile.overlay != null) {
                    // Passing the same point as start and end shrinks the tile's line to zero
                    // length.
                    updateLine(tile.overlay, tile.n0(),
                            tile.p0(), tile.n0(),
                            tile.p0());
                }
            }
            selectedLetters.clear();
        }
    }

    public void backtrack(LetterTile tile) {
        // Example: with A, B, C selected, dragging back onto B drops C, marks B unconnected and
        // the word becomes AB. A connected tile that is not second to last changes nothing.
        if (tile.connected) {
            if (selectedLetters.c >= 2
                    && tile.index == selectedLetters
                    .get(selectedLetters.c - 2).index) {
                selectedLetters.get(selectedLetters.c - 1).disconnect();
                selectedLetters.get(selectedLetters.c - 2).connected = false;
                selectedLetters.get(selectedLetters.c - 1).setSelected(false);
                selectedLetters.pop();
                wordPanel
                        .setWord(buildWord());
            }
        } else {
            selectTile(tile);
        }
    }

    public void addToSelection(LetterTile tile) {
        selectTile(tile);
    }

    private void submitWord() {
        if (selectedLetters == null) {
            return;
        }
        String word = null;
        // Only a non-empty word from a selection that passes p() reaches the word panel.
        if (selectedLetters.p()) {
            word = buildWord();
        }
        if (word != null && !word.isEmpty()) {
            wordPanel.submitWord(word);
        }
    }

    private void drawConnections(float x, float y) {
        if (selectedLetters == null) {
            return;
        }
        int size = selectedLetters.c;
        for (int i = 0; i < size; i++) {
            LetterTile tile = selectedLetters.get(i);
            // A tile without a visible line gets one, and the tile before it is joined to it once,
            // then marked connected so that line is not redrawn.
            if (tile.overlay == null
                    || !tile.overlay.u0()) {
                applyTileShader(tile);
                tile.overlay.a1(true);
                if (i > 0) {
                    if (selectedLetters.get(i - 1).connected == false) {
                        selectedLetters.get(i - 1).connected = true;
                        updateLine(selectedLetters.get(i - 1).overlay, tile.n0() + tile.e0(),
                                tile.p0() + tile.f0(),
                                selectedLetters.get(i - 1).n0() + tile.e0(),
                                selectedLetters.get(i - 1).p0() + tile.f0());
                    }
                }
            } else {
                // The one unconnected tile, the last selected, has its line follow the pointer.
                if (!tile.connected) {
                    updateLine(tile.overlay, x, y, tile.n0() + tile.e0(), tile.p0() + tile.f0());
                }
            }
        }
    }

    private void updateLine(LineActor line, float sx,
                            float sy, float ex, float ey) {
        if (startPoint == null) {
            startPoint = new m();
        }
        // Local coordinates are shifted by the wheel's n0()/p0() before g0().k0().a0().a()
        // converts them; both points are reused across calls.
        startPoint.h = p0() + sy;
        startPoint.g = n0() + sx;
        g0().k0().a0().a(startPoint);

        if (endPoint == null) {
            endPoint = new m();
        }
        endPoint.h = p0() + ey;
        endPoint.g = n0() + ex;
        g0().k0().a0().a(endPoint);

        line.endX = endPoint.g;
        line.endY = endPoint.h;
        line.startX = startPoint.g;
        line.startY = startPoint.h;
    }

    private static boolean isPointInTile(LetterTile tile, float x, float y) {
        // Hit radius is e0() scaled by i0(), measured from the same point drawConnections joins
        // lines to. Example: centre (50, 50), range 40, point (80, 90): distance 50 is past 40, so
        // it misses.
        final float range = tile.e0()
                * tile.i0();
        final float y0 = tile.p0() + tile.f0(), x0 = tile
                .n0() + tile.e0();
        y -= y0;
        x -= x0;
        double r = Math.sqrt(x * x + y * y);
        return range >= r;
    }

    public void handleDrag(float x, float y) {
        for (LetterTile tile : tiles) {
            // Each tile under the pointer either steps the selection back or is added.
            if (isPointInTile(tile, x, y)) {
                backtrack(tile);
            }
            drawConnections(x, y);
        }
    }

    public void setBackgroundColor(d.b.a.v.b_2 color) {
        backgroundImage.q(color);
    }

    public void setWordPanel(PuzzleBoardController wordPanel) {
        this.wordPanel = wordPanel;
    }

    public void setGame(GameScreen2 game) {
        this.game = game;
    }

    public void setLetters(char[] letters) {
        this.letters = letters;
        initAngles();
        final float scale = Theme.getSizeFactor(letters.length);
        for (int i = 0; i < letters.length; i++) {
            LetterTile tile = ObjectPools.tilePool.e();
            tile.setLetter(letters[i], i, this);
            tile.layoutLetter(scale, letters.length);
            tiles.c(tile);
            // Set before computeTilePosition advances startAngle, so the rotation matches the
            // angle used for this tile's position.
            tile.targetRotation = startAngle
                    * MathUtils.degreesToRadians;
            l position = computeTilePosition(tile.getLetter());
            tile.Q0(position.e - tile.e0(), position.f
                    - tile.f0());
            h1(tile);
        }
    }

    private void notifyParentTouch() {
        BaseScreen s = game.activeEffect;
        // Any tile touch while a TutorialHint is the active effect calls showFailure on it.
        if (s != null && s instanceof TutorialHint) {
            ((TutorialHint) s).showFailure();
        }
    }

    private String buildWord() {
        // The builder is reused across calls, with w() called on it before each rebuild.
        if (selectionBuilder == null) {
            selectionBuilder = new n0(8);
        } else {
            selectionBuilder.w();
        }
        for (int i = 0; i < selectedLetters.c; i++) {
            selectionBuilder.append(selectedLetters.get(i).getLetter());
        }
        return selectionBuilder.toString();
    }

    public d.b.a.y.a.g_2 inputListener = new d.b.a.y.a.g_2() {
        @Override
        public boolean i(f_2 event, float x, float y,
                         int pointer, int button) {
            for (LetterTile tile : tiles) {
                if (isPointInTile(tile, x, y)) {
                    notifyParentTouch();
                    addToSelection(tile);
                }
            }
            // Always returns true, whether or not a tile was hit.
            return true;
        }

        @Override
        public void j(f_2 event, float x, float y,
                      int pointer) {
            handleDrag(x, y);
        }

        @Override
        public void k(f_2 event, float x, float y,
                      int pointer, int button) {
            submitWord();
        }
    };

    private void registerInputListener() {
        Q(inputListener);
    }

    @Override
    public void b() {
        for (LetterTile tile : tiles) {
            LineActor line = tile.overlay;
            if (line != null) line.b();
        }
        // Tiles are not returned to the pool here; clearTiles does that.
        tiles.clear();
    }

    public void layoutTiles() {
        // Input is switched to i_2.disabled until the last tile's spin runs spinDoneRunnable.
        k0().d0().Z0(i_2.disabled);
        // Set once from the gap between the first two tiles, so at least two tiles are needed.
        // Example: five letters give a gap of 72 degrees, about 1.2566 radians.
        if (OrbitAction.angleSpan == 0f) {
            OrbitAction.angleSpan = Math.abs(
                    tiles.get(1).targetRotation - tiles.get(0).targetRotation);
        }
        if (letterAngles == null) {
            letterAngles = new a<>();
        } else {
            letterAngles.clear();
        }
        for (int i = 0; i < tiles.c; i++) {
            letterAngles.c(tiles.get(i).targetRotation);
        }
        for (int i = 0; i < tiles.c; i++) {
            // letterAngles.w() is repeated until tile i's own angle no longer sits at index i.
            while (tiles.get(i).targetRotation == letterAngles
                    .get(i)) {
                letterAngles.w();
            }
        }
        for (int i = 0; i < letterAngles.c; i++) {
            tiles.get(i).spinTo(letterAngles.get(i),
                    i == letterAngles.c - 1 ? spinDoneRunnable : null);
        }
    }

    @Override
    public d.b.a.v.b_2 o() {
        return transform;
    }

    @Override
    public void q(d.b.a.v.b_2 transform) {
        this.transform = transform;
        // Each tile receives the same transform, and applyTileShader passes it on to line
        // overlays.
        for (LetterTile tile : tiles) {
            tile.q(transform);
        }
    }

    private void playSelectSound() {
        String ID = null;
        // Nine or more selected letters play no sound.
        if (selectedLetters.c == 1) {
            ID = "sfx/SEL_1.mp3";
        } else if (selectedLetters.c == 2) {
            ID = "sfx/SEL_2.mp3";
        } else if (selectedLetters.c == 3) {
            ID = "sfx/SEL_3.mp3";
        } else if (selectedLetters.c == 4) {
            ID = "sfx/SEL_4.mp3";
        } else if (selectedLetters.c == 5) {
            ID = "sfx/SEL_5.mp3";
        } else if (selectedLetters.c == 6) {
            ID = "sfx/SEL_6.mp3";
        } else if (selectedLetters.c == 7) {
            ID = "sfx/SEL_7.mp3";
        } else if (selectedLetters.c == 8) {
            ID = "sfx/SEL_8.mp3";
        }
        if (ID != null) {
            d.b.a.s.b_2 sfx = game.game.assetManager
                    .j(ID, d.b.a.s.b_2.class);
            sfx.r(0.31f);
        }
    }
}
