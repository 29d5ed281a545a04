/*
 * Runs one level of an 8x8 match-three board: the constructor and initBoard build the HUD and
 * grids, loadLevel fills them, and update advances an integer state once per frame. Taps and drags
 * pick a jewel and an orthogonal neighbour and set state 4; the swap animation, the match check in
 * state 7, clearing in resolveMatches, gravity and refill in states 6 and 5, and the rescan in
 * state 2 then repeat until nothing matches. State 9 then chooses a win, a no-moves clear, or
 * state 3, where play waits for input while the timer runs. Running out of time leads through
 * states 15 and 16 to the lose scene. The grids jewelKinds, jewels, specialTypes and
 * specialSprites are kept in step cell by cell, and initBoard must run before update, reset or any
 * tap because it allocates them.
 */
package com.melravan.jewelquest2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.melravan.jewelquest2.sprites.BlockSprite;
import com.melravan.jewelquest2.sprites.Bonus;
import com.melravan.jewelquest2.sprites.Booster;
import com.melravan.jewelquest2.sprites.Burst;
import com.melravan.jewelquest2.sprites.Counter;
import com.melravan.jewelquest2.sprites.Flash;
import com.melravan.jewelquest2.sprites.Jewel;
import com.melravan.jewelquest2.sprites.ProgressBar;
import com.melravan.widgets.MenuButton;
import com.melravan.widgets.ScoreDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class GameBoard{
	
	final JewelQuest2Activity activity;
	
	/**
	 * Stays false until the first update call, which only arms the reveal and sets state 1.
	 */
	private boolean started = false;
	public org.andengine.c.c.e scene;
	
	/**
	 * Selects the switch branch in update. -1 and 3 match no case, so no step runs until input, a
	 * callback or the timer changes it. The other values used here are 1 reveal, 2 settle and
	 * scan, 4 and 8 swap animations, 5 fall, 6 gravity and refill, 7 check a swap, 9 end of turn,
	 * 10 and 11 row fades, 12 win tally, 15 timeout fade and 16 lose scene.
	 */
	public int state = -1;
	
	// animation variables
	int animRow = 7;
	/**
	 * Each timer starts equal to its interval, so the first frame after arming adds a positive
	 * elapsed value, passes the interval and animates row 7 at once.
	 */
	float stepInterval = 0.15f;
	float stepTimer = stepInterval;
	private int animRowB = 7;
	private float stepIntervalB = 0.15f;
	private float stepTimerB = stepIntervalB;
	
	/**
	 * Index into activity.jewelSounds, so chained clears play rising sounds. It is clamped in
	 * resolveMatches and set back to 0 when a scan finds nothing.
	 */
	public int comboCount = 0;
	private int animRowC = 7;
	private float stepIntervalC = 0.15f;
	private float stepTimerC = stepIntervalC;
	/**
	 * While nonzero, selectCell hands the tapped cell to a ResolveMatchTask instead of selecting
	 * it. loadLevel sets it to 0.
	 */
	int activeTool;
	ProgressBar progressBar;
	org.andengine.c.e.e noMovesSign;
	private float progressFullWidth;
	private ProgressBar progressFill;
	private float progressWidth;
	/**
	 * Counts successful swaps up to turnLimit and drives the energy bar through updateMoves.
	 */
	int turnCounter = 0;
	private int turnLimit = 40;
	Counter coinCounter;
	private ScoreDisplay scoreText;
	private ScoreDisplay bestText;
	int starCount = 0;
	boolean specialsEnabled = true;
	
	private ScoreDisplay levelText;
	private ScoreDisplay coinTargetText;
	private ScoreDisplay coinCountText;
	/**
	 * Time limit of the level from activity.getTimeLimit. elapsed counts up to it.
	 */
	private float levelTarget;
	/**
	 * Time left when the level is won, drained in state 12 into the win score.
	 */
	private float remainingPoints;
	/**
	 * Score earned so far. scoreText counts up toward it a few points per frame rather than
	 * jumping.
	 */
	private int scoreGain;
	
	org.andengine.c.e.a_2 energyTool;
	org.andengine.c.e.a_2 iconA;
	Jewel hammerTool;
	org.andengine.c.e.a_2 iconB;
	Jewel bombTool;
	org.andengine.c.e.a_2 iconC;
	
	/**
	 * These static fields are overwritten by every initBoard call and are shown or hidden through
	 * loadLevel and updateMoves.
	 */
	public static org.andengine.c.e.a_2 bombGlow;
	public static org.andengine.c.e.a_2 hammerGlow;
	public static org.andengine.c.e.a_2 energyGlow;
	
	/**
	 * Cells to clear in the next resolveMatches, keyed by cellKey, so a cell found in both a row
	 * and a column run is stored once.
	 */
	private HashMap pendingCells;
	/**
	 * Scratch lists that every collect call clears and refills, so a result must be read before
	 * the next call of the same method.
	 */
	private ArrayList rowMatches;
	private ArrayList columnMatches;
	
	public float elapsed;
	public boolean paused;
	public int touchX;
	public int touchY;
	/**
	 * Per-cell layout from the activity: 0 is no cell, 1 is a random ordinary jewel, any other
	 * value is placed as that kind, and 7 is counted toward the coin target.
	 */
	int[][] levelLayout;
	private BlockSprite[][] effects;
	/**
	 * -1 marks no cell, 0 an emptied cell waiting for gravity, 1 to maxKind ordinary kinds, 7 to
	 * 11 pieces collected at the bottom of a column, and 12 a piece that cannot be swapped and
	 * stops jewels above it from falling.
	 */
	int[][] jewelKinds;
	Jewel[][] jewels;
	/**
	 * Screen position of each cell's jewel: x = j*54 + 26 and y = i*54 + 162, so cell (2,3) sits
	 * at (188, 270). Rows grow downward on screen.
	 */
	Point[][] cellCenters;
	/**
	 * 0 means no overlay. Levels 1 to 4 are handled by triggerSpecial, 1 and 2 follow their jewel
	 * when it falls, and 3 or more stop gravity above.
	 */
	private int[][] specialTypes;
	private Booster[][] specialSprites;
	org.andengine.c.e.e selectionMarker;
	Jewel selectedJewel;
	Jewel swapJewel;
	private org.andengine.c.a.a colorFrom;
	private org.andengine.c.a.a colorTo;
	/**
	 * Highest ordinary kind a random jewel can take: 5 up to level 60 and 6 after it.
	 */
	int maxKind;
	Random random;
	
	
	/**
	 * Builds the level-independent scene: background, time bar, pause button, score texts,
	 * selection marker, no-moves sign and coin counter. Everything this class adds goes under one
	 * of four indices of scene.c: 0 for background and cell tiles, 1 for jewels, 2 for overlays,
	 * effects and the marker, and 3 for the HUD and flying pieces.
	 */
	public GameBoard(final org.andengine.c.c.e scene, final JewelQuest2Activity activity) {
		this.scene = scene;
		this.activity = activity;
		
		for (int i = 0; i < 4; i++){
			this.scene.b(new org.andengine.c.a_2());
		}
		this.scene.b();
		
		// BACKGROUND
		this.scene.c(0).b(new org.andengine.c.e.e(-3, -3, JewelQuest2Activity.cameraWidth + 6, JewelQuest2Activity.cameraHeight + 6, activity.gameBgTexture, activity.o()));
		
		// GAME BOARD
		this.scene.c(3).b(new org.andengine.c.e.e(activity.topTexture, activity.o()));
	
		// TIME BAR
		final org.andengine.c.e.e timeBg = new org.andengine.c.e.e(activity.timeBgTexture, activity.o());
		// Centres the time bar background horizontally with its bottom edge on y = 720.
		this.scene.c(3).b(timeBg);
		timeBg.a_((JewelQuest2Activity.cameraWidth - timeBg.n()) / 2f, 720f - timeBg.z());

		progressFill = new ProgressBar(activity.timeBarTexture, activity.o());
		this.scene.c(3).b(progressFill);
		// The fill is inset 4 px inside its background.
		progressFill.a_(timeBg.d_() + 4f, timeBg.o() + 4f);
		// Full width is read before any setFillWidth call, so every later fraction scales from the
		// whole bar.
		progressFullWidth = progressFill.n();
		
		final org.andengine.c.e.e downSprite = new org.andengine.c.e.e(activity.downTexture, activity.o());
		downSprite.a_((JewelQuest2Activity.cameraWidth - downSprite.n()) / 2f, timeBg.o() - downSprite.z());
		this.scene.c(3).b(downSprite);
		
		final MenuButton pauseMenuButton = new VibrationTask(this, activity.menuTexture, activity.o());
		pauseMenuButton.a_(JewelQuest2Activity.cameraWidth - pauseMenuButton.n(), 14);
		this.scene.c(3).b(pauseMenuButton);
		this.scene.a((org.andengine.c.c.d) pauseMenuButton);

		this.scene.a(new org.andengine.b.b.b.b(org.andengine.d.h.a.a(15, 25), new ChecksumVerifier(this)));
		
		// prepare scores
		this.scoreText = new ScoreDisplay(6, 96f, 20f, activity.fontTextures[1], this.scene, activity);
		this.scoreText.attach();
		this.scoreText.setPosition(80f, 35f);

		bestText = new ScoreDisplay(6, 96f, 20f, activity.fontTextures[1], this.scene, activity);
		bestText.attach();
		bestText.setPosition(300f, 35f);
		
		this.levelText = new ScoreDisplay(3, 60f, 24f, activity.fontTextures[0], this.scene, activity);
		this.levelText.attach();
		this.levelText.setPosition(13f, 40f);

		this.coinTargetText = new ScoreDisplay(1, 16f, 20f, activity.fontTextures[1], this.scene, activity);
		this.coinTargetText.attach();
		this.coinTargetText.setPosition(266f, 26f);

		this.coinCountText = new ScoreDisplay(1, 16f, 20f, activity.fontTextures[1], this.scene, activity);
		this.coinCountText.attach();
		this.coinCountText.setPosition(230f, 26f);
		
		colorFrom = new org.andengine.c.a.a(0.8f, 0, 1f);
		colorTo = new org.andengine.c.a.a(0.8f, 1f, 0);
		random = new Random();
		
		// prepare selection marker
		final org.andengine.c.a.h modifier1 = new org.andengine.c.a.h(new org.andengine.c.a.m(new org.andengine.c.a.l(0.4f, 0.96f,1.2f), new org.andengine.c.a.l(0.4f, 1.2f, 0.96f)));
		this.selectionMarker = new org.andengine.c.e.e(activity.selectedTexture, activity.o());
		this.scene.c(2).b(this.selectionMarker);
		this.selectionMarker.a(modifier1.a());
		
		this.noMovesSign = new RotatedSprite(this, activity.noMovesTexture, activity.o());
		this.noMovesSign.a_((JewelQuest2Activity.cameraWidth - this.noMovesSign.n()) / 2f, (JewelQuest2Activity.cameraHeight - this.noMovesSign.z()) / 2f);
		this.noMovesSign.c(false);
		this.scene.c(3).b(this.noMovesSign);
		
		// coin counter
		this.coinCounter = new Counter(activity.coinTexture, activity.o());
		this.coinCounter.a_(186f, 8f);
		this.coinCounter.d(0.8f);
		this.scene.c(3).b(this.coinCounter);
		
		this.pendingCells = new HashMap();
		this.rowMatches = new ArrayList();
		this.columnMatches = new ArrayList();
		
	}
	
	/**
	 * Fades one row per stepIntervalC seconds, from row 7 up to row 0, applying colorTo to tile,
	 * jewel and overlay sprites, then sets state to nextState. Callers reset animRowC to 7 and
	 * stepTimerC to the interval first. The timer is reset to 0 rather than reduced, so any
	 * overshoot is dropped and eight rows at 0.15 s take at least 1.2 s.
	 */
	private void fadeRow(final int nextState, final float elapsed) {
		this.stepTimerC += elapsed;
		if (this.stepTimerC > this.stepIntervalC) {
			this.stepTimerC = 0;
			for (int i = 0; i < 8; i++) {
				if (this.effects[this.animRowC][i] != null) {
					this.effects[this.animRowC][i].s();
					this.effects[this.animRowC][i].a(this.colorTo.a());
				}
				if (this.jewels[this.animRowC][i] != null) {
					this.jewels[this.animRowC][i].s();
					this.jewels[this.animRowC][i].a(this.colorTo.a());
				}
				if (this.specialSprites[this.animRowC][i] != null) {
					this.specialSprites[this.animRowC][i].s();
					this.specialSprites[this.animRowC][i].a(this.colorTo.a());
				}
			}
			this.animRowC--;
			if (this.animRowC < 0) {
				this.state = nextState;
			}
		}
	}
	
	/**
	 * Centres a pooled flash in a 54 px cell: a 40 px wide flash gets an offset of (54 - 40) / 2 =
	 * 7 px. Kind 0 is used for lock levels and kind 1 for ray levels.
	 */
	private void spawnEffect(int kind, int i, int j) {
		final Flash flash = this.activity.obtainMarker(kind);
		flash.a_(this.cellCenters[i][j].x + ((54f - flash.n()) / 2),
				this.cellCenters[i][j].y + ((54f - flash.z()) / 2));
		this.scene.c(2).b(flash);
		flash.a(true);
		flash.a(50L, new PanelCallback(this, flash));
	}
	
	/**
	 * Fills rowMatches with the run of equal ordinary kinds (1 to 6) through (i, j) in row i,
	 * placing (i, j) last. With two false it gathers only to the right and does nothing unless (i,
	 * j) starts the run, so a scan over every cell reports each run once. With two true it gathers
	 * both ways around a swapped cell. For kinds 3,3,3,5 in row i, j = 0 gives three jewels, while
	 * j = 1 gives an empty list because its left neighbour matches.
	 */
	private void collectRowMatches(int i, int j, boolean two) {
		this.rowMatches.clear();
		if (this.jewelKinds[i][j] > 0 && this.jewelKinds[i][j] <= 6
				&& (two || (j <= 0 || this.jewelKinds[i][j] != this.jewelKinds[i][j - 1]))) {
			// Setting cell to 8, or to 0 in the backward loop, ends the loop at the first
			// different kind.
			for (int cell = j + 1; cell < 8; cell++) {
				if (this.jewelKinds[i][j] == this.jewelKinds[i][cell]) {
					this.rowMatches.add(this.jewels[i][cell]);
				}
				else {
					cell = 8;
				}
			}
			if (two) {
				for (int cell = j - 1; cell >= 0; cell--) {
					if (this.jewelKinds[i][j] == this.jewelKinds[i][cell]) {
						this.rowMatches.add(this.jewels[i][cell]);
					}
					else {
						cell = 0;
					}
				}
			}
			this.rowMatches.add(this.jewels[i][j]);
		}
	}
	
	/**
	 * Static entry points that the callback classes use with a board instance. Each wraps its
	 * sprite in a runnable and passes it to activity.a instead of acting on it directly.
	 */
	static void recycleBurst(final GameBoard gameBoard, final Burst burst) {
		gameBoard.activity.a(new ResetPanelRunnable(gameBoard, burst));
	}
	
	static void recycleJewel(final GameBoard gameBoard, final Jewel jewel) {
		gameBoard.activity.a(new ResetSceneRunnable(gameBoard, jewel));
	}
	
	static void recycleFlash(final GameBoard gameBoard, final Flash flash) {
		gameBoard.activity.a(new SceneResetTask(gameBoard, flash));
	}
	
	/**
	 * Moves the two jewels onto each other's positions over 0.08 s, reading both positions before
	 * either moves. Only the swapJewel sequence carries the StartPhaseCallback with the direction:
	 * true from state 4 and false from state 8. Both callers set state to -1 first, so update does
	 * nothing until the callback continues the turn.
	 */
	private void animateSwap(final boolean direction) {
		final org.andengine.c.a.m modifier2a = new org.andengine.c.a.m(new org.andengine.c.a.i(0.08f, this.selectedJewel.d_(), this.swapJewel.d_(), this.selectedJewel.o(), this.swapJewel.o()));
		final org.andengine.c.a.m modifier2b = new org.andengine.c.a.m(new StartPhaseCallback(this, direction), new org.andengine.c.a.i(0.08f, this.swapJewel.d_(), this.selectedJewel.d_(), this.swapJewel.o(), this.selectedJewel.o()));
		this.selectedJewel.a(modifier2a);
		modifier2a.h();
		this.swapJewel.a(modifier2b);
		modifier2b.h();
	}
	
	/**
	 * Indices are 0 to 7, so every key is exactly two digits: (3, 5) gives "35", and no two cells
	 * share a key.
	 */
	private static String cellKey(final int i, final int j) {
		return new StringBuilder(String.valueOf(i)).append(j).toString();
	}
	
	/**
	 * Same row-by-row fade as fadeRow but for jewels only, used after the no-moves sign. After row
	 * 0 it sets state -1 and schedules a RefillBoardCallback one second later, so the board stays
	 * idle in between.
	 */
	private void updateClear(final float elapsed) {
		this.stepTimerB += elapsed;
		if (this.stepTimerB > this.stepIntervalB) {
			this.stepTimerB = 0;
			for (int i = 0; i < 8; i++) {
				if (this.jewels[this.animRowB][i] != null) {
					this.jewels[this.animRowB][i].s();
					this.jewels[this.animRowB][i].a(this.colorTo.a());
				}
			}
			this.animRowB--;
			if (this.animRowB < 0) {
				this.state = -1;
				this.scene.a(new org.andengine.b.b.b.b(1f, new RefillBoardCallback(this)));
			}
		}
	}
	
	/**
	 * Column version of collectRowMatches: with two false it gathers only the cells below and only
	 * when the cell above differs, and with two true it also gathers upward.
	 */
	private void collectColumnMatches(int i, int j, boolean two) {
		this.columnMatches.clear();
		if (this.jewelKinds[i][j] > 0 && this.jewelKinds[i][j] <= 6
				&& (two || (i <= 0 || this.jewelKinds[i][j] != this.jewelKinds[i - 1][j]))) {
			for (int cell = i + 1; cell < 8; cell++) {
				if (this.jewelKinds[i][j] == this.jewelKinds[cell][j]) {
					this.columnMatches.add(this.jewels[cell][j]);
				}
				else {
					cell = 8;
				}
			}
			if (two) {
				for (int cell = i - 1; cell >= 0; cell--) {
					if (this.jewelKinds[i][j] == this.jewelKinds[cell][j]) {
						this.columnMatches.add(this.jewels[cell][j]);
					}
					else {
						cell = 0;
					}
				}
			}
			this.columnMatches.add(this.jewels[i][j]);
		}
	}
	
	/**
	 * Removes (i, j) and its four diagonal neighbours. removeJewel ignores indices outside 0 to 7,
	 * so at (0, 0) only (0, 0) and (1, 1) are affected.
	 */
	static void removeDiagonals(final GameBoard gameBoard, final int i, final int j) {
		gameBoard.removeJewel(i - 1, j - 1);
		gameBoard.removeJewel(i - 1, j + 1);
		gameBoard.removeJewel(i, j);
		gameBoard.removeJewel(i + 1, j - 1);
		gameBoard.removeJewel(i + 1, j + 1);
	}
	
	/**
	 * A cell with an overlay takes the hit through triggerSpecial and keeps its jewel. Otherwise
	 * only ordinary kinds 1 to 6 are removed, and holes, emptied cells and special pieces are left
	 * alone. A removed cell gets kind 0 so gravity in state 6 fills it. This method does not
	 * change state, so callers must.
	 */
	final void removeJewel(int i, int j) {
		if (i >= 0 && i < 8 && j >= 0 && j < 8) {
			if (this.specialTypes[i][j] != 0) {
				this.triggerSpecial(i, j);
			}
			else if (this.jewelKinds[i][j] > 0 && this.jewelKinds[i][j] <= 6) {
				this.jewels[i][j].r();
				this.jewels[i][j].a(false);
				this.jewelKinds[i][j] = 0;
				this.jewels[i][j] = null;
				final Burst blastDisc = this.activity.obtainRay();
				blastDisc.a_(this.cellCenters[i][j].x + ((50f - blastDisc.n()) / 2),
						this.cellCenters[i][j].y + ((50f - blastDisc.z()) / 2));
				this.scene.c(2).b(blastDisc);
				blastDisc.a(true);
				blastDisc.a(40L, new LevelLoadTimerCallback(this, blastDisc));
				// Each plain jewel removed this way adds 20, against 10 for one cleared by a
				// normal match.
				this.scoreGain += 20;
			}
		}
	}
	
	/**
	 * Removes every jewel whose sprite kind equals the kind at (i, j). jewels[i][j] must be
	 * non-null. For a special piece above maxKind a random ordinary kind is chosen instead: with
	 * maxKind 5, nextInt(5) + 1 gives 1 to 5.
	 */
	static void removeKind(final GameBoard gameBoard, final int i, final int j) {
		int value = gameBoard.jewels[i][j].getKind();
		if (value > gameBoard.maxKind) {
			value = gameBoard.random.nextInt(gameBoard.maxKind) + 1;
		}
		for (int k = 0; k < 8; k++) {
			for (int l = 0; l < 8; l++) {
				if (gameBoard.jewels[k][l] != null && gameBoard.jewels[k][l].getKind() == value) {
					gameBoard.removeJewel(k, l);
				}
			}
		}
	}
	
	/**
	 * Levels 1 and 3 are removed at once, while 2 drops to 1 and 4 drops to 3, so those take two
	 * hits. Levels 1 and 2 use the lock sound and effect 0, and 3 and 4 use the ray sound and
	 * effect 1. specialSprites[i][j] must be non-null whenever specialTypes[i][j] is nonzero. The
	 * jewel under the overlay is left in place.
	 */
	private void triggerSpecial(final int i, final int j) {
		if (this.specialSprites[i][j].getLevel() == 1) {
			if (JewelQuest2Activity.effectEnabled) {
				this.activity.lockSound.d();
			}
			this.spawnEffect(0, i, j);
			this.specialSprites[i][j].r();
			this.specialSprites[i][j].a(false);
			this.specialSprites[i][j] = null;
			this.specialTypes[i][j] = 0;
		}
		else if (this.specialSprites[i][j].getLevel() == 2) {
			if (JewelQuest2Activity.effectEnabled) {
				this.activity.lockSound.d();
			}
			this.spawnEffect(0, i, j);
			this.specialSprites[i][j].setLevel(1);
			this.specialTypes[i][j] = 1;
		}
		else if (this.specialSprites[i][j].getLevel() == 3) {
			if (JewelQuest2Activity.effectEnabled) {
				this.activity.raySound.d();
			}
			this.spawnEffect(1, i, j);
			this.specialSprites[i][j].r();
			this.specialSprites[i][j].a(false);
			this.specialSprites[i][j] = null;
			this.specialTypes[i][j] = 0;
		}
		else if (this.specialSprites[i][j].getLevel() == 4) {
			if (JewelQuest2Activity.effectEnabled) {
				this.activity.raySound.d();
			}
			this.spawnEffect(1, i, j);
			this.specialSprites[i][j].setLevel(3);
			this.specialTypes[i][j] = 3;
		}
		// Every hit scores 35, even when the overlay only drops a level.
		this.scoreGain += 35;
	}
	
	/**
	 * Rebuilds the board for activity.level and resets the HUD, score, selection and timer. The
	 * grids allocated in initBoard are refilled in place, except specialTypes, which is replaced
	 * by the grid the activity returns. The reveal in state 1 is armed by the caller or by the
	 * first update.
	 */
	private void loadLevel() {
		
		System.gc();
		
		if (this.activity.level <= 60) {
			this.maxKind = 5;
		}
		else {
			this.maxKind = 6;
		}
		this.levelLayout = this.activity.getLevelGrid(this.activity.level);
		this.specialTypes = this.activity.getOffsetGrid(this.activity.level);
		// Counts the kind 7 cells the layout places. The level is won when the collected count
		// reaches this number.
		int numLocks = 0;
		for (int i = 0; i < this.levelLayout.length; i++) {
			for (int j = 0; j < this.levelLayout[i].length; j++) {
				if (this.levelLayout[i][j] != 0) {
					this.effects[i][j] = this.activity.obtainBlock();
					this.effects[i][j].a(true);
					this.effects[i][j].s();
					this.effects[i][j].e(0f);
					this.effects[i][j].a_(this.cellCenters[i][j].x - 2,
							this.cellCenters[i][j].y - 2);
					this.scene.c(0).b(this.effects[i][j]);
					if (this.levelLayout[i][j] == 1) {
						this.jewelKinds[i][j] = this.random.nextInt(this.maxKind) + 1;
					}
					else {
						this.jewelKinds[i][j] = this.levelLayout[i][j];
						if (this.jewelKinds[i][j] == 7) {
							++numLocks;
						}
					}
					this.jewels[i][j] = this.activity.obtainJewel(this.jewelKinds[i][j]);
					this.jewels[i][j].a_(this.cellCenters[i][j].x, this.cellCenters[i][j].y);
					this.jewels[i][j].a(true);
					this.jewels[i][j].setCell(i, j);
					this.scene.c(1).b(this.jewels[i][j]);
					this.jewels[i][j].e(0f);
				}
				else {
					// Cells with layout 0 get kind -1 and no jewel, so matching, gravity and
					// refill treat them as holes.
					this.jewelKinds[i][j] = -1;
					this.jewels[i][j] = null;
				}
				if (this.specialTypes[i][j] != 0) {
					this.specialSprites[i][j] = this.activity.obtainMark();
					this.specialSprites[i][j].a(true);
					this.specialSprites[i][j].setLevel(this.specialTypes[i][j]);
					this.specialSprites[i][j].a_(this.cellCenters[i][j].x - 2,
							this.cellCenters[i][j].y - 2);
					this.scene.c(2).b(this.specialSprites[i][j]);
					this.specialSprites[i][j].s();
					this.specialSprites[i][j].e(0f);
				}
				else {
					this.specialSprites[i][j] = null;
				}
			}
		}
		this.coinTargetText.setValue(numLocks);
		this.coinCountText.setValue(0);
		this.levelText.setValue(this.activity.level);
		this.activeTool = 0;
		this.progressBar.setFillWidth(0f);
		// Set to 0 here, then updateMoves below raises it to 1, so a new level starts with one
		// fortieth of the energy bar.
		this.turnCounter = 0;
		this.energyTool.e(1);
		this.iconC.c(false);
		bombGlow.c(false);
		this.bombTool.c(false);
		this.iconB.c(false);
		hammerGlow.c(false);
		this.hammerTool.c(false);
		this.iconA.c(false);
		energyGlow.c(false);
		this.bombTool.d(0.75f);
		this.hammerTool.d(0.75f);
		this.energyTool.d(1f);
		this.updateMoves();
		final SharedPreferences preferences = this.activity.getSharedPreferences("data", Context.MODE_APPEND);
		// Best score is stored per level under "best" followed by the level number, for example
		// "best12", with 0 when absent.
		bestText.setValue(preferences.getInt("best" + this.activity.level, 0));
		this.scoreGain = 0;
		this.scoreText.setValue(this.scoreGain);
		this.specialsEnabled = true;
		this.paused = false;
		this.selectionMarker.c(false);
		this.levelTarget = this.activity.getTimeLimit(this.activity.level);
		this.elapsed = 0f;
		// With elapsed at 0 this is (T - 0) / T, so the time bar starts full.
		this.progressFill.setFillWidth(this.progressFullWidth * (this.levelTarget - this.elapsed)
				/ this.levelTarget);
		this.activity.loadInterstitial();
	}
	
	/**
	 * Clears every cell in pendingCells, adds its score and then sets state 6 for gravity and
	 * refill. Kinds 7 to 11 leave their cell as a new sprite that flies 0.8 s to the screen centre
	 * of the 480x720 camera, pauses 0.2 s and takes 1 s to its HUD target. Kind 10 instead drops
	 * off screen, and overlaid cells go through triggerSpecial.
	 */
	private void resolveMatches() {
		// Clamps the combo index to the last sound, so long chains repeat the highest sound
		// instead of going past the array.
		if (this.comboCount > this.activity.jewelSounds.length - 1) {
			this.comboCount = this.activity.jewelSounds.length - 1;
		}
		if (JewelQuest2Activity.effectEnabled) {
			this.activity.jewelSounds[this.comboCount].d();
		}
		++this.comboCount;
		
		// HashMap iteration order follows no board order, which is harmless because each cell is
		// handled on its own and only scores are summed.
		Set set = pendingCells.entrySet();
		
		Iterator it = set.iterator();
		while(it.hasNext()){
			
			Map.Entry me = (Map.Entry) it.next();
		
			final Jewel cell = (Jewel) this.pendingCells.get(me.getKey());
			final int i = cell.getRow();
			final int j = cell.getColumn();
			// Kind 7 pieces fly to the coin counter and add one to coinCountText. The level is won
			// when coinCountText equals coinTargetText, the count of kind 7 pieces placed by the
			// layout.
			if (cell.getKind() == 7) {
				this.jewelKinds[i][j] = 0;
				cell.r();
				final Jewel spin = this.activity.obtainJewel(cell.getKind());
				this.scene.c(3).b(spin);
				spin.a(true);
				spin.a_(cell.d_(), cell.o());
				cell.a(false);
				// The flight target centres the sprite on screen: a 54 px wide piece goes to x =
				// (480 - 54) / 2 = 213 before heading for the coin counter.
				spin.a(new org.andengine.c.a.m(new SceneLoadCallback(this, spin),
						new org.andengine.c.a.j(new org.andengine.c.a.i(0.8f, spin.d_(),
								(480.0f - spin.n()) / 2.0f,
								spin.o(), (720.0f - spin.z()) / 2.0f),
								new org.andengine.c.a.a(0.8f, 1, 0.8f),
								new org.andengine.c.a.l(0.8f, 1,
										3.0f)),
						new org.andengine.c.a.b(0.2f),
						new org.andengine.c.a.j(new org.andengine.c.a.i(1f, (480.0f - spin.n()) / 2.0f,
										this.coinCounter.d_(),
										(720.0f - spin.z()) / 2.0f,
										this.coinCounter.o()),
								new org.andengine.c.a.a(1f, 0.8f, 1),
								new org.andengine.c.a.l(1f, 3.0f, 1))));
				this.jewels[i][j] = null;
				this.coinCountText.setValue(this.coinCountText.getValue() + 1);
			}
			else if (cell.getKind() == 8) {
				this.jewelKinds[i][j] = 0;
				cell.r();
				final Jewel hammer = this.activity.obtainJewel(cell.getKind());
				this.scene.c(3).b(hammer);
				hammer.a(true);
				hammer.a_(cell.d_(), cell.o());
				hammer.a(new org.andengine.c.a.m(new BonusOneCallback(this, hammer),
						new org.andengine.c.a.j(new org.andengine.c.a.i(0.8f, hammer.d_(),
								(480.0f - hammer.n()) / 2.0f,
								hammer.o(), (720.0f - hammer.z()) / 2.0f),
								new org.andengine.c.a.a(0.8f, 1, 0.8f),
								new org.andengine.c.a.l(0.8f, 1, 2.4f)),
						new org.andengine.c.a.b(0.2f),
						new org.andengine.c.a.j(new org.andengine.c.a.i(1f, (480.0f - hammer.n()) / 2.0f,
										this.hammerTool.d_(),
										(720.0f - hammer.z()) / 2.0f,
										this.hammerTool.o()),
								new org.andengine.c.a.a(1f, 0.8f, 1),
								new org.andengine.c.a.l(1f, 2.4f, 0.9f))));
				cell.a(false);
				this.jewels[i][j] = null;
				this.scoreGain += 20;
			}
			else if (cell.getKind() == 9) {
				this.jewelKinds[i][j] = 0;
				cell.r();
				final Jewel mix = this.activity.obtainJewel(cell.getKind());
				this.scene.c(3).b(mix);
				mix.a(true);
				mix.a_(cell.d_(), cell.o());
				mix.a(new org.andengine.c.a.m(new BonusTwoCallback(this, mix),
						new org.andengine.c.a.j(new org.andengine.c.a.i(0.8f, mix.d_(),
								(480.0f - mix.n()) / 2.0f,
								mix.o(), (720.0f - mix.z()) / 2.0f),
								new org.andengine.c.a.a(0.8f, 1, 0.8f),
								new org.andengine.c.a.l(0.8f, 1, 2.4f)),
						new org.andengine.c.a.b(0.2f),
						new org.andengine.c.a.j(new org.andengine.c.a.i(1f, (480.0f - mix.n()) / 2.0f,
										this.bombTool.d_(),
										(720.0f - mix.z()) / 2.0f,
										this.bombTool.o()),
								new org.andengine.c.a.a(1f, 0.8f, 1),
								new org.andengine.c.a.l(1f, 2.4f, 0.9f))));
				cell.a(false);
				this.jewels[i][j] = null;
				this.scoreGain += 25;
			}
			else if (cell.getKind() == 10) {
				this.jewelKinds[i][j] = 0;
				cell.r();
				final Jewel floater = this.activity.obtainJewel(cell.getKind());
				this.scene.c(3).b(floater);
				floater.a(true);
				floater.a_(cell.d_(), cell.o());
				// Kind 10 only falls one screen height in 0.1 s and scores 15.
				floater.a(new org.andengine.c.a.i(0.1f, floater.d_(), floater.d_(), floater.o(),
						floater.o() + JewelQuest2Activity.cameraHeight,
						new ContinueCallback2(this, floater)));
				cell.a(false);
				this.jewels[i][j] = null;
				this.scoreGain += 15;
			}
			else if (cell.getKind() == 11) {
				this.jewelKinds[i][j] = 0;
				cell.r();
				final Jewel clock = this.activity.obtainJewel(cell.getKind());
				this.scene.c(3).b(clock);
				clock.a(true);
				clock.a_(cell.d_(), cell.o());
				clock.a(new org.andengine.c.a.m(new DeductScoreCallback(this, clock),
						new org.andengine.c.a.j(new org.andengine.c.a.i(0.8f,
								clock.d_(),
								(480.0f - clock.n()) / 2.0f,
								clock.o(), (720.0f - clock.z()) / 2.0f),
								new org.andengine.c.a.a(0.8f, 1, 0.8f),
								new org.andengine.c.a.l(0.8f, 1, 2.4f)),
						new org.andengine.c.a.b(0.2f),
						new org.andengine.c.a.j(new org.andengine.c.a.i(1f,
										(480.0f - clock.n()) / 2.0f,
										this.progressFill.d_() + (this.progressFill.n() - clock.n()) / 2.0f,
										(720.0f - clock.z()) / 2.0f, this.progressFill.o()
										+ (this.progressFill.z() - clock.z())
										/ 2.0f),
								new org.andengine.c.a.a(1f, 0.8f, 1),
								new org.andengine.c.a.l(1f, 2.4f, 0.9f))));
				cell.a(false);
				this.jewels[i][j] = null;
				this.scoreGain += 30;
			}
			else if (this.specialTypes[i][j] != 0) {
				this.triggerSpecial(i, j);
			}
			else {
				// Plain jewels score 5 and launch a random star when the match was marked as a
				// bonus, or 10 with a burst otherwise.
				final boolean gem = cell.hasBonus();
				this.jewelKinds[i][j] = 0;
				cell.r();
				cell.a(false);
				this.jewels[i][j] = null;
				if (gem) {
					this.scoreGain += 5;
					final int selection = this.random.nextInt(this.activity.starTextures.length);
					final Bonus audit = this.activity.obtainStar(selection);
					audit.a_(this.cellCenters[i][j].x + ((50f - audit.n()) / 2),
							this.cellCenters[i][j].y + ((50f - audit.z()) / 2));
					this.scene.c(3).b(audit);
					audit.a(true);
					audit.launch();
				}
				else {
					final Burst blast = this.activity.obtainBlank();
					blast.a_(this.cellCenters[i][j].x + ((50f - blast.n()) / 2),
							this.cellCenters[i][j].y + ((50f - blast.z()) / 2));
					this.scene.c(2).b(blast);
					blast.a(true);
					blast.a(50L, new LevelLoadCallback(this, blast));
					this.scoreGain += 10;
				}
			}
		}
		// The map is emptied after use so the next scan starts clean.
		this.pendingCells.clear();
		this.state = 6;
	}
	
	/**
	 * Swaps two jewels in place: positions, cell indices, grid entries and kinds. The two fields
	 * are exchanged as well, so selectedJewel again names the jewel now in the first-selected
	 * cell, and state 7 checks around both cells. Both cells have specialTypes 0 under the checks
	 * in selectCell and onTouchMove, so overlays need no swap.
	 */
	static void swapCells(final GameBoard gameBoard) {
		
		final int selectedI = gameBoard.selectedJewel.getRow();
		final int selectedJ = gameBoard.selectedJewel.getColumn();
		
		final int swapI = gameBoard.swapJewel.getRow();
		final int swapJ = gameBoard.swapJewel.getColumn();
		
		gameBoard.selectedJewel.a_(gameBoard.cellCenters[swapI][swapJ].x,
				gameBoard.cellCenters[swapI][swapJ].y);
		
		gameBoard.swapJewel.a_(gameBoard.cellCenters[selectedI][selectedJ].x,
				gameBoard.cellCenters[selectedI][selectedJ].y);
		
		final Jewel temp = gameBoard.selectedJewel;
		gameBoard.selectedJewel = gameBoard.swapJewel;
		gameBoard.selectedJewel.setCell(selectedI, selectedJ);
		gameBoard.swapJewel = temp;
		gameBoard.swapJewel.setCell(swapI, swapJ);
		
		// setCell ran above, so getRow and getColumn already return each jewel's new cell here.
		gameBoard.jewels[gameBoard.selectedJewel.getRow()][gameBoard.selectedJewel.getColumn()] = gameBoard.selectedJewel;
		gameBoard.jewels[gameBoard.swapJewel.getRow()][gameBoard.swapJewel.getColumn()] = gameBoard.swapJewel;
		final int swap = gameBoard.jewelKinds[gameBoard.selectedJewel.getRow()][gameBoard.selectedJewel.getColumn()];
		gameBoard.jewelKinds[gameBoard.selectedJewel.getRow()][gameBoard.selectedJewel.getColumn()] = gameBoard.jewelKinds[gameBoard.swapJewel.getRow()][gameBoard.swapJewel.getColumn()];
		gameBoard.jewelKinds[gameBoard.swapJewel.getRow()][gameBoard.swapJewel.getColumn()] = swap;
	}
	

	
	/**
	 * Allocates the 8x8 grids and cell positions, builds the energy bar and the three tool buttons
	 * with their glows, then loads the current level. It must run before update, reset or any tap
	 * touches the grids.
	 */
	public final void initBoard() {
		
		this.levelLayout = new int[8][8];
		this.effects = new BlockSprite[8][8];
		this.cellCenters = new Point[8][8];
		this.jewelKinds = new int[8][8];
		this.jewels = new Jewel[8][8];
		this.specialTypes = new int[8][8];
		this.specialSprites = new Booster[8][8];
		
		for (int i = 0; i < this.cellCenters.length; ++i) {
			for (int j = 0; j < this.cellCenters[i].length; ++j) {
				this.cellCenters[i][j] = new Point();
				// Cell (7, 7) is at x = 7*54 + 26 = 404 and y = 7*54 + 162 = 540, so the board
				// spans 432 px each way.
				this.cellCenters[i][j].x = j * 54 + 24 + 2;
				this.cellCenters[i][j].y = i * 54 + 160 + 2;
			}
		}
		
		final org.andengine.c.e.e energyBg = new org.andengine.c.e.e(activity.energyBgTexture, activity.o());
		this.progressBar = new ProgressBar(activity.energyBarTexture, activity.o());
		// Full energy bar width, read before any fill is set. updateMoves scales the bar from it.
		this.progressWidth = this.progressBar.n();
		this.scene.c(3).b(energyBg);
		this.scene.c(3).b(progressBar);
		energyBg.a_(208f, 646f);
		this.progressBar.a_(energyBg.d_(), energyBg.o());
		
		this.energyTool = new HudTouchListener(this, activity.energyBombTexture, activity.o());
		this.scene.c(3).b(this.energyTool);
		this.energyTool.a_(222f, 654f);
		this.scene.a((org.andengine.c.c.d) this.energyTool);
		
		energyGlow = new org.andengine.c.e.a_2(activity.energyLightTexture.k(), activity.o());
		energyGlow.a_(198f, 630f);
		this.scene.c(3).b(energyGlow);
		energyGlow.D();
		energyGlow.d(0.8f);
		
		this.iconA = new org.andengine.c.e.a_2(activity.touchTexture.k(), activity.o());
		this.iconA.a_(202f, 634f);
		this.scene.c(3).b(this.iconA);
		
		this.hammerTool = new TabTouchListener(this, activity.jewelTexture.k(), activity.o());
		// The tool is drawn as a kind 8 jewel, the same kind that flies to it in resolveMatches.
		// bombTool below uses kind 9 in the same way.
		this.hammerTool.setKind(8);
		this.hammerTool.a(true);
		this.scene.c(3).b(this.hammerTool);
		this.hammerTool.a_(160f, 652f);
		this.hammerTool.d(0.75f);
		this.scene.a((org.andengine.c.c.d) this.hammerTool);
		
		hammerGlow = new org.andengine.c.e.a_2(activity.energyLightTexture.k(), activity.o());
		this.scene.c(3).b(hammerGlow);
		hammerGlow.a_(140f, 630f);
		hammerGlow.D();
		hammerGlow.d(0.8f);
		
		this.iconB = new org.andengine.c.e.a_2(activity.touchTexture.k(), activity.o());
		this.iconB.a_(144f, 634f);
		this.scene.c(3).b(this.iconB);
		
		this.bombTool = new MenuTapButton(this, activity.jewelTexture.k(), activity.o());
		this.bombTool.setKind(9);
		this.bombTool.a(true);
		this.scene.c(3).b(this.bombTool);
		this.bombTool.a_(270f, 652f);
		this.bombTool.d(0.75f);
		this.scene.a((org.andengine.c.c.d) this.bombTool);
		
		bombGlow = new org.andengine.c.e.a_2(activity.energyLightTexture.k(), activity.o());
		this.scene.c(3).b(bombGlow);
		bombGlow.a_(252f, 630f);
		bombGlow.D();
		bombGlow.d(0.8f);
		
		this.iconC = new org.andengine.c.e.a_2(activity.touchTexture.k(), activity.o());
		this.iconC.a_(256f, 634f);
		this.scene.c(3).b(this.iconC);
		
		this.loadLevel();
		
	}
	
	
	/**
	 * Advances the state machine once per frame unless paused, then steps the score counter and,
	 * in play states, the level timer. elapsed is in the same units as levelTarget from
	 * getTimeLimit.
	 */
	public final void update(final float elapsed) {
		// The first update only arms the row-by-row reveal and hides the loading image. Gameplay
		// starts on later frames.
		if (!this.started) {
			this.started = true;
			this.animRow = 7;
			this.stepTimer = this.stepInterval;
			this.state = 1;
			this.activity.hideLoadingImage();
		}
		else if (!this.paused) {
			
			switch (this.state) {
			case 1: {
				this.stepTimer += elapsed;
				// Reveals one row per interval from row 7 up to row 0 with colorFrom. Tiles and
				// overlays are included only while specialsEnabled, which loadLevel sets to true.
				if (this.stepTimer > this.stepInterval) {
					this.stepTimer = 0;
					for (int i = 0; i < 8; i++) {
						if (this.jewels[this.animRow][i] != null) {
							this.jewels[this.animRow][i].s();
							this.jewels[this.animRow][i].a(this.colorFrom.a());
						}
						if (this.specialsEnabled) {
							if (this.effects[this.animRow][i] != null) {
								this.effects[this.animRow][i].s();
								this.effects[this.animRow][i].a(this.colorFrom.a());
							}
							if (this.specialSprites[this.animRow][i] != null) {
								this.specialSprites[this.animRow][i].s();
								this.specialSprites[this.animRow][i].a(this.colorFrom.a());
							}
						}
					}
					this.animRow--;
					// After row 0 the board goes to the settle scan, and the win stars and buttons
					// left from an earlier win are hidden.
					if (this.animRow < 0) {
						this.state = 2;
						this.coinCounter.restart();
						if (this.specialsEnabled) {
							this.activity.star1Sprite.c(false);
							this.activity.star2Sprite.c(false);
							this.activity.star3Sprite.c(false);
							this.activity.star1Sprite.e(0f);
							this.activity.star2Sprite.e(0f);
							this.activity.star3Sprite.e(0f);
							this.activity.winBackButton.c(false);
							this.activity.winReplayButton.c(false);
							this.activity.winNextMenuButton.c(false);
							this.activity.winShareMenuButton.c(false);
						}
					}
				}
				break;
			}
			// Waits until no jewel is marked STATE_FALLING, then scans the whole board. j = (i =
			// 8) ends both loops: the inner loop stops at j = 8 and i++ makes i 9.
			case 2: {
				// wait until no jewel is still falling
				int i = 0;
				boolean step = true;
				while (i < 8) {
					for (int j = 0; j < 8; j++) {
						if (this.jewels[i][j] != null && this.jewels[i][j].getState() == Jewel.STATE_FALLING) {
							step = false;
							j = (i = 8);
						}
					}
					i++;
				}
				if (step) {
					pendingCells.clear();
					for (i = 0; i < 8; i++) {
						for (int j = 0; j < 8; j++) {
							this.collectRowMatches(i, j, false);
							this.collectColumnMatches(i, j, false);
							
							boolean bonus = false;
							// A run is a bonus when either list is longer than 3 or both reach 3.
							// A run of four gives a bonus, as do a row of three and a column of
							// three that start in the same cell; a single run of three does not.
							// With two false, a crossing counts here only when one cell starts
							// both runs.
							if(rowMatches.size() <= 3 && columnMatches.size() <= 3 && (rowMatches.size() < 3 || columnMatches.size() < 3)){
								bonus = false;
							}else{
								bonus = true;
							}
							
							// Runs shorter than 3 are dropped. Both runs through a cell may be
							// added, and pendingCells keeps one entry per cell.
							if (this.rowMatches.size() >= 3) {
								for (int k = 0; k < this.rowMatches.size(); k++) {
									final Jewel cell = (Jewel) this.rowMatches.get(k);
									pendingCells.put(cellKey(cell.getRow(), cell.getColumn()), cell);
									cell.setBonus(bonus);
								}
							}
							if (this.columnMatches.size() >= 3) {
								for (int k = 0; k < this.columnMatches.size(); k++) {
									final Jewel cell = (Jewel) this.columnMatches.get(k);
									pendingCells.put(cellKey(cell.getRow(), cell.getColumn()), cell);
									cell.setBonus(bonus);
								}
							}
						}
					}
					// special pieces that reached the bottom of their column are collected
					for (int j = 0; j < 8; j++) {
						for (i = 7; i >= 0; --i) {
							if (this.jewels[i][j] != null
									&& (this.jewels[i][j].getKind() == 7
											|| this.jewels[i][j].getKind() == 8
											|| this.jewels[i][j].getKind() == 9
											|| this.jewels[i][j].getKind() == 10
											|| this.jewels[i][j].getKind() == 11)) {
								pendingCells.put(cellKey(this.jewels[i][j].getRow(), this.jewels[i][j].getColumn()),
										this.jewels[i][j]);
								break;
							}
							if (this.levelLayout[i][j] != 0) {
								break;
							}
						}
					}
					
					// Nothing to clear ends the chain: combo resets and state 9 decides the
					// outcome. Otherwise resolveMatches clears the cells and moves to state 6.
					if (pendingCells.size() == 0) {
						this.comboCount = 0;
						this.state = 9;
					}
					else {
						this.resolveMatches();
					}
				}
				break;
			}
			// State -1 holds the board idle while the forward swap plays. The StartPhaseCallback
			// takes the turn on from there.
			case 4: {
				this.state = -1;
				this.animateSwap(true);
				break;
			}
			// Starts a drop for every jewel drawn above its cell, working from the bottom row up,
			// then moves straight to state 2, which waits for the STATE_FALLING marks to clear.
			case 5: {
				for (int i = 7; i >= 0; --i) {
					for (int j = 0; j < 8; j++) {
						if (this.jewels[i][j] != null
								&& this.jewels[i][j].o() < this.cellCenters[i][j].y) {
							final Jewel gem = this.jewels[i][j];
							boolean special;
							// Overlays of levels 1 and 2 move with their jewel, so they get a copy
							// of the same animation. Levels 3 and 4 never reach here with a fall
							// because gravity stops above them.
							if (this.specialTypes[i][j] != 1 && this.specialTypes[i][j] != 2) {
								special = false;
							}
							else {
								special = true;
							}
							if (gem != null) {
								final int i2 = gem.getRow();
								final int j2 = gem.getColumn();
	
								// Fall time is 0.08 s per 54 px: a jewel 108 px above its cell
								// takes 0.08 * (113 / 54), about 0.17 s. Together with the 0.06 s
								// lift and the two 0.06 s bounce steps the whole drop takes about
								// 0.35 s.
								final float nTime = 0.08f
										* (((this.cellCenters[i2][j2].y - gem.o()) + 5) / 54f);
								final org.andengine.c.a.m series = new org.andengine.c.a.m(
										new ChooseLevelCallback(this, gem),
										new org.andengine.c.a.i(0.06f, gem.d_(), gem.d_(),
												gem.o(), gem.o() - 10),
										new org.andengine.c.a.i(nTime, gem.d_(), gem.d_(),
												gem.o() - 10, this.cellCenters[i2][j2].y),
										new org.andengine.c.a.i(0.06f, gem.d_(), gem.d_(),
												this.cellCenters[i2][j2].y,
												this.cellCenters[i2][j2].y - 10),
										new org.andengine.c.a.i(0.06f, gem.d_(), gem.d_(),
												this.cellCenters[i2][j2].y - 10,
												this.cellCenters[i2][j2].y));
								// The falling mark makes state 2 wait until the jewel lands.
								gem.setState(Jewel.STATE_FALLING);
								gem.a(series);
								series.h();
								if (special) {
									this.specialSprites[i2][j2].a(series.a());
								}
							}
						}
					}
				}
				this.state = 2;
				break;
			}
			case 6: {
				// let jewels drop into emptied cells
				for (int j = 0; j < 8; j++) {
					for (int i = 0; i < 8; i++) {
						if (this.jewelKinds[i][j] == 0) {
							int pos = i;
							while (pos >= 0) {
								int banner = pos - 1;
								while (banner >= 0 && this.jewelKinds[banner][j] == -1) {
									--banner;
								}
								if (banner < 0) {
									pos = banner;
								}
								else {
									// Cells with overlay level 3 or more and kind 12 pieces do not
									// fall, and nothing above them passes through.
									if (this.specialTypes[banner][j] >= 3
											|| this.jewelKinds[banner][j] == 12) {
										pos = -1;
									}
									else {
										// Kind, sprite and overlay are swapped as a unit so the
										// four grids stay in step, and setCell keeps each sprite's
										// own row and column right.
										final Jewel gem = this.jewels[pos][j];
										final int kind = this.jewelKinds[pos][j];
										this.jewels[pos][j] = this.jewels[banner][j];
										if (this.jewels[pos][j] != null) {
											this.jewels[pos][j].setCell(pos, j);
										}
										this.jewelKinds[pos][j] = this.jewelKinds[banner][j];
										this.jewels[banner][j] = gem;
										if (this.jewels[banner][j] != null) {
											this.jewels[banner][j].setCell(banner, j);
										}
										this.jewelKinds[banner][j] = kind;
										final Booster special = this.specialSprites[pos][j];
										final int type = this.specialTypes[pos][j];
										this.specialSprites[pos][j] = this.specialSprites[banner][j];
										this.specialTypes[pos][j] = this.specialTypes[banner][j];
										this.specialSprites[banner][j] = special;
										this.specialTypes[banner][j] = type;
										pos = banner;
									}
								}
							}
						}
					}
				}
				// refill the empty cells at the top of each column
				for (int j = 0; j < 8; j++) {
					for (int i = 0; i < 8; i++) {
						if (this.jewelKinds[i][j] != -1) {
							if (this.jewelKinds[i][j] > 0) {
								break;
							}
							if (this.jewelKinds[i][j] == 0) {
								this.jewelKinds[i][j] = this.random.nextInt(this.maxKind) + 1;
								final Jewel gem = this.activity.obtainJewel(this.jewelKinds[i][j]);
								// Every new jewel starts one cell above row 0. The loop below
								// lifts the new jewels placed earlier in the column by 54 px per
								// row, so with three empty rows they end at y0 - 162, y0 - 108 and
								// y0 - 54 and land in order during state 5.
								gem.a_(this.cellCenters[i][j].x, this.cellCenters[0][j].y - 54);
								
								gem.a(true);
								gem.setCell(i, j);
								this.scene.c(1).b(gem);
								
								this.jewels[i][j] = gem;
								this.jewels[i][j].s();
								this.jewels[i][j].e(1f);
								for (int banner = i - 1; banner >= 0; --banner) {
									if (this.jewels[banner][j] != null) {
										this.jewels[banner][j].a_(
												this.cellCenters[i][j].x,
												this.jewels[i][j].o() - (i - banner) * 54);
									}
								}
							}
						}
					}
				}
				// State 5 then animates every jewel that is above its cell.
				this.state = 5;
				break;
			}
			// Runs after the forward swap. It collects runs through both swapped cells with two
			// true, since a match may extend on either side of them.
			case 7: {
				pendingCells.clear();
				
				collectRowMatches(this.selectedJewel.getRow(), this.selectedJewel.getColumn(), true);
				collectColumnMatches(this.selectedJewel.getRow(), this.selectedJewel.getColumn(), true);
				
				boolean selectedBonus = true;
				// Same bonus rule as in state 2, decided separately for each of the two cells.
				if(rowMatches.size() <= 3 && columnMatches.size() <= 3 && (rowMatches.size() < 3 || columnMatches.size() < 3)){
					selectedBonus = false;
				}else{
					selectedBonus = true;
				}				
				
				if (this.rowMatches.size() >= 3) {
					for (int i = 0; i < this.rowMatches.size(); ++i) {
						final Jewel cell = (Jewel) this.rowMatches.get(i);
						pendingCells.put(cellKey(cell.getRow(), cell.getColumn()), cell);
						cell.setBonus(selectedBonus);
					}
				}
				if (this.columnMatches.size() >= 3) {
					for (int i = 0; i < this.columnMatches.size(); ++i) {
						final Jewel cell = (Jewel) this.columnMatches.get(i);
						pendingCells.put(cellKey(cell.getRow(), cell.getColumn()), cell);
						cell.setBonus(selectedBonus);
					}
				}
				
				collectRowMatches(this.swapJewel.getRow(), this.swapJewel.getColumn(), true);
				collectColumnMatches(this.swapJewel.getRow(), this.swapJewel.getColumn(), true);
				
				boolean swapBonus = true;
				if(rowMatches.size() <= 3 && columnMatches.size() <= 3 && (rowMatches.size() < 3 || columnMatches.size() < 3)){
					swapBonus = false;
				}else{
					swapBonus = true;
				}	
				
				if (this.rowMatches.size() >= 3) {
					for (int i = 0; i < this.rowMatches.size(); ++i) {
						final Jewel cell = (Jewel) this.rowMatches.get(i);
						pendingCells.put(cellKey(cell.getRow(), cell.getColumn()), cell);
						cell.setBonus(swapBonus);
					}
				}
				if (this.columnMatches.size() >= 3) {
					for (int i = 0; i < this.columnMatches.size(); ++i) {
						final Jewel cell = (Jewel) this.columnMatches.get(i);
						pendingCells.put(cellKey(cell.getRow(), cell.getColumn()), cell);
						cell.setBonus(swapBonus);
					}
				}
				// No match sends the jewels back through state 8. A match counts as a move for the
				// energy bar and is resolved, and both selection fields are cleared.
				if (pendingCells.size() == 0) {
					if (JewelQuest2Activity.effectEnabled) {
						this.activity.swapBackSound.d();
					}
					this.state = 8;
				}
				else {
					this.updateMoves();
					this.resolveMatches();
					this.selectedJewel = null;
					this.swapJewel = null;
				}
				break;
			}
			// The swap-back animation uses direction false, and the board stays idle at -1 until
			// its callback.
			case 8: {
				this.state = -1;
				this.animateSwap(false);
				break;
			}
			// Runs once the board has settled with nothing to clear. The level is won when the
			// collected coin count equals the target. With no kind 7 pieces in the layout both are
			// 0, so the first settled board already counts as won.
			case 9: {
				boolean levelDone;
				if (this.coinCountText.getValue() == this.coinTargetText.getValue()) {
					levelDone = true;
				}
				else {
					levelDone = false;
				}
				if (levelDone) {
					if (this.selectedJewel != null) {
						this.selectionMarker.c(false);
						this.selectedJewel = null;
					}
					this.animRowC = 7;
					this.stepTimerC = this.stepIntervalC;
					final SharedPreferences preferences = this.activity
							.getSharedPreferences("data", Context.MODE_APPEND);
					final SharedPreferences.Editor editor = preferences.edit();
					// Unlocks the next level only when this level is at or beyond the highest
					// unlocked one, which defaults to 1, so replaying an earlier level does not
					// lower it.
					if (this.activity.level >= preferences.getInt("toplevel", 1)) {
						editor.putInt("toplevel", this.activity.level + 1);
					}
					editor.commit();
					if (JewelQuest2Activity.effectEnabled) {
						this.activity.winSound.d();
					}
					this.state = 11;
					break;
				}
				// look for any swap with a right or lower neighbour that makes a match
				int i = 0;
				boolean step = true;
				while (i < 8) {
					for (int j = 0; j < 8; j++) {
						// Searches for any swap with the right or lower neighbour that would make
						// a run of three. It swaps kinds only in jewelKinds, checks the four runs
						// through both cells and swaps back, so no sprite moves. Cells with an
						// overlay, kind 12 or no jewel are skipped.
						if (this.jewels[i][j] == null
								|| this.specialTypes[i][j] > 0
								|| this.jewelKinds[i][j] == 12) {
							continue;
						}
						if (j + 1 < 8
								&& this.jewelKinds[i][j + 1] > 0
								&& this.specialTypes[i][j + 1] == 0
								&& this.jewelKinds[i][j + 1] != 12) {
							final int hint = this.jewelKinds[i][j];
							this.jewelKinds[i][j] = this.jewelKinds[i][j + 1];
							this.jewelKinds[i][j + 1] = hint;
							this.collectRowMatches(i, j, true);
							boolean check = false;
							if (this.rowMatches.size() >= 3) {
								check = true;
							}
							if (!check) {
								this.collectColumnMatches(i, j, true);
								if (this.columnMatches.size() >= 3) {
									check = true;
								}
							}
							if (!check) {
								this.collectRowMatches(i, j + 1, true);
								if (this.rowMatches.size() >= 3) {
									check = true;
								}
							}
							if (!check) {
								this.collectColumnMatches(i, j + 1, true);
								if (this.columnMatches.size() >= 3) {
									check = true;
								}
							}
							// Restores the kinds whether or not a match was found, so the board is
							// left unchanged before the loops end.
							final int swap = this.jewelKinds[i][j];
							this.jewelKinds[i][j] = this.jewelKinds[i][j + 1];
							this.jewelKinds[i][j + 1] = swap;
							if (check) {
								step = false;
								// Setting both indices to 8 ends both loops, and continue skips
								// the vertical test for this cell.
								j = (i = 8);
								continue;
							}
						}
						if (i + 1 < 8
								&& this.jewelKinds[i + 1][j] > 0
								&& this.specialTypes[i + 1][j] == 0
								&& this.jewelKinds[i + 1][j] != 12) {
							final int hint = this.jewelKinds[i][j];
							this.jewelKinds[i][j] = this.jewelKinds[i + 1][j];
							this.jewelKinds[i + 1][j] = hint;
							this.collectRowMatches(i, j, true);
							boolean check = false;
							if (this.rowMatches.size() >= 3) {
								check = true;
							}
							if (!check) {
								this.collectColumnMatches(i, j, true);
								if (this.columnMatches.size() >= 3) {
									check = true;
								}
							}
							if (!check) {
								this.collectRowMatches(i + 1, j, true);
								if (this.rowMatches.size() >= 3) {
									check = true;
								}
							}
							if (!check) {
								this.collectColumnMatches(i + 1, j, true);
								if (this.columnMatches.size() >= 3) {
									check = true;
								}
							}
							final int swap = this.jewelKinds[i][j];
							this.jewelKinds[i][j] = this.jewelKinds[i + 1][j];
							this.jewelKinds[i + 1][j] = swap;
							if (check) {
								step = false;
								j = (i = 8);
							}
						}
					}
					i++;
				}
				// A possible move leaves the board waiting in state 3. Otherwise the no-moves sign
				// plays, updateClear is armed, and state 10 runs it.
				if (!step) {
					this.state = 3;
				}
				else {
					if (this.selectedJewel != null) {
						this.selectionMarker.c(false);
						this.selectedJewel = null;
					}
					this.noMovesSign.s();
					this.noMovesSign
							.a(new org.andengine.c.a.h(new org.andengine.c.a.k(),
									new HideScoreCallback(this)));
					this.noMovesSign.c(true);
					this.animRowB = 7;
					this.stepTimerB = this.stepIntervalB;
					if (JewelQuest2Activity.effectEnabled) {
						this.activity.noMoveSound.d();
					}
					this.state = 10;
				}
				break;
			}
			// Fades the jewels row by row, then schedules the refill.
			case 10: {
				this.updateClear(elapsed);
				break;
			}
			// Fades the board on a win, then goes to state 12.
			case 11: {
				this.fadeRow(12, elapsed);
				break;
			}
			// On its first pass, when scene.c() returns false, it opens the win scene, copies best
			// and score, and stores the remaining time. On later frames it drains that time 2
			// units per frame at 100 points per unit: 5 units left gives +200, +200 and +100 over
			// three frames. At 0 it saves a new best and sets the stars: 28000 or more gives 3,
			// 18000 or more gives 2, otherwise 1.
			case 12: {
				if (this.scene.c()) {
					if (this.remainingPoints > 0) {
						final float step2 = this.remainingPoints;
						this.remainingPoints -= 2;
						if (this.remainingPoints <= 0) {
							this.remainingPoints = 0;
						}
						if (JewelQuest2Activity.effectEnabled) {
							this.activity.countSound.d();
						}
						this.activity.winScoreText.setValue(this.activity.winScoreText.getValue()
								+ (int) ((step2 - this.remainingPoints) * 100f));
						this.progressFill.setFillWidth(this.progressFullWidth
								* this.remainingPoints / this.levelTarget);
						// This test is exact because the clamp above sets the value to 0 once it
						// is no longer positive.
						if (this.remainingPoints == 0f) {
							final SharedPreferences.Editor editor2 = this.activity
									.getSharedPreferences("data", Context.MODE_APPEND).edit();
							if (this.activity.winScoreText.getValue() > bestText
									.getValue()) {
								editor2.putInt("best" + this.activity.level,
										this.activity.winScoreText.getValue());
							}
							editor2.commit();
							if (this.activity.winScoreText.getValue() >= 28000) {
								this.starCount = 3;
							}
							else if (this.activity.winScoreText.getValue() >= 18000) {
								this.starCount = 2;
							}
							else {
								this.starCount = 1;
							}
						}
					}
					else {
						// The frame after the tally ends, each earned star scales down from 10 to
						// 1 while fading in. The second starts after 0.6 s and the third after 1.2
						// s, and state -1 then stops the win branch.
						if (this.starCount - 1 >= 0) {
							this.activity.star1Sprite.s();
							this.activity.star1Sprite.c(true);
							this.activity.star1Sprite
									.a(new org.andengine.c.a.j(new ComboOneCallback(this),
											new org.andengine.c.a.l(0.6f, 10f, 1f),
											new org.andengine.c.a.a(0.6f, 0f, 1f)));
						}
						if (this.starCount - 2 >= 0) {
							this.activity.star2Sprite.s();
							this.activity.star2Sprite.c(true);
							this.activity.star2Sprite
									.a(new org.andengine.c.a.m(new ComboTwoCallback(this),
											new org.andengine.c.a.b(0.6f),
											new org.andengine.c.a.j(
													new org.andengine.c.a.l(0.6f, 10f, 1f),
													new org.andengine.c.a.a(0.6f, 0f, 1f))));
						}
						if (this.starCount - 3 >= 0) {
							this.activity.star3Sprite.s();
							this.activity.star3Sprite.c(true);
							this.activity.star3Sprite
									.a(new org.andengine.c.a.m(new ComboThreeCallback(this),
											new org.andengine.c.a.b(1.2f),
											new org.andengine.c.a.j(
													new org.andengine.c.a.l(0.6f, 10f, 1f),
													new org.andengine.c.a.a(0.6f, 0f, 1f))));
						}
						this.state = -1;
					}
				}
				else {
					this.selectionMarker.c(false);
					this.scene.a((org.andengine.c.c.e) this.activity.winScene);
					this.activity.winBestText.setValue(bestText.getValue());
					this.activity.winScoreText.setValue(this.scoreText.getValue());
					this.remainingPoints = this.levelTarget - this.elapsed;
				}
				break;
			}
			// A timeout fades the board, then state 16 opens the lose scene and shows an
			// interstitial.
			case 15: {
				this.fadeRow(16, elapsed);
				break;
			}
			case 16: {
				this.selectionMarker.c(false);
				this.scene.a((org.andengine.c.c.e) this.activity.loseScene);
				this.activity.showInterstitial();
				this.state = -1;
				break;
			}
			default:
				break;
			}
			// Adds 1 point per frame and 100 more while still more than 100 behind. From 0 toward
			// 250 the score reads 101, 202, 203, then climbs by one per frame to 250.
			if (this.scoreText.getValue() < this.scoreGain) {
				this.scoreText.setValue(this.scoreText.getValue() + 1);
				if (this.scoreText.getValue() + 100 < this.scoreGain) {
					this.scoreText.setValue(this.scoreText.getValue() + 100);
				}
			}
			// Time runs only in play states 2 to 8, so the reveal, fades, the win tally and idle
			// -1 do not count. State 3, waiting for input, does count.
			if (this.state == 3 || this.state == 4
					|| this.state == 6 || this.state == 5
					|| this.state == 7 || this.state == 8
					|| this.state == 2) {
				this.elapsed += elapsed;
				// At the limit the time is clamped, the timeout fade is armed and state 15 ends
				// the level.
				if (this.elapsed >= this.levelTarget) {
					this.elapsed = this.levelTarget;
					this.animRowC = 7;
					this.stepTimerC = this.stepIntervalC;
					if (JewelQuest2Activity.effectEnabled) {
						this.activity.loseSound.d();
					}
					this.state = 15;
				}
				// The bar shows the fraction of time left: with a limit of 120 and 30 elapsed it
				// is 0.75 of full width.
				this.progressFill.setFillWidth(this.progressFullWidth
						* (this.levelTarget - this.elapsed) / this.levelTarget);
			}
		}
	}
	
	
	/**
	 * Swaps by dragging from the selected jewel. It acts only when selectedJewel.a accepts the
	 * stored press point touchX, touchY and the drag passes 10 px on either axis. The longer axis
	 * picks the direction, and a tie goes vertical. A drag from (100, 300) to (85, 304) moves 15
	 * px left and 4 px down, so it picks the left neighbour.
	 */
	public final void onTouchMove(final float x, final float y) {
		if (this.selectedJewel != null
				&& this.selectedJewel.a((float)this.touchX, (float)this.touchY)) {
			final int offsetX = (int)Math.abs(x - this.touchX);
			final int offsetY = (int)Math.abs(y - this.touchY);
			if (offsetX > 10 || offsetY > 10) {
				final int i = this.selectedJewel.getRow();
				final int j = this.selectedJewel.getColumn();
				// The neighbour must exist, hold kind above 0 and have no overlay. A kind 12
				// neighbour is still stored in swapJewel, but state does not change, so no swap
				// starts.
				if (offsetX > offsetY) {
					if (x < this.touchX) {
						if (j > 0 && this.jewelKinds[i][j - 1] > 0 && this.specialTypes[i][j - 1] == 0) {
							this.swapJewel = this.jewels[i][j - 1];
							if (this.swapJewel.getKind() != 12) {
								this.selectionMarker.c(false);
								this.state = 4;
							}
						}
					}
					else if (j < 7
							&& this.jewelKinds[i][j + 1] > 0
							&& this.specialTypes[i][j + 1] == 0) {
						this.swapJewel = this.jewels[i][j + 1];
						if (this.swapJewel.getKind() != 12) {
							this.selectionMarker.c(false);
							this.state = 4;
						}
					}
				}
				else if (y < this.touchY) {
					if (i > 0 && this.jewelKinds[i - 1][j] > 0 && this.specialTypes[i - 1][j] == 0) {
						this.swapJewel = this.jewels[i - 1][j];
						if (this.swapJewel.getKind() != 12) {
							this.selectionMarker.c(false);
							this.state = 4;
						}
					}
				}
				else if (i < 7
						&& this.jewelKinds[i + 1][j] > 0
						&& this.specialTypes[i + 1][j] == 0) {
					this.swapJewel = this.jewels[i + 1][j];
					if (this.swapJewel.getKind() != 12) {
						this.selectionMarker.c(false);
						this.state = 4;
					}
				}
			}
		}
	}
	
	/**
	 * With activeTool set, a tap starts a deferred task for that cell instead of selecting it.
	 * Otherwise only plain, non-special, non-12 jewels can be selected.
	 */
	public final void selectCell(int i, int j) {
		if (this.jewels[i][j] != null && this.jewels[i][j].getKind() != 12) {
			// A tool tap sets state -1 and drops any selection, so the deferred task runs without
			// a swap in progress.
			if (this.activeTool != 0) {
				this.state = -1;
				this.activity.a(new ResolveMatchTask(this, i, j));
				this.selectedJewel = null;
				this.swapJewel = null;
			}
			else if (this.specialTypes[i][j] == 0) {
				if (this.selectedJewel == null) {
					this.selectedJewel = this.jewels[i][j];
					this.selectionMarker.c(true);
					this.selectionMarker.d(1f);
					this.selectionMarker.a_(this.selectedJewel.d_()
							+ ((this.selectedJewel.n() - this.selectionMarker.n()) / 2f),
							this.selectedJewel.o()
									+ ((this.selectedJewel.z() - this.selectionMarker
											.z()) / 2f));
				}
				else {
					this.swapJewel = this.jewels[i][j];
					final int cellA = this.selectedJewel.getRow();
					final int cellB = this.selectedJewel.getColumn();
					
					final int cellC = this.swapJewel.getRow();
					final int cellD = this.swapJewel.getColumn();
					
					this.selectionMarker.c(false);
					
					// A second tap on an orthogonal neighbour starts the swap. Any other cell,
					// including the same one, becomes the new selection.
					if ((cellA == cellC && (cellB == cellD + 1 || cellB == cellD - 1))) {
						this.state = 4;
					}
					else if ((cellB == cellD && (cellA == cellC + 1 || cellA == cellC - 1))) {
						this.state = 4;
					}
					else {
						this.selectedJewel = this.jewels[i][j];
						this.selectionMarker.c(true);
						this.selectionMarker.d(1f);
						this.selectionMarker.a_(this.selectedJewel.d_()
								+ ((this.selectedJewel.n() - this.selectionMarker
										.n()) / 2f),
								this.selectedJewel.o()
										+ ((this.selectedJewel.z() - this.selectionMarker
												.z()) / 2f));
						this.swapJewel = null;
					}
					
				}
			}
		}
	}
	
	/**
	 * turnCounter is capped at turnLimit (40). Reaching it plays the charged sound once and shows
	 * the energy glow. Later calls only re-clamp it.
	 */
	public final void updateMoves() {
		turnCounter++;
		if (turnCounter > turnLimit) {
			turnCounter = turnLimit;
			energyTool.e(0);
			energyGlow.c(true);
		}
		else if (turnCounter == turnLimit) {
			if (JewelQuest2Activity.effectEnabled) {
				activity.energyFullSound.d();
			}
			energyTool.e(0);
			energyGlow.c(true);
		}
		// The float cast avoids integer division: 10 turns give 10 / 40 = 0.25 of the bar instead
		// of 0.
		progressBar.setFillWidth(progressWidth * ((float) turnCounter / turnLimit));
	}
	
	/**
	 * Restarts the current level: every tile, jewel and overlay sprite is detached and its grid
	 * slot cleared, then loadLevel rebuilds the board. The reveal is armed directly at state 1, so
	 * the first-update branch is not needed again.
	 */
	public final void reset() {
		scene.e();
		selectionMarker.c(false);
		selectedJewel = null;
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                if (effects[row][col] != null) {
                    effects[row][col].r();
                    effects[row][col].a(false);
                    effects[row][col] = null;
                }
                if (jewels[row][col] != null) {
                    jewels[row][col].r();
                    jewels[row][col].a(false);
                    jewels[row][col] = null;
                }
                if (specialSprites[row][col] != null) {
                    specialSprites[row][col].r();
                    specialSprites[row][col].a(false);
                    specialSprites[row][col] = null;
                }
            }
        }
        loadLevel();
        animRow = 7;
        stepTimer = stepInterval;
        state = 1;
	}
	
	/**
	 * Unpauses play, restarts background music when it is enabled and loaded, and asks the
	 * activity to load an interstitial.
	 */
	public final void resume() {
		scene.e();
		if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null) {
			MainActivity.backgroundMusic.d();
		}
		paused = false;
		activity.loadInterstitial();

	}
}
