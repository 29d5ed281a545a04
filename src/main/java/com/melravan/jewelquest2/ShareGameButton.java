/*
 * Menu button whose a() handler sounds the click only when effectsEnabled is true, then passes two
 * three-entry arrays and a ShareGameCallback to the inherited a.
 */
package com.melravan.jewelquest2;

import com.melravan.widgets.MenuButton;

final class ShareGameButton extends MenuButton {

	final MainActivity activity;

	ShareGameButton(final MainActivity activity, final org.andengine.opengl.c.c.c region,
			final org.andengine.opengl.d.e manager) {
		super(region, manager);
		this.activity = activity;
	}

	@Override
	public void a() {
		if (MainActivity.effectsEnabled) {
			MainActivity.clickSound.d();
		}
		long[] pattern = { 50, 50, 50 };
		int[] amps = { 0, 1, 0 };
		a(pattern, amps, new ShareGameCallback(this));
	}

}
