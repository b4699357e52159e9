package com.valvidor.docamera.capture;

import android.animation.ValueAnimator;

/**
 * distanceX and distanceY are offsets: x = startX + distanceX * fraction. There is no invalidate
 * here; the radius listener on the same animator redraws.
 */
class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RippleRunnable owner;
    final float startX;
    final float distanceX;
    final float startY;
    final float distanceY;

    PositionUpdateListener(RippleRunnable owner, float startX, float distanceX, float startY,
            float distanceY) {
        this.owner = owner;
        this.startX = startX;
        this.distanceX = distanceX;
        this.startY = startY;
        this.distanceY = distanceY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        owner.view.bitmapX = startX + distanceX * fraction;
        owner.view.bitmapY = startY + distanceY * fraction;
    }
}
