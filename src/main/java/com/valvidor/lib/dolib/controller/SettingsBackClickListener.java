/*
 * Click listener holding an activity; SettingsController sets it on the toolbar's navigation icon.
 */
package com.valvidor.lib.dolib.controller;

import android.app.Activity;
import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {
  final Activity activity;

  SettingsBackClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The toolbar's up arrow acts as Back.
    activity.onBackPressed();
  }
}
