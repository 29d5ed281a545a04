/*
 * Shows a new ExitDialog over MainActivity each time it runs.
 */
package com.melravan.jewelquest2;

final class MoreAppsRunnable implements Runnable {
	final MainActivity activity;

	MoreAppsRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new ExitDialog(activity).show();
	}
}
