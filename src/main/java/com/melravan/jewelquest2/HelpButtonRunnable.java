/*
 * Shows a new HelpDialog and attaches a close listener to its button.
 */
package com.melravan.jewelquest2;

import android.widget.Button;

final class HelpButtonRunnable implements Runnable {
	final MainActivity activity;

	HelpButtonRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final HelpDialog dialog = new HelpDialog(activity);
		dialog.show();
		// This lookup must follow show(), which runs onCreate and sets the layout; before that,
		// findViewById would return null.
		final Button clButton = (Button) dialog.findViewById(R.id.clbutton);
		clButton.setOnClickListener(new HelpCloseListener(this, dialog));
	}
}
