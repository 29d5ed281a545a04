/*
 * Hands a HighScoreShareRunnable to the game activity's a(Runnable) when this callback's a() runs.
 */
package com.melravan.jewelquest2;

final class HighScoreShareCallback implements org.andengine.c.e.b {

	final HighScoreShareButton button;

	HighScoreShareCallback(final HighScoreShareButton button) {
		this.button = button;
	}

	@Override
	public void a() {
		button.activity.a(new HighScoreShareRunnable(this));
	}

}
