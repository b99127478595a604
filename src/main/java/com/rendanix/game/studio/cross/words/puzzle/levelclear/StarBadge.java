/*
 * Holds one child image of ButtonImages.BACKGROUND, given Theme.COLOR_DIM_OVERLAY through q and
 * the panel's width and height.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;

public class StarBadge extends d.b.a.y.a.e_2 {
  public StarBadge(float width, float height) {
    X0(width, height);
    d.b.a.y.a.k.e_2 bg = new d.b.a.y.a.k.e_2(ButtonImages.BACKGROUND);
    bg.q(Theme.COLOR_DIM_OVERLAY);
    bg.X0(width, height);
    h1(bg);
  }
}
