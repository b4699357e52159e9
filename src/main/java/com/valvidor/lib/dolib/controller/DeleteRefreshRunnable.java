/*
 * Posted to the list after a delete removes a row, it picks the visible banner again with no
 * delay.
 */
package com.valvidor.lib.dolib.controller;

class DeleteRefreshRunnable implements Runnable {
  final DeleteCallback callback;

  DeleteRefreshRunnable(DeleteCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.deleteClick.overlay.updateBanners(0);
  }
}
