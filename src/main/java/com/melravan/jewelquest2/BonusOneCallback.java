/*
 * Holds a board and one jewel. The one-argument a only calls toolSound.d when effectEnabled is
 * set. The two-argument a also checks that flag for toolOkSound, then passes the jewel to
 * GameBoard.recycleJewel and calls c(true) on hammerTool and hammerGlow.
 */
package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Jewel;

/**
 * Confirming runs the jewel move, then shows the hammer tool and its glow.
 */
final class BonusOneCallback implements org.andengine.c.a.g {

	final GameBoard game;
	private final Jewel levelData;
	
	BonusOneCallback(GameBoard game, Jewel levelData) {
		
		this.game = game;
		this.levelData = levelData;
	}
	
	@Override
    public final void a(Object pTag) {
        
        if (JewelQuest2Activity.effectEnabled) {
            game.activity.toolSound.d();
		}
	}
	
	@Override
	public final void a(org.andengine.d.i.e pMenuScene,
            Object pTag) {
		
		if (JewelQuest2Activity.effectEnabled) {
            game.activity.toolOkSound.d();
		}
		// Only the sound call depends on effectEnabled, so the recycle and both c(true) calls run
		// even with effects off.
		GameBoard.recycleJewel(game, levelData);
		game.hammerTool.c(true);
		game.hammerGlow.c(true);
	}
}
