/*
 * Copies each animated float value into the alpha of the overlay's root view, so the cast needs a
 * float animator like the one OverlayDialog.hide builds.
 */
package com.valvidor.lib.controller;

import android.animation.ValueAnimator;

class FadeOutListener implements ValueAnimator.AnimatorUpdateListener {

    final OverlayDialog overlay;

    FadeOutListener(OverlayDialog overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        overlay.getView().setAlpha((Float) animation.getAnimatedValue());
    }
}
