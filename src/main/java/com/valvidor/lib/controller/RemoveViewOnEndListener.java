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
        // Removing the view only at the end keeps it on screen for the whole fade-out. A show
        // during the fade-out keeps it.
        if (!overlay.showing) {
            overlay.container.removeView(overlay.getView());
        }
    }
}
