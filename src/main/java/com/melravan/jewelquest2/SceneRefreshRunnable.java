/*
 * Resumes the game activity's board each time it runs.
 */
package com.melravan.jewelquest2;

final class SceneRefreshRunnable implements Runnable {

	final JewelQuest2Activity activity;

	SceneRefreshRunnable(final JewelQuest2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
			activity.gameBoard.resume();
	}

}
