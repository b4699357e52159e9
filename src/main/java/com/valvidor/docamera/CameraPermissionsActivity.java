/*
 * Shows a permission page that asks for fine location. The page is built by a
 * PermissionPageController, and its state survives activity recreation through the saved-instance
 * bundle. onCreate builds the page, adds it to the window and attaches the controller to a
 * PermissionLifecycle. Each later Activity callback is forwarded to that lifecycle after the
 * framework call, so the controller follows the activity's start, resume, pause, stop and destroy
 * order.
 */
package com.valvidor.docamera;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valvidor.lib.dolib.permissionpage.Controller;
import com.valvidor.lib.dolib.permissionpage.PermissionLifecycle;
import com.valvidor.lib.dolib.permissionpage.PermissionPageController;
import com.valvidor.lib.dolib.permissionpage.PermissionPageController.PermissionItem;

/**
 * Wrapper activity that shows instructions for granting the permissions Do Camera needs. The
 * permission page controller aggregates the permissions to prompt for.
 */
public final class CameraPermissionsActivity extends Activity {

  /**
   * Created with the activity so that onCreate can call create() on it before the controller
   * exists.
   */
  private final PermissionLifecycle lifecycle = new PermissionLifecycle();

  private Controller controller;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycle.create();
    ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
    PermissionItem[] items = new PermissionItem[] {
        PermissionItem.create("android.permission.ACCESS_FINE_LOCATION",
            getText(R.string.permission_title_location),
            getText(R.string.permission_instructions_location))
    };

    // On a fresh launch the bundle is null and the controller starts with null state; after
    // recreation it receives what onSaveInstanceState stored under this same key.
    Controller.State state = savedInstanceState == null ? null
        : (Controller.State) savedInstanceState.getParcelable("KEY_CONTROLLER_STATE");
    controller = new PermissionPageController(0, state, new PermissionGrantListener(this),
        new PermissionDenyListener(this), items, new PermissionCompleteListener(this));
    // The page view goes straight into the window's content frame, with no layout resource.
    View permissionPageView = controller.createView(container);
    container.addView(permissionPageView);
    lifecycle.attachController(controller);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // Stores the controller state under the key that onCreate reads back.
    outState.putParcelable("KEY_CONTROLLER_STATE", controller.saveState());
  }

  /**
   * Left empty because onCreate already restores the controller state from the bundle.
   */
  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {}

  @Override protected void onStart() {
    super.onStart();
    lifecycle.start();
  }

  @Override protected void onResume() {
    super.onResume();
    lifecycle.resume();
  }

  @Override protected void onPause() {
    super.onPause();
    lifecycle.pause();
  }

  @Override protected void onStop() {
    super.onStop();
    lifecycle.stop();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    lifecycle.destroy();
  }
}
