/*
 * Tests scoring at the end of a level and the display that shows it, with board set-up and winning
 * done by the GameFlowTest helpers. The checks cover the time-left drain into the win score, the
 * star and best-score rules, and the six-slot score display's range. They also cover wrapping from
 * the last level to the first, and that interstitial requests go out only on load.
 */
package com.melravan.jewelquest2;

import static com.melravan.jewelquest2.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import com.melravan.widgets.ScoreDisplay;
import java.util.List;
import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {

  @Test
  public void winDrainsTimeIntoScoreAndGivesStarsAndBest() {
    JewelQuest2Activity game = GameFlowTest.level1(true, 3);
    GameBoard board = game.gameBoard;
    SharedPreferences data = game.getSharedPreferences("data", 0x8000);
    // Each pair is a final score and its expected stars. Both edges of the 28000 and 18000
    // thresholds are tried.
    int[][] cases = {{28000, 3}, {27999, 2}, {18000, 2}, {17999, 1}};
    for (int[] c : cases) {
      GameFlowTest.win(game);
      // 5.5 s left drain as 200, 200, 150 points; the win score is set so they end on c[0]
      board.elapsed = 114.5f;
      waitForState(board, 12, 3);
      tick(0.02);
      game.winScoreText.setValue(c[0] - 550);
      // Each 0.02 s tick adds one step. For 27999 the value goes 27449, 27649, 27849, 28000-1.
      for (int drained : new int[] {200, 400, 550}) {
        tick(0.02);
        assertEquals(c[0] - 550 + drained, game.winScoreText.getValue());
      }
      tick(0.02);
      assertEquals(c[1] >= 2, game.star2Sprite.c_());
      assertEquals(c[1] == 3, game.star3Sprite.c_());
      assertTrue(game.star1Sprite.c_());
      // The best stays 28000 through all four rounds: the first round saves it, and the lower
      // later scores never replace it.
      assertEquals(28000, data.getInt("best1", 0));
      tick(2);
      // Replay restarts the level. The known kinds are applied again before waiting for state 3,
      // so the next round starts from the same board.
      tap(game, game.winReplayButton);
      tick(0.3);
      setKinds(board, GameFlowTest.kinds(true));
      waitForState(board, 3, 5);
    }
  }

  @Test
  public void scoreDisplayOverflowsToZeroAndHidesLeadingSlots() {
    JewelQuest2Activity game = GameFlowTest.level1(false, -1);
    ScoreDisplay score = game.winScoreText;
    // Children 1 to 6 of the win scene are the six digit slots, most significant first.
    List<a_2> slots = game.winScene.getChildren().subList(1, 7);
    score.setValue(42);
    assertEquals("----42", shown(slots));
    // Values outside 0 to 999999 are shown and kept as 0. A lone "0" is shown with five leading
    // slots hidden.
    for (int value : new int[] {1_000_000, -7}) {
      score.setValue(value);
      assertEquals(0, score.getValue());
      assertEquals("-----0", shown(slots));
    }
    score.setValue(999_999);
    assertEquals("999999", shown(slots));
  }

  /**
   * A hidden slot is written as "-", so "----42" means four hidden leading slots.
   */
  private static String shown(List<a_2> slots) {
    StringBuilder text = new StringBuilder();
    for (a_2 slot : slots) {
      text.append(slot.c_() ? String.valueOf(((org.andengine.c.e.a_2) slot).K()) : "-");
    }
    return text.toString();
  }

  @Test
  public void nextLevelWrapsAfter209() {
    JewelQuest2Activity game = GameFlowTest.level1(true, 3);
    GameFlowTest.win(game);
    tick(3);
    // Level 209 is the last of the grid's 209. Next menu from there returns to level 1, and the
    // board is rebuilt for it.
    game.level = 209;
    tap(game, game.winNextMenuButton);
    tick(0.3);
    assertEquals(1, game.level);
    assertEquals(7, game.gameBoard.jewelKinds[5][3]);
  }

  @Test
  public void interstitialLoadsOnMessage1AndNeverReportsLoaded() {
    JewelQuest2Activity game = GameFlowTest.level1(true, 3);
    List<?> requests = game.interstitialAd.requests;
    int loads = requests.size();
    game.showInterstitial();
    // idle() runs whatever the calls leave on the main looper before requests are counted.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(loads, requests.size());
    game.loadInterstitial();
    shadowOf(Looper.getMainLooper()).idle();
    // Showing with no ad loaded sends no request. Loading sends exactly one, and the ad still
    // never reports loaded.
    assertEquals(loads + 1, requests.size());
    assertFalse(game.interstitialAd.a());
  }
}
