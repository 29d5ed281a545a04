package com.melravan.jewelquest2.sprites;

/**
 * The effect shown when a lock (type 0) or ice (type 1) overlay is hit, pooled per type.
 */
public final class Flash extends org.andengine.c.e.a_2 {
	private boolean inUse;
	private int type;

	public Flash(org.andengine.opengl.c.c.e region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(region, vertexBufferObjectManager);
	}

	public final void a(boolean inUse) {
		this.inUse = inUse;
	}

	public final boolean b() {
		return inUse;
	}

	/**
	 * 0 is a lock flash and 1 an ice flash; no other type is named.
	 */
	public final void a(int type) {
		this.type = type;
	}

	public final int c() {
		return type;
	}
}
