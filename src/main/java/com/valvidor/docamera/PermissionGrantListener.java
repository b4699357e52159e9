package com.valvidor.docamera;

import android.support.v4.app.ActivityCompat;

import com.valvidor.lib.dolib.permissionpage.PermissionPageController;

/**
 * Asks the system for the permission; the page reads the answer when the activity resumes.
 */
final class PermissionGrantListener implements PermissionPageController.GrantListener {

  final CameraPermissionsActivity activity;

  PermissionGrantListener(CameraPermissionsActivity activity) {
    this.activity = activity;
  }

  @Override public void onGrant(String permission) {
    ActivityCompat.requestPermissions(activity, new String[] {permission}, 1);
  }
}
