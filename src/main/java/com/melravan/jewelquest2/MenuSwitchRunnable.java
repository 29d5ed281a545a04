/*
 * Switches MainActivity between the engine surface (screenState 1) and the options view
 * (screenState 2).
 */
package com.melravan.jewelquest2;

import android.view.View;

final class MenuSwitchRunnable implements Runnable {

	final MainActivity activity;

	private final int viewMode;

	MenuSwitchRunnable(MainActivity activity, int mode) {
		this.activity = activity;
		this.viewMode = mode;
	}

	@Override
	public void run() {
		// Only mode 1 shows the options view; every other value shows the surface. loadProgress
		// runs before notifyDataSetChanged so the adapter redraws after the reload.
		if (this.viewMode == 1) {
			activity.loadProgress();
			activity.levelAdapter.notifyDataSetChanged();
			activity.surfaceView.setVisibility(View.GONE);
			activity.optionView.setVisibility(View.VISIBLE);
			activity.screenState = 2;
		} else {
			activity.surfaceView.setVisibility(View.VISIBLE);
			activity.optionView.setVisibility(View.GONE);
			activity.screenState = 1;
		}
	}
}
