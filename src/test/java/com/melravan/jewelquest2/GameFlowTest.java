/*
 * Plays whole-level flows of the game activity under Robolectric: a board with no move left, a
 * win, a time-out, pausing, the ad placement, and the check that ends the process from level 4.
 * Helpers build fixed kinds for level 1, place them before the first frame and play the winning
 * swap. Each test then moves time forward with tick and waitForState from TestSupport. It reads
 * the board's state, scenes, sounds and saved preferences to see the outcome.
 */
package com.melravan.jewelquest2;

import static com.melravan.jewelquest2.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.google.android.gms.ads.AdView;
import com.melravan.jewelquest2.sprites.Jewel;
import java.util.Arrays;
import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

  /**
   * Level 1 with its coin and hammer in place and plain kinds that make no match and leave no
   * move; with move, swapping (6,3) and (7,3) matches rows 6 and 7 under the coin.
   */
  static int[][] kinds(boolean move) {
    int[][] k = new int[8][8];
    for (int i = 0; i < 64; i++) {
      // Kind is (row + 2 * column) % 5 + 1, so kinds run 1 to 5. Side neighbours differ by 2 and
      // vertical ones by 1 (mod 5), so no two neighbours match. For example, row 0 reads
      // 1,3,5,2,4,1,3,5.
      k[i / 8][i % 8] = (i / 8 + 2 * (i % 8)) % 5 + 1;
    }
    k[5][3] = 7;
    k[4][1] = 8;
    if (move) {
      // Row 7 becomes 1,1,4 and row 6 becomes 4,4,1 in columns 1 to 3. Swapping (6,3) with (7,3)
      // then gives row 7 1,1,1 and row 6 4,4,4.
      k[7][1] = k[7][2] = k[6][3] = 1;
      k[6][1] = k[6][2] = k[7][3] = 4;
    }
    return k;
  }

  /**
   * Opens level 1 with this board fixed before the first frame.
   */
  static JewelQuest2Activity level1(boolean move, int state) {
    JewelQuest2Activity game = openLevel(1);
    // The kinds are written before waitForState lets any frame run. The wait allows up to 10
    // seconds to reach the requested state.
    setKinds(game.gameBoard, kinds(move));
    waitForState(game.gameBoard, state, 10);
    return game;
  }

  /** The swap under the coin: it falls to the bottom and is collected, which wins the level. */
  static void win(JewelQuest2Activity game) {
    // Two taps on vertically adjacent cells make the swap; the board then has up to 5 seconds to
    // reach state 11.
    tapCell(game, 6, 3);
    tapCell(game, 7, 3);
    waitForState(game.gameBoard, 11, 5);
  }

  /**
   * Depth-first search in child order that returns the first instance of the type, or null.
   */
  static <T> T find(a_2 parent, Class<T> type) {
    for (a_2 child : parent.getChildren()) {
      T found = type.isInstance(child) ? type.cast(child) : find(child, type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Test
  public void noMoveLeftShowsSignDarkensAndRefills() {
    JewelQuest2Activity game = level1(false, 10);
    GameBoard board = game.gameBoard;
    assertTrue(board.noMovesSign.c_());
    assertEquals(1, game.noMoveSound.getPlayCount());
    // After the sign, the board passes through state -1. Then 0.8 s later every jewel has faded
    // out.
    waitForState(board, -1, 3);
    tick(0.8);
    for (Jewel[] row : board.jewels) {
      for (Jewel jewel : row) {
        assertTrue(jewel == null || jewel.getAlpha() < 0.01f);
      }
    }
    // A deep copy, so that the refill written into jewelKinds cannot change the snapshot.
    int[][] dark = Arrays.stream(board.jewelKinds).map(int[]::clone).toArray(int[][]::new);
    tick(0.3);
    assertEquals(1, board.state);
    // 0.3 s later the board is back in state 1 with new kinds. A board with a move then brings
    // state 3 and hides the sign.
    assertFalse(Arrays.deepEquals(dark, board.jewelKinds));
    setKinds(board, kinds(true));
    waitForState(board, 3, 3);
    assertFalse(board.noMovesSign.c_());
  }

  @Test
  public void winSavesProgressDrainsTimeAndOffersButtons() {
    JewelQuest2Activity game = level1(true, 3);
    GameBoard board = game.gameBoard;
    win(game);
    SharedPreferences data = game.getSharedPreferences("data", 0x8000);
    // The highest level reads 2 after winning level 1; the default of 1 applies if nothing was
    // saved.
    assertEquals(2, data.getInt("toplevel", 1));
    waitForState(board, -1, 5);
    assertSame(game.winScene, board.scene.getChildScene());
    int score = game.winScoreText.getValue();
    // The score must be at least 100 per second left of 120. For example, with 10 s elapsed it
    // must be 11000 or more. It is also saved as the level's best.
    assertTrue(score > (120 - board.elapsed) * 100 - 1);
    assertEquals(score, data.getInt("best1", 0));
    assertTrue(game.star1Sprite.c_());
    assertFalse(game.star2Sprite.c_());
    // One star shows. The next button is hidden at first and appears with back and replay after
    // one more second.
    assertFalse(game.winNextMenuButton.c_());
    tick(1);
    assertTrue(game.winBackButton.c_() && game.winReplayButton.c_() && game.winNextMenuButton.c_());
    tap(game, game.winShareMenuButton);
    tick(0.3);
    // The share button starts a chooser that wraps a text intent. The text carries the score and
    // the level.
    Intent chooser = shadowOf(game).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" " + score + " ponits in level 1."));
    tap(game, game.winBackButton);
    tick(0.3);
    // The back button finishes the activity, yet its scene still handles the next tap, which loads
    // level 2 with no overlay scene.
    assertTrue(game.isFinishing());
    tap(game, game.winNextMenuButton);
    tick(0.3);
    assertEquals(2, game.level);
    assertNull(board.scene.getChildScene());
    assertEquals(7, board.jewelKinds[4][2]);
  }

  @Test
  public void timeOutShowsLoseSceneWithReplayAndBack() {
    JewelQuest2Activity game = level1(true, 3);
    GameBoard board = game.gameBoard;
    tapCell(game, 1, 1);
    // After 119 s there is still no scene over the board; by 122 s the lose scene is there and the
    // lose sound has played once.
    tick(119);
    assertNull(board.scene.getChildScene());
    tick(3);
    assertSame(game.loseScene, board.scene.getChildScene());
    assertEquals(1, game.loseSound.getPlayCount());
    tap(game, find(game.loseScene, ExitButton.class));
    tick(0.3);
    assertTrue(game.isFinishing());
    tap(game, find(game.loseScene, LevelSelectButton.class));
    // This button in the lose scene restarts the level: state 1, clock at zero, nothing selected.
    tick(0.3);
    assertNull(board.scene.getChildScene());
    assertEquals(1, board.state);
    assertEquals(0f, board.elapsed, 0f);
    assertNull(board.selectedJewel);
  }

  @Test
  public void pauseStopsGameAndMusicThenResumesOrLeaves() {
    JewelQuest2Activity game = level1(true, 3);
    GameBoard board = game.gameBoard;
    assertTrue(MainActivity.backgroundMusic.i());
    // The VibrationTask in the board scene opens the pause scene, pauses the board and stops the
    // music.
    tap(game, find(board.scene, VibrationTask.class));
    tick(0.3);
    assertSame(game.pauseScene, board.scene.getChildScene());
    assertTrue(board.paused);
    assertFalse(MainActivity.backgroundMusic.i());
    float elapsed = board.elapsed;
    tick(2);
    // The clock does not move while paused; after retry it runs again.
    assertEquals(elapsed, board.elapsed, 0f);
    tap(game, find(game.pauseScene, RetryButton.class));
    tick(0.3);
    assertNull(board.scene.getChildScene());
    assertTrue(MainActivity.backgroundMusic.i());
    assertTrue(board.elapsed > elapsed);
    // A back key press also pauses, even with no up event.
    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertSame(game.pauseScene, board.scene.getChildScene());
    assertTrue(board.paused);
    assertFalse(MainActivity.backgroundMusic.i());
    tap(game, find(game.pauseScene, ExitButton.class));
    tick(0.3);
    assertTrue(game.isFinishing());
  }

  private static AdView banner(JewelQuest2Activity game) {
    ViewGroup content = game.findViewById(android.R.id.content);
    for (int i = 0; i < content.getChildCount(); i++) {
      if (content.getChildAt(i) instanceof AdView) {
        return (AdView) content.getChildAt(i);
      }
    }
    return null;
  }

  @Test
  public void noBannerAt480x720AndInterstitialLoadRequested() {
    JewelQuest2Activity game = level1(true, 3);
    // At the default 480x720 screen there is no banner, and one interstitial load is requested.
    assertNull(banner(game));
    assertEquals(1, game.interstitialAd.requests.size());
  }

  @Test
  @Config(qualifiers = "w480dp-h800dp-mdpi")
  public void bannerOnOtherScreens() {
    // The other screen size changes static heights, so finally puts both back to 720 for later
    // tests in the same process.
    try {
      AdView banner = banner(level1(true, 3));
      assertNotNull(banner.lastRequest);
    } finally {
      MainActivity.screenHeight = 720;
      JewelQuest2Activity.cameraHeight = 720;
    }
  }

  @Test
  public void tamperCheckEndsProcessFromLevel4() {
    SecurityManager saved = System.getSecurityManager();
    // Turns System.exit into an exception that carries the status. checkPermission allows
    // everything else, so installing and restoring the manager still works.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }

      @Override
      public void checkPermission(java.security.Permission permission) {
      }
    });
    try {
      JewelQuest2Activity game = startLevel(3);
      // On level 3, 26 seconds pass with play still running; on level 4 the same span must call
      // exit with status 0.
      tick(26);
      assertNull(game.gameBoard.scene.getChildScene());
      assertTrue(game.gameBoard.elapsed > 25);
      startLevel(4);
      try {
        tick(26);
        fail("no exit");
      } catch (SecurityException e) {
        assertEquals("exit 0", e.getMessage());
      }
    } finally {
      System.setSecurityManager(saved);
    }
  }
}
