package com.melravan.jewelquest2.objects;

import java.util.Random;

/**
 * The game's camera. a(seconds, intensity) shakes the view around its resting centre for that
 * many seconds, by up to intensity pixels each way.
 */
public final class GameCamera extends org.andengine.b.a.a_2 {
	/**
	 * The centre the superclass starts with becomes the rest point that every shake returns to.
	 */
	private final float restX;
	private final float restY;
	private final Random random = new Random();
	private float shakeTime;
	private float intensity;

	public GameCamera(float width, float height) {
		super(width, height);
		restX = centerX;
		restY = centerY;
	}

	/** Settles the view at its resting centre and ends any shake. */
	public final void f() {
		shakeTime = 0;
		centerX = restX;
		centerY = restY;
	}

	/**
	 * A new call replaces the time and intensity of any shake already under way.
	 */
	public final void a(float seconds, float intensity) {
		this.shakeTime = seconds;
		this.intensity = intensity;
	}

	@Override
	public final void a(float secondsElapsed) {
		// With no shake pending the centre is left untouched.
		if (shakeTime <= 0) {
			return;
		}
		shakeTime -= secondsElapsed;
		if (shakeTime > 0) {
			// nextFloat() * 2 - 1 lies in [-1, 1), so with intensity 5 the centre lands within 5
			// pixels of rest on each axis.
			centerX = restX + (random.nextFloat() * 2 - 1) * intensity;
			centerY = restY + (random.nextFloat() * 2 - 1) * intensity;
		} else {
			// The frame that runs the timer out snaps back to rest instead of keeping the last
			// offset.
			f();
		}
	}
}
