package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import com.badlogic.gdx.graphics.g2d.Batch;

import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;

/**
 * Draws Textures.GLOW centred on n0()/p0(), adding 4 to h0() on each drawn frame. Draws nothing
 * until setTint has run.
 */
public class GlowImage extends d.b.a.y.a.b_2 {
  private boolean isSetUp;

  @Override
  public void W(Batch batch, float parentAlpha) {
    if (!isSetUp) {
      return;
    }
    batch.q(o());
    // Spin a little further every frame.
    S0(h0() + 4.0F);
    batch.v(Textures.GLOW,
        n0() - m0() * 0.5F,
        p0() - c0() * 0.5F,
        e0(), f0(),
        m0(), c0(),
        i0(), j0(),
        h0());
  }

  public void setTint(d.b.a.v.b_2 tint) {
    X0(Textures.GLOW.c(), Textures.GLOW.b());
    M0(1);
    // A null tint still enables drawing.
    if (tint != null) {
      q(tint);
    }
    isSetUp = true;
  }
}
