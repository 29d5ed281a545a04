package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Jewel;

/**
 * Modifier listener; the first callback plays a sound when the modifier starts and the second one
 * runs when it finishes.
 */
final class SceneLoadCallback implements org.andengine.c.a.g {

	private final Jewel sceneButton;

	final GameBoard scene;

	SceneLoadCallback(GameBoard scene, final Jewel sceneButton) {
		this.scene = scene;
		this.sceneButton = sceneButton;
	}

	@Override
	public void a(Object pItem) {
		if (JewelQuest2Activity.effectEnabled) {
			scene.activity.coinSound.d();
		}
	}

	@Override
	public void a(org.andengine.d.i.e pModifier, Object pItem) {
		if (JewelQuest2Activity.effectEnabled) {
			scene.activity.coinOkSound.d();
			scene.coinCounter.b();
		}
		// Runs whether or not effects are on; only the sound and coinCounter.b() depend on
		// effectEnabled.
		GameBoard.recycleJewel(scene, sceneButton);
	}
}
