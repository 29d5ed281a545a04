package com.melravan.jewelquest2.sprites;

import javax.microedition.khronos.opengles.GL10;

import com.melravan.jewelquest2.JewelQuest2Activity;

/**
 * A bonus star that flies up and fades out from a cleared cell, pooled per type (0 to 4). When
 * its flight ends it frees itself through the activity's update thread.
 */
public final class Bonus extends org.andengine.c.e.e {
	private final JewelQuest2Activity activity;
	private boolean inUse;
	private int type;

	public Bonus(org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferObjectManager,
			JewelQuest2Activity activity) {
		super(region, vertexBufferObjectManager);
		this.activity = activity;
	}

	public final void a(boolean inUse) {
		this.inUse = inUse;
	}

	public final boolean c() {
		return inUse;
	}

	public final void a(int type) {
		this.type = type;
	}

	public final int b() {
		return type;
	}

	/** Blends by alpha, as the other pooled sprites do. */
	public final void d() {
		d(GL10.GL_SRC_ALPHA);
	}

	/**
	 * Both parts of the flight run 0.8 seconds: the move ends 120 below o(), and the other goes
	 * from 1 to 0.
	 */
	public final void launch() {
		s();
		e(1f);
		a(new org.andengine.c.a.j(new FlightListener(),
				new org.andengine.c.a.i(0.8f, d_(), d_(), o(), o() - 120f),
				new org.andengine.c.a.a(0.8f, 1f, 0f)));
	}

	private final class FlightListener implements org.andengine.c.a.g, Runnable {
		@Override
		public void a(Object item) {
		}

		@Override
		public void a(org.andengine.d.i.e modifier, Object item) {
			// Freeing is deferred: the activity runs run() later on its update thread, as the
			// class comment says.
			activity.a(this);
		}

		@Override
		public void run() {
			r();
			// The star is marked free only after r(), so it is not handed out again before that.
			Bonus.this.a(false);
		}
	}
}
