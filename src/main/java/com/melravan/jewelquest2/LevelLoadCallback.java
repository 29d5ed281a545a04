/*
 * Its no-argument a hands the held Burst to GameBoard.recycleBurst for the stored board and does
 * nothing else.
 */
package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Burst;

final class LevelLoadCallback implements org.andengine.c.e.b {

	final GameBoard game;
	private final Burst levelData;
	
	LevelLoadCallback(GameBoard game, Burst levelData) {
		
		this.game = game;
		this.levelData = levelData;
	}
	
	@Override
	public final void a() {
		
		GameBoard.recycleBurst(game, levelData);
	}
}
