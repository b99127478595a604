/*
 * Holds static game tables and level rules: level predicates, a score-to-tier mapping, reward
 * wheel segments, word-list languages, enabled levels and the shop catalog. Every table is built
 * when the class loads, except the shop catalog, which is filled into ShopScreen.itemInfos only
 * when registerShopItems is called.
 */
package com.rendanix.game.studio.cross.words.puzzle.h;

import com.badlogic.gdx.math.f_2;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.language.LanguageInfo;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ItemContent;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ShopScreen;
import com.rendanix.game.studio.cross.words.puzzle.wheel.RewardType;
import com.rendanix.game.studio.cross.words.puzzle.wheel.WheelSegment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RewardConfig {

  /**
   * Evaluated once at class load, so every reader sees the same value for the whole run.
   */
  public static final float randomOffset = f_2.o(20, 60);

  public static boolean isMultipleOfFive(int level) {
    return level % 5 == 0;
  }

  /**
   * All three ranges test evenness the same way, so the result is true exactly for even levels
   * from 8 up: 7 gives false, 8 gives true and 6 gives false.
   */
  public static boolean isEvenFromSeven(int level) {
    if (level < 7) {
      return false;
    } else if (level < 30) {
      return level % 2 == 0;
    } else if (level < 50) {
      return level % 2 == 0;
    } else if (level >= 50) {
      return level % 2 == 0;
    }
    return false;
  }

  /**
   * Boundaries: 99 gives 3, 100 gives 4, 500 gives 5, and 3000 and above give 6. Negative scores
   * give 3.
   */
  public static int tierForScore(int score) {
    if (score < 100) {
      return 3;
    } else if (score < 500) {
      return 4;
    } else if (score < 3000) {
      return 5;
    }
    return 6;
  }

  /**
   * The field is not final, so it can be reassigned. The last constructor arguments of the eight
   * segments sum to 100.
   */
  public static WheelSegment[] rewards = new WheelSegment[]{
          new WheelSegment("25", RewardType.COINS, 25, 17),
          new WheelSegment("50", RewardType.COINS, 50, 16),
          new WheelSegment("1", RewardType.FINGER_REVEAL, 1, 16), //2
          new WheelSegment("500", RewardType.COINS, 500, 1), //3
          new WheelSegment("1", RewardType.ROCKET_REVEAL, 1, 16),
          new WheelSegment("1", RewardType.SINGLE_RANDOM_REVEAL, 1, 17),
          new WheelSegment("1", RewardType.MULTI_RANDOM_REVEAL, 1, 16),
          new WheelSegment("750", RewardType.COINS, 750, 1)
  };


  /**
   * LinkedHashMap keeps insertion order, so iteration yields en before ru.
   */
  public static Map<String, LanguageInfo> wordLists = new LinkedHashMap<String, LanguageInfo>() {{
    put("en", new LanguageInfo(5));
    put("ru", new LanguageInfo(5));
  }};

  public static final Map<Integer, Boolean> enabledLevels = new HashMap<Integer, Boolean>() {{
    put(0, true);
    put(1, true);
    put(2, true);
    put(3, true);
  }};

  public static void registerShopItems() {
    ShopScreen.itemInfos.put("06", new ItemContent(240, Textures.SHOP_ICON_06));
    ShopScreen.itemInfos.put("07", new ItemContent(760, Textures.SHOP_ICON_07));
    ShopScreen.itemInfos.put("08", new ItemContent(1340, Textures.SHOP_ICON_08));
    ShopScreen.itemInfos.put("09", new ItemContent(2940, Textures.SHOP_ICON_09));
    ShopScreen.itemInfos.put("10", new ItemContent(6240, Textures.SHOP_ICON_10));
    ShopScreen.itemInfos.put("11", new ItemContent(13440, Textures.SHOP_ICON_11));

    // Items 02 to 05 use the constructor form that takes four equal integers after the first
    // number.
    ShopScreen.itemInfos.put("02", new ItemContent(1340, 3,3,3,3, Textures.SHOP_ICON_02));
    ShopScreen.itemInfos.put("03", new ItemContent(2940, 7, 7, 7, 7, Textures.SHOP_ICON_03));
    ShopScreen.itemInfos.put("04", new ItemContent(6840, 14, 14, 14, 14, Textures.SHOP_ICON_04));
    ShopScreen.itemInfos.put("05", new ItemContent(15440, 30, 30, 30, 30, Textures.SHOP_ICON_05));

    ShopScreen.itemInfos.put("01", new ItemContent(true, Textures.SHOP_ICON_01));
  }

}
