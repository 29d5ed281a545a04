/*
 * Calls r() and then a(false), in that order, on the Jewel target it was built with.
 */
package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Jewel;

final class ResetSceneRunnable implements Runnable {

	private final Jewel target;

	final GameBoard scene;

	ResetSceneRunnable(GameBoard scene, final Jewel target) {
		this.scene = scene;
		this.target = target;
	}

	@Override
	public void run() {
		target.r();
		target.a(false);
	}

}
