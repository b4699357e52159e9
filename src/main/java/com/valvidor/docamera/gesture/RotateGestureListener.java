/*
 * Default rotation callbacks: the start is accepted, steps are reported as not consumed, and the
 * end does nothing.
 */
package com.valvidor.docamera.gesture;

public class RotateGestureListener implements RotateCallback {
    @Override
    public boolean onRotateStart() {
        return true;
    }

    @Override
    public boolean onRotate(float angle) {
        return false;
    }

    @Override
    public void onRotateEnd() {

    }
}
