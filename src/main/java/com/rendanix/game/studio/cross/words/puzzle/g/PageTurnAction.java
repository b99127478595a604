package com.rendanix.game.studio.cross.words.puzzle.g;

import com.badlogic.gdx.math.f_2;

/**
 * Bezier action that also rotates the actor
 * to face its direction of travel
 */
public class PageTurnAction extends BezierAction {

  private float prevX, prevY;
  private boolean firstFrame = true;

  @Override
  protected void l (float percent) {
    super.l(percent);

    // The first call has no previous point, so one is seeded here; that first frame's angle comes
    // from the step away from the seeded point.
    if (firstFrame) {
      prevX = c.n0();
      prevY = c.p0();
    }
    // radians to degrees
    float angle = f_2.a(posY - prevY, posX - prevX) * 57.295776f;

    c.S0(angle);
    prevX = posX;
    prevY = posY;
    firstFrame = false;
  }
}
