/*
 * Tests the main menu as the player sees it, by finding sprites in the scene's layers by type,
 * tapping them through the window and letting the looper clock run. The checks cover what each
 * button does: opening the level screen, the help dialog, store links and a share chooser, and the
 * music and effect toggles that save to the "data" preferences. The back key's exit dialog is also
 * checked, with its game offers and its four actions. Settings saved before the activity starts
 * decide the initial icons and music.
 */
package com.melravan.jewelquest2;

import static com.melravan.jewelquest2.TestSupport.startMenu;
import static com.melravan.jewelquest2.TestSupport.tap;
import static com.melravan.jewelquest2.TestSupport.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.melravan.widgets.GameCatalog;
import java.util.ArrayList;
import java.util.List;
import org.andengine.c.a_2;
import org.andengine.c.e.e;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

  /**
   * Lists the texture file of every child in a scene layer, in child order. Layer 0 holds the
   * background and title, and layer 1 the buttons.
   */
  private static List<String> files(MainActivity menu, int layer) {
    List<String> files = new ArrayList<>();
    for (a_2 child : ((a_2) menu.aq.getScene().c(layer)).getChildren()) {
      files.add(((e) child).getRegion().getFile());
    }
    return files;
  }

  /**
   * Returns the first button in layer 1 that is an instance of type, and fails the test if none
   * exists. The layout has one of each button type.
   */
  private static a_2 sprite(MainActivity menu, Class<?> type) {
    for (a_2 child : ((a_2) menu.aq.getScene().c(1)).getChildren()) {
      if (type.isInstance(child)) {
        return child;
      }
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  /** Taps the middle of a menu sprite, then lets its 150 ms button animation run. */
  private static void press(MainActivity menu, Class<?> type) {
    tap(menu, sprite(menu, type));
    tick(0.2);
  }

  private static SharedPreferences prefs() {
    // This is the same preferences file the activity reads and writes. Tests read it to check that
    // toggles were saved.
    return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0x8000);
  }

  private static Intent nextIntent(Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void menuShowsButtonsAndPlaysMusic() {
    MainActivity menu = startMenu().get();
    // The order matters: the lists are compared element by element.
    assertEquals(List.of("game/gamebg0.tex", "titleen.tex"), files(menu, 0));
    assertEquals(List.of("buttonback.tex", "start.tex", "help.tex", "more.tex", "game/share.tex",
        "musicon.tex", "effecton.tex"), files(menu, 1));
    a_2 background = ((a_2) menu.aq.getScene().c(0)).getChildren().get(0);
    assertEquals(480, background.n(), 0);
    assertEquals(720, background.z(), 0);
    // The background track is one of back0, back1 or back2. Only its name pattern is checked,
    // because the pick can vary between runs.
    assertTrue(MainActivity.backgroundMusic.getFile().matches("back[012]\\.ogg"));
    // With no saved settings, music plays from the start.
    assertTrue(MainActivity.backgroundMusic.i());
  }

  @Test
  public void startButtonOpensLevelScreen() {
    MainActivity menu = startMenu().get();
    tap(menu, sprite(menu, RateButton.class));
    // At 0.1 s the button animation is still running, so the state is still 1. By 0.2 s it has
    // switched to 2, and the level grid replaces the scene view.
    tick(0.1);
    assertEquals(1, menu.screenState);
    tick(0.1);
    assertEquals(2, menu.screenState);
    assertEquals(View.VISIBLE, menu.findViewById(R.id.optionview).getVisibility());
    assertEquals(View.GONE, menu.findViewById(R.id.main_surface).getVisibility());
    // One press plays exactly one click.
    assertEquals(1, MainActivity.clickSound.getPlayCount());
  }

  @Test
  public void helpButtonShowsHelpDialog() {
    MainActivity menu = startMenu().get();
    // The help button's class is ShowAppsButton. The dialog must close from its own clbutton.
    press(menu, ShowAppsButton.class);
    HelpDialog help = (HelpDialog) ShadowDialog.getLatestDialog();
    assertTrue(help.isShowing());
    help.findViewById(R.id.clbutton).performClick();
    assertFalse(help.isShowing());
  }

  @Test
  public void moreButtonOpensStoreSearch() {
    MainActivity menu = startMenu().get();
    press(menu, ContinueButton.class);
    Intent intent = nextIntent(menu);
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    // The store search accepts the publisher name with either capitalisation of its first letter.
    assertTrue(intent.getDataString().matches("market://search\\?q=pub:[eE]xampleStudio"));
  }

  @Test
  public void shareButtonOpensShareChooser() {
    MainActivity menu = startMenu().get();
    press(menu, ShareGameButton.class);
    Intent chooser = nextIntent(menu);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    String text = share.getStringExtra(Intent.EXTRA_TEXT);
    // The text is passed as the message so a failure shows the whole share string.
    assertTrue(text, text.startsWith("I find a great awesome game"));
    assertTrue(text, text.endsWith("store/apps/details?id=com.melravan.jewelquest2"));
  }

  @Test
  public void musicToggleSwitchesMusic() {
    MainActivity menu = startMenu().get();
    press(menu, MusicToggleButton.class);
    // Turning music off must update four things together: the static flag, the icon texture, the
    // saved "music" key and the playback state.
    assertFalse(MainActivity.musicEnabled);
    assertEquals(List.of("musicoff.tex"), menu.musicTexture.getFiles());
    // The default passed to getBoolean is the opposite of the expected value. A missing key
    // therefore fails the check instead of passing by default.
    assertFalse(prefs().getBoolean("music", true));
    assertFalse(MainActivity.backgroundMusic.i());
    press(menu, MusicToggleButton.class);
    assertTrue(MainActivity.musicEnabled);
    assertEquals(List.of("musicon.tex"), menu.musicTexture.getFiles());
    assertTrue(prefs().getBoolean("music", false));
    assertTrue(MainActivity.backgroundMusic.i());
  }

  @Test
  public void effectToggleSwitchesClicks() {
    MainActivity menu = startMenu().get();
    press(menu, EffectToggleButton.class);
    assertFalse(MainActivity.effectsEnabled);
    // The effect toggle mirrors the music toggle, saved under "effect".
    assertEquals(List.of("effectoff.tex"), menu.effectTexture.getFiles());
    assertFalse(prefs().getBoolean("effect", true));
    press(menu, ContinueButton.class);
    // The click counts after each ContinueButton press tie the effects setting to whether taps
    // make a sound.
    assertEquals(1, MainActivity.clickSound.getPlayCount());
    press(menu, EffectToggleButton.class);
    assertTrue(MainActivity.effectsEnabled);
    assertEquals(List.of("effecton.tex"), menu.effectTexture.getFiles());
    assertTrue(prefs().getBoolean("effect", false));
    press(menu, ContinueButton.class);
    assertEquals(2, MainActivity.clickSound.getPlayCount());
  }

  private static ExitDialog backKey(MainActivity menu) {
    menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    // The dialog appears only after the looper runs. It must be showing before a test acts on it.
    tick(0.1);
    ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  @Test
  public void backKeyShowsExitDialog() {
    MainActivity menu = startMenu().get();
    ExitDialog dialog = backKey(menu);
    ListView offers = dialog.findViewById(R.id.id_lv_offer);
    // The dialog picks two different catalogue entries, and each row's title must match
    // GameCatalog.titles at its index.
    int[] games = dialog.offerIndices;
    assertNotEquals(games[0], games[1]);
    for (int row = 0; row < 2; row++) {
      TextView title = offers.getChildAt(row).findViewById(R.id.item_title);
      assertEquals(GameCatalog.titles[games[row]], title.getText().toString());
    }
    dialog.findViewById(R.id.id_btn_no).performClick();
    assertFalse(dialog.isShowing());
    // "No" only closes the dialog and starts nothing.
    assertNull(nextIntent(menu));

    dialog = backKey(menu);
    dialog.findViewById(R.id.id_btn_more).performClick();
    assertFalse(dialog.isShowing());
    // "More" closes the dialog and opens the publisher search.
    assertTrue(nextIntent(menu).getDataString().startsWith("market://search?q=pub:"));

    dialog = backKey(menu);
    ListView list = dialog.findViewById(R.id.id_lv_offer);
    // Tapping row 1 opens the store details page of the package at offerIndices[1]. This is read
    // from the same dialog after the click.
    list.performItemClick(list.getChildAt(1), 1, 1);
    assertFalse(dialog.isShowing());
    assertEquals("market://details?id=" + GameCatalog.packageNames[dialog.offerIndices[1]],
        nextIntent(menu).getDataString());

    dialog = backKey(menu);
    assertFalse(menu.isFinishing());
    dialog.findViewById(R.id.id_btn_yes).performClick();
    // Only "Yes" finishes the menu activity.
    assertTrue(menu.isFinishing());
  }

  @Test
  public void savedSettingsChooseIconsAndMusicAtStart() {
    // Both settings are saved before the activity starts, because they are read at start-up to
    // pick icons and music.
    prefs().edit().putBoolean("music", false).putBoolean("effect", false).commit();
    MainActivity menu = startMenu().get();
    assertEquals(List.of("musicoff.tex"), menu.musicTexture.getFiles());
    assertEquals(List.of("effectoff.tex"), menu.effectTexture.getFiles());
    assertFalse(MainActivity.backgroundMusic.i());
  }

  @Test
  public void startButtonOpensStoreWhenGameIsNotInstalled() {
    MainActivity menu = startMenu().get();
    // With the app's own package removed from the package manager, Start does not open the level
    // screen. The state stays 1 and the publisher search opens instead.
    shadowOf(menu.getPackageManager()).removePackage("com.melravan.jewelquest2");
    press(menu, RateButton.class);
    assertEquals(1, menu.screenState);
    assertTrue(nextIntent(menu).getDataString().startsWith("market://search?q=pub:"));
  }
}
