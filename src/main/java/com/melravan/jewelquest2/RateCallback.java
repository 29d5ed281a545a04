/*
 * Resets MainActivity's screen state when access$200 returns true for this game's own package
 * name; otherwise it opens the market page.
 */
package com.melravan.jewelquest2;

final class RateCallback implements org.andengine.c.e.b {
	final RateButton button;

	RateCallback(RateButton button) {
		this.button = button;
	}

	@Override
	public void a() {
		final String gamePackage = "com.melravan.jewelquest2";
		if (MainActivity.access$200(button.activity, gamePackage)) {
			button.activity.resetScreenState();
		} else {
			button.activity.openMarketPage();
		}
	}
}
