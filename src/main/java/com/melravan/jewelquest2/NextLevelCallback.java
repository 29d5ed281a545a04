/*
 * Passes a NextLevelRunnable to the game activity's a(Runnable) when this callback's a() runs.
 */
package com.melravan.jewelquest2;

final class NextLevelCallback implements org.andengine.c.e.b {

	final NextLevelButton button;

	NextLevelCallback(NextLevelButton button) {
		this.button = button;
	}

	@Override
	public void a() {
		button.activity.a(new NextLevelRunnable(this));
	}
}
