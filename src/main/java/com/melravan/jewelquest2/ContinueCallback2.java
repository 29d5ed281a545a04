/*
 * The one-argument a calls toolSound.d when effects are on. The two-argument a only recycles the
 * held jewel through GameBoard.recycleJewel, with no toolOkSound call and no tool objects changed.
 */
package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Jewel;

final class ContinueCallback2 implements org.andengine.c.a.g {
	
	final GameBoard game;
	private final Jewel levelData;
	
	ContinueCallback2(GameBoard game, Jewel levelData) {
		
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
		
		// This is the whole confirm path, and it runs whether or not effects are enabled.
		GameBoard.recycleJewel(game, levelData);
	}
}
