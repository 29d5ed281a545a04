/*
 * Handles presses on the hammer control. A press is ignored when scene.c() is true, hammerTool's
 * c_() is false or mode 1 is already active. Otherwise it plays a sound if effects are on, clears
 * any selected jewel, shows iconB and schedules TabHideCallback to hide it, and makes the hammer
 * the active tool. Any other event goes to the inherited Jewel handler.
 */
package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Jewel;

/**
 * Touch target for mode 1. It only responds while hammerTool is visible.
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
    // e() equal to 0 is the press case, and every press returns true, so it is consumed even when
    // nothing happens.
    if (pSceneTouchEvent.e() == 0) {
      if (scene.scene.c() || !scene.hammerTool.c_() || scene.activeTool == 1) {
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
        // TabHideCallback turns iconB off after the delay, so the icon shows only briefly.
        this.scene.iconB.a(50L, new TabHideCallback(this));
        scene.iconB.c(true);
        // Restore the scale of the previously active control before enlarging the hammer tool for
        // mode 1.
        if (scene.activeTool == 3) {
          scene.energyTool.d(1.0f);
        } else if (scene.activeTool == 2) {
          scene.bombTool.d(0.75f);
        }
        // Scales stay consistent across the listeners: 0.9 for the active hammer, 0.75 for an
        // inactive hammer or bomb, and 1.0 for an inactive energy tool.
        scene.hammerTool.d(0.9f);
        scene.activeTool = 1;
      }
    } else {
      result = super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
    return result;
  }

}
