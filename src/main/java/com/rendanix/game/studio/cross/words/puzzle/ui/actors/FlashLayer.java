package com.rendanix.game.studio.cross.words.puzzle.ui.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.m;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;

/**
 * Looping flash over the board, made by the first type-8 cell (its owner). Its size is that of one
 * frame.
 */
public class FlashLayer extends d.b.a.y.a.b_2 {
    public BoardCell owner;
    private Animation<m.b_2> frames = new Animation<>(0.033333f, Textures.FLASH_FRAMES);
    private float stateTime;

    public FlashLayer() {
        X0(Textures.FLASH_FRAMES.get(0).c(), Textures.FLASH_FRAMES.get(0).b());
    }

    @Override
    public void W(Batch batch, float parentAlpha) {
        super.W(batch, parentAlpha);
        stateTime += d.b.a.g_2.b.e();
        TextureRegion region = frames.getKeyFrame(stateTime, true);
        batch.draw(region, n0(), p0(), e0(), f0(), m0(), c0(), i0(), j0(), h0());
    }
}
