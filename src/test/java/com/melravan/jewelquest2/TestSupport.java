package com.melravan.jewelquest2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a player would: the main looper's clock, touches through the window. */
final class TestSupport {
  private TestSupport() {}

  static void tick(double seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
  }

  static ActivityController<MainActivity> startMenu() {
    ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return menu;
  }

  /** Starts the menu, then the level as the level grid does, and plays until input is taken. */
  static JewelQuest2Activity startLevel(int level) {
    startMenu().pause().stop();
    JewelQuest2Activity game = Robolectric.buildActivity(JewelQuest2Activity.class,
        new Intent().putExtra("level", level)).setup().get();
    waitForState(game.gameController, 3, 10);
    return game;
  }

  static void waitForState(GameBoard board, int state, double maxSeconds) {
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
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    activity.getWindow().getDecorView().dispatchTouchEvent(event);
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
    tap(activity, 24 + column * 54 + 27, 160 + row * 54 + 27);
  }

  /** Gives every jewel on the board the kind in kinds (0 keeps the cell as it is). */
  static void setKinds(GameBoard board, int[][] kinds) {
    for (int i = 0; i < 8; i++) {
      for (int j = 0; j < 8; j++) {
        if (kinds[i][j] != 0 && board.jewels[i][j] != null) {
          board.jewelKinds[i][j] = kinds[i][j];
          board.jewels[i][j].setKind(kinds[i][j]);
        }
      }
    }
  }
}
