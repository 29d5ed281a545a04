/*
 * Holds the promotion catalog as four parallel arrays: the icon, package name, title and
 * description at one index describe one game. count is taken from the icon array alone, so all
 * four arrays must keep the same length and order. ExitDialog draws random indices below count to
 * pick its offers.
 */
package com.melravan.widgets;

import com.melravan.jewelquest2.R;

public final class GameCatalog {
  public static int[] iconResIds;
  static {
    // Index order here fixes the order for the other three arrays, so a new entry must be added at
    // the same position in each.
    iconResIds = new int[] {
            R.drawable.buttoncrush,
            R.drawable.fruitbreak,
            R.drawable.fruitcrush,
            R.drawable.fruitmania,
            R.drawable.jewelmatch2,
            R.drawable.jewelmatch3,
            R.drawable.jewelquest2,
            R.drawable.jewelquest3,
            R.drawable.jewelquest4,
            R.drawable.jewelquest5,
            R.drawable.jewelsquest,
            R.drawable.traffic,
            R.drawable.fruitmania2,
            R.drawable.fruitsplash,
            R.drawable.cookieyummy,
            R.drawable.gemsmission2,
            R.drawable.gemsmission3,
            R.drawable.fruitmission,
            R.drawable.petmania,
    };
  }
  public static String[] packageNames;
  static {
  // The entry at each index must be the package for the icon at that index.
  packageNames = new String[] {
    "com.melravan.buttonscrush",
    "com.melravan.fruitbreak",
    "com.melravan.fruitcrush",
    "com.melravan.fruitmania",
    "com.melravan.jewelmatch2",
    "com.melravan.jewelmatch3",
    "com.melravan.jewelquest2",
    "com.melravan.jewelquest3",
    "com.melravan.jewelquest4",
    "com.melravan.jewelquest5",
    "com.itxinke.jewelsquest",
    "com.melravan.trafficunblock",
    "com.melravan.fruitmania2",
    "com.melravan.fruitsplash",
    "com.melravan.cookieyummy",
    "com.melravan.gemsmission2",
    "com.melravan.gemsmission3",
    "com.melravan.fruitsplash2",
    "com.melravan.petmania",
    };
  }
  public static String[] titles;
  static{
    // Display names, index-matched to the icons.
    titles = new String[] {
      "Buttons Crush",
      "Fruit Break",
      "Fruit Crush",
      "Fruit Mania",
      "Jewel Match 2",
      "Jewel Match 3",
      "Jewel Quest 2",
      "Jewel Quest 3",
      "Jewel Quest 4",
      "Jewel Quest 5",
      "Jewels Quest",
      "Traffic Unblock",
      "Fruit Mania 2",
      "Fruit Splash",
      "Cookie Yummy",
      "Gems Mission2",
      "Gems Mission 3",
      "Fruit Mission",
      "Pet Mania",
    };
  }
  public static String[] descriptions;
  static {
  // Short blurbs, index-matched to the titles.
  descriptions = new String[] {
      "Collect all of the coins!",
      "Farm puzzle adventure!",
      "Easy to play,hard to master!",
      "Collect fruits, Fantastic!",
      "Awesome visual effects !",
      "Match 3,Disppear the jewels!",
      "More than 2 million downloads!",
      "More than 1 million downloads!",
      "More than 1 million downloads!",
      "Everyone loves to play this game!",
      "More than 50w downloads!",
      "Help the red car get out!",
      "Fruit Collect in this little farm!",
      "Wars of fruit and the mud",
      "New Game about Cookie",
      "Collect the jewels",
      "Jewel Match game",
      "The mission of Fruit",
      "Collect pets",
  };
  }

  /**
   * Static initializers run in textual order, so iconResIds is already set here; it holds 19
   * entries.
   */
  public static final int count = iconResIds.length;
}
