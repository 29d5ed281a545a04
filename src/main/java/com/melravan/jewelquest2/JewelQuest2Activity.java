/*
 * Runs one level of an 8x8 tile board on top of the engine's layout activity. It loads textures,
 * sounds and a level database, then builds the game scene with win, lose and pause overlay panels,
 * and turns touches into cell selections on GameBoard. The scene step uses textures that the
 * resource step sets, so the resource step must run first. Level data is held as per-level strings
 * in SparseArrays, which getLevelGrid and getOffsetGrid decode into two shared 8x8 int grids.
 * Sprites come from obtain methods that reuse pooled objects before creating new ones, and
 * lifecycle overrides pause and resume the shared background music and the banner ad.
 */
package com.melravan.jewelquest2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.melravan.widgets.ScoreDisplay;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.melravan.jewelquest2.sprites.BlockSprite;
import com.melravan.jewelquest2.sprites.Bonus;
import com.melravan.jewelquest2.sprites.Booster;
import com.melravan.jewelquest2.sprites.Burst;
import com.melravan.jewelquest2.sprites.Flash;
import com.melravan.jewelquest2.objects.GameCamera;
import com.melravan.jewelquest2.sprites.Jewel;

import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.c.a.b.a.a;
import org.andengine.ui.activity.LayoutGameActivity;

public class JewelQuest2Activity extends LayoutGameActivity implements org.andengine.c.c.c {

    /**
     * Static defaults of 480 by 720. a() replaces both with MainActivity's screen size, and
     * onCreate reads cameraHeight to decide whether to show the banner.
     */
    public static int cameraWidth = 480, cameraHeight = 720;

    /**
     * Three font textures are loaded from game/font0.tex to game/font2.tex, and the win panel's
     * two score displays use index 2.
     */
    public org.andengine.opengl.c.c.e[] fontTextures;

    /**
     * Set from the "music" preference in loadSounds. The music checks in i(), j() and onKeyDown
     * read MainActivity.musicEnabled rather than this field.
     */
    public boolean musicEnabled;

    /**
     * Static, so every instance shares it and it can be read without one. It is set from the
     * "effect" preference, which defaults to true.
     */
    public static boolean effectEnabled;

    //sounds

    public org.andengine.a.c.a_2[] jewelSounds;

    public org.andengine.a.c.a_2 coinSound;

    public org.andengine.a.c.a_2 coinOkSound;

    public org.andengine.a.c.a_2 swapBackSound;

    public org.andengine.a.c.a_2 takeEnergySound;

    public org.andengine.a.c.a_2 energyFullSound;

    /**
     * Three entries, loaded from starok0.ogg to starok2.ogg.
     */
    public org.andengine.a.c.a_2[] starSounds;

    public org.andengine.a.c.a_2 toolOkSound;

    public org.andengine.a.c.a_2 toolSound;

    public org.andengine.a.c.a_2 winSound;

    public org.andengine.a.c.a_2 loseSound;

    public org.andengine.a.c.a_2 hammerSound;

    public org.andengine.a.c.a_2 forkSound;

    public org.andengine.a.c.a_2 raySound;

    public org.andengine.a.c.a_2 iceSound;

    public org.andengine.a.c.a_2 lockSound;

    public org.andengine.a.c.a_2 noMoveSound;

    public org.andengine.a.c.a_2 countSound;

    //texture atlases

    private org.andengine.opengl.c.a.a.c gameTextureAtlas;

    /**
     * Holds only the win and lose backgrounds, at 1024 square against 2048 for gameTextureAtlas.
     * Every other texture, including the panel buttons, goes into the game atlas.
     */
    private org.andengine.opengl.c.a.a.c uiTextureAtlas;

    /**
     * Overlay panel built in the scene step with a background, two score displays, three stars and
     * four buttons.
     */
    public org.andengine.c.c.b.a_2 winScene;

    public org.andengine.opengl.c.c.d winBackground;
    public org.andengine.opengl.c.c.e resetTexture;
    public org.andengine.opengl.c.c.e backTexture;
    public org.andengine.opengl.c.c.e nextTexture;
    public org.andengine.opengl.c.c.d starTexture;
    public org.andengine.opengl.c.c.e shareTexture;

    public ScoreDisplay winScoreText;

    public ScoreDisplay winBestText;

    /**
     * The three stars share starTexture and sit in one row at horizontal offsets 97, 158 and 221
     * from the win background.
     */
    public org.andengine.c.e.e star1Sprite;

    public org.andengine.c.e.e star2Sprite;

    public org.andengine.c.e.e star3Sprite;

    public org.andengine.c.e.a_2 winReplayButton;

    public org.andengine.c.e.a_2 winBackButton;

    public org.andengine.c.e.a_2 winNextMenuButton;

    public org.andengine.c.e.a_2 winShareMenuButton;


    public org.andengine.c.c.b.a_2 loseScene;

    public org.andengine.opengl.c.c.d loseBackground;

    public org.andengine.c.c.b.a_2 pauseScene;

    public org.andengine.opengl.c.c.e resumeTexture;
    public org.andengine.opengl.c.c.d pauseTexture;

    /**
     * Tag handlers for "level" and "entity" are registered on this loader before the level.db
     * asset is fed to it.
     */
    private org.andengine.d.g.b levelLoader;

    /**
     * Cell codes for the current level, with row 0 as the top row. getLevelGrid rebuilds this
     * array and returns it.
     */
    private int[][] levelGrid;

    /**
     * Ice and lock values per cell, rebuilt by getOffsetGrid. A 0 means the cell has neither.
     */
    private int[][] offsetGrid;

    public GameCamera camera;

    public org.andengine.opengl.c.c.d gameBgTexture;
    public org.andengine.opengl.c.c.d topTexture;
    public org.andengine.opengl.c.c.d downTexture;
    public org.andengine.opengl.c.c.e menuTexture;
    public org.andengine.opengl.c.c.d timeBgTexture;
    public org.andengine.opengl.c.c.d timeBarTexture;

    /**
     * Read from the "level" intent extra, defaulting to 1.
     */
    public int level;

    /**
     * Sprite pools for the obtain methods. Entries are only ever added, so each pool grows to the
     * largest number handed out at one time.
     */
    private ArrayList blockList;
    private ArrayList jewelList;
    private ArrayList blankList;
    private ArrayList starList;
    private ArrayList rayList;
    private ArrayList markList;
    private ArrayList markerList;

    /**
     * Keyed by level number, with each value cast to String in loadPlacement. These maps and the
     * four below are decoded by getLevelGrid, except iceMap and lockMap, which getOffsetGrid
     * reads.
     */
    SparseArray coinMap;
    SparseArray hammerMap;
    SparseArray bombMap;
    SparseArray holeMap;
    SparseArray clockMap;

    SparseArray stoneMap;
    SparseArray lockMap;
    SparseArray iceMap;
    SparseArray wallMap;
    /**
     * Time limit per level number. A level with no entry reads 0.
     */
    SparseIntArray timeLimits;

    public org.andengine.opengl.c.c.d blockTexture;
    public org.andengine.opengl.c.c.d selectedTexture;
    public org.andengine.opengl.c.c.d noMovesTexture;
    public org.andengine.opengl.c.c.e coinTexture;
    public org.andengine.opengl.c.c.e touchTexture;

    public org.andengine.opengl.c.c.e energyLightTexture;
    public org.andengine.opengl.c.c.e markTexture;
    public org.andengine.opengl.c.c.d energyBgTexture;
    public org.andengine.opengl.c.c.d energyBarTexture;

    public org.andengine.opengl.c.c.e jewelTexture;

    public org.andengine.opengl.c.c.e jewelBombTexture;

    public org.andengine.opengl.c.c.d[] starTextures;

    public org.andengine.opengl.c.c.e energyBombTexture;
    public org.andengine.opengl.c.c.e bombRayTexture;
    public org.andengine.opengl.c.c.e[] markBombTextures;

    public GameBoard gameBoard;

    private AdView adView;
    com.google.android.gms.ads.e interstitialAd;

    b_2 adRequest;

    private Handler handler = new MainActivityHandler(this);

    /**
     * Copies MainActivity's screen size into the static camera size before creating the camera.
     * The camera, the centring in the scene step and the banner check in onCreate all then use
     * that size. The options fix the orientation to portrait.
     */
    @Override
    public final org.andengine.b.c.b a() {

        cameraWidth = MainActivity.screenWidth;
        cameraHeight = MainActivity.screenHeight;

        camera = new GameCamera(cameraWidth, cameraHeight);

        camera.f();

        final org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.b(), camera);

        engineOptions.d().c().e();

        return engineOptions;
    }

    /**
     * Allocates the grids and pools, loads textures and sounds, reads the level number and parses
     * level.db, then reports completion through callback.a().
     */
    @Override
    public final void a(org.andengine.ui.b callback) {
        levelGrid = new int[8][8];

        offsetGrid = new int[8][8];

        blockList = new ArrayList();

        jewelList = new ArrayList();

        blankList = new ArrayList();

        starList = new ArrayList();

        rayList = new ArrayList();

        markList = new ArrayList();

        markerList = new ArrayList();

        this.loadTextures();

        this.loadSounds();

        level = this.getIntent().getIntExtra("level", 1);

        levelLoader = new org.andengine.d.g.b();
        levelLoader.a("level/");

        // Both handlers are registered before the load call below, so they are in place when
        // level.db is read.
        levelLoader.a("level", new EmptyAttributesParser(this));
        levelLoader.a("entity", new LevelConfigParser(this));

        // These maps are created before level.db is loaded, so they already exist while the
        // loader's handlers, which hold this activity, run.
        coinMap = new SparseArray();
        hammerMap = new SparseArray();
        bombMap = new SparseArray();
        holeMap = new SparseArray();
        clockMap = new SparseArray();
        stoneMap = new SparseArray();
        lockMap = new SparseArray();
        iceMap = new SparseArray();
        wallMap = new SparseArray();
        timeLimits = new SparseIntArray();



        // A read failure is only printed. callback.a() still runs, so setup continues with
        // whatever the maps hold.
        try {
            levelLoader.a(this.getAssets(), "level.db");
        } catch (IOException e) {
            e.printStackTrace();
        }

        callback.a();
    }

    @Override
    public final void a(org.andengine.ui.c sceneCallback) {

        final org.andengine.c.c.e scene = new org.andengine.c.c.e();

        // GameBoard gets the scene and this activity before initBoard runs, and the touch and key
        // handlers below read its state, scene and paused fields.
        gameBoard = new GameBoard(scene, this);

        gameBoard.initBoard();

        scene.a(new EngineUpdateHandler(this));

        winScene = new org.andengine.c.c.b.a_2(camera);

        winScene.b();

        org.andengine.c.e.e winBackgroundSprite = new org.andengine.c.e.e(winBackground, o());

        // Places the background at half the gap between the camera size and the sprite's n() and
        // z() values. Every later win element is offset from this sprite's d_() and o(), so moving
        // the background moves the whole panel.
        winBackgroundSprite.a_((cameraWidth - winBackgroundSprite.n()) / 2, (cameraHeight - winBackgroundSprite.z()) / 2);

        winScene.b(winBackgroundSprite);

        // Both score displays are built on winScene, detached, and then placed at the same
        // vertical offset of 148, at horizontal offsets 30 and 224.
        winScoreText = new ScoreDisplay(6, 132, 26, fontTextures[2], winScene, this);
        winScoreText.detach();
        winScoreText.setPosition(winBackgroundSprite.d_() + 30, winBackgroundSprite.o() + 148);

        winBestText = new ScoreDisplay(6, 132, 26, fontTextures[2], winScene, this);
        winBestText.detach();
        winBestText.setPosition(winBackgroundSprite.d_() + 224, winBackgroundSprite.o() + 148);

        star1Sprite = new org.andengine.c.e.e(starTexture.j(), o());
        winScene.b(star1Sprite);
        star1Sprite.d(GL10.GL_SRC_ALPHA);
        star1Sprite.a_(winBackgroundSprite.d_() + 97, winBackgroundSprite.o() + 197);

        star2Sprite = new org.andengine.c.e.e(starTexture.j(), o());
        winScene.b(star2Sprite);
        star2Sprite.d(GL10.GL_SRC_ALPHA);
        star2Sprite.a_(winBackgroundSprite.d_() + 158, winBackgroundSprite.o() + 197);

        star3Sprite = new org.andengine.c.e.e(starTexture.j(), o());
        winScene.b(star3Sprite);
        star3Sprite.d(GL10.GL_SRC_ALPHA);
        star3Sprite.a_(winBackgroundSprite.d_() + 221, winBackgroundSprite.o() + 197);

        // Each panel button is attached with b() and also passed to the scene's a(), cast to
        // org.andengine.c.c.d. The same pair of calls repeats for every button on all three
        // panels.
        winReplayButton = createResetButton();
        winReplayButton.a_(winBackgroundSprite.d_() + 18, winBackgroundSprite.o() + 264);
        winScene.b(winReplayButton);
        winScene.a((org.andengine.c.c.d) winReplayButton);

        winBackButton = createBackButton();
        winBackButton.a_(winBackgroundSprite.d_() + 138, winBackgroundSprite.o() + 264);
        winScene.b(winBackButton);
        winScene.a((org.andengine.c.c.d) winBackButton);

        // The next and share buttons are built directly rather than through the helpers. The share
        // button sits at (290, 200), near the star row, instead of on the button row at 264.
        winNextMenuButton = new NextLevelButton(this, nextTexture.k(), o());
        winNextMenuButton.a_(winBackgroundSprite.d_() + 258, winBackgroundSprite.o() + 264);
        winScene.b(winNextMenuButton);
        winScene.a((org.andengine.c.c.d) winNextMenuButton);

        winShareMenuButton = new HighScoreShareButton(this, shareTexture, o());
        winShareMenuButton.a_(winBackgroundSprite.d_() + 290, winBackgroundSprite.o() + 200);
        winScene.b(winShareMenuButton);
        winScene.a((org.andengine.c.c.d) winShareMenuButton);

        // The lose panel uses the same helpers, so its buttons are new instances of the same
        // classes as the win ones. Their order is swapped: back at offset 40, reset at 236.
        loseScene = new org.andengine.c.c.b.a_2(camera);
        loseScene.b();
        org.andengine.c.e.e loseBackgroundSprite = new org.andengine.c.e.e(loseBackground, o());
        loseBackgroundSprite.a_((cameraWidth - loseBackgroundSprite.n()) / 2, (cameraHeight - loseBackgroundSprite.z()) / 2);
        loseScene.b(loseBackgroundSprite);

        org.andengine.c.e.a_2 loseResetButton = createResetButton();
        loseResetButton.a_(loseBackgroundSprite.d_() + 236, loseBackgroundSprite.o() + 260);
        loseScene.b(loseResetButton);
        loseScene.a((org.andengine.c.c.d) loseResetButton);

        org.andengine.c.e.a_2 loseBackButton = createBackButton();
        loseBackButton.a_(loseBackgroundSprite.d_() + 40, loseBackgroundSprite.o() + 260);
        loseScene.b(loseBackButton);
        loseScene.a((org.andengine.c.c.d) loseBackButton);

        pauseScene = new org.andengine.c.c.b.a_2(camera);
        pauseScene.b();
        // A camera-sized rectangle with e(0.8f) is attached first, so it lies under the rest of
        // the pause panel.
        org.andengine.c.b.a_2 dim = new org.andengine.c.b.a_2(cameraWidth, cameraHeight, o());
        dim.a_(0, 0);
        pauseScene.b(dim);
        dim.q();
        dim.d(GL10.GL_SRC_ALPHA);
        dim.e(0.8f);

        // The pause image sits 140 units down, and its buttons go 160 and 300 units below its o()
        // value. Unlike the other panels, the image is attached after its buttons.
        org.andengine.c.e.e pauseSprite = new org.andengine.c.e.e(pauseTexture, o());
        pauseSprite.a_((cameraWidth - pauseSprite.n()) / 2, 140);

        org.andengine.c.e.a_2 resumeButton = new RetryButton(this, resumeTexture, o());
        resumeButton.a_((cameraWidth - resumeButton.n()) / 2, pauseSprite.o() + 160);

        org.andengine.c.e.a_2 pauseBackButton = createBackButton();
        pauseBackButton.a_((cameraWidth - pauseBackButton.n()) / 2, pauseSprite.o() + 300);

        pauseScene.b(resumeButton);
        pauseScene.b(pauseBackButton);
        pauseScene.a((org.andengine.c.c.d) resumeButton);
        pauseScene.a((org.andengine.c.c.d) pauseBackButton);
        pauseScene.b(pauseSprite);

        // Registers this activity, which implements org.andengine.c.c.c, with the game scene.
        scene.a(this);

        scene.f();

        sceneCallback.a(scene);
    }

    @Override
    public final void a(org.andengine.ui.d callback) {
        callback.a();
    }

    /**
     * Maps a touch to a board cell. Example: a touch at (100, 300) becomes (76, 140) after the
     * origin is removed, giving row 140 / 54 = 2 and column 76 / 54 = 1. Points from x 456 or y
     * 592 onward give an index of 8 and are rejected. The method returns true on every path.
     */
    @Override
    public final boolean a(org.andengine.input.a.a_2 sceneTouchEvent) {

        // Touches are consumed and ignored unless the board is in state 3 and no child scene,
        // such as pause, win or lose, is showing over the game.
        if (gameBoard.state != 3 || gameBoard.scene.c()) {
            return true;
        }

        // Event code 0 records the point and selects a cell, while code 2 forwards the raw point
        // to onTouchMove.
        if (sceneTouchEvent.e() == 0) {
            int x = (int) sceneTouchEvent.b();
            int y = (int) sceneTouchEvent.c();

            // touchX and touchY are stored even when the point then turns out to lie outside the
            // board.
            gameBoard.touchX = x;
            gameBoard.touchY = y;

            // The board starts at (24, 160) and its cells are 54 pixels wide.
            if ((x < 24) || (y < 160)) return true;

            y -= 160;

            int rowIndex = y / 54;

            x -= 24;

            int colIndex = x / 54;

            if ((rowIndex < 0) || (rowIndex >= 8) || (colIndex < 0) || (colIndex >= 8)) return true;

            gameBoard.selectCell(rowIndex, colIndex);
        } else if (sceneTouchEvent.e() == 2) {

            gameBoard.onTouchMove(sceneTouchEvent.b(), sceneTouchEvent.c());
        } else {
            sceneTouchEvent.e();
        }

        return true;
    }

    @Override
    protected final int b() {
        return R.layout.game;
    }

    @Override
    protected final int c() {
        return R.id.andengine_surface;
    }

    /**
     * Queues a SceneRefreshRunnable for the given activity through that activity's a() method.
     */
    static void runUpdateTask(JewelQuest2Activity activity) {
        activity.a(new SceneRefreshRunnable(activity));
    }

    /**
     * Both helpers build a new button on each call, so the win, lose and pause panels each get
     * their own instance.
     */
    private org.andengine.c.e.a_2 createResetButton() {
        return new LevelSelectButton(this, resetTexture.k(), o());
    }

    private org.andengine.c.e.a_2 createBackButton() {
        return new ExitButton(this, backTexture.k(), o());
    }

    /**
     * Sets the gfx/ asset prefix, creates two atlases, loads every texture into one of them, then
     * builds and loads both. The background file name has MainActivity.getTimeOfDay() appended, so
     * a gamebg file must exist for each value that call returns.
     */
    private void loadTextures() {
        org.andengine.opengl.c.a.a.b.a("gfx/");

        gameTextureAtlas = new org.andengine.opengl.c.a.a.c(aq.f(), 2048, 2048, org.andengine.opengl.c.f.b);
        uiTextureAtlas = new org.andengine.opengl.c.a.a.c(aq.f(), 1024, 1024, org.andengine.opengl.c.f.b);

        gameBgTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/gamebg"+MainActivity.getTimeOfDay()+".tex");
        topTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/top.tex");
        downTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/down.tex");
        menuTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/menu.tex", 2, 1);
        timeBgTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/timebg.tex");
        timeBarTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/timebar.tex");
        blockTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/block.tex");
        jewelTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/jewels.tex", 12, 1);
        selectedTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/selected.tex");
        jewelBombTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/jewelbomb.tex", 7, 2);
        noMovesTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/nomoves.tex");
        coinTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/coin.tex", 8, 6);

        energyBgTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/energybg.tex");
        energyBarTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/energybar.tex");

        fontTextures = new org.andengine.opengl.c.c.e[3];

        for (int x = 0; x < fontTextures.length; x++) {
            fontTextures[x] = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/font" + x + ".tex", 10, 1);
        }

        starTextures = new org.andengine.opengl.c.c.d[5];

        for (int x = 0; x < starTextures.length; x++) {
            starTextures[x] = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/star" + x + ".tex");
        }

        energyBombTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/energybomb.tex", 2, 1);
        touchTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/touch.tex", 5, 2);
        energyLightTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/energylight.tex", 5, 2);

        bombRayTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/bombray.tex", 4, 4);

        markTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/mark.tex", 4, 1);

        markBombTextures = new org.andengine.opengl.c.c.e[2];

        for (int x = 0; x < markBombTextures.length; x++) {
            markBombTextures[x] = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/markbomb" + x + ".tex", 4, 4);
        }

        winBackground = org.andengine.opengl.c.a.a.b.a(uiTextureAtlas, this, "game/winbg.tex");
        resetTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/reset.tex", 2, 1);
        backTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/back.tex", 2, 1);
        nextTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/next.tex", 2, 1);
        starTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/star.tex");
        loseBackground = org.andengine.opengl.c.a.a.b.a(uiTextureAtlas, this, "game/losebg.tex");
        pauseTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/pause.tex");
        resumeTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/resume.tex", 2, 1);
        shareTexture = org.andengine.opengl.c.a.a.b.a(gameTextureAtlas, this, "game/share.tex", 2, 1);

        // Both builds share one try, so a failure on the game atlas skips the ui atlas build. The
        // error is only printed, and f() is still called on both atlases afterwards.
        try {
            gameTextureAtlas.a(new a());
            uiTextureAtlas.a(new a());
        } catch (org.andengine.opengl.c.a.b.a.f e) {
            e.printStackTrace();
        }

        gameTextureAtlas.f();

        uiTextureAtlas.f();
    }

    /**
     * The two toggles are read outside the try, so they are set even when audio fails. All sounds
     * load in one try block, so an exception on any file leaves that field and every later one
     * null.
     */
    private void loadSounds() {
        SharedPreferences prefs = getSharedPreferences("data", MODE_APPEND);

        effectEnabled = prefs.getBoolean("effect", true);
        musicEnabled = prefs.getBoolean("music", true);

        try {

            org.andengine.a.c.b.a("audio/");
            jewelSounds = new org.andengine.a.c.a_2[7];

            for (int x = 0; x < jewelSounds.length; x++) {
                jewelSounds[x] = org.andengine.a.c.b.a(q(), this, "jewel" + x + ".ogg");
            }

            coinSound = org.andengine.a.c.b.a(q(), this, "coin.ogg");
            coinOkSound = org.andengine.a.c.b.a(q(), this, "coinok.ogg");

            takeEnergySound = org.andengine.a.c.b.a(q(), this, "takeenergy.ogg");
            energyFullSound = org.andengine.a.c.b.a(q(), this, "energyfull.ogg");

            toolSound = org.andengine.a.c.b.a(q(), this, "tool.ogg");

            starSounds = new org.andengine.a.c.a_2[3];

            for (int x = 0; x < starSounds.length; x++) {
                starSounds[x] = org.andengine.a.c.b.a(q(), this, "starok" + x + ".ogg");
            }

            winSound = org.andengine.a.c.b.a(q(), this, "win.ogg");
            loseSound = org.andengine.a.c.b.a(q(), this, "lose.ogg");

            hammerSound = org.andengine.a.c.b.a(q(), this, "hammer.ogg");

            forkSound = org.andengine.a.c.b.a(q(), this, "fork.ogg");

            raySound = org.andengine.a.c.b.a(q(), this, "ray.ogg");

            iceSound = org.andengine.a.c.b.a(q(), this, "ice.ogg");

            lockSound = org.andengine.a.c.b.a(q(), this, "lock.ogg");

            noMoveSound = org.andengine.a.c.b.a(q(), this, "nomove.ogg");

            toolOkSound = org.andengine.a.c.b.a(q(), this, "toolok.ogg");

            countSound = org.andengine.a.c.b.a(q(), this, "count.ogg");

            swapBackSound = org.andengine.a.c.b.a(q(), this, "swapback.ogg");
        } catch (IllegalStateException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    // Entries are comma-separated "column row" pairs; rows are counted from the bottom.
    private void loadPlacement(SparseArray map, int level, int value) {

        // An empty string for the level places nothing and leaves the grid as reset.
        String info = (String) map.get(level);
        if (info.equals("")) return;

        String[] jewelsArray = info.split(",");

        for (int i = 0; i < jewelsArray.length; i++) {
            String[] jewelInfo = jewelsArray[i].split(" ");

            // Example: the entry "3 8" gives row 8 - 8 = 0 and column 3 - 1 = 2, the third cell of
            // the top row. The entry "1 1" gives row 7, column 0. Numbers outside 1 to 8 produce
            // indexes outside the 8x8 grid.
            int rowIndex = 8 - Integer.parseInt(String.valueOf(jewelInfo[1]));
            int colIndex = Integer.parseInt(String.valueOf(jewelInfo[0])) - 1;

            levelGrid[rowIndex][colIndex] = value;
        }
    }

    // Entries are comma-separated "column row offset" triples; rows are counted from the bottom.
    private void loadOffsets(SparseArray map, int level, int value) {
        // Same entry format as loadPlacement, plus a third number. An empty string leaves the grid
        // as reset.
        String info = (String) map.get(level);
        if (info.equals("")) return;

        String[] jewelsArray = info.split(",");

        for (int i = 0; i < jewelsArray.length; i++) {
            String[] jewelInfo = jewelsArray[i].split(" ");

            int rowIndex = 8 - Integer.parseInt(String.valueOf(jewelInfo[1]));
            int colIndex = Integer.parseInt(String.valueOf(jewelInfo[0])) - 1;
            int offset = Integer.parseInt(String.valueOf(jewelInfo[2]));

            // The stored value is the base plus the offset minus one. With base 3 (ice), offset 1
            // gives 3 and offset 2 gives 4; with base 1 (lock), offset 1 gives 1. So ice values
            // begin at 3 and lock values begin at 1.
            offsetGrid[rowIndex][colIndex] = value + offset - 1;
        }
    }

    /**
     * Rebuilds and returns the single shared levelGrid, so a grid returned earlier is overwritten
     * by the next call. The level parameter shadows the level field.
     */
    public final int[][] getLevelGrid(int level) {
        for (int i = 0; i < levelGrid.length; i++) {
            for (int j = 0; j < levelGrid[i].length; j++) {
                // The full reset stops placements from a previous level from surviving into this
                // one.
                levelGrid[i][j] = 1;
            }
        }

        // The order matters because later placements overwrite earlier ones on the same cell.
        // Holes (0) come first and walls (12) come last, so a wall placed on a hole cell wins.
        // Cells not listed in any map stay at the default of 1.
        loadPlacement(holeMap, level, 0);
        loadPlacement(coinMap, level, 7);
        loadPlacement(hammerMap, level, 8);
        loadPlacement(bombMap, level, 9);
        loadPlacement(stoneMap, level, 10);
        loadPlacement(clockMap, level, 11);
        loadPlacement(wallMap, level, 12);
        return levelGrid;
    }

    /**
     * Follows the same shared-array rule as getLevelGrid: each call clears and refills offsetGrid
     * and returns that same array.
     */
    public final int[][] getOffsetGrid(int level) {
        for (int i = 0; i < offsetGrid.length; i++) {
            for (int j = 0; j < offsetGrid[i].length; j++) {
                offsetGrid[i][j] = 0;
            }
        }
        // Ice is written before locks, so a cell listed in both maps ends up with the lock value.
        loadOffsets(iceMap, level, 3);
        loadOffsets(lockMap, level, 1);
        return offsetGrid;
    }

    public final int getTimeLimit(int level) {
        // A level with no time limit entry returns 0, which is the SparseIntArray default.
        return timeLimits.get(level);
    }

    /**
     * Scans the whole pool and reuses the first jewel whose f_() is false. It calls s() on it,
     * sets e and d to 1.0f, restores DEFAULT_STATE and then applies the kind. If none is free, a
     * new jewel is made with a(false) and d(GL_SRC_ALPHA), added to jewelList and returned in
     * DEFAULT_STATE.
     */
    public final Jewel obtainJewel(int type) {
        Jewel jewel;

        int i = 0;
        while (true) {
            if (i >= jewelList.size()) {
                break;
            }

            jewel = (Jewel) jewelList.get(i);

            if (!jewel.f_()) {
                jewel.s();
                jewel.e(1.0f);
                jewel.d(1.0f);
                jewel.setState(Jewel.DEFAULT_STATE);

                jewel.setKind(type);
                return jewel;
            }

            i++;
        }

        jewel = new Jewel(jewelTexture.k(), o());

        jewel.setKind(type);

        jewel.a(false);

        jewelList.add(jewel);

        jewel.d(GL10.GL_SRC_ALPHA);
        jewel.setState(Jewel.DEFAULT_STATE);

        return jewel;
    }

    /**
     * Reuses the first block whose b() is false, resetting only e(1.0f). A new block gets a(false)
     * and d(GL_SRC_ALPHA) before it joins the pool.
     */
    public final BlockSprite obtainBlock() {

        for (int i = 0; i < blockList.size(); i++) {
            BlockSprite block = (BlockSprite) blockList.get(i);

            if (!block.b()) {
                block.e(1.0f);
                return block;
            }
        }

        BlockSprite blockSprite = new BlockSprite(blockTexture.j(), o());

        blockSprite.a(false);

        blockSprite.d(GL10.GL_SRC_ALPHA);

        blockList.add(blockSprite);

        return blockSprite;
    }

    /**
     * Reuse is limited to a free star of the same type, and a reused star is returned without the
     * resets obtainJewel applies. A new star takes starTextures[type], so type must be 0 to 4.
     */
    public final Bonus obtainStar(int type) {

        for (int i = 0; i < starList.size(); i++) {
            Bonus star = (Bonus) starList.get(i);

            if (!star.c() && (star.b()== type)) {

                return star;
            }
        }

        Bonus starSprite = new Bonus(starTextures[type].j(), o(), this);

        starSprite.a(type);

        starSprite.a(false);

        starSprite.d();

        starList.add(starSprite);

        return starSprite;
    }

    /**
     * Blanks and rays share the Burst class but use separate pools and textures. A free entry from
     * either pool is returned unchanged.
     */
    public final Burst obtainBlank() {

        for (int i = 0; i < blankList.size(); i++) {
            Burst blank = (Burst) blankList.get(i);

            if (!blank.b()) {
                return blank;
            }
        }

        Burst blankSprite = new Burst(jewelBombTexture.k(), o());

        blankSprite.a(false);

        blankList.add(blankSprite);

        return blankSprite;
    }

    public final Burst obtainRay() {

        for (int i = 0; i < rayList.size(); i++) {
            Burst ray = (Burst) rayList.get(i);

            if (!ray.b()) {
                return ray;
            }
        }

        Burst raySprite = new Burst(bombRayTexture.k(), o());

        raySprite.a(false);

        rayList.add(raySprite);

        return raySprite;
    }

    /**
     * A reused mark is reset with e(1.0f) and s() before it is returned.
     */
    public final Booster obtainMark() {

        for (int i = 0; i < markList.size(); i++) {
            Booster mark = (Booster) markList.get(i);

            if (!mark.b()) {

                mark.e(1.0f);
                mark.s();
                return mark;
            }
        }

        Booster markSprite = new Booster(markTexture.k(), o());

        markSprite.a(false);

        markSprite.d(GL10.GL_SRC_ALPHA);

        markList.add(markSprite);

        return markSprite;
    }

    /**
     * As in obtainStar, reuse needs a matching type. The type indexes the two-entry
     * markBombTextures, so only 0 and 1 are valid.
     */
    public final Flash obtainMarker(int type) {

        for (int i = 0; i < markerList.size(); i++) {
            Flash marker = (Flash) markerList.get(i);
            if (!marker.b() && (marker.c() == type)) {
                return marker;
            }
        }

        Flash markerSprite = new Flash(markBombTextures[type].k(), o());

        markerSprite.a(type);

        markerSprite.a(false);



        markerList.add(markerSprite);

        return markerSprite;
    }

    /**
     * Goes through runOnUiThread, so code running on another thread can call it.
     */
    public final void hideLoadingImage() {
        runOnUiThread(new HideLoadingThread(this));
    }

    /**
     * i() and j() wrap the parent's versions. i() calls d() on the shared background music only
     * when music is enabled, the player exists and its i() check is false, and j() calls e() only
     * when that check is true.
     */
    @Override
    public final void i() {
        super.i();
        if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null && !MainActivity.backgroundMusic.i()) {
            MainActivity.backgroundMusic.d();
        }
    }

    @Override
    public final void j() {
        super.j();
        if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null && MainActivity.backgroundMusic.i()) {
            MainActivity.backgroundMusic.e();
        }
    }

    /**
     * Message 0 asks the handler to show the interstitial and message 1 to load a new one. The
     * handler is created with this activity, so these calls can be made from the update thread.
     */
    public final void showInterstitial() {
        this.handler.sendEmptyMessage(0);
    }

    public final void loadInterstitial() {
        this.handler.sendEmptyMessage(1);
    }

    /**
     * The banner is added only when cameraHeight is not 720. That static value starts at 720 and
     * is replaced in a(), so with a screen height of exactly 720 no banner is shown either way.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (cameraHeight != 720) {
            adView = new AdView(this);
            adView.a("YOUR_AD_UNIT_ID");
            adView.a(com.google.android.gms.ads.d.a);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 0;
            params.gravity = Gravity.CENTER | Gravity.BOTTOM;
            addContentView(adView, params);
            // This local request shadows the adRequest field, which is filled separately below for
            // the interstitial.
            b_2 adRequest = new com.google.android.gms.ads.c().a();
            adView.a(adRequest);
        }

        // The interstitial and its stored request are created whether or not the banner was added.
        interstitialAd = new com.google.android.gms.ads.e(this);
        interstitialAd.a("YOUR_AD_UNIT_ID");

        adRequest = new com.google.android.gms.ads.c().a();
    }

    /**
     * adView stays null when onCreate skipped the banner, so the ad calls here and in onPause and
     * onResume check for null first.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    /**
     * A Back key-down while no child scene is showing sets paused, calls e() on the music, opens
     * the pause panel and requests an interstitial. While a panel is already showing, Back still
     * returns true but does nothing. Every other key goes to the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyProcessed = true;

        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!gameBoard.scene.c()) {
                gameBoard.paused = true;
                if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null) {
                    MainActivity.backgroundMusic.e();
                }
                gameBoard.scene.a((org.andengine.c.c.e) pauseScene);
                this.showInterstitial();
            }
        } else {
            isKeyProcessed = super.onKeyDown(keyCode, event);
        }

        return isKeyProcessed;

   }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }
}
