/*
 * Fires from a timer handler and replaces each jewel whose kind is below maxKind with a new one of
 * random kind at the same cell. Empty cells and jewels with a kind of maxKind or more are left as
 * they are. It then sets animRow, stepTimer, state and specialsEnabled and passes its own handler
 * to scene.b.
 */
package com.melravan.jewelquest2;

import org.andengine.b.b.b.a;

final class RefillBoardCallback implements a {
	
	final GameBoard game;
	
	RefillBoardCallback(GameBoard game) {
		
		this.game = game;
	}
	
	@Override
    public final void a(org.andengine.b.b.b.b pTimerHandler) {

		// Regenerate jewels.
		for (int i = 0; i < game.levelLayout.length; i++) {
			
			// The bounds come from levelLayout, but jewels, jewelKinds and cellCenters are indexed
			// with them, so each must be at least as large in both dimensions.
			for (int j = 0; j < game.levelLayout[i].length; j++) {
				
				if (game.jewels[i][j] == null) {
					//Skip this cell.
				}
				else if (game.jewels[i][j].getKind() >= game.maxKind) {
					//Skip this cell.
				}
				else {
					// The old jewel gets r and a(false) before its slot is overwritten, because
					// after that no reference to it is left here.
					game.jewels[i][j].r();
					game.jewels[i][j].a(false);
					// nextInt(maxKind) + 1 gives 1 to maxKind; with maxKind 5 the new kind is
					// between 1 and 5.
					game.jewelKinds[i][j] = game.random.nextInt(game.maxKind) + 1;
					game.jewels[i][j] = game.activity.obtainJewel(game.jewelKinds[i][j]);
					// The new jewel is placed at the center stored for the same cell and is given
					// the cell's row and column, so its position matches its slot.
					game.jewels[i][j].a_(game.cellCenters[i][j].x, game.cellCenters[i][j].y);
					game.jewels[i][j].a(true);
					game.jewels[i][j].setCell(i, j);
					game.scene.c(1).b(game.jewels[i][j]);
					game.jewels[i][j].e(0f);
				}
			}
		}
		// These fields are set only after the whole grid has been refilled, and the handler goes
		// to scene.b last.
		game.animRow = 7;
		game.stepTimer = game.stepInterval;
		game.state = 1;
		game.specialsEnabled = false;
		game.scene.b(pTimerHandler);
	}
}
