/*
 * Turns one-finger touch events into pan deltas for a PanCallback. A down records the start point;
 * moves are ignored until one leaves the touch slop, and from then each move reports its offset
 * from the last reported point. A second finger suppresses moves until the gesture ends, and onUp
 * fires only if a move was reported.
 */
package com.valvidor.docamera.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Customized pan gesture detector
 */
public class PanGestureDetector {

    private final PanCallback listener;
    private float lastX;
    private float lastY;
    private int touchSlop;
    private boolean idle = true;
    private boolean multiTouch;

    /**
     * Constructor.
     *
     * @param context  Context to use.
     * @param listener The pan callback to receive events.
     */
    public PanGestureDetector(Context context, PanCallback listener) {
        if (listener == null) {
            throw new NullPointerException("PanCallback cannot be null");
        }

        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Process all touch events
     *
     * @param event Touch event triggered
     * @return Event consumed or not
     */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Screen coordinates, not view-relative ones, so deltas stay the same if the view under
        // the finger moves.
        float x = event.getRawX();
        float y = event.getRawY();

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                return true;
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                return listener.onDown();
            case MotionEvent.ACTION_MOVE:
                if (multiTouch) {
                    return false;
                }
                float dX = x - lastX;
                float dY = y - lastY;
                // While idle the last point is not updated, so the first delta is measured from
                // the down point; with a slop of 8, moves of 3, 6 and then 10 pixels report one
                // delta of 10.
                if (idle && Math.abs(dX) < touchSlop && Math.abs(dY) < touchSlop) {
                    return false;
                }
                idle = false;
                PointF delta = new PointF(dX, dY);
                lastX = x;
                lastY = y;
                return listener.onMove(delta);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                multiTouch = false;
                if (!idle) {
                    idle = true;
                    listener.onUp();
                    return true;
                }
                return false;
        }

        // Other actions are reported as consumed.
        return true;
    }
}
