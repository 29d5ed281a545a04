/*
 * Timer callback that sets the board state to 6 and then passes its own handler to scene.b.
 * ResolveMatchTask registers it after applying a tool.
 */
package com.melravan.jewelquest2;

import org.andengine.b.b.b.a;

final class SetStateCallback implements a {
	
	final GameBoard game;
	
	SetStateCallback(GameBoard game) {
		
		this.game = game;
	}
	
	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		
		game.state = 6;
		game.scene.b(pTimerHandler);
	}
}
