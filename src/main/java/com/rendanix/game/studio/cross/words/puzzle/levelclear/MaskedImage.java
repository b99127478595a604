/*
 * Draws baseRegion in full, then draws overlayRegion only when the scissor from scissorArea can be
 * pushed, so setProgress controls how much of the overlay shows. scissorArea starts with f at zero
 * and g equal to c0(), and c1 and d1 copy their values into its d and e. W flushes the batch
 * around the clipped draw and sets the batch alpha back to 1.0 at the end.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public class MaskedImage extends d.b.a.y.a.e_2 {
  private float progress;
  private Rectangle clipBounds = new Rectangle();
  private Rectangle scissorArea = new Rectangle(0.0F, 0.0F, 0.0F, 0.0F);
  private TextureAtlas.AtlasRegion overlayRegion;
  private TextureAtlas.AtlasRegion baseRegion;

  public MaskedImage(TextureAtlas.AtlasRegion baseRegion, TextureAtlas.AtlasRegion overlayRegion) {
    this.overlayRegion = overlayRegion;
    this.baseRegion = baseRegion;
    X0(baseRegion.c(), baseRegion.b());
    scissorArea.g = c0();
    scissorArea.f = 0.0f;
  }

  public void setProgress(float progress) {
    this.progress = progress;
    // For example, a region c() of 200 and progress 0.25 give f = 50.
    scissorArea.f = baseRegion.c() * progress;
  }

  @Override
  public void W(Batch batch, float parentAlpha) {
    d.b.a.v.b_2 c = o();
    batch.J(c.J, c.K, c.L,
        c.M * parentAlpha);
    batch.v(baseRegion,
        n0(),
        p0(),
        e0(), f0(),
        m0(), c0(),
        i0(), j0(),
        h0());
    batch.flush();
    // The overlay is drawn only inside the revealed part.
    k0().Q(scissorArea, clipBounds);
    if (d.b.a.y.a.l.j_2.d(clipBounds)) {
      batch.v(overlayRegion,
          n0(),
          p0(),
          e0(), f0(),
          m0(), c0(),
          i0(), j0(),
          h0());
      batch.flush();
      d.b.a.y.a.l.j_2.c();
    }
    batch.J(c.J, c.K, c.L, 1.0F);
  }

  @Override
  public void c1(float x) {
    super.c1(x);
    scissorArea.d = x;
  }

  @Override
  public void d1(float y) {
    super.d1(y);
    scissorArea.e = y;
  }
}
