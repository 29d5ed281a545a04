/*
 * Posts a HelpButtonRunnable to the UI thread, because the help dialog it shows must be built
 * there.
 */
package com.melravan.jewelquest2;

final class ShowAppsCallback implements org.andengine.c.e.b {

	final ShowAppsButton button;

	ShowAppsCallback(ShowAppsButton button) {
		this.button = button;
	}

	@Override
	public void a() {
		button.activity.runOnUiThread(new HelpButtonRunnable(button.activity));
	}
}
