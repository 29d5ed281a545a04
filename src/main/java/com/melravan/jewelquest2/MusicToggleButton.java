/*
 * Touch sprite that flips the global musicEnabled flag, reloads the music texture from the
 * matching asset and saves the value under "music" in the "data" preferences. It then calls d() on
 * the background music if music is now on, and e() if it is off.
 */
package com.melravan.jewelquest2;

import android.content.Context;
import android.content.SharedPreferences;

final class MusicToggleButton extends org.andengine.c.e.e {

	final MainActivity activity;

	MusicToggleButton(MainActivity activity,
			org.andengine.opengl.c.c.b region,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(region, vertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.e() == 0) {
			// This click is gated by effectsEnabled, not by the music flag being toggled.
			if (MainActivity.effectsEnabled) {
				MainActivity.clickSound.d();
			}
			MainActivity.musicEnabled = (!MainActivity.musicEnabled);
			activity.musicTexture.l();
			org.andengine.opengl.c.a.a.b.a(
					activity.musicTexture,
					activity,
					MainActivity.musicEnabled ? "musicon.tex"
							: "musicoff.tex");
			SharedPreferences prefs = activity.getSharedPreferences(
					"data", Context.MODE_APPEND);
			SharedPreferences.Editor ps = prefs.edit();
			ps.putBoolean("music", MainActivity.musicEnabled);
			ps.commit();
			if (MainActivity.musicEnabled) {
				MainActivity.backgroundMusic.d();
			} else {
				MainActivity.backgroundMusic.e();
			}
		}
		return true;
	}

}
