/*
 * Listener for preview and editor dismiss animations: at start it resumes the camera preview and
 * removes its border; at end or cancel it resets decisionState to NONE and drops both controllers,
 * so the next startCancelConfirm takes a fresh picture.
 */
package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResetStateListener extends AnimatorListenerAdapter {
    final CameraPagerController controller;

    ResetStateListener(CameraPagerController cameraPagerController) {
        this.controller = cameraPagerController;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.controller.cameraPreview != null) {
            this.controller.cameraPreview.resumePreview();
            this.controller.cameraPreview.setNeedBorder(false);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        resetState();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        resetState();
    }

    private void resetState() {
        this.controller.decisionState = DecisionState.NONE;
        this.controller.photoActionController = null;
        this.controller.editingController = null;
    }
}
