/*
 * The one-argument a calls toolSound.d when effects are on. The two-argument a does the same with
 * toolOkSound, recycles the held jewel and then takes 30 off the board's elapsed value.
 */
package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Jewel;

final class DeductScoreCallback implements org.andengine.c.a.g {
	
	final GameBoard game;
	private final Jewel levelData;
	
	DeductScoreCallback(GameBoard game, Jewel levelData) {
		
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
		GameBoard.recycleJewel(game, levelData);
		// elapsed is clamped at zero below, so 45 becomes 15, while 20 becomes -10 and then 0.
		game.elapsed -= 30;
		if (game.elapsed <= 0) {
			game.elapsed = 0;
		}
	}
}
