/*
 * A MenuButton whose a returns at once while scene.c() is true. Otherwise it marks the board
 * paused, calls the click sound and music objects only when their flags allow, and passes a
 * three-step pattern and ShowMenuCallback to the inherited a. It then calls showInterstitial.
 */
package com.melravan.jewelquest2;

import com.melravan.widgets.MenuButton;

final class VibrationTask extends MenuButton {
	
	final GameBoard game;
	
	VibrationTask(GameBoard game, org.andengine.opengl.c.c.c pButtonVBO, 
			org.andengine.opengl.d.e pShaderProgram) {
		
		super(pButtonVBO, pShaderProgram);
		this.game = game;
	}
	
	@Override
	public final void a() {

	    if (game.scene.c()) {
			return;
		}
		// Play the click sound.
		if (JewelQuest2Activity.effectEnabled) {
			MainActivity.clickSound.d();
		}
		game.paused = true;
		// If available, then pause music.
		if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null) {
			MainActivity.backgroundMusic.e();
		}
		long[] pattern = { 50, 50, 50 };
		int[] amplitudes = new int[] { 0, 1, 0 };
		// ShowMenuCallback gets this button and later reaches the board through its game field.
		a(pattern, amplitudes, new ShowMenuCallback(this));
		game.activity.showInterstitial();
	}

}
