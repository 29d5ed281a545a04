package com.melravan.jewelquest2;

final class RetryCallback implements org.andengine.c.e.b {

	final RetryButton button;

	RetryCallback(RetryButton button) {
		this.button = button;
	}

	@Override
	public void a() {
		// Calls restartLevel directly, not through activity.a(Runnable).
		button.activity.restartLevel();
	}
}
