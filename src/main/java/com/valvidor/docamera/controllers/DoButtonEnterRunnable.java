package com.valvidor.docamera.controllers;

import android.support.v4.view.cj;
import android.view.animation.OvershootInterpolator;

class DoButtonEnterRunnable implements Runnable {

    final PhotoActionController controller;
    final float pivotX;
    final float pivotY;

    DoButtonEnterRunnable(PhotoActionController controller, float pivotX, float pivotY) {
        this.controller = controller;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void run() {
        // Skipped if a callback became pending during the entry delay.
        if (controller.callbackPending) return;

        // The pivot computed in animateDragIndicator is applied before the animation starts.
        controller.dragIndicator.setPivotX(pivotX);
        controller.dragIndicator.setPivotY(pivotY);
        cj.s(controller.dragIndicator)
                .a(1.0f).d(1.0f).e(1.0f)
                .c()
                .a(250l)
                .a(new OvershootInterpolator(0.8f))
                .a(new DoButtonAnimatorListener(this))
                .b();

        cj.s(controller.cancelText)
                .a(1.0f).c().b();
    }
}
