package com.valvidor.docamera;

import android.app.Activity;

import com.valvidor.lib.dolib.permissionpage.PermissionPageController;

/**
 * A refused permission leaves the page open, reporting a cancel if the user goes back.
 */
final class PermissionDenyListener implements PermissionPageController.DenyListener {

  final CameraPermissionsActivity activity;

  PermissionDenyListener(CameraPermissionsActivity activity) {
    this.activity = activity;
  }

  @Override public void onDeny(String permission) {
    activity.setResult(Activity.RESULT_CANCELED);
  }
}
