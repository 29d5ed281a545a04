package com.melravan.jewelquest2;

/**
 * Touch target that selects mode 3 on the HUD.
 */
final class HudTouchListener extends org.andengine.c.e.a_2 {
  final GameBoard scene;

  HudTouchListener(GameBoard board, org.andengine.opengl.c.c.c backgroundRegion, org.andengine.opengl.d.e vbom) {
    super(backgroundRegion, vbom);
    this.scene = board;
  }

  @Override
  public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    boolean result;
    if (pSceneTouchEvent.e() == 0) {
      // A press is swallowed without effect while the scene reports c() true, while energyTool is
      // not at rest, or when mode 3 is already active.
      if (scene.scene.c() || scene.energyTool.K() != 0 || scene.activeTool == 3) {
        result = true;
      } else {
        if (JewelQuest2Activity.effectEnabled) {
          scene.activity.takeEnergySound.d();
        }
        // Any pending jewel selection is cleared before the mode changes.
        if (scene.selectedJewel != null) {
          scene.selectionMarker.c(false);
          scene.selectedJewel = null;
        }
        // If iconA is still running, that run is stopped and the icon shown again, so rapid taps
        // restart the same effect.
        if (scene.iconA.B()) {
          scene.iconA.C();
          scene.iconA.c(true);
        }
        result = true;
        this.scene.iconA.a(50L, new TouchHideCallback(this));
        scene.iconA.c(true);
        // Restore the scale of whichever tool was active, then enlarge the energy tool to mark mode
        // 3.
        if (scene.activeTool == 1) {
          scene.hammerTool.d(0.75f);
        } else if (scene.activeTool == 2) {
          scene.bombTool.d(0.75f);
        }
        scene.energyTool.d(1.2f);
        scene.activeTool = 3;
      }
    } else {
      result = super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
    return result;
  }
}
