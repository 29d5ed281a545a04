/*
 * Runs the start menu and the level chooser on an AndEngine layout activity. The engine-options
 * method picks the camera size from the screen's aspect ratio, the resource callback loads
 * preferences, audio and textures, and the scene callback builds a two-layer menu of buttons. h_
 * then wires an Android grid of 209 levels whose stars come from saved best scores. screenState
 * records which screen is showing, and the back key, resume and the menu switch task all act on
 * it.
 */
package com.melravan.jewelquest2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.andengine.opengl.c.a.b.a.a;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.LayoutGameActivity;

import com.melravan.widgets.GameTexture;
import com.melravan.widgets.MenuButton;

public class MainActivity extends LayoutGameActivity {
  public static boolean musicEnabled;
  public static boolean effectsEnabled;
  public static org.andengine.a.c.a_2 clickSound;
  public static org.andengine.a.b.a_2 backgroundMusic;
  /**
   * Static, so the size chosen in a() is visible outside this activity; a() only overwrites these
   * for tall screens.
   */
  public static int screenWidth = 480;
  public static int screenHeight = 720;
  /**
   * Recomputed in the resource callback; true only when the device language is "zh".
   */
  public static boolean chineseLocale = true;
  /**
   * Read from the "musicIndex" preference, 0 when absent.
   */
  public static int musicIndex = 0;

  //---------------------------------------- data

  ArrayList levels;
  /**
   * Value of the "toplevel" preference, 1 when absent.
   */
  int topLevel;
  int screenState = 0;//-1 reset, 0 none, 1 main screen, 2 level screen

  FrameLayout optionView;
  /**
   * Kept so i() can refresh the grid after reloading progress.
   */
  LevelAdapter levelAdapter;
  RenderSurfaceView surfaceView;

  public org.andengine.opengl.c.c.d backgroundRegion;
  public org.andengine.opengl.c.c.d titleRegion;
  public org.andengine.opengl.c.c.e startRegion;
  public org.andengine.opengl.c.c.e helpRegion;
  public org.andengine.opengl.c.c.e moreRegion;
  public org.andengine.opengl.c.c.e shareRegion;
  public GameTexture musicTexture;
  public org.andengine.opengl.c.c.d musicIconRegion;
  public GameTexture effectTexture;
  public org.andengine.opengl.c.c.d effectIconRegion;
  private org.andengine.b.a.a_2 camera;
  private org.andengine.opengl.c.a.a.c atlas;
  private org.andengine.c.c.e menuScene;
  private org.andengine.opengl.c.c.d buttonBackRegion;
  private org.andengine.c.e.e buttonBackSprite;
  /**
   * Used to pick one of three background tracks.
   */
  private Random random;

  // Entry point for the listener classes, which cannot reach the private helper directly.
  static boolean access$200(MainActivity activity, String packagename) {
    return activity.isPackageInstalled(packagename);
  }

  /**
   * Maps the local hour to a bucket: hours 0–8 give 0, 9–12 give 1, 13–17 give 2 and 18–23 give 3;
   * for example, 12:59 is hour 12 and returns 1.
   */
  public static int getTimeOfDay() {
    int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    if (time < 9) {
      return 0;
    }
    if (time < 13) {
      return 1;
    }
    if (time < 18) {
      return 2;
    }
    return 3;
  }

  /**
   * An unknown package throws NameNotFoundException, which is logged and reported as false.
   */
  private boolean isPackageInstalled(String packagename) {
    PackageManager packageManager = getPackageManager();
    try {
      PackageInfo info = packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
      if (info != null) {
        return true;
      }
      return false;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Sets the state to -1 straight away and passes the old state to MenuSwitchRunnable, because
   * once the field is overwritten only that copy still holds it.
   */
  final void resetScreenState() {
    int previousState = screenState;
    screenState = -1;
    runOnUiThread(new MenuSwitchRunnable(this, previousState));
  }

  /**
   * Creates the 209 LevelInfo objects on the first call only. Each later call refreshes the same
   * objects from preferences, so an adapter holding them sees the new values.
   */
  final void loadProgress() {
    if (levels.size() == 0) {
      for (int i = 0; i < 209; i++) {
        LevelInfo info = new LevelInfo(this);
        levels.add(info);
      }
    }

    SharedPreferences prefs = getSharedPreferences("data", MODE_APPEND);
    for (int i = 0; i < 209; i++) {
      LevelInfo info = (LevelInfo) levels.get(i);
      // Levels are numbered from 1, so index 0 reads the key "best1".
      info.levelNumber = (i+1);
      info.score = prefs.getInt("best" + info.levelNumber, 0);
      // Star rule: 28000 or more gives 3, 18000 to 27999 gives 2, any other nonzero score gives 1,
      // and 0 (nothing stored) gives 0; for example, 20000 yields 2.
      if (info.score >= 28000) {
        info.starLevel = 3;
      } else if (info.score >= 18000) {
        info.starLevel = 2;
      } else if (info.score != 0) {
        info.starLevel = 1;
      } else {
        info.starLevel = 0;
      }
    }

    topLevel = prefs.getInt("toplevel", 1);
  }

  /**
   * Decodes the same background asset the engine atlas uses, for the Android option view.
   * Try-with-resources closes the stream, and a read failure returns null.
   */
  private Bitmap loadBackgroundBitmap() {
    AssetManager assetMgr = getAssets();

    try (InputStream input = assetMgr.open("gfx/game/gamebg0.tex")) {
      return BitmapFactory.decodeStream(input);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Compares the display ratio in either orientation. 1.7 or more selects 480x854, 1.6 up to 1.7
   * selects 480x800, and anything narrower keeps whatever the static fields already hold (480x720
   * at first load). For example, 1080x1920 gives 1.78 and so 854. The camera and the
   * fixed-portrait options are then built from that size.
   */
  @Override
  public final org.andengine.b.c.b a() {
    // ------------------------------------ layout the graphics

    DisplayMetrics dm = new DisplayMetrics();
    WindowManager  manager = this.getWindowManager();
    manager.getDefaultDisplay().getMetrics(dm);

    if ((float) dm.widthPixels / (float)dm.heightPixels >= 1.7f ||
            (float) dm.heightPixels / (float) dm.widthPixels >= 1.7f) {
      screenWidth = 480;
      screenHeight = 854;
    } else if ( (float) dm.widthPixels / (float)dm.heightPixels >= 1.6f ||
            (float) dm.heightPixels / (float) dm.widthPixels >= 1.6f) {
      screenWidth = 480;
      screenHeight = 800;
    }
    camera = new org.andengine.b.a.a_2(screenWidth, screenHeight);
    org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.b(), camera);
    engineOptions.d().c().e();
    return engineOptions;
  }

  /**
   * Loads settings, audio and images, then calls callback.a() to report completion. An audio load
   * error is only logged, so the sound fields may be left unassigned.
   */
  @Override
  public final void a(org.andengine.ui.b callback) {
    random = new Random();

    SharedPreferences prefs = getSharedPreferences("data", MODE_APPEND);
    effectsEnabled = prefs.getBoolean("effect", true);
    musicEnabled = prefs.getBoolean("music", true);
    musicIndex = prefs.getInt("musicIndex", 0);
    try {
      org.andengine.a.b.b.a("audio/");
      // Picks back0.ogg, back1.ogg or back2.ogg at random each time resources load.
      backgroundMusic = org.andengine.a.b.b.a(aq.h(), this, "back" + random.nextInt(3) + ".ogg");
      backgroundMusic.a(true);
      org.andengine.a.c.b.a("audio/");
      clickSound = org.andengine.a.c.b.a(q(), this, "button.ogg");
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    // The locale is read on every resource load, so the flag follows the current device language.
    String lang = getResources().getConfiguration().locale.getLanguage();
    if (lang.equals("zh")) {
      chineseLocale = true;
    } else {
      chineseLocale = false;

    }
    org.andengine.opengl.c.a.a.b.a("gfx/");

    // All menu images share one 1024x1024 atlas. Every region is requested first and atlas.a(new
    // a()) runs only after the last one; an exception of type f there is only logged before f() is
    // called.
    atlas = new org.andengine.opengl.c.a.a.c(aq.f(), 1024, 1024, org.andengine.opengl.c.f.b);
    backgroundRegion = org.andengine.opengl.c.a.a.b.a(atlas, this, "game/gamebg0.tex");
    titleRegion = org.andengine.opengl.c.a.a.b.a(atlas, this, "titleen.tex");
    startRegion = org.andengine.opengl.c.a.a.b.a(atlas, this, "start.tex", 2, 1);
    helpRegion = org.andengine.opengl.c.a.a.b.a(atlas, this, "help.tex", 2, 1);
    moreRegion = org.andengine.opengl.c.a.a.b.a(atlas, this, "more.tex", 2, 1);
    buttonBackRegion = org.andengine.opengl.c.a.a.b.a(atlas, this, "buttonback.tex");
    shareRegion = org.andengine.opengl.c.a.a.b.a(atlas, this, "game/share.tex", 2, 1);

    try {
      atlas.a(new a());
    } catch (org.andengine.opengl.c.a.b.a.f ex) {
      ex.printStackTrace();
    }
    atlas.f();


    // The music and effect icons each get their own GameTexture from p(), and the saved on or off
    // flag decides which file is loaded into it.
    musicTexture = new GameTexture(p(), org.andengine.opengl.c.f.b);
    musicIconRegion = org.andengine.opengl.c.a.a.b.a(musicTexture, this, musicEnabled ? "musicon.tex" : "musicoff.tex");
    musicTexture.f();

    effectTexture = new GameTexture(p(), org.andengine.opengl.c.f.b);
    effectIconRegion = org.andengine.opengl.c.a.a.b.a(effectTexture, this, effectsEnabled ? "effecton.tex" : "effectoff.tex");
    effectTexture.f();

    callback.a();
  }

  /**
   * Builds the menu scene. Layer 0 holds the full-screen background and the title, centered 35
   * from the top; layer 1 holds the button panel, the buttons and the two toggles. Each button is
   * attached to layer 1 and also passed to menuScene.a(...).
   */
  @Override
  public final void a(org.andengine.ui.c callback) {
    menuScene = new org.andengine.c.c.e();

    // The two entities added here become children 0 and 1, which c(0) and c(1) fetch below.
    for (int i = 0; i < 2; i++) {
      org.andengine.c.a_2 sprite = new org.andengine.c.a_2();
      menuScene.b(sprite);
    }
    menuScene.b();

    org.andengine.c.e.e backgroundSprite = new org.andengine.c.e.e(0, 0, screenWidth, screenHeight, backgroundRegion, o());
    menuScene.c(0).b(backgroundSprite);

    org.andengine.c.e.e titleSprite = new org.andengine.c.e.e(titleRegion, o());
    titleSprite.a_((screenWidth - titleSprite.n()) / 2, 35);
    menuScene.c(0).b(titleSprite);

    buttonBackSprite = new org.andengine.c.e.e(buttonBackRegion, o());
    menuScene.c(1).b(buttonBackSprite);
    // Centers the panel horizontally, 100 below the screen's middle; for example, at height 720
    // its y is 460.
    buttonBackSprite.a_((screenWidth - buttonBackSprite.n()) / 2, screenHeight / 2 + 100);

    MenuButton rateButton = new RateButton(this, startRegion, o());
    rateButton.a_(buttonBackSprite.d_() + (buttonBackSprite.n() - rateButton.n()) / 2, buttonBackSprite.o() - rateButton.z() / 2 - 50);
    menuScene.c(1).b(rateButton);
    menuScene.a((org.andengine.c.c.d) rateButton);

    MenuButton helpButton = new ShowAppsButton(this, helpRegion, o());
    helpButton.a_(buttonBackSprite.d_() + 210, buttonBackSprite.o() + 50);
    menuScene.c(1).b(helpButton);
    menuScene.a((org.andengine.c.c.d) helpButton);

    MenuButton moreButton = new ContinueButton(this, moreRegion, o());
    moreButton.a_(buttonBackSprite.d_() - 34, buttonBackSprite.o() + 50);
    menuScene.c(1).b(moreButton);
    menuScene.a((org.andengine.c.c.d) moreButton);

    MenuButton shareButton = new ShareGameButton(this, shareRegion, o());
    // Places the share button 10 in from the right and bottom edges, then rotates it by -90.
    shareButton.a_(screenWidth - shareButton.n() - 10, screenHeight - shareButton.z() - 10);
    shareButton.c(-90);
    menuScene.c(1).b(shareButton);
    menuScene.a((org.andengine.c.c.d) shareButton);

    org.andengine.c.e.e musicButton = new MusicToggleButton(this, musicIconRegion, o());
    // Each toggle sits 20 below the button it lines up with, so those buttons must be placed
    // before the toggles.
    musicButton.a_(moreButton.d_(), moreButton.o() + moreButton.z() + 20);
    menuScene.c(1).b(musicButton);
    menuScene.a((org.andengine.c.c.d) musicButton);

    org.andengine.c.e.e effectButton = new EffectToggleButton(this, effectIconRegion, o());
    effectButton.a_(helpButton.d_(), helpButton.o() + helpButton.z() + 20);
    menuScene.c(1).b(effectButton);
    menuScene.a((org.andengine.c.c.d) effectButton);

    menuScene.f();
    callback.a(menuScene);
  }

  @Override
  public final void a(org.andengine.ui.d callback) {
    callback.a();
    if (musicEnabled) {
      backgroundMusic.d();
    }
  }

  @Override
  protected final int b() {
    return R.layout.main;
  }

  @Override
  protected final int c() {
    return R.id.main_surface;
  }

  /**
   * Opens a store search for the publisher, choosing at random between two spellings of the name.
   */
  public final void openMarketPage() {
    int tryCount = org.andengine.d.h.a.a(0, 1);

    Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + (tryCount == 0 ? "exampleStudio"  : "ExampleStudio")));
    startActivity(market);
  }

  //---------------------------------------- overridden methods

  @Override
  protected final void h_() {
    // Starts on the main screen with the engine surface shown and the option view hidden, and
    // gives the option view its decoded background.
    super.h_();

    screenState = 1;
    surfaceView = (RenderSurfaceView) findViewById(R.id.main_surface);
    optionView = (FrameLayout) findViewById(R.id.optionview);
    surfaceView.setVisibility(View.VISIBLE);
    optionView.setVisibility(View.GONE);

    optionView.setBackgroundDrawable(new BitmapDrawable(loadBackgroundBitmap()));

    // levels must exist before loadProgress fills it and before the grid adapter is created.
    levels = new ArrayList();
    loadProgress();

    GridView gridView = (GridView) findViewById(R.id.gridview);
    gridView .setAdapter(new LevelAdapter(this));
    levelAdapter = (LevelAdapter) gridView.getAdapter();
    gridView.setOnItemClickListener(new LevelItemClickListener(this));

    ImageButton backButton = (ImageButton) findViewById(R.id.backbutton);
    backButton.setOnClickListener(new MenuButtonClickListener(this));
  }

  @Override
  public final void i() {
    super.i();
    if (screenState == 2) {
      loadProgress();
      levelAdapter.notifyDataSetChanged();
    }
    if (musicEnabled && backgroundMusic != null) {
      if (!backgroundMusic.i()) {
        backgroundMusic.d();
      }
    }
  }

  @Override
  public final void j() {
    super.j();
    if (musicEnabled && backgroundMusic != null) {
      if (backgroundMusic.i()) {
        backgroundMusic.e();
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (screenState == 2) {
        if (effectsEnabled) {
          clickSound.d();
        }
        resetScreenState();
        return true;
      } else {
        if (screenState == 1) {
          runOnUiThread(new MoreAppsRunnable(this));
          return true;
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

}
