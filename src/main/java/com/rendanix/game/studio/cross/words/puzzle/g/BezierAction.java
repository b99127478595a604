/*
 * Computes a point on a cubic Bezier curve from a start point, two control points and an end point
 * for the progress value passed to l, keeps it in posX and posY, and passes it to c.R0 with 12.
 * All four setters should run before l, because an unset point stays at 0, 0.
 */
package com.rendanix.game.studio.cross.words.puzzle.g;

import d.b.a.y.a.j.s;

public class BezierAction extends s {

  private float startX, startY, controlPoint1X, controlPoint1Y,
                controlPoint2X, controlPoint2Y, endX, endY;

  /**
   * Protected so PageTurnAction can read the point that super.l just computed.
   */
  protected float posX, posY;

  @Override
  protected void l(float percent) {
    if (percent == 0) {
      posX = startX;
      posY = startY;
    } else if (percent == 1f) {
      posX = endX;
      posY = endY;
    } else {
      float oneMinusT = 1f - percent;
      float tt = percent * percent;
      float ttt = tt * percent;
      // These are the Bernstein weights. At percent 0.5 they are 0.125, 0.375, 0.375 and 0.125, so
      // start 0, controls 0 and 100, and end 100 give 50.
      posX =
          oneMinusT * oneMinusT * oneMinusT * startX +
              oneMinusT * oneMinusT * 3 * percent * controlPoint1X +
              3 * oneMinusT * tt * controlPoint2X +
              ttt * endX;
      posY =
          oneMinusT * oneMinusT * oneMinusT * startY +
              oneMinusT * oneMinusT * 3 * percent * controlPoint1Y +
              3 * oneMinusT * tt * controlPoint2Y +
              ttt * endY;
    }

    c.R0(posX, posY, 12); //Align.bottomLeft
  }

  public void setEndPoint (float actualX, float actualY) {
    this.endX = actualX;
    this.endY = actualY;
  }

  public void setControlPoint1 (float actualX, float actualY) {
    this.controlPoint1X = actualX;
    this.controlPoint1Y = actualY;
  }

  public void setControlPoint2 (float actualX, float actualY) {
    this.controlPoint2X = actualX;
    this.controlPoint2Y = actualY;
  }

  public void setStartPoint (float actualX, float actualY) {
    this.startX = actualX;
    this.startY = actualY;
  }

}
