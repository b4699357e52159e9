/*
 * Gesture listener that turns a single tap into a focus request at the tap's view coordinates. It
 * acts only when the controller has a camera that CameraHelper reports as supporting autofocus.
 */
package com.valvidor.docamera.focus;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valvidor.docamera.capture.CameraHelper;

class FocusGestureListener extends GestureDetector.SimpleOnGestureListener {

    final FocusController controller;

    FocusGestureListener(FocusController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {

        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        if (controller.camera != null && CameraHelper.supportsAutoFocus(controller.camera)) {
            controller.focusAt(x, y);
        }

        // The tap is reported as handled even when no focus was requested.
        return true;
    }
}
