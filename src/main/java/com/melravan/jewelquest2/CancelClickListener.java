/*
 * A click calls dismiss on the held ExitDialog and makes no other call.
 */
package com.melravan.jewelquest2;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	final ExitDialog dialog;
	
	CancelClickListener(ExitDialog dialog) {
		
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		
		dialog.dismiss();
	}
}
