/*
 * A click calls openMarketPage on the dialog's activity and then dismisses the dialog, in that
 * order.
 */
package com.melravan.jewelquest2;

import android.view.View;

final class OkClickListener implements View.OnClickListener {

	final ExitDialog dialog;
	
	OkClickListener(ExitDialog dialog) {
		
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		
		dialog.activity.openMarketPage();
		dialog.dismiss();
	}
}
