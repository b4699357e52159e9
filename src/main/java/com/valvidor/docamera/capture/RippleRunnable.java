/*
 * Builds and starts the ripple animation for a RippleView: a radius animator grows the circle from
 * 0 to 1.2 times the view's longer side while sliding the icon from its start position to the
 * view's centre, then an alpha animator fades everything from 255 to 0. The listeners reach the
 * view's package-private fields through this owner.
 */
package com.valvidor.docamera.capture;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

class RippleRunnable implements Runnable {

    final RippleView view;
    final Runnable onEnd;

    RippleRunnable(final RippleView view, final Runnable onEnd) {
        this.view = view;
        this.onEnd = onEnd;
    }

    @Override
    public void run() {
        // Example: a 1080x1920 view grows to (int) (1920 * 1.2) = 2304, past every corner.
        ValueAnimator radiusAnimator = ValueAnimator.ofInt(
                0, (int) (Math.max(view.getWidth(), view.getHeight()) * 1.2f));
        radiusAnimator.addUpdateListener(new RadiusUpdateListener(this));

        final float centeredX = view.getWidth() / 2f - view.bitmap.getWidth() / 2f;
        final float centeredY = view.getHeight() / 2f - view.bitmap.getHeight() / 2f;
        final float distanceX = centeredX - view.bitmapX;
        final float distanceY = centeredY - view.bitmapY;
        final float startX = view.bitmapX;
        final float startY = view.bitmapY;

        radiusAnimator.addUpdateListener(
                new PositionUpdateListener(this, startX, distanceX, startY, distanceY));
        radiusAnimator.addListener(new RippleEndListener(this));

        ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 0);
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        alphaAnimator.addListener(new RippleLifecycleListener(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(radiusAnimator, alphaAnimator);
        animatorSet.start();
    }
}
