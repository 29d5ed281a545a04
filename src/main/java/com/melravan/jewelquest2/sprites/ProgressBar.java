package com.melravan.jewelquest2.sprites;

/**
 * A bar whose drawn width is set from outside; it starts at its region's full width.
 */
public final class ProgressBar extends org.andengine.c.e.e {
	private float fillWidth;

	public ProgressBar(org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(region, vertexBufferObjectManager);
		// Read through super before any fill is set, so the bar starts at its region's full width.
		fillWidth = super.n();
	}

	public final void setFillWidth(float width) {
		fillWidth = width;
	}

	/**
	 * Everything that asks for the width gets the fill: setFillWidth(10) on a 400-wide region
	 * makes n() return 10.
	 */
	@Override
	public final float n() {
		return fillWidth;
	}
}
