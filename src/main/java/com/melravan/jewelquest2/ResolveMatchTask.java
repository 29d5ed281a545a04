package com.melravan.jewelquest2;

/**
 * Applies the tool picked by inputLocked (1, 2 or 3) at one cell.
 */
final class ResolveMatchTask implements Runnable {
	
	final GameBoard game;
	private final int row;
	private final int column;
	
	ResolveMatchTask(GameBoard game, int row, int column) {
		
		this.game = game;
		this.row = row;
		this.column = column;
	}
	
	@Override
	public final void run() {
		
		// Each branch hides its own indicator and sprite so that tool cannot be used again.
		if (game.inputLocked == 1) {
			if (JewelQuest2Activity.effectEnabled) {
				game.activity.hammerSound.d();
			}
			game.activity.camera.a(0.3f, 2);
			game.moveIndicatorA.c(false);
			game.moveIndicatorA.d(0.9f);
			game.shuffleSprite.c(false);
			game.removeJewel(row, column);
		}
		else if (game.inputLocked == 2) {
			if (JewelQuest2Activity.effectEnabled) {
				game.activity.forkSound.d();
			}
			game.activity.camera.a(0.5f, 3);
			game.moveIndicatorB.c(false);
			game.moveIndicatorB.d(0.9f);
			game.undoSprite.c(false);
			GameBoard.removeDiagonals(game, row, column);
		}
		else if (game.inputLocked == 3) {
			if (JewelQuest2Activity.effectEnabled) {
				game.activity.raySound.d();
			}
			game.activity.camera.a(0.7f, 4);
			GameBoard.removeKind(game, row, column);
			game.timerSprite.e(0);
			game.timerSprite.d(1f);
			game.hintSprite.c(false);
			game.progressBar.setFillWidth(0.0f);
			game.turnCounter = 0;
			game.timerSprite.e(1);
			game.updateMoves();
		}
		// Clears the tool and parks the state at -1; state 6 is set 0.4 seconds later.
		game.inputLocked = 0;
		game.state = -1;
		game.scene.a(new org.andengine.b.b.b.b(0.4f, new SetStateCallback(game)));
	}
}
