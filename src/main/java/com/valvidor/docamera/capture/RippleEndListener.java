/*
 * Runs the caller's onEnd when its animator ends; RippleRunnable attaches it to the radius
 * animator, so it fires before the fade starts.
 */
package com.valvidor.docamera.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleEndListener extends AnimatorListenerAdapter {

    final RippleRunnable owner;

    RippleEndListener(RippleRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.onEnd.run();
    }
}
