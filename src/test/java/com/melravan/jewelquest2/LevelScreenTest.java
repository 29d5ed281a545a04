/*
 * Tests the level-selection screen that the menu's Start button opens, driving the real activity
 * through taps on the window and the main looper's clock. Progress is written to the "data"
 * preferences before the menu starts or resumes. Each test then reads the grid back as resource
 * names, so one cell reads like "unlock 1 star3". Unlocking comes from "toplevel", stars from each
 * level's "bestN" score, and taps on cells either launch the game activity or do nothing.
 */
package com.melravan.jewelquest2;

import static com.melravan.jewelquest2.TestSupport.startMenu;
import static com.melravan.jewelquest2.TestSupport.tap;
import static com.melravan.jewelquest2.TestSupport.tick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {

  /**
   * Returns an editor, so callers must commit() before starting or resuming the menu, because the
   * screen reads these values when it loads.
   */
  private static SharedPreferences.Editor prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0x8000).edit();
  }

  /** Presses the menu's Start button, as a player opens the level screen. */
  private static void openLevels(MainActivity menu) {
    // Layer 1 of the menu scene holds the buttons. The Start button is the child of type
    // RateButton, and it is tapped at its middle.
    for (a_2 child : ((a_2) menu.aq.getScene().c(1)).getChildren()) {
      if (child instanceof RateButton) {
        tap(menu, child);
      }
    }
    // The screen switches only after the button's animation, so 0.2 s is needed. MenuTest shows
    // the state is still 1 after 0.1 s.
    tick(0.2);
    assertEquals(2, menu.screenState);
  }

  private static GridView grid(MainActivity menu) {
    return menu.findViewById(R.id.gridview);
  }

  /** A grid cell as shown: its image, then its number and stars when they are visible. */
  private static String cell(MainActivity menu, int position) {
    // The image is named "unlock" or "lock". A locked cell hides its number and stars, so it
    // yields just "lock", while an unlocked level 2 with a 20000 best yields "unlock 2 star2".
    View item = grid(menu).getChildAt(position);
    TextView text = item.findViewById(R.id.level);
    View stars = item.findViewById(R.id.starimage);
    return res(item.findViewById(R.id.levelimage))
        + (text.getVisibility() == View.VISIBLE ? " " + text.getText() : "")
        + (stars.getVisibility() == View.VISIBLE ? " " + res(stars) : "");
  }

  private static String res(View view) {
    // Robolectric records which drawable resource a background was inflated from. Mapping that id
    // to its entry name lets the test compare names instead of ids.
    return view.getResources().getResourceEntryName(
        shadowOf(view.getBackground()).getCreatedFromResId());
  }

  /** Taps the middle of a view through the window. */
  private static void tapView(MainActivity menu, View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // The tap goes to the window at the view's centre, so it goes through the same touch dispatch
    // as a real finger. This is why the grid's click handling is exercised.
    tap(menu, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    tick(0.2);
  }

  private static void assertMenuShown(MainActivity menu) {
    assertEquals(1, menu.screenState);
    assertEquals(View.VISIBLE, menu.findViewById(R.id.main_surface).getVisibility());
    assertEquals(View.GONE, menu.findViewById(R.id.optionview).getVisibility());
  }

  @Test
  public void gridShowsUnlockedLevelsWithStars() {
    // Level 5 has a best score but stays locked, because "toplevel" 4 unlocks only levels 1 to 4.
    // Stars follow the thresholds checked below: 30000 gives three, 20000 gives two, 5 gives one,
    // and the absent best4 gives none.
    prefs().putInt("toplevel", 4).putInt("best1", 30000).putInt("best2", 20000)
        .putInt("best3", 5).putInt("best5", 30000).commit();
    MainActivity menu = startMenu().get();
    openLevels(menu);
    // The grid always lists 209 levels, locked or not.
    assertEquals(209, grid(menu).getCount());
    assertEquals("unlock 1 star3", cell(menu, 0));
    assertEquals("unlock 2 star2", cell(menu, 1));
    assertEquals("unlock 3 star1", cell(menu, 2));
    assertEquals("unlock 4 star0", cell(menu, 3));
    assertEquals("lock", cell(menu, 4));
  }

  @Test
  public void tappingUnlockedLevelStartsIt() {
    prefs().putInt("toplevel", 3).commit();
    MainActivity menu = startMenu().get();
    openLevels(menu);
    int clicks = MainActivity.clickSound.getPlayCount();
    // Position 3 is level 4, above toplevel 3. Tapping it must neither start an activity nor play
    // the click sound.
    tapView(menu, grid(menu).getChildAt(3));
    assertNull(shadowOf(menu).getNextStartedActivity());
    assertEquals(clicks, MainActivity.clickSound.getPlayCount());
    tapView(menu, grid(menu).getChildAt(2));
    Intent intent = shadowOf(menu).getNextStartedActivity();
    assertEquals(JewelQuest2Activity.class.getName(), intent.getComponent().getClassName());
    // The level extra is position + 1, so position 2 launches level 3 and plays one click.
    assertEquals(3, intent.getIntExtra("level", 0));
    assertEquals(clicks + 1, MainActivity.clickSound.getPlayCount());
  }

  @Test
  public void backReturnsToMenuAndResumeReloadsScores() {
    ActivityController<MainActivity> controller = startMenu();
    MainActivity menu = controller.get();
    openLevels(menu);
    int clicks = MainActivity.clickSound.getPlayCount();
    tapView(menu, menu.findViewById(R.id.backbutton));
    assertMenuShown(menu);
    assertEquals(clicks + 1, MainActivity.clickSound.getPlayCount());

    openLevels(menu);
    // A back key press is sent as a down and then an up. The key path is not checked for a click.
    menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertMenuShown(menu);

    openLevels(menu);
    // The preferences change while the level screen is still open. Only the pause, stop, restart,
    // resume cycle makes the grid show level 2 unlocked and level 1 with three stars, proving
    // resume reloads the scores.
    prefs().putInt("toplevel", 2).putInt("best1", 30000).commit();
    controller.pause().stop().restart().resume();
    tick(0.1);
    assertEquals("unlock 1 star3", cell(menu, 0));
    assertEquals("unlock 2 star0", cell(menu, 1));
  }

  @Test
  public void loadProgressStarEdgesAndDefaultTopLevel() {
    // Scores sit on each side of the two thresholds, 18000 for two stars and 28000 for three. Any
    // positive score gives one star, and a missing score (level 6) gives zero.
    prefs().putInt("best1", 1).putInt("best2", 17999).putInt("best3", 18000)
        .putInt("best4", 27999).putInt("best5", 28000).commit();
    MainActivity menu = startMenu().get();
    int[] stars = new int[6];
    for (int i = 0; i < 6; i++) {
      stars[i] = ((LevelInfo) menu.levels.get(i)).starLevel;
    }
    assertArrayEquals(new int[] {1, 1, 2, 2, 3, 0}, stars);
    // With no "toplevel" saved, only level 1 is unlocked.
    openLevels(menu);
    assertEquals("unlock 1 star1", cell(menu, 0));
    assertEquals("lock", cell(menu, 1));
  }
}
