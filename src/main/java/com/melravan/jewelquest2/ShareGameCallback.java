/*
 * Sends a fixed plain-text invitation with the game's store link through a system chooser titled
 * with the activity title.
 */
package com.melravan.jewelquest2;

import android.content.Intent;

final class ShareGameCallback implements org.andengine.c.e.b {

	final ShareGameButton button;

	ShareGameCallback(ShareGameButton button) {
		this.button = button;
	}

	@Override
	public void a() {
		// Unlike the high-score share, this text carries no score or level, so it is the same on
		// every send.
		final String shareBody = "I find a great awesome game："
				+ "Jewel Quest2."
				+ "Come play with me.\n"
				+ "https://play.google.com/store/apps/details?id=com.melravan.jewelquest2";
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_TITLE, "Share Via");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Play With Me");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		button.activity.startActivity(Intent.createChooser(intent,
				button.activity.getTitle()));
	}
}
