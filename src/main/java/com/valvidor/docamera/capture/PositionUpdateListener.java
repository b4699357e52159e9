package com.valvidor.docamera.capture;

import android.animation.ValueAnimator;

/**
 * endX and endY are offsets: x = startX + endX * fraction. There is no invalidate here; the radius
 * listener on the same animator redraws.
 */
class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RippleRunnable owner;
    final float startX;
    final float endX;
    final float startY;
    final float endY;

    PositionUpdateListener(RippleRunnable owner, float startX, float endX, float startY,
            float endY) {
        this.owner = owner;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        owner.view.bitmapX = startX + endX * fraction;
        owner.view.bitmapY = startY + endY * fraction;
    }
}
