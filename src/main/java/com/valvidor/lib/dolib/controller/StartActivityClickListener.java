/*
 * Click listener that starts a fixed Intent from the given activity; SettingsController sets it on
 * the permissions row only when an Intent was supplied.
 */
package com.valvidor.lib.dolib.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class StartActivityClickListener implements View.OnClickListener {
  final Activity activity;
  final Intent intent;

  StartActivityClickListener(Activity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public void onClick(View v) {
    activity.startActivity(intent);
  }
}
