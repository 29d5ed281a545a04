/*
 * Runnable that calls r() and then a(false) on its captured Flash, in that order.
 */
package com.melravan.jewelquest2;

import com.melravan.jewelquest2.sprites.Flash;

final class SceneResetTask implements Runnable {
  private final Flash panel;
  final GameBoard scene;

  SceneResetTask(GameBoard board, Flash flash) {
    this.scene = board;
    this.panel = flash;
  }

  @Override
  public final void run() {
    this.panel.r();
    this.panel.a(false);
  }
}
