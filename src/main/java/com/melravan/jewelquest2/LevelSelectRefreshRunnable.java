package com.melravan.jewelquest2;

final class LevelSelectRefreshRunnable implements Runnable {

	final LevelSelectCallback callback;

	LevelSelectRefreshRunnable(LevelSelectCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// Reloads through gameBoard.reset() without changing the level.
		callback.button.activity.gameBoard.reset();
	}
}
