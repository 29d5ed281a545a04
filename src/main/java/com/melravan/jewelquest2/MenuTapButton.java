package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Jewel;

final class MenuTapButton extends Jewel {

	final GameBoard scene;

	MenuTapButton(GameBoard scene, final org.andengine.opengl.c.c.e imageRegion,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(imageRegion, vertexBufferObjectManager);
		this.scene = scene;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 touchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the down action is handled here; every other touch action falls through to the
		// Jewel handler.
		switch (touchEvent.e()) {
		case 0:
			// The tap is ignored while scene.scene.c() holds, while bombTool.c_() is false,
			// or while activeTool is already 2, so a repeat tap can't queue a second timer
			// callback.
			if ((!scene.scene.c()) && (scene.bombTool.c_())
					&& (scene.activeTool != 2)) {
				if (JewelQuest2Activity.effectEnabled) {
					scene.activity.takeEnergySound.d();
				}
				if (scene.selectedJewel != null) {
					scene.selectionMarker.c(false);
					scene.selectedJewel = null;
				}
				// Any pending iconC action is cancelled before a new one is queued, so only
				// one release callback is ever pending.
				if (scene.iconC.B()) {
					scene.iconC.C();
					scene.iconC.c(true);
				}
				// TapReleaseCallback later calls iconC.c(false), which undoes the c(true) set
				// just below.
				scene.iconC.a(50, new TapReleaseCallback(this));
				scene.iconC.c(true);
				// The indicator picked depends on the previous lock state, so this check must run
				// before activeTool is overwritten with 2.
				if (scene.activeTool == 3) {
					scene.energyTool.d(1.0f);
				} else if (scene.activeTool == 1) {
					scene.hammerTool.d(0.75f);
				}
				scene.bombTool.d(0.9f);
				scene.activeTool = 2;
			}
			return true;
		default:
			return super.a(touchEvent, pTouchAreaLocalX,
					pTouchAreaLocalY);
		}
	}

}
