/*
 * Supplies the shared settings screen with a SettingsController that is given an intent opening
 * CameraPermissionsActivity.
 */
package com.valvidor.docamera;

import android.content.Intent;

import com.valvidor.lib.dolib.activity.SettingsActivity;
import com.valvidor.lib.dolib.controller.SettingsController;

public final class CameraSettingsActivity extends SettingsActivity {
  @Override protected SettingsController createSettingsController() {
    return new SettingsController(this, new Intent(this, CameraPermissionsActivity.class));
  }
}
