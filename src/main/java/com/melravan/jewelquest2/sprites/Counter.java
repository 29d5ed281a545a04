package com.melravan.jewelquest2.sprites;

/**
 * The spinning coin beside the coin counters.
 */
public final class Counter extends org.andengine.c.e.a_2 {
	public Counter(org.andengine.opengl.c.c.e region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(region, vertexBufferObjectManager);
	}

	/** Spins the coin from its first frame; called when play starts. */
	public final void restart() {
		e(0);
		D();
	}

	/** A short pulse when a collected coin arrives. */
	public final void b() {
		// Two 0.1-second steps, 0.8 to 1.0 and then 1.0 to 0.8, make one pulse of 0.2 seconds.
		a(new org.andengine.c.a.m(new org.andengine.c.a.l(0.1f, 0.8f, 1.0f),
				new org.andengine.c.a.l(0.1f, 1.0f, 0.8f)));
	}
}
