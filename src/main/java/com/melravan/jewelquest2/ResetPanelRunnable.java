/*
 * Calls r() and then a(false), in that order, on the Burst panel it was built with.
 */
package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Burst;

final class ResetPanelRunnable implements Runnable {

	final GameBoard scene;

	private final Burst panel;

	ResetPanelRunnable(GameBoard scene, final Burst panel) {
		this.scene = scene;
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.r();
		panel.a(false);
	}

}
