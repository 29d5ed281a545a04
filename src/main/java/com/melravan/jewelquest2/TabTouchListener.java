package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Jewel;

/**
 * Touch target for mode 1. It only responds while moveIndicatorA is visible.
 */
final class TabTouchListener extends Jewel {
  final GameBoard scene;

  TabTouchListener(GameBoard board, org.andengine.opengl.c.c.e backgroundRegion, org.andengine.opengl.d.e vbom) {
    super(backgroundRegion, vbom);
    this.scene = board;
  }

  @Override
  public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    boolean result;
    if (pSceneTouchEvent.e() == 0) {
      if (scene.scene.c() || !scene.moveIndicatorA.c_() || scene.inputLocked == 1) {
        result = true;
      } else {
        if (JewelQuest2Activity.effectEnabled) {
          scene.activity.takeEnergySound.d();
        }
        if (scene.selectedJewel != null) {
          scene.selectionMarker.c(false);
          scene.selectedJewel = null;
        }
        if (scene.iconB.B()) {
          scene.iconB.C();
          scene.iconB.c(true);
        }
        result = true;
        // iconB shows for 50 ms, then its callback hides it.
        this.scene.iconB.a(50L, new TabHideCallback(this));
        scene.iconB.c(true);
        // Restore the scale of the previously active control before enlarging indicator A for mode
        // 1.
        if (scene.inputLocked == 3) {
          scene.timerSprite.d(1.0f);
        } else if (scene.inputLocked == 2) {
          scene.moveIndicatorB.d(0.75f);
        }
        scene.moveIndicatorA.d(0.9f);
        scene.inputLocked = 1;
      }
    } else {
      result = super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
    return result;
  }

}
