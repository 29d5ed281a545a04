/*
 * Runs on the board with the stored row and column. Tool 1 removes one jewel. Tool 2 goes through
 * GameBoard.removeDiagonals. Tool 3 goes through GameBoard.removeKind and also resets energyTool,
 * energyGlow, progressBar and turnCounter before calling updateMoves. Any other value skips all
 * three branches. Every run then sets activeTool to 0 and state to -1, and registers a handler
 * built with 0.4f and a SetStateCallback, which later sets state 6.
 */
package com.melravan.jewelquest2;

/**
 * Applies the tool picked by activeTool (1, 2 or 3) at one cell.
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
		
		if (game.activeTool == 1) {
			if (JewelQuest2Activity.effectEnabled) {
				game.activity.hammerSound.d();
			}
			// The first camera argument grows with the tool: 0.3f here, 0.5f for tool 2 and 0.7f
			// for tool 3.
			game.activity.camera.a(0.3f, 2);
			game.hammerTool.c(false);
			game.hammerTool.d(0.9f);
			game.hammerGlow.c(false);
			game.removeJewel(row, column);
		}
		else if (game.activeTool == 2) {
			if (JewelQuest2Activity.effectEnabled) {
				game.activity.forkSound.d();
			}
			game.activity.camera.a(0.5f, 3);
			game.bombTool.c(false);
			game.bombTool.d(0.9f);
			game.bombGlow.c(false);
			GameBoard.removeDiagonals(game, row, column);
		}
		else if (game.activeTool == 3) {
			if (JewelQuest2Activity.effectEnabled) {
				game.activity.raySound.d();
			}
			game.activity.camera.a(0.7f, 4);
			GameBoard.removeKind(game, row, column);
			// The e(0) and e(1) calls bracket the energy reset, with the progress bar and
			// turnCounter cleared in between.
			game.energyTool.e(0);
			game.energyTool.d(1f);
			game.energyGlow.c(false);
			game.progressBar.setFillWidth(0.0f);
			// turnCounter is zeroed before updateMoves so that call sees the reset count.
			game.turnCounter = 0;
			game.energyTool.e(1);
			game.updateMoves();
		}
		// These are reset after the branches, so an unknown tool value still leaves activeTool at
		// 0 and the follow-up handler registered.
		game.activeTool = 0;
		game.state = -1;
		game.scene.a(new org.andengine.b.b.b.b(0.4f, new SetStateCallback(game)));
	}
}
