package com.valvidor.docamera.controllers;

import android.support.v4.view.fg;
import android.view.View;

class DoButtonAnimatorListener extends fg{

    final DoButtonEnterRunnable runnable;

    DoButtonAnimatorListener(DoButtonEnterRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void a(View view) {
        // a sets animating and b clears it. While it is set, updateText returns early.
        runnable.controller.animating = true;
    }

    @Override
    public void b(View view) {
        runnable.controller.animating = false;
        runnable.controller.dragIndicator.bringToFront();
        runnable.controller.dragIndicator.requestLayout();
        runnable.controller.dragIndicator.invalidate();
    }
}
