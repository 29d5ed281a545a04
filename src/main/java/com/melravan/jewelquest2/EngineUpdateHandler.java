package com.melravan.jewelquest2;

/**
 * Passes every engine update tick to gameBoard, with the elapsed seconds.
 */
final class EngineUpdateHandler implements org.andengine.b.b.c {
	final JewelQuest2Activity activity;

	EngineUpdateHandler(final JewelQuest2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a(float pSecondsElapsed) {
		activity.gameBoard.update(pSecondsElapsed);
	}

	@Override
	public void e_() {
	}
}
