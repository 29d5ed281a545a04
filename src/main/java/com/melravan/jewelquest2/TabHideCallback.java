/*
 * Callback that calls c(false) on the board's iconB; TabTouchListener schedules it with a delay of
 * 50.
 */
package com.melravan.jewelquest2;

final class TabHideCallback implements org.andengine.c.e.b {
  final TabTouchListener owner;

  TabHideCallback(TabTouchListener listener) {
    this.owner = listener;
  }

  @Override
  public final void a() {
    this.owner.scene.iconB.c(false);
  }

}
