/*
 * Shows the word being entered as a row of pooled LetterTile objects inside a frame that resizes
 * as letters come and go. setWord compares the word's length with the tile count, then appends one
 * tile or removes the newest. beginHide, markPending and scheduleFadeOut set pendingReset, so the
 * next setWord clears everything through reset first. W recenters on each call unless
 * scheduleFadeOut has set clearing.
 */
package com.rendanix.game.studio.cross.words.puzzle.letters;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.f_2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;
import com.rendanix.game.studio.cross.words.puzzle.util.Fonts;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.theme.Palette;
import com.rendanix.game.studio.cross.words.puzzle.util.DeviceInfo;

import d.b.a.y.a.e_2;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.r;
import d.b.a.y.a.k.h_2;

public class WordRow extends e_2 {
    private d.b.a.y.a.j.b_2 fadeAction;
    public Array<LetterTile> tiles = new Array<>();
    private r slideAction;
    private d.b.a.v.b_2 tint;
    private d.b.a.y.a.k.e_2 frame;
    private float tileSize;
    private float slideDuration = 0.2f;
    BitmapFont font;
    private h_2.a labelStyle;
    private boolean pendingReset;
    private boolean clearing;

    private Runnable fadeOutTask = new Runnable() {
        @Override
        public void run() {
            setFadeAlpha(0);
        }
    };

    public WordRow(GameScreen2 gameScreen) {
        o().M = 0;
        f_2 frameRegion = ButtonImages.wordFrame;
        // The frame starts at tileSize * 2, and reset returns it to that same value.
        tileSize = frameRegion.e();

        frame = new d.b.a.y.a.k.e_2(frameRegion);
        frame.b1(tileSize * 2);
        h1(frame);

        font = gameScreen.game.assetManager.j(Fonts.font_openSans_white, BitmapFont.class);
        labelStyle = new h_2.a(font, Palette.wordText);

        J0(frame.c0());
    }

    private void appendLetter(String word) {
        // Only the last character is read, so each call adds exactly one tile; the word is
        // expected to grow one letter at a time.
        char thisLetter = word.charAt(word.length() - 1);
        LetterTile tile = ObjectPools.letterTiles.e();
        tile.setLetter(thisLetter, labelStyle);
        clearing = false;

        if (slideAction == null) {
            slideAction = new r();
        } else {
            frame.removeAction(slideAction);
            slideAction.reset();
        }

        // Example: calcSpacing 50 and tileSize 16 give px 66. With tile.m0() 20, the frame target
        // is 66 + 20 + 16 = 102.
        float px = tileSize + calcSpacing(word, tile);
        float frameWidth = px + tile.m0() + tileSize;
        slideAction.m(frame.c0());
        slideAction.n(frameWidth);

        slideAction.j(slideDuration);
        frame.O(slideAction);


        h1(tile);
        tiles.add(tile);
        tile.c1(px);
        tile.d1((frame.c0() - tile.c0()) * 0.60f);

        if (tile.scaleAction == null)
            tile.scaleAction = new p();
        else
            tile.scaleAction.reset();

        tile.scaleAction.j(slideDuration);
        tile.scaleAction.m(1f);
        tile.O(tile.scaleAction);
    }

    private void setFadeAlpha(float alpha) {
        if (fadeAction == null) {
            fadeAction = new d.b.a.y.a.j.b_2();
        } else {
            removeAction(fadeAction);
            fadeAction.reset();
        }
        fadeAction.m(alpha);
        fadeAction.j(0.2f);
        O(fadeAction);
    }

    /** Offset of the newest letter: width of the whole word scaled like the labels, minus that letter's width. */
    private float calcSpacing(String word, LetterTile tile) {
        // The 0.7 matches the q1(0.7f) that LetterTile.setLetter applies to its label. The layout
        // is borrowed from Pools and freed before returning. Example: layout.c 100 and tile.m0()
        // 20 give 50.
        GlyphLayout layout = Pools.obtain(GlyphLayout.class);
        layout.setText(font, word);
        float spacing = layout.c * 0.7f - tile.m0();
        Pools.free(layout);
        return spacing;
    }

    public void reset() {
        // Tiles still shrinking after removeLastTile are no longer in tiles; their own Runnable
        // returns them to the pool.
        for (LetterTile tile : tiles) {
            tile.S();
            tile.D0();
            ObjectPools.letterTiles.b(tile);
        }

        tiles.clear();
        frame.S();
        S();
        frame.b1(tileSize * 2);
        pendingReset = false;
    }

    private void removeLastTile() {
        final LetterTile tile = tiles.pop();

        tile.removeAction(tile.scaleAction);
        tile.scaleAction.reset();
        tile.scaleAction.j(slideDuration * 0.5f);
        tile.scaleAction.m(0f);
        // Once shrunk away, the popped tile leaves the row and goes back to the pool.
        tile.O(d.b.a.y.a.j.a.y(tile.scaleAction, d.b.a.y.a.j.a.v(new Runnable() {
            @Override
            public void run() {
                tile.D0();
                ObjectPools.letterTiles.b(tile);
            }
        })));
        // With no tiles left, the frame keeps its current width. Otherwise slideAction, created by
        // an earlier appendLetter, is retargeted to the new last tile's n0() + m0() + tileSize.
        if (tiles.isEmpty()) return;

        LetterTile lastTile = tiles.get(tiles.size - 1);
        float nextFrameWidth = lastTile.n0() + lastTile.m0() + tileSize;

        frame.removeAction(slideAction);
        slideAction.reset();
        slideAction.m(frame.c0());
        slideAction.n(nextFrameWidth);

        slideAction.j(slideDuration);
        frame.O(slideAction);
    }

    public void beginHide() {
        pendingReset = true;
        setFadeAlpha(0);
    }

    public void setWord(String word) {
        if (pendingReset)
            reset();
        // Applies the tint stored by the q override, so a q call on this row reaches the frame
        // only at the next setWord.
        frame.q(tint);
        setFadeAlpha(1);
        // Example: with two tiles, "CAT" appends 'T'. "CA", or any word not longer than the tile
        // count, removes the newest tile.
        if (word.length() > tiles.size) {
            appendLetter(word);
        } else {
            removeLastTile();
        }

        frame.c1((m0() - frame.m0()) * 0.5f);
        b1(frame.m0());
        c1((k0().e0() - m0()) * 0.5f);
    }

    public void markPending() {
        pendingReset = true;
    }

    public void scheduleFadeOut() {
        pendingReset = true;
        clearing = true;
        DeviceInfo.shake(this, true, tileSize * 2, fadeOutTask);

    }

    @Override
    public void W(Batch batch, float parentAlpha) {
        super.W(batch, parentAlpha);
        if (!clearing) {
            b1(frame.m0());
            // With one tile or none, the frame offset is 0.
            frame.c1(tiles.size <= 1 ? 0 : (m0() - frame.m0()) * 0.5f);
            c1((k0().e0() - m0()) * 0.5f);
        }
    }

    @Override
    public void q(d.b.a.v.b_2 tint) {
        this.tint = tint;
    }
}
