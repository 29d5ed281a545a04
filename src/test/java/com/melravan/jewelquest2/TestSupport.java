package com.melravan.jewelquest2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import java.util.Random;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a player would: the main looper's clock, touches through the window. */
final class TestSupport {
  private TestSupport() {}

  static void tick(double seconds) {
    // Time is truncated to whole milliseconds: 0.02 s gives 20 ms, and 0.0015 s gives 1 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
  }

  static ActivityController<MainActivity> startMenu() {
    ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
    // Idling runs the tasks posted during setup before a test inspects the menu.
    shadowOf(Looper.getMainLooper()).idle();
    return menu;
  }

  /** Starts the menu, then the level as the level grid does; its refills are seeded. */
  static JewelQuest2Activity openLevel(int level) {
    // The menu is paused and stopped the same way as when a level is launched over it.
    startMenu().pause().stop();
    JewelQuest2Activity game = Robolectric.buildActivity(JewelQuest2Activity.class,
        new Intent().putExtra("level", level)).setup().get();
    // Seeding with the level makes each level's refills repeat from run to run.
    game.gameBoard.random = new Random(level);
    return game;
  }

  /**
   * Opens the level, gives it the known board while its rows fade in (a random board may collect
   * a coin in its opening cascades), and plays until input is taken.
   */
  static JewelQuest2Activity startLevel(int level) {
    JewelQuest2Activity game = openLevel(level);
    tick(0.1);
    knownBoard(game.gameBoard);
    waitForState(game.gameBoard, 3, 10);
    return game;
  }

  /**
   * The known board: kind (i + 2j) % 5 + 1 on every jewel and piece cell, with one move (kind 4
   * at row 0, column 5) and no line; then the given kind, row, column triples.
   */
  static void knownBoard(GameBoard board, int... kindRowCol) {
    int[][] kinds = new int[8][8];
    for (int i = 0; i < 8; i++) {
      for (int j = 0; j < 8; j++) {
        // Only cells of kind 1 to 11 get the pattern, and the rest stay 0 so setKinds leaves them
        // alone. Row 0 reads 1 3 5 2 4 1 3 5 before cell [0][5] becomes 4.
        kinds[i][j] = board.jewelKinds[i][j] > 0 && board.jewelKinds[i][j] < 12 ? (i + 2 * j) % 5 + 1 : 0;
      }
    }
    kinds[0][5] = 4;
    for (int n = 0; n < kindRowCol.length; n += 3) {
      // The values are triples of kind, row and column. A length that is not a multiple of 3
      // throws ArrayIndexOutOfBoundsException.
      kinds[kindRowCol[n + 1]][kindRowCol[n + 2]] = kindRowCol[n];
    }
    setKinds(board, kinds);
  }

  static void waitForState(GameBoard board, int state, double maxSeconds) {
    // Polls in 20 ms steps and gives up after maxSeconds of game time.
    for (double t = 0; t < maxSeconds && board.state != state; t += 0.02) {
      tick(0.02);
    }
    if (board.state != state) {
      throw new AssertionError("state " + board.state + ", not " + state);
    }
  }

  /** One action (0 down, 1 up, 2 move) at screen pixel x, y through the activity's window. */
  static void touch(Activity activity, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are the same, and the meta state is 0.
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    activity.getWindow().getDecorView().dispatchTouchEvent(event);
    // The event goes back to the pool after dispatch, so it must not be kept.
    event.recycle();
  }

  static void tap(Activity activity, float x, float y) {
    touch(activity, MotionEvent.ACTION_DOWN, x, y);
    touch(activity, MotionEvent.ACTION_UP, x, y);
  }

  /** Taps the middle of a sprite (its position is in screen pixels on a 480x720 screen). */
  static void tap(Activity activity, org.andengine.c.a_2 sprite) {
    tap(activity, sprite.d_() + sprite.n() / 2, sprite.o() + sprite.z() / 2);
  }

  /** Taps board cell (row, column) of a level. */
  static void tapCell(Activity activity, int row, int column) {
    // The board starts at x 24 and y 160 with 54-pixel cells. Row 0, column 0 is tapped at (51,
    // 187).
    tap(activity, 24 + column * 54 + 27, 160 + row * 54 + 27);
  }

  /** Gives every jewel on the board the kind in kinds (0 keeps the cell as it is). */
  static void setKinds(GameBoard board, int[][] kinds) {
    for (int i = 0; i < 8; i++) {
      for (int j = 0; j < 8; j++) {
        // Cells with no jewel and entries of 0 are skipped.
        if (kinds[i][j] != 0 && board.jewels[i][j] != null) {
          board.jewelKinds[i][j] = kinds[i][j];
          // The kind array and the jewel sprite are updated together, so the board logic and the
          // display agree.
          board.jewels[i][j].setKind(kinds[i][j]);
        }
      }
    }
  }
}
