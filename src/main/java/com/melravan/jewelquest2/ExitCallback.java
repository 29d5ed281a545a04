/*
 * Before finishing the game activity, calls d() on the background music when music is on, the
 * music object exists and its i() is false.
 */
package com.melravan.jewelquest2;

final class ExitCallback implements org.andengine.c.e.b {

	final ExitButton button;

	ExitCallback(ExitButton button) {
		this.button = button;
	}

	@Override
	public void a() {
		if (MainActivity.musicEnabled) {
			if ((MainActivity.backgroundMusic != null)
					&& (!MainActivity.backgroundMusic.i())) {
				MainActivity.backgroundMusic.d();
			}
		}
		button.activity.finish();
	}
}
