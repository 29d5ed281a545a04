package com.melravan.jewelquest2.sprites;

/**
 * A burst animation shown where a jewel is cleared, pooled by the activity.
 */
public final class Burst extends org.andengine.c.e.a_2 {
	private boolean inUse;

	public Burst(org.andengine.opengl.c.c.e region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(region, vertexBufferObjectManager);
	}

	/**
	 * Set by the pool: true while the burst is handed out, false once it is free again.
	 */
	public final void a(boolean inUse) {
		this.inUse = inUse;
	}

	public final boolean b() {
		return inUse;
	}
}
