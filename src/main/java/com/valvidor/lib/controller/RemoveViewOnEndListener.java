package com.valvidor.lib.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RemoveViewOnEndListener extends AnimatorListenerAdapter {

    final OverlayDialog overlay;

    RemoveViewOnEndListener(OverlayDialog overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing the view only at the end keeps it on screen for the whole fade-out.
        overlay.container.removeView(overlay.getView());
    }
}
