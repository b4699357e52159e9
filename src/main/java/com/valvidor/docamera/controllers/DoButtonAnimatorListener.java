/*
 * Listens to the drag indicator's enter animation that DoButtonEnterRunnable starts and sets the
 * controller's animating flag around it. When the animation ends, it raises the indicator above
 * its siblings and forces a relayout and redraw.
 */
package com.valvidor.docamera.controllers;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class DoButtonAnimatorListener extends ViewPropertyAnimatorListenerAdapter{

    final DoButtonEnterRunnable runnable;

    DoButtonAnimatorListener(DoButtonEnterRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(View view) {
        // Start sets animating and end clears it. While it is set, updateText returns early.
        runnable.controller.animating = true;
    }

    @Override
    public void onAnimationEnd(View view) {
        runnable.controller.animating = false;
        runnable.controller.dragIndicator.bringToFront();
        runnable.controller.dragIndicator.requestLayout();
        runnable.controller.dragIndicator.invalidate();
    }
}
