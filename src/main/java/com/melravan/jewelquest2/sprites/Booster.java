package com.melravan.jewelquest2.sprites;

/**
 * A lock or ice overlay on a cell. Its level (1 to 4) is shown as tile level - 1: 1 and 2 are a
 * lock with one or two hits left, 3 and 4 ice with one or two hits left.
 */
public final class Booster extends org.andengine.c.e.a_2 {
	private boolean inUse;
	private int level;

	public Booster(org.andengine.opengl.c.c.e region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(region, vertexBufferObjectManager);
	}

	public final void a(boolean inUse) {
		this.inUse = inUse;
	}

	public final boolean b() {
		return inUse;
	}

	/**
	 * Takes levels 1 to 4, so the tile passed on is 0 to 3; level 3 shows tile 2, the ice with one
	 * hit left.
	 */
	public final void setLevel(int level) {
		this.level = level;
		e(level - 1);
	}

	public final int getLevel() {
		return level;
	}
}
