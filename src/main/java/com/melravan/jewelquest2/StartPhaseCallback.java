/*
 * The two-argument a always calls GameBoard.swapCells first. With flag true it then sets state 7.
 * With flag false it clears selectedJewel and swapJewel, zeroes comboCount and sets state 3.
 */
package com.melravan.jewelquest2;

final class StartPhaseCallback implements org.andengine.c.a.g {
	
	final GameBoard game;
	private final boolean flag;

	StartPhaseCallback(GameBoard game, boolean flag) {
		
		this.game = game;
		this.flag = flag;
	}

	@Override
    public final void a(Object pTag) {
        
        //Do nothing.
	}

	@Override
	public final void a(org.andengine.d.i.e pMenuScene,
            Object pTag) {
		
		GameBoard.swapCells(game);
		
		/* Start gaming. */
		if (flag) {
			game.state = 7;
		}
		else {
			// Selections and the combo count are cleared only on the false path; with flag true
			// they keep their values.
			game.selectedJewel = null;
			game.swapJewel = null;
			game.comboCount = 0;
			game.state = 3;
		}
	}
}
