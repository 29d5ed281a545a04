/*
 * Handler that switches on msg.what. A value of 0 calls the interstitial's b() only when its a()
 * returns true; any other value calls a(adRequest).
 */
package com.melravan.jewelquest2;

import android.os.Handler;
import android.os.Message;

final class MainActivityHandler extends Handler {

	final JewelQuest2Activity activity;

	MainActivityHandler(final JewelQuest2Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			if (activity.interstitialAd.a()) {
				activity.interstitialAd.b();
			}
		} else {
			activity.interstitialAd.a(activity.adRequest);
		}
	}

}
