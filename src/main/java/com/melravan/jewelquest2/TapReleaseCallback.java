/*
 * Calls iconC.c(false) on the board of the MenuTapButton that queued this callback.
 */
package com.melravan.jewelquest2;

final class TapReleaseCallback implements org.andengine.c.e.b {

	final MenuTapButton button;

	TapReleaseCallback(MenuTapButton button) {
		this.button = button;
	}

	@Override
	public void a() {
		button.scene.iconC.c(false);
	}

}
