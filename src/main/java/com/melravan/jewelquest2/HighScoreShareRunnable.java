/*
 * Builds a plain-text message from the win score, the current level and a store link, then opens a
 * system chooser so the player picks an app to send it with.
 */
package com.melravan.jewelquest2;

import android.content.Intent;

final class HighScoreShareRunnable implements Runnable {

	final HighScoreShareCallback callback;

	HighScoreShareRunnable(HighScoreShareCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// The text is built from winScoreText.getValue() and the current level. The spelling "ponits"
		// is part of the message users see.
		final String shareBody = "I get a very high score with "
				+ callback.button.activity.winScoreText.getValue()
				+ " ponits in level "
				+ callback.button.activity.level
				+ '.'
				+ "Try to beat me! \n"
				+ "https://play.google.com/store/apps/details?id=com.melravan.jewelquest2";
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_TITLE, "Share Via");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Try to beat me");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		// The chooser is titled with the activity title, while the title and subject extras travel
		// inside the wrapped send intent.
		callback.button.activity.startActivity(Intent.createChooser(intent,
				callback.button.activity.getTitle()));
	}

}
