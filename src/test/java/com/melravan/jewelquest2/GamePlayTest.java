/*
 * Checks moment-to-moment play on the board: loading a level's layout and HUD, selecting and
 * dragging, matching, falls and cascades, swap-backs, collecting pieces at the bottom, lock and
 * ice hits, walls, and the three tools. Static helpers read private GameBoard fields by
 * reflection, play a swap until it resolves, and count children of a class on a scene layer. Tests
 * drive the board with taps, touches and ticks from TestSupport, often after knownBoard has fixed
 * some kinds as kind, row, column triples.
 */
package com.melravan.jewelquest2;

import static com.melravan.jewelquest2.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import com.melravan.jewelquest2.sprites.Jewel;
import com.melravan.widgets.ScoreDisplay;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

  @SuppressWarnings("unchecked")
  static <T> T field(Object o, String name) {
    try {
      // Always looks the field up on GameBoard, whatever o's class is. Any reflection failure
      // becomes an AssertionError, which fails the test.
      Field f = GameBoard.class.getDeclaredField(name);
      f.setAccessible(true);
      return (T) f.get(o);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  static int hud(GameBoard b, String name) {
    return GamePlayTest.<ScoreDisplay>field(b, name).getValue();
  }

  /** Taps two cells and plays on until the swap is resolved (6) or sent back (8). */
  static int swap(JewelQuest2Activity a, int r1, int c1, int r2, int c2) {
    tapCell(a, r1, c1);
    tapCell(a, r2, c2);
    GameBoard b = a.gameBoard;
    // At most 50 steps of 0.02 s, which is one second of play. The state is returned wherever it
    // stopped, so callers assert 6 or 8.
    for (int t = 0; t < 50 && b.state != 6 && b.state != 8; t++) {
      tick(0.02);
    }
    return b.state;
  }

  static int count(org.andengine.c.c_2 layer, Class<?> type) {
    // Counts only the layer's direct children.
    return (int) ((org.andengine.c.a_2) layer).getChildren().stream().filter(type::isInstance).count();
  }

  @Test
  public void levelLoadsLayoutHudAndFadesIn() {
    // Saves a best score for level 3 before opening, so the HUD must show 4321.
    RuntimeEnvironment.getApplication().getSharedPreferences("data", 0x8000).edit()
        .putInt("best3", 4321).commit();
    JewelQuest2Activity a = openLevel(3);
    GameBoard b = a.gameBoard;
    assertEquals(View.VISIBLE, a.findViewById(R.id.loadingImage).getVisibility());
    tick(0.5);
    assertEquals(1, b.state);
    // After 0.5 s row 7 has begun to appear while row 0 is still fully transparent.
    assertTrue(b.jewels[7][1].getAlpha() > 0);
    assertEquals(0, b.jewels[0][1].getAlpha(), 0);
    // Each entry is row, column and the expected kind, held in both the kind grid and the jewel
    // sprite.
    int[][] pieces = {{4, 1, 7}, {3, 6, 7}, {3, 4, 8}, {2, 2, 9}, {7, 3, 12}};
    for (int[] p : pieces) {
      assertEquals(p[2], b.jewelKinds[p[0]][p[1]]);
      assertEquals(p[2], b.jewels[p[0]][p[1]].getKind());
    }
    int[][] overlay = field(b, "specialTypes");
    assertEquals(3, overlay[7][0]);
    assertEquals(4, overlay[7][7]);
    assertEquals(2, count(b.scene.c(2), com.melravan.jewelquest2.sprites.Booster.class));
    assertEquals(150f, (float) field(b, "levelTarget"), 0);
    assertEquals(3, hud(b, "levelText"));
    assertEquals(2, hud(b, "coinTargetText"));
    assertEquals(0, hud(b, "coinCountText"));
    assertEquals(4321, hud(b, "bestText"));
    assertEquals(0, hud(b, "scoreText"));
    // The bar starts at one fortieth of its region's width.
    assertEquals(b.progressBar.getRegion().getWidth() / 40, b.progressBar.n(), 0.01);
    waitForState(b, 3, 5);
    assertEquals(View.GONE, a.findViewById(R.id.loadingImage).getVisibility());
  }

  @Test
  public void tapSelectsAndDragSwapsButNotWallsOrLockedCells() {
    JewelQuest2Activity a = startLevel(3);
    GameBoard b = a.gameBoard;
    Jewel wall = b.jewels[7][3];
    tapCell(a, 7, 2);
    assertSame(b.jewels[7][2], b.selectedJewel);
    assertTrue(b.selectionMarker.c_());
    tapCell(a, 7, 3);
    // Tapping the wall or the cell (7,7) leaves the selection on (7,2).
    tapCell(a, 7, 7);
    assertSame(b.jewels[7][2], b.selectedJewel);
    // Touch actions 0, 2 and 1 are down, move and up. A cell's centre is 24 + column * 54 + 27
    // across and 160 + row * 54 + 27 down; cell (7,2) is at 159,565. Dragging it 20 px right
    // toward the wall at (7,3) leaves state 3.
    touch(a, 0, 24 + 2 * 54 + 27, 160 + 7 * 54 + 27);
    touch(a, 2, 24 + 2 * 54 + 47, 160 + 7 * 54 + 27);
    touch(a, 1, 24 + 2 * 54 + 47, 160 + 7 * 54 + 27);
    assertEquals(3, b.state);
    tapCell(a, 5, 5);
    assertSame(b.jewels[5][5], b.selectedJewel);
    tapCell(a, 7, 6);
    float x = 24 + 6 * 54 + 27, y = 160 + 7 * 54 + 27;
    touch(a, 0, x, y);
    touch(a, 2, x + 20, y);
    // Moving 20 px right toward the iced (7,7), then back to 8 px left, still swaps nothing. Only
    // 20 px left and a release swap with (7,5).
    touch(a, 2, x - 8, y);
    assertEquals(3, b.state);
    Jewel left = b.jewels[7][5], right = b.jewels[7][6];
    touch(a, 2, x - 20, y);
    touch(a, 1, x - 20, y);
    assertEquals(4, b.state);
    waitForState(b, 7, 1);
    assertSame(left, b.jewels[7][6]);
    assertSame(right, b.jewels[7][5]);
    assertSame(wall, b.jewels[7][3]);
  }

  @Test
  public void matchClearsScoresFallsRefillsAndCascades() {
    JewelQuest2Activity a = startLevel(1);
    GameBoard b = a.gameBoard;
    // Puts kind 6 at (6,7), (7,7) and (5,6), and kind 3 at (7,5), (7,6) and (4,7). Swapping (5,6)
    // with (5,7) fills column 7 rows 5 to 7 with kind 6: three cells for a gain of 30.
    knownBoard(b, 6, 6, 7, 6, 7, 7, 6, 5, 6, 3, 7, 5, 3, 7, 6, 3, 4, 7);
    Jewel[] col = new Jewel[8];
    for (int i = 0; i < 8; i++) {
      col[i] = b.jewels[i][7];
    }
    int bursts = count(b.scene.c(2), com.melravan.jewelquest2.sprites.Burst.class);
    assertEquals(6, swap(a, 5, 6, 5, 7));
    assertEquals(30, (int) field(b, "scoreGain"));
    assertEquals(bursts + 3, count(b.scene.c(2), com.melravan.jewelquest2.sprites.Burst.class));
    assertEquals(1, a.jewelSounds[0].getPlayCount());
    waitForState(b, 5, 1);
    // Column 7 falls three cells, so row 4 lands on row 7 and row 1 on row 4. Row 0 is empty, and
    // rows 1 to 3 are new kinds 1 to 5 that start above the board.
    assertSame(col[4], b.jewels[7][7]);
    assertSame(col[1], b.jewels[4][7]);
    assertNull(b.jewels[0][7]);
    for (int i = 1; i < 4; i++) {
      assertTrue(b.jewels[i][7].o() < 160);
      assertTrue(b.jewelKinds[i][7] >= 1 && b.jewelKinds[i][7] <= 5);
    }
    // The kind 3 that fell from (4,7) to (7,7) completes row 7 columns 5 to 7. This cascade plays
    // the second jewel sound and clears those cells.
    waitForState(b, 6, 2);
    assertEquals(1, a.jewelSounds[1].getPlayCount());
    for (int j = 5; j < 8; j++) {
      assertEquals(0, b.jewelKinds[7][j]);
    }
    tick(2);
    assertTrue(hud(b, "scoreText") >= 60);
  }

  @Test
  public void swapWithoutMatchSwapsBack() {
    JewelQuest2Activity a = startLevel(1);
    GameBoard b = a.gameBoard;
    knownBoard(b);
    Jewel first = b.jewels[3][3], second = b.jewels[3][4];
    // The default known board has no match for this swap. The board reaches state 8 with the
    // jewels still exchanged, plays the swap-back sound, and then returns both to their cells.
    assertEquals(8, swap(a, 3, 3, 3, 4));
    assertSame(first, b.jewels[3][4]);
    assertEquals(1, a.swapBackSound.getPlayCount());
    waitForState(b, 3, 1);
    assertSame(first, b.jewels[3][3]);
    assertSame(second, b.jewels[3][4]);
    assertEquals(5, b.jewelKinds[3][3]);
    // A resting jewel sits at 24 + column * 54 + 2 across.
    assertEquals(24 + 3 * 54 + 2, first.d_(), 0);
    assertEquals(24 + 4 * 54 + 2, second.d_(), 0);
    assertNull(b.selectedJewel);
  }

  @Test
  public void piecesAtTheBottomAreCollectedAndLocksTakeHits() {
    JewelQuest2Activity a = startLevel(2);
    GameBoard b = a.gameBoard;
    // Row 7 gets kinds 7, 8, 9, 10 and 11 in columns 0, 1, 2, 5 and 6. Kind 6 sits at (2,3),
    // (2,4), (2,6), (2,7) and (1,5). Swapping (1,5) with (2,5) lines up five 6s across row 2.
    knownBoard(b, 7, 7, 0, 8, 7, 1, 9, 7, 2, 10, 7, 5, 11, 7, 6,
        6, 2, 3, 6, 2, 4, 6, 2, 6, 6, 2, 7, 6, 1, 5);
    b.elapsed = 40;
    assertEquals(6, swap(a, 1, 5, 2, 5));
    int[][] overlay = field(b, "specialTypes");
    // The line hits the locks at (2,3) and (2,7) once each: the first drops to 0, the second to 1,
    // with two lock sounds.
    assertEquals(0, overlay[2][3]);
    assertEquals(1, overlay[2][7]);
    assertEquals(2, a.lockSound.getPlayCount());
    tick(3);
    assertEquals(1, hud(b, "coinCountText"));
    assertEquals(1, a.coinOkSound.getPlayCount());
    assertTrue(b.hammerTool.c_());
    assertTrue(b.bombTool.c_());
    // Collecting the bottom pieces counts one coin, shows the hammer and bomb tools, and takes the
    // clock from 40 below 20. It leaves no kind of 7 or higher on the board.
    assertTrue(b.elapsed < 20);
    for (int[] row : b.jewelKinds) {
      for (int kind : row) {
        assertTrue(kind < 7);
      }
    }
  }

  @Test
  public void iceTakesTwoHitsAndWallsHoldWhatIsAbove() {
    JewelQuest2Activity a = startLevel(3);
    GameBoard b = a.gameBoard;
    // Puts a wall at (5,4); kind 6 at (7,5), (7,7) and (6,6); kind 2 at (6,4), (6,5) and (7,6).
    // Swapping (6,6) with (7,6) matches row 7 columns 5 to 7 and row 6 columns 4 to 6 at once.
    knownBoard(b, 12, 5, 4, 6, 7, 5, 6, 7, 7, 6, 6, 6, 2, 6, 4, 2, 6, 5, 2, 7, 6);
    Jewel wall = b.jewels[5][4], above = b.jewels[4][4], iced = b.jewels[7][7];
    assertEquals(6, swap(a, 6, 6, 7, 6));
    waitForState(b, 5, 1);
    int[][] overlay = field(b, "specialTypes");
    // The ice at (7,7) drops from 4 to 3 and keeps its jewel. The wall holds (4,4) in place, so
    // (6,4) stays empty.
    assertEquals(3, overlay[7][7]);
    assertSame(iced, b.jewels[7][7]);
    assertNull(b.jewels[6][4]);
    assertSame(wall, b.jewels[5][4]);
    assertSame(above, b.jewels[4][4]);
    waitForState(b, 3, 10);
    knownBoard(b, 6, 7, 5, 6, 7, 7, 6, 6, 6);
    // A second match through (7,7) clears the ice to 0; each hit played the ray sound.
    assertEquals(6, swap(a, 6, 6, 7, 6));
    assertEquals(0, overlay[7][7]);
    assertSame(iced, b.jewels[7][7]);
    assertEquals(2, a.raySound.getPlayCount());
  }

  @Test
  public void toolsRemoveJewelsHideAndShakeTheCamera() {
    JewelQuest2Activity a = startLevel(1);
    GameBoard b = a.gameBoard;
    knownBoard(b, 8, 7, 1, 9, 7, 2, 6, 3, 2, 6, 3, 3, 6, 2, 4);
    // At 39, this matching swap fills energy to 40. The hammer and bomb that the known board puts
    // on row 7 are collected, which makes those tools usable.
    b.turnCounter = 39;
    assertEquals(6, swap(a, 2, 4, 3, 4));
    tick(3);
    waitForState(b, 3, 10);
    assertEquals(0, b.energyTool.K());

    useTool(a, b.hammerTool, 4, 4);
    // The hammer empties only the tapped cell; its four side neighbours keep their jewels.
    assertEquals(0, b.jewelKinds[4][4]);
    assertTrue(b.jewelKinds[3][4] > 0 && b.jewelKinds[4][3] > 0 && b.jewelKinds[5][4] > 0);
    assertFalse(b.hammerTool.c_());

    useTool(a, b.bombTool, 4, 4);
    // The bomb empties the centre and its four diagonal cells, while the side neighbours stay.
    for (int[] c : new int[][] {{4, 4}, {3, 3}, {3, 5}, {5, 3}, {5, 5}}) {
      assertEquals(0, b.jewelKinds[c[0]][c[1]]);
    }
    for (int[] c : new int[][] {{3, 4}, {4, 3}, {4, 5}, {5, 4}}) {
      assertTrue(b.jewelKinds[c[0]][c[1]] > 0);
    }
    assertFalse(b.bombTool.c_());

    useTool(a, b.energyTool, 4, 4);
    int cleared = 0;
    for (int[] row : b.jewelKinds) {
      for (int kind : row) {
        cleared += kind == 0 ? 1 : 0;
        assertNotEquals(3, kind);
      }
    }
    // Energy on a fresh known board empties every kind 3 cell, which is 13 cells. The tool's frame
    // returns to 1 at scale 1, and the glow is hidden.
    assertEquals(13, cleared);
    assertEquals(1, b.energyTool.K());
    assertEquals(1f, b.energyTool.getScale(), 0f);
    assertFalse(GameBoard.energyGlow.c_());
  }

  /** On the known board: taps the tool, then the cell; checks the camera shakes. */
  private static void useTool(JewelQuest2Activity a, org.andengine.c.e.a_2 tool, int row, int col) {
    GameBoard b = a.gameBoard;
    waitForState(b, 3, 10);
    knownBoard(b);
    tap(a, tool);
    tapCell(a, row, col);
    tick(0.04);
    // The camera rests at 240,360, so any other centre 0.04 s after use shows the shake.
    // activeTool is back to 0.
    assertTrue(a.camera.getCenterX() != 240 || a.camera.getCenterY() != 360);
    assertEquals(0, b.activeTool);
  }
}
