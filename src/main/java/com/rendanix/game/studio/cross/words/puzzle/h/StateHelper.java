/*
 * Provides static helpers: an index lookup into Theme.BACKGROUND_PALETTE, date checks that
 * Theme.getIntroBackgroundPath uses to pick a seasonal intro image, and a menu row count that
 * isAnyFlagSet builds on. isMuted is a public static flag with no logic here.
 */
package com.rendanix.game.studio.cross.words.puzzle.h;

import com.rendanix.game.studio.cross.words.puzzle.GameApp;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.graph.GraphNode;

import d.b.a.v.b_2;

public class StateHelper {
  public static boolean isMuted;

  public static b_2 colorAt(int index) {
    b_2[] palette = Theme.BACKGROUND_PALETTE;
    // Java's % keeps the dividend's sign. With 11 colors, index 13 maps to 2, while -1 stays -1
    // and falls back to b_2.a.
    int pos = index % palette.length;
    return pos >= 0 ? palette[pos] : b_2.a;
  }

  public static boolean isHalloween(GraphNode day) {
      return day.getMonth() == 9 && day.getDayOfMonth() == 31;
  }


  /**
   * countMenuRows never returns less than 3, so this returns true for every input.
   */
  public static boolean isAnyFlagSet(boolean first, boolean second) {
    if (countMenuRows(first, second) > 0
    ) {
      return true;
    }
    return false;
  }

  /**
   * Only month 11 or 0 is examined. Any other month, or a lookup that returns null, gives false.
   */
  public static boolean isNewYearBoundary(GameApp game, GraphNode today) {
    GraphNode prev = null;
    GraphNode post = null;
    if (today.getMonth() == 11) {
      prev = game.calendar.createNode(today.getYear(), 11, 20);
      post = game.calendar.createNode(today.getYear() + 1, 0, 10);
    } else if (today.getMonth() == 0) {
      prev = game.calendar.createNode(today.getYear() -1, 11, 20);
      post = game.calendar.createNode(today.getYear(), 0, 10);
    }
    if ((prev == null) || (post == null)) return false;
    return today.isAfter(prev) && today.isBefore(post);
  }

  /**
   * Three rows are always counted, plus one for each true flag: false, false gives 3 and true,
   * true gives 5.
   */
  public static int countMenuRows(boolean gdprRow, boolean languageRow){
    int count = gdprRow ? 1 : 0;
    count++;
    count++;
    if (languageRow) {
      count++;
    }
    count++;
    return count;
  }

}
