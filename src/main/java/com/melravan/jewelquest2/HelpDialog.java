/*
 * Dialog built with the customdialog style that sets the helpdialog layout in onCreate, which
 * Android runs when the dialog is first shown.
 */
package com.melravan.jewelquest2;

import android.app.Dialog;
import android.os.Bundle;

public final class HelpDialog extends Dialog{
	public MainActivity activity;

	public HelpDialog(final MainActivity context) {
		super(context,R.style.customdialog);
		this.activity = context;

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpdialog);
	}
}
