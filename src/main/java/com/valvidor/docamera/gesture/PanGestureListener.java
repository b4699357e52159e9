/*
 * Default pan callbacks: the down is accepted, moves are reported as not consumed, and the end
 * does nothing.
 */
package com.valvidor.docamera.gesture;

import android.graphics.PointF;

public class PanGestureListener implements PanCallback {
    @Override
    public boolean onDown() {
        return true;
    }

    @Override
    public boolean onMove(PointF delta) {
        return false;
    }

    @Override
    public void onUp() {

    }
}
