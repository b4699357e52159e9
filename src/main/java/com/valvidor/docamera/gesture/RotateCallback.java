package com.valvidor.docamera.gesture;

/**
 * Rotate gesture listener
 */
public interface RotateCallback {

    /**
     * Called when two fingers start to touch the screen
     *
     * @return whether the event was consumed
     */
    boolean onRotateStart();

    /**
     * Called when two fingers moves on the screen
     *
     * @param angle Rotated degrees
     * @return whether the event was consumed
     */
    boolean onRotate(float angle);


    /**
     * Called when the second finger leaves the screen.
     */
    void onRotateEnd();
}
