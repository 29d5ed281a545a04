/*
 * Callback whose a() hands the game activity to the static runUpdateTask.
 */
package com.melravan.jewelquest2;

final class RetryCallback implements org.andengine.c.e.b {

	final RetryButton button;

	RetryCallback(RetryButton button) {
		this.button = button;
	}

	@Override
	public void a() {
		// Resumes through activity.a(Runnable), via runUpdateTask.
		JewelQuest2Activity.runUpdateTask(button.activity);
	}
}
