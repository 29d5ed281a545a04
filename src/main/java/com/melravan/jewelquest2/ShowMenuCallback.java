/*
 * When a runs, it reaches the board through the owning VibrationTask and passes the activity's
 * pauseScene, cast to org.andengine.c.c.e, to the scene's a method.
 */
package com.melravan.jewelquest2;

final class ShowMenuCallback implements org.andengine.c.e.b {
	
	final VibrationTask owner;
	
	ShowMenuCallback(VibrationTask owner) {
		
		this.owner = owner;
	}
	
	@Override
	public final void a() {
		
		owner.game.scene.a((org.andengine.c.c.e) owner.game.activity.pauseScene);
	}
}
