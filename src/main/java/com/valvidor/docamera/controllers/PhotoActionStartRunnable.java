/*
 * Decides what the overlay does next after showPreview posts it for SHRINK, checking the
 * controller's flags in order. A pending callback wins over a pending dismiss. Only when neither
 * flag is set does it track a shown event and play the drag indicator entrance.
 */
package com.valvidor.docamera.controllers;

import android.animation.Animator;

import com.valvidor.lib.analytics.CameraConfirmEvent;
import com.valvidor.lib.analytics.CameraConfirmMethod;
import com.valvidor.lib.analytics.EventTracker;

class PhotoActionStartRunnable implements Runnable{
    final PhotoActionController controller;
    final PhotoActionStyle style;
    final String recipeId;
    final int position;
    final Animator.AnimatorListener listener;

    PhotoActionStartRunnable(PhotoActionController controller, PhotoActionStyle style, String recipeId, int position,
                                    Animator.AnimatorListener listener) {
        this.controller = controller;
        this.style = style;
        this.recipeId = recipeId;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (controller.callbackPending) {
            controller.callback.onActionFinished(style.equals(PhotoActionStyle.SHRINK), recipeId, position);
            // Clearing the flag after reporting makes the callback fire once for this pending
            // request.
            controller.callbackPending = false;
        } else if (controller.dismissing) {
            controller.dismissing = false;
            // Dismisses with no delay, passing along the exit listener given to showPreview.
            controller.dismiss(0, listener);
        } else {
            EventTracker.getInstance(controller.context).trackCameraConfirm(CameraConfirmMethod.HOLD, CameraConfirmEvent.SHOWN);
            controller.animateDragIndicator(false);
        }
    }
}
