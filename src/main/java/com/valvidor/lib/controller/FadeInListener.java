/*
 * Copies each animated float value into the alpha of the overlay's root view, so the cast needs a
 * float animator like the one OverlayDialog.show builds.
 */
package com.valvidor.lib.controller;

import android.animation.ValueAnimator;

class FadeInListener implements ValueAnimator.AnimatorUpdateListener {

    final OverlayDialog overlay;

    FadeInListener(OverlayDialog overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        overlay.getView().setAlpha((Float) animation.getAnimatedValue());
    }
}
