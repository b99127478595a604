/*
 * Defines static cubic and wobble easing curves as anonymous e_2 subclasses, each overriding a to
 * map an input value to an eased output. Each Out curve mirrors its In curve: easeOut(a) equals 1
 * minus easeIn(1 - a).
 */
package com.rendanix.game.studio.cross.words.puzzle.g;

import com.badlogic.gdx.math.e_2;
import com.badlogic.gdx.math.f_2;

public class Easings {
  public static final e_2 easeInCubic = new e_2() {
    @Override
    public float a(float a) {
      return a * a * a;
    }
  };
  public static final e_2 easeOutCubic = new e_2() {
    @Override
    public float a(float a) {
      float f = (a - 1);
      return f * f * f + 1;
    }
  };
  public static final e_2 easeInOutCubic = new e_2() {
    @Override
    public float a(float a) {
      // Both halves give 0.5 at input 0.5. Input 0.25 gives 0.0625 and 0.75 gives 0.9375.
      return a < 0.5 ? (4 * a * a * a) : (1 + 0.5f*(float)Math.pow((2 * a - 2), 3));
    }
  };
  public static final e_2 easeOutWobble = new e_2() {
    @Override
    public float a(float a) {
      float t = 1 - a;
      return 1 - (float) (Math.pow(t, 1.3f) - t * f_2.q(
              3.1415927f * t));
    }
  };
  public static final e_2 easeInWobble = new e_2() {
    @Override
    public float a(float a) {
      return (float) Math.pow(a, 1.3f) - a * f_2.q(
              3.1415927f * a);
    }
  };
}
