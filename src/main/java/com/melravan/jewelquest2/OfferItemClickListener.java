/*
 * Opens the market details page for the tapped offer, then closes the dialog.
 */
package com.melravan.jewelquest2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import com.melravan.widgets.GameCatalog;

final class OfferItemClickListener implements AdapterView.OnItemClickListener {
	final ExitDialog dialog;

	OfferItemClickListener(ExitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The row position indexes offerIndices, and that value indexes GameCatalog.packageNames;
		// a position past the end of offerIndices throws.
		final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id="
						+ GameCatalog.packageNames[dialog.offerIndices[arg2]]));
		dialog.activity.startActivity(goToMarket);
		dialog.dismiss();
	}
}
