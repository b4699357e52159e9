package com.valvidor.docamera.gesture;

import android.graphics.PointF;

/**
 * Pan gesture listener
 */
public interface PanCallback {
    /**
     * Fingers touch the screen
     *
     * @return whether the event was consumed
     */
    boolean onDown();

    /**
     * Fingers move on the screen
     *
     * @param delta delta of new point and old point.
     * @return whether the event was consumed
     */
    boolean onMove(PointF delta);

    /**
     * Fingers leave the screen after moving.
     */
    void onUp();
}
