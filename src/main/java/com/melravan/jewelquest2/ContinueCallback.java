/*
 * When its a() runs, asks the owning MainActivity to open its market page.
 */
package com.melravan.jewelquest2;

final class ContinueCallback implements org.andengine.c.e.b {
	final ContinueButton button;

	ContinueCallback(ContinueButton button) {
		this.button = button;
	}

	@Override
	public void a() {
		button.activity.openMarketPage();
	}
}
