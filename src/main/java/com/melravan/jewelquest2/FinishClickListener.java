/*
 * A click calls finish on the activity held by the ExitDialog, with no call on the dialog itself.
 */
package com.melravan.jewelquest2;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final ExitDialog dialog;
	
	FinishClickListener(ExitDialog dialog) {
		
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		
		dialog.activity.finish();
	}
}
