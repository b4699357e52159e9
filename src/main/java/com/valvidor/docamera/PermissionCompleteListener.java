/*
 * Ends the permission page once the page controller reports completion, handing the caller an OK
 * result through the activity it holds.
 */
package com.valvidor.docamera;

import android.app.Activity;

import com.valvidor.lib.dolib.permissionpage.PermissionPageController;

/**
 * Every permission is granted: the page closes with RESULT_OK.
 */
final class PermissionCompleteListener implements PermissionPageController.CompleteListener {

  final CameraPermissionsActivity activity;

  PermissionCompleteListener(CameraPermissionsActivity activity) {
    this.activity = activity;
  }

  @Override public void onComplete() {
    // The result must be set before finish(), because the caller receives whatever result is set
    // when the activity finishes.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
