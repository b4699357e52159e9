/*
 * Attached to the fade animator: at its start it raises the ripple view above its siblings, and at
 * its end it detaches the view and recycles the icon.
 */
package com.valvidor.docamera.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.ViewGroup;

class RippleLifecycleListener extends AnimatorListenerAdapter {

    final RippleRunnable owner;

    RippleLifecycleListener(RippleRunnable owner) {
        this.owner = owner;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        owner.view.bringToFront();
        // Before KitKat, bringToFront needs an explicit layout request and redraw to take visible
        // effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            owner.view.requestLayout();
            owner.view.invalidate();
        }
    }

    /**
     * Removes the view and recycles the icon bitmap, only while the view is still attached.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup parent = (ViewGroup) owner.view.getParent();
        if (parent != null) {
            parent.removeView(owner.view);
            owner.view.bitmap.recycle();
        }
    }
}
