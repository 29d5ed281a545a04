/*
 * Click listener that sounds the click when effects are on, then has MainActivity reset its screen
 * state.
 */
package com.melravan.jewelquest2;

import android.view.View;

final class MenuButtonClickListener implements
		View.OnClickListener {

	final MainActivity activity;

	MenuButtonClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MainActivity.effectsEnabled) {
			MainActivity.clickSound.d();
		}
		activity.resetScreenState();
	}

}
