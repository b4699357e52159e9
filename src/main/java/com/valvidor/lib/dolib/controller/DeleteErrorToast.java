/*
 * Shows the delete_recipe_error string as a short toast; DeleteCallback runs it on the UI thread
 * after a failed request.
 */
package com.valvidor.lib.dolib.controller;

import android.widget.Toast;

import com.valvidor.lib.dolib.StringRes;

class DeleteErrorToast implements Runnable {
  final DeleteCallback callback;

  DeleteErrorToast(DeleteCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    Toast.makeText(callback.deleteClick.overlay.activity, StringRes.delete_recipe_error,
        Toast.LENGTH_SHORT)
        .show();
  }
}
