/*
 * Advances the level by one and then resets the game board.
 */
package com.melravan.jewelquest2;

final class NextLevelRunnable implements Runnable {

	final NextLevelCallback callback;

	NextLevelRunnable(NextLevelCallback nextLevelCallback) {
		this.callback = nextLevelCallback;
	}

	@Override
	public void run() {
		callback.button.activity.level++;
		// wrap around after the last level
		if (callback.button.activity.level > 209) {
			callback.button.activity.level = 1;
		}
		callback.button.activity.gameBoard.reset();
	}
}
