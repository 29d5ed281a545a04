/*
 * The one-argument a does nothing, so noMovesSign is changed only through the two-argument a,
 * which passes false to its c method.
 */
package com.melravan.jewelquest2;

/**
 * Confirming hides the no-moves sign.
 */
final class HideScoreCallback implements org.andengine.c.a.g {

	final GameBoard game;
	
	HideScoreCallback(GameBoard game) {
		
		this.game = game;
	}
	
	@Override
    public final void a(Object pTag) {
        
        //Do nothing.
	}
	
	@Override
	public final void a(org.andengine.d.i.e pMenuScene,
            Object pTag) {
		
		game.noMovesSign.c(false);
	}
}
