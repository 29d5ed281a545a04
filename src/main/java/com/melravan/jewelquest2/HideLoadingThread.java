/*
 * Finds the loadingImage view in the game activity and sets it to GONE, so it no longer takes up
 * layout space.
 */
package com.melravan.jewelquest2;

import android.view.View;
import android.widget.ImageView;

final class HideLoadingThread extends Thread {

	final JewelQuest2Activity activity;

	HideLoadingThread(JewelQuest2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		final ImageView imageView = (ImageView) activity.findViewById(R.id.loadingImage);
		imageView.setVisibility(View.GONE);
	}

}
