/*
 * Click listener that dismisses the given help dialog, then sounds the click only when
 * effectsEnabled is true.
 */
package com.melravan.jewelquest2;

import android.view.View;

final class HelpCloseListener implements View.OnClickListener{
	final HelpButtonRunnable button;
	private final HelpDialog dialog;
	HelpCloseListener(HelpButtonRunnable button,final HelpDialog dialog){
		this.button=button;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (MainActivity.effectsEnabled) {
			MainActivity.clickSound.d();
		}
		
	}

}
