/*
 * Matches the one-star combo callback, but tests for starCount 2, uses starSounds[1] and passes
 * 0.5f and 4.0f to camera.a.
 */
package com.melravan.jewelquest2;

final class ComboTwoCallback implements org.andengine.c.a.g {
	
	final GameBoard game;
	
	ComboTwoCallback(GameBoard game) {
		
		this.game = game;
	}
	
	@Override
	public final void a(Object pTag) {
		
		//Do nothing.
	}
	
	@Override
	public final void a(org.andengine.d.i.e pMenuScene, Object pTag) {
		
		// This means starCount == 2; for any other count the win buttons keep their current
		// setting and no interstitial is requested.
		if (game.starCount - 2 == 0) {
			game.activity.winBackButton.c(true);
			game.activity.winReplayButton.c(true);
			game.activity.winNextMenuButton.c(true);
			game.activity.winShareMenuButton.c(true);
			game.activity.showInterstitial();
		}
		// Play sound
		if (JewelQuest2Activity.effectEnabled) {
			game.activity.starSounds[1].d();
		}
		game.activity.camera.a(0.5f, 4.0f);
	}
}
