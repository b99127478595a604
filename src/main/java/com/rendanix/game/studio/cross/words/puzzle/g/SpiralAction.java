/*
 * Counterpart of OrbitAction with a radius that grows from zero to the wheel radius. setup stores
 * the tile, half of wheel.m0() as the center value and the radius. l sweeps the angle from
 * targetRotation down by the shared OrbitAction.angleSpan.
 */
package com.rendanix.game.studio.cross.words.puzzle.g;

import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.LetterTile;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.WordWheel;

import d.b.a.y.a.j.f_2;

/**
 * Actor spirals out from a center point on a growing radius
 * while being rotated along with the progress
 */
public class SpiralAction extends f_2 {
  private LetterTile target;
  private float centerX, startRadius, currentRadius;

  @Override
  protected void l(float percent) {
    //clamp to 1
    if (percent > 1f) percent = 1f;
    float angle = com.badlogic.gdx.math.f_2.h(target.targetRotation,
            target.targetRotation - OrbitAction.angleSpan, percent);
    // At percent 0.5 with a wheel radius of 200, currentRadius becomes 100. The value passed to S0
    // below reaches -380 at percent 1.
    currentRadius = startRadius * percent;
    float dx = com.badlogic.gdx.math.f_2.c(angle) * currentRadius;
    float dy = com.badlogic.gdx.math.f_2.q(angle) * currentRadius;
    target.c1(centerX + dx - target.e0());
    target.d1(centerX + dy - target.f0());
    target.S0(-380f * percent);
  }

  public void setup(LetterTile tile, WordWheel wheel) {
    target = tile;
    centerX = wheel.m0() * 0.5f;
    startRadius = wheel.getRadius();
    currentRadius = 0f;
  }
}
