package com.melravan.widgets;

/**
 * A 256 x 128 atlas that holds one icon at a time: it is emptied with l() before the other icon
 * is loaded into it.
 */
public final class GameTexture extends org.andengine.opengl.c.a.a.c {
	public GameTexture(org.andengine.opengl.c.d textureManager, org.andengine.opengl.c.f options) {
		// The size is fixed, so each icon loaded into it must fit within 256 x 128.
		super(textureManager, 256, 128, options);
	}
}
