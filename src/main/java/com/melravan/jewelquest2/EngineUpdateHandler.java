package com.melravan.jewelquest2;

/**
 * Passes every engine update tick to gameController, with the elapsed seconds.
 */
final class EngineUpdateHandler implements org.andengine.b.b.c {
	final JewelQuest2Activity activity;

	EngineUpdateHandler(final JewelQuest2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a(float pSecondsElapsed) {
		activity.gameController.update(pSecondsElapsed);
	}

	@Override
	public void e_() {
	}
}
