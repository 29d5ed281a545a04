/*
 * The two-argument a enables the four win buttons and calls showInterstitial, but only when
 * starCount is exactly 1. In every case it then calls starSounds[0].d when effects are on and
 * calls camera.a with 0.4f and 4.0f.
 */
package com.melravan.jewelquest2;

final class ComboOneCallback implements org.andengine.c.a.g {
	
	final GameBoard game;
	
	ComboOneCallback(GameBoard game) {
		
		this.game = game;
	}
	
	@Override
	public final void a(Object pTag) {
		
		// Do nothing.
	}
	
	@Override
	public final void a(org.andengine.d.i.e pMenuScene, Object pTag) {
		
		// This equals starCount == 1; with 2 or 3 the branch is skipped here and only the matching
		// check in ComboTwoCallback or ComboThreeCallback passes.
		if (game.starCount - 1 == 0) {
			game.activity.winBackButton.c(true);
			game.activity.winReplayButton.c(true);
			game.activity.winNextMenuButton.c(true);
			game.activity.winShareMenuButton.c(true);
			game.activity.showInterstitial();
		}
		// Play sound.
		if (JewelQuest2Activity.effectEnabled) {
			game.activity.starSounds[0].d();
		}
		game.activity.camera.a(0.4f, 4.0f);
	}
}
