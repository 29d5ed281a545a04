/*
 * Checks rules under the board: how a level entry's attributes become kind and overlay grids,
 * which lines count as matches and which earn bonus stars, and how matching swaps charge energy.
 * It reuses swap, count and field from GamePlayTest and drives the board through TestSupport.
 */
package com.melravan.jewelquest2;

import static com.melravan.jewelquest2.GamePlayTest.*;
import static com.melravan.jewelquest2.TestSupport.*;
import static org.junit.Assert.*;

import com.melravan.jewelquest2.sprites.Bonus;
import com.melravan.jewelquest2.sprites.Burst;
import com.melravan.jewelquest2.sprites.Jewel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.helpers.AttributesImpl;

@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {

  @Test
  public void levelEntry_mapsColumnRowLaterMapsWinAndLockOverridesIce() {
    JewelQuest2Activity a = openLevel(1);
    AttributesImpl entry = new AttributesImpl();
    // Cells are given as column then row, with row 1 at the bottom; "3 6" is grid[2][2]. Later
    // attributes override earlier ones on the same cell, so hammer turns the diamond at "2 1" into
    // an 8.
    String[][] values = {{"level", "500"}, {"time", "60"}, {"null", "1 1,8 8"},
        {"diamond", "1 1,2 1,3 6"}, {"hammer", "2 1,3 1"}, {"bomb", "3 1,4 1"},
        {"stone", "4 1,5 1"}, {"clock", "5 1,6 1"}, {"wall", "6 1,7 1"},
        {"lock", "1 1 2,2 1 1"}, {"ice", "1 1 1,3 1 2,4 2 1"}};
    for (String[] v : values) {
      entry.addAttribute("", v[0], v[0], "CDATA", v[1]);
    }
    new LevelConfigParser(a).a(entry);
    int[][] grid = a.getLevelGrid(500);
    assertArrayEquals(new int[] {7, 8, 9, 10, 11, 12, 12, 1}, grid[7]);
    assertEquals(0, grid[0][7]);
    assertEquals(7, grid[2][2]);
    int[][] overlay = a.getOffsetGrid(500);
    // A lock level is its hit count (1 or 2) and an ice level is 2 plus its hit count (3 or 4).
    // Lock "1 1 2" wins over ice "1 1 1" at grid[7][0].
    assertArrayEquals(new int[] {2, 1, 4, 0, 0, 0, 0, 0}, overlay[7]);
    assertEquals(3, overlay[6][3]);
    assertEquals(60, a.getTimeLimit(500));
    // The entry was stored under level 500, so level 1's grids are unchanged.
    assertEquals(1, a.getLevelGrid(1)[7][0]);
    assertEquals(0, a.getOffsetGrid(1)[6][3]);
  }

  @Test
  public void matches_takeContiguousKinds1To6_bonusFor4InLineOrLShapeOnly() {
    JewelQuest2Activity a = startLevel(1);
    GameBoard b = a.gameBoard;
    // Kind 6 at (2,1), (2,2), (2,5) and (1,3). The swap makes row 2 columns 1 to 3 a match of
    // three. (2,4) breaks the line, so the jewel at (2,5) stays.
    knownBoard(b, 6, 2, 1, 6, 2, 2, 6, 2, 5, 6, 1, 3);
    Jewel afterGap = b.jewels[2][5];
    assertEquals(6, swap(a, 1, 3, 2, 3));
    assertEquals("0 stars, 3 bursts", effects(b));
    assertSame(afterGap, b.jewels[2][5]);

    settle(b);
    // Kind 6 at (6,0), (6,1), (6,3) and (5,2). The swap completes four in a row, giving 4 stars
    // and no bursts.
    knownBoard(b, 6, 6, 0, 6, 6, 1, 6, 6, 3, 6, 5, 2);
    assertEquals(6, swap(a, 6, 2, 5, 2));
    assertEquals("4 stars, 0 bursts", effects(b));

    settle(b);
    // The swap joins row 3 columns 5 to 7 with column 5 rows 3 to 5 into an L of five cells,
    // giving 5 stars.
    knownBoard(b, 6, 3, 6, 6, 3, 7, 6, 4, 5, 6, 5, 5, 6, 2, 5);
    assertEquals(6, swap(a, 2, 5, 3, 5));
    assertEquals("5 stars, 0 bursts", effects(b));

    settle(b);
    knownBoard(b, 7, 1, 2, 7, 1, 3, 7, 0, 4);
    // Three kind-7 pieces lined up do not match, so the swap is sent back.
    assertEquals(8, swap(a, 0, 4, 1, 4));
  }

  @Test
  public void energy_onlyMatchingSwapsChargeIt_upTo40() {
    JewelQuest2Activity a = startLevel(1);
    GameBoard b = a.gameBoard;
    int start = b.turnCounter;
    // A swap that is sent back leaves the counter unchanged.
    assertEquals(8, swap(a, 3, 3, 3, 4));
    assertEquals(start, b.turnCounter);
    b.turnCounter = 38;
    for (int n = 39; n <= 41; n++) {
      waitForState(b, 3, 10);
      knownBoard(b, 6, 3, 2, 6, 3, 3, 6, 2, 4);
      assertEquals(6, swap(a, 2, 4, 3, 4));
      // Starting from 38, three matches give 39, 40 and 40: the count stops at 40. The tool frame
      // is 1 until full and 0 at full. The full sound plays once, and the bar reaches its region's
      // whole width.
      assertEquals(Math.min(n, 40), b.turnCounter);
      assertEquals(n < 40 ? 1 : 0, b.energyTool.K());
    }
    assertEquals(1, a.energyFullSound.getPlayCount());
    assertEquals(b.progressBar.getRegion().getWidth(), b.progressBar.n(), 0.01);
  }

  private static void settle(GameBoard b) {
    waitForState(b, 3, 10);
    tick(1);
  }

  private static String effects(GameBoard b) {
    // Stars are counted on layer 3 and bursts on layer 2.
    return count(b.scene.c(3), Bonus.class) + " stars, " + count(b.scene.c(2), Burst.class) + " bursts";
  }
}
