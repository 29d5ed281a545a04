/*
 * Engine callback that passes its captured board and Flash to GameBoard.recycleFlash when fired.
 */
package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Flash;

final class PanelCallback implements org.andengine.c.e.b {
  private final Flash panel;
  final GameBoard scene;

  PanelCallback(GameBoard board, Flash flash) {
    this.scene = board;
    this.panel = flash;
  }

  @Override
  public final void a() {
    GameBoard.recycleFlash(this.scene, this.panel);
  }
}
