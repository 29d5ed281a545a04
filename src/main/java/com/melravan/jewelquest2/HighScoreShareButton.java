/*
 * Touch sprite that acts only on events whose e() is 0 while its c_() holds. It clicks when
 * effects are on and passes a HighScoreShareCallback to the inherited a, returning true for every
 * event.
 */
package com.melravan.jewelquest2;

final class HighScoreShareButton extends org.andengine.c.e.a_2 {

	final JewelQuest2Activity activity;

	HighScoreShareButton(JewelQuest2Activity activity,
			final org.andengine.opengl.c.c.c region, final org.andengine.opengl.d.e manager) {
		super(region, manager);
		this.activity = activity;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == 0) {
			if (c_()) {
				if (MainActivity.effectsEnabled) {
					MainActivity.clickSound.d();
				}
				long[] pattern = { 50, 50, 50 };
				int[] amps = { 0, 1, 0 };
				a(pattern, amps, new HighScoreShareCallback(this));
			}
		}
		return true;
	}
}
