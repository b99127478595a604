/*
 * For each progress value given to l, computes an angle from the tile's targetRotation and offsets
 * scaled by a radius that shrinks from the wheel radius to zero, then hands them to the LetterTile
 * with a value of -360 times progress. setup must run first, since l reads the tile, center value
 * and radius it stores.
 */
package com.rendanix.game.studio.cross.words.puzzle.g;

import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.LetterTile;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.WordWheel;

import d.b.a.y.a.j.f_2;

/**
 * Actor circles a center point on a shrinking radius
 * while being rotated along with the progress
 */
public class OrbitAction extends f_2 {
  private LetterTile target;
  /**
   * Shared static field: SpiralAction reads it as the width of its angle range.
   */
  public static float angleSpan;
  private float centerX, startRadius, currentRadius;


  @Override
  protected void l(float percent) {
    float angle = com.badlogic.gdx.math.f_2.h(target.targetRotation,
            target.targetRotation - 6.283184f, percent);
    currentRadius = startRadius * (1 - percent);
    float dx = com.badlogic.gdx.math.f_2.c(angle) * currentRadius;
    float dy = com.badlogic.gdx.math.f_2.q(angle) * currentRadius;
    target.c1(centerX + dx - target.e0());
    target.d1(centerX + dy - target.f0());
    target.S0(-360f * percent);
  }

  public void setup(LetterTile tile, WordWheel wheel) {
      target = tile;
      centerX = wheel.e0();
      startRadius = wheel.getRadius();
      currentRadius = startRadius;
  }
}
