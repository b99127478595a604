/*
 * Collects the game's color constants, chooses game and intro background image paths, and maps
 * level numbers to tuning values such as frame step, fade, size and cell spacing.
 * getBackgroundPath keeps the last level seen in a static field and the background index in
 * PuzzleStore, so its result depends on earlier calls. getIntroBackgroundPath relies on the
 * StateHelper date checks, and StateHelper.colorAt indexes BACKGROUND_PALETTE.
 */
package com.rendanix.game.studio.cross.words.puzzle.h;

import com.rendanix.game.studio.cross.words.puzzle.GameApp;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.graph.GraphNode;

import d.b.a.v.b_2;

/**
 * Central place to hold colors, background paths and level based factors.
 */
public class Theme {

  /**
   * Starts at 0, so a first call with level 0 is not treated as a new level and does not advance
   * the background.
   */
  private static int lastBackgroundLevel;

  public static final b_2
      COLOR_SHADOW = new b_2(255),
      COLOR_SHADOW_DEEP = new b_2(255),
      COLOR_OVERLAY_GREEN = new b_2(1705715967);

  /**
   * In these alias chains each name holds the same object as the field it names, not a copy. Each
   * alias must stay below its source, because Java rejects a static initializer that reads a later
   * static field by simple name.
   */
  public static final b_2
      COLOR_TRANSPARENT = b_2.a,
      COLOR_TRANSPARENT_ALT = COLOR_TRANSPARENT,
      COLOR_TRANSPARENT_ALT2 = COLOR_TRANSPARENT_ALT;

  public static final b_2
      COLOR_PANEL_BLUE = new b_2(-1667794945),
      COLOR_PANEL_GREY = new b_2(-1001277185);

  /**
   * Through the chain above, both names resolve to b_2.a.
   */
  public static final b_2
      COLOR_FADE = COLOR_TRANSPARENT_ALT2,
      COLOR_FADE_ALT = COLOR_FADE;
  public static final b_2 COLOR_DIM_OVERLAY = new b_2(0f, 0f, 0f, 0.7f);
  public static final b_2 COLOR_FADE_ALT2 = COLOR_FADE_ALT;

  /**
   * COLOR_BUTTON_RED and COLOR_BUTTON_RED_LIGHT are built from the same integer but are separate
   * objects, whereas COLOR_BUTTON_RED_ALT resolves to b_2.a.
   */
  public static final b_2
      COLOR_BUTTON_GREY = new b_2(-1421643009),
      COLOR_BUTTON_DARK = new b_2(-539770369),
      COLOR_BUTTON_GREEN = new b_2(1851407615),
      COLOR_BUTTON_RED = new b_2(-1466070017),
      COLOR_BUTTON_RED_ALT = COLOR_FADE_ALT2,
      COLOR_BUTTON_RED_LIGHT = new b_2(-1466070017);

  public static final b_2
      COLOR_HIGHLIGHT = new b_2(9678591);

  /**
   * COLOR_TEXT_PRIMARY, COLOR_TEXT_SECONDARY, COLOR_TEXT_LIGHT and COLOR_TEXT_LIGHT_ALT all
   * resolve to b_2.a through COLOR_BUTTON_RED_ALT.
   */
  public static final b_2
      COLOR_WHITE = b_2.e,
      COLOR_TEXT_PRIMARY = COLOR_BUTTON_RED_ALT,
      COLOR_TEXT_SECONDARY = COLOR_TEXT_PRIMARY,
      COLOR_TEXT_RED = new b_2(-1466070017),
      COLOR_TEXT_DARK = new b_2(-1061970433),
      COLOR_BLACK = b_2.o,
      COLOR_TEXT_LIGHT = COLOR_TEXT_SECONDARY,
      COLOR_TEXT_LIGHT_ALT = COLOR_TEXT_LIGHT;

  public static final b_2
      COLOR_GRID = COLOR_WHITE,
      COLOR_GRID_ALT = COLOR_TEXT_LIGHT_ALT,
      COLOR_GRID_ALT2 = COLOR_GRID_ALT;

  /**
   * COLOR_CELL resolves to b_2.a through the grid and text aliases.
   */
  public static final b_2
      COLOR_CELL_BLUE = new b_2(-827485441),
      COLOR_CELL_YELLOW = new b_2(-1451777),
      COLOR_CELL_CYAN = new b_2(749835263),
      COLOR_CELL_LIGHT = new b_2(947441663),
      COLOR_CELL_DARK = new b_2(-818379777),
      COLOR_CELL = COLOR_GRID_ALT2,
      COLOR_CELL_GREEN_ALT = new b_2(1851407615);

  public static final b_2
      COLOR_ERROR = new b_2(-1389313),
      COLOR_ACCENT = new b_2(-541352193);

  public static final b_2
      COLOR_ACCENT_ALT = COLOR_CELL,
      COLOR_ACCENT_SOFT = COLOR_ACCENT_ALT,
          COLOR_ACCENT_DARK = new b_2(-539770369),
      COLOR_ACCENT_LIGHT = COLOR_ACCENT_SOFT;

  public static final b_2
      COLOR_LETTER_ALT = new b_2(-1483375873),
      COLOR_LETTER_SOFT = new b_2(-353703169),
      COLOR_LETTER_DARK = new b_2 (-1213292033),
      COLOR_LETTER_ALT2 = COLOR_ACCENT_LIGHT,
      COLOR_LETTER_LIGHT = new b_2(1076769535),
      COLOR_LETTER_ALT3 = COLOR_LETTER_ALT2;

  public static final b_2
      COLOR_SELECTED = new b_2(-1466070017),
      COLOR_SELECTED_ALT = new b_2(-539770369);

  public static final b_2
      COLOR_HINT = new b_2(1716927999),
      COLOR_HINT_ALT = b_2.a,
      COLOR_HINT_SOFT = COLOR_HINT_ALT,
      COLOR_HINT_DARK = COLOR_HINT_SOFT;

  public static final b_2
      COLOR_ALPHA_LOW = new b_2(86),
          COLOR_ITEM_ICON = COLOR_HINT_DARK,
      COLOR_ITEM_ICON_ALT = COLOR_ITEM_ICON;

  public static final b_2
      COLOR_COIN = new b_2(-560385),
      COLOR_GEM = new b_2(2144749055),
      COLOR_STAR = new b_2(-489602049),
      COLOR_STAR_ALT  = b_2.c;
  // Tint of the rocket's trail fragments; TileRow writes its alpha each frame.
  public static final b_2 COLOR_PARTICLE = new b_2(1f, 1f, 1f, 1f);


  public static final b_2
      COLOR_PANEL = COLOR_ITEM_ICON_ALT,
      COLOR_PANEL_ALT = new b_2(-222091265),
      COLOR_PANEL_ALT2 = COLOR_BLACK,
      COLOR_PANEL_ALT3 = COLOR_PANEL;


  public static final b_2
      COLOR_LIGHT = b_2.w,
      COLOR_LIGHT_ALT = COLOR_PANEL_ALT2,
      COLOR_LIGHT_SOFT = b_2.t;

  public static final b_2
      COLOR_BANNER = new b_2(-1205788161),
      COLOR_BANNER_ALT = new b_2(816363263),
          COLOR_BANNER_DARK = COLOR_ITEM_ICON,
      COLOR_BANNER_SOFT = new b_2(-405530369);

  /**
   * The palette has eleven entries. StateHelper.colorAt wraps indexes by this length, so index 11
   * returns b_2.H again.
   */
  public static final b_2[] BACKGROUND_PALETTE = new b_2[] {
      b_2.H,
      b_2.j,
      b_2.r,
      COLOR_LIGHT,
      b_2.n,
      b_2.z,
      b_2.B,
      COLOR_STAR_ALT,
      b_2.s,
      b_2.E,
      b_2.x
  };

  public static final b_2
      COLOR_SHOP = new b_2(-343297),
      COLOR_SHOP_ALT = b_2.e,
      COLOR_SHOP_DARK = COLOR_BANNER_DARK;

  public static final b_2
      COLOR_SHADOW_LIGHT = new b_2(201),
      COLOR_SHADOW_SOFT = new b_2(149);

  public static final b_2
      COLOR_OVERLAY_DARK = new b_2(-20031489),
      COLOR_OVERLAY_ALT = COLOR_SHOP_ALT,
      COLOR_OVERLAY = COLOR_SHOP_DARK;


  /**
   * The argument does not affect the result. Each call builds a fresh instance from -77, as
   * dimmedColorFallback does.
   */
  public static b_2 dimmedColor(int clearCount) {
    return new b_2(-77);
  }

  public static b_2 defaultColor(int level) {
    return  b_2.a;
  }

  public static b_2 alternateColor(int level) {
    return b_2.e;
  }


  // switches to the next stored background (wrapping after 13) when an even level is entered
  public static String getBackgroundPath(int level) {
    // Example: with stored background 13 and last level 3, a request for level 4 makes newLevel
    // true, and since 4 is even, current becomes 14, wraps to 0, is saved and the path ends in
    // 0.jpg. A second call with 4 returns whatever PuzzleStore then holds without advancing. An
    // odd level only updates lastBackgroundLevel.
    boolean newLevel = lastBackgroundLevel != level;
    if (newLevel) {
      lastBackgroundLevel = level;
    }
    int current = PuzzleStore.getCurrentGameBg();
    if (newLevel && (lastBackgroundLevel % 2 == 0)) {
      current++;
      if (current > 13) {
        current = 0;
      }
      PuzzleStore.setCurrentGameBg(current);
    }

    return "background/game/" +
        (current) + ".jpg";
  }

  public static String getIntroBackgroundPath(GameApp game) {
    GraphNode today = game.calendar.getToday();
    // Localization.refresh runs on every call, before either date check.
    Localization.refresh();
    return
        StateHelper.isHalloween(today) ?
        "background/intro/hallowin.jpg" :              // Halloween.
            StateHelper.isNewYearBoundary(game, today) ?
            "background/intro/nyear.jpg" :             // New year.
        "background/intro/default.jpg";                  // Default.
  }

  public static b_2 dimmedColorFallback(int level) {
    return new b_2(-77);
  }

  public static final float getFrameStepForLevel(int level) {
    // Levels 2 to 6 rise from 0.005 to 0.0075. Every other level, including 1 and below, gets
    // 0.008.
    switch (level) {
      case 2:  return 0.005f;
      case 3:  return 0.006f;
      case 4:  return 0.0065f;
      case 5:  return 0.007f;
      case 6:  return 0.0075f;
      default: return 0.008f;
    }
  }

  public static float getFadeFactor(int level) {
    switch (level){
      case 3: return 0.8f;
      case 4: return 0.7f;
      case 5:
      case 6: return 0.65f;
      case 7: return 0.5f;
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13: return 0.3f;

      // Levels below 3 and above 13 keep the full factor of 1.
      default: return 1;
    }
  }

  public static float getSizeFactor(int level) {
    switch (level){
      case 4: return 0.8f;
      case 5: return 0.75f;
      case 6: return 0.7f;
      case 7: return 0.65f;
      case 8: return 0.6f;

      // Outside levels 4 to 8 the factor is 1, so level 9 jumps back from 0.6 to 1.
      default: return 1;
    }
  }

  public static final float getCellSpacing(int level) {
    // Every level up to 5, including 0 and negative levels, gets 10. Higher levels get 8.
    if (level <= 5) return 10;
    return 8;
  }

}
