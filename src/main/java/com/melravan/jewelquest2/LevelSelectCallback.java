/*
 * Passes a LevelSelectRefreshRunnable to the game activity's a(Runnable) when this callback's a()
 * runs.
 */
package com.melravan.jewelquest2;

final class LevelSelectCallback implements org.andengine.c.e.b {

	final LevelSelectButton button;

	LevelSelectCallback(LevelSelectButton button) {
		this.button = button;
	}

	@Override
	public void a() {
		button.activity.a(new LevelSelectRefreshRunnable(this));
	}

}
