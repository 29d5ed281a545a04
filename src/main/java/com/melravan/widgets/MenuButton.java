package com.melravan.widgets;

/**
 * A two-tile button: a touch down calls a(), where each button plays its press animation and
 * then acts.
 */
public abstract class MenuButton extends org.andengine.c.e.a_2 {
	public MenuButton(org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(region, vertexBufferObjectManager);
	}

	public abstract void a();

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the down event acts; every event is still claimed by returning true, so the moves
		// and the up after it do nothing more.
		if (pSceneTouchEvent.e() == 0) {
			a();
		}
		return true;
	}
}
