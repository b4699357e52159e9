/*
 * Fades the ripple by copying each Integer value of the alpha animator into the view's shared
 * paint and redrawing, so circle and icon dim together.
 */
package com.valvidor.docamera.capture;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RippleRunnable owner;

    AlphaUpdateListener(RippleRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.view.paint.setAlpha((Integer) valueAnimator.getAnimatedValue());
        owner.view.invalidate();
    }
}
