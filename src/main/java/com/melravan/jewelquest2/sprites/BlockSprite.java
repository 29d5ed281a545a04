/*
 * A sprite that carries one flag: a(boolean) marks it taken or free, and b() reports that mark to
 * whoever reuses it.
 */
package com.melravan.jewelquest2.sprites;

/**
 * A board cell's background, pooled by the activity.
 */
public final class BlockSprite extends org.andengine.c.e.e {
	private boolean inUse;

	public BlockSprite(org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(region, vertexBufferObjectManager);
	}

	public final void a(boolean inUse) {
		this.inUse = inUse;
	}

	public final boolean b() {
		return inUse;
	}
}
