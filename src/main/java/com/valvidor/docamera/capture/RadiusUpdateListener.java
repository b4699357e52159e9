/*
 * Copies each Integer value of the radius animator into the view's radius and invalidates,
 * redrawing the circle and the icon moved by the position listener.
 */
package com.valvidor.docamera.capture;

import android.animation.ValueAnimator;

class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RippleRunnable owner;

    RadiusUpdateListener(RippleRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.view.radius = (Integer) valueAnimator.getAnimatedValue();
        owner.view.invalidate();
    }
}
