/*
 * Callback that calls c(false) on the board's iconA; HudTouchListener schedules it with a delay of
 * 50 after a press.
 */
package com.melravan.jewelquest2;

final class TouchHideCallback implements org.andengine.c.e.b {
  final HudTouchListener owner;

  TouchHideCallback(HudTouchListener listener) {
    this.owner = listener;
  }

  @Override
  public final void a() {
    this.owner.scene.iconA.c(false);
  }

}
