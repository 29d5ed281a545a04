/*
 * Does the same as the first bonus callback, differing only in the two objects it changes. The
 * jewel is recycled through GameBoard.recycleJewel first, then c(true) is called on bombTool and
 * bombGlow.
 */
package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Jewel;

/**
 * Same as the first bonus, but shows the bomb tool and its glow.
 */
final class BonusTwoCallback implements org.andengine.c.a.g {
	
	final GameBoard game;
	private final Jewel levelData;
	
	BonusTwoCallback(GameBoard game, Jewel levelData) {
		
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
		
		// The effectEnabled check gates only the sound, so the recycle and the bomb calls below
		// run either way.
		if (JewelQuest2Activity.effectEnabled) {
            game.activity.toolOkSound.d();
		}
		GameBoard.recycleJewel(game, levelData);
		game.bombTool.c(true);
		game.bombGlow.c(true);
	}
}
