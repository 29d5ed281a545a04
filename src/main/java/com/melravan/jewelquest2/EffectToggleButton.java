/*
 * Touch sprite that flips the global effectsEnabled flag and reloads the effect texture from the
 * asset matching the new state. It then writes the new value to the "data" preferences under
 * "effect".
 */
package com.melravan.jewelquest2;

import android.content.Context;
import android.content.SharedPreferences;

final class EffectToggleButton extends org.andengine.c.e.e {

	final MainActivity activity;

	EffectToggleButton(MainActivity activity,
			org.andengine.opengl.c.c.b region,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(region, vertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.e() == 0) {
			// This is tested before the flip, so turning effects off still clicks and turning them
			// on is silent.
			if (MainActivity.effectsEnabled) {
				MainActivity.clickSound.d();
			}
			MainActivity.effectsEnabled = (!MainActivity.effectsEnabled);
			activity.effectTexture.l();
			org.andengine.opengl.c.a.a.b.a(
					activity.effectTexture,
					activity,
					MainActivity.effectsEnabled ? "effecton.tex"
							: "effectoff.tex");
			SharedPreferences prefs = activity.getSharedPreferences(
					"data", Context.MODE_APPEND);
			SharedPreferences.Editor ps = prefs.edit();
			ps.putBoolean("effect", MainActivity.effectsEnabled);
			// commit writes synchronously, and its boolean result is not checked.
			ps.commit();
		}
		return true;
	}
}
