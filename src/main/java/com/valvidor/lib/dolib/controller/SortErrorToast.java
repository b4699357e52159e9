/*
 * Shows the error_sorting_recipes string as a short toast; SortCallback runs it on the UI thread
 * after a failed reorder request.
 */
package com.valvidor.lib.dolib.controller;

import android.widget.Toast;

import com.valvidor.lib.dolib.StringRes;

class SortErrorToast implements Runnable {
  final SortCallback sortCallback;

  SortErrorToast(SortCallback sortCallback) {
    this.sortCallback = sortCallback;
  }

  @Override
  public void run() {
    Toast.makeText(sortCallback.overlay.activity, StringRes.error_sorting_recipes,
        Toast.LENGTH_SHORT)
        .show();
  }
}
