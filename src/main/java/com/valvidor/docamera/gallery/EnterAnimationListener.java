/*
 * Sets the gallery screen's animating flag while the enter animation runs and clears it at the
 * end, so GalleryScreen.dismiss ignores calls made meanwhile.
 */
package com.valvidor.docamera.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EnterAnimationListener extends AnimatorListenerAdapter {

    final EnterAnimationRunnable runnable;

    EnterAnimationListener(EnterAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        runnable.screen.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        runnable.screen.animating = false;
    }
}
