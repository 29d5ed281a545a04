/*
 * The one-argument a does nothing. The two-argument a only resets the held jewel to
 * Jewel.DEFAULT_STATE, with no sound and no call into the stored board.
 */
package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Jewel;

final class ChooseLevelCallback implements org.andengine.c.a.g {
	
	final GameBoard game;
	private final Jewel levelData;
	
	ChooseLevelCallback(GameBoard game, Jewel levelData) {
		
		this.game = game;
		this.levelData = levelData;
	}
	
	@Override
    public final void a(Object pTag) {
        
        //Do nothing.
	}
	
	@Override
	public final void a(org.andengine.d.i.e pMenuScene,
            Object pTag) {
		
		levelData.setState(Jewel.DEFAULT_STATE);
	}
}
