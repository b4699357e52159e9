/*
 * Turns two-finger touch events into rotation steps for a RotateCallback. The first pointer is
 * read from the event's raw screen position and the second is converted to screen coordinates.
 * Each move compares the angle of the line between them with the angle at the last reported move
 * and passes the difference in degrees. The second pointer going down starts a rotation and any
 * pointer going up ends it; moves are ignored unless both ids are set.
 */
package com.valvidor.docamera.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Customized rotate gesture detector
 */
public class RotateGestureDetector {
    private RotateCallback listener;
    private int moveThreshold;

    private float lastPointerX;
    private float lastPointerY;
    private float lastRawX;
    private float lastRawY;

    private int pointerId = -1;
    private int secondaryPointerId = -1;

    /**
     * Constructor.
     *
     * @param context  Context to use.
     * @param listener The rotation callback to receive events.
     */
    public RotateGestureDetector(Context context, RotateCallback listener) {
        if (listener == null) {
            throw new NullPointerException("RotateGestureListener cannot be null");
        }

        this.listener = listener;
        pointerId = -1;
        secondaryPointerId = -1;
        // A quarter of the touch slop, so smaller steps than the pan detector allows are reported;
        // with a slop of 16 the threshold is 4 pixels.
        moveThreshold = ViewConfiguration.get(context).getScaledTouchSlop() / 4;
    }

    /**
     * Process all touch events
     *
     * @param event Touch event triggered
     * @return Event consumed or not
     */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.getPointerId(event.getActionIndex());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                secondaryPointerId = event.getPointerId(event.getActionIndex());
                // The start positions of both fingers become the baseline for the first angle.
                lastPointerX = getPointerX(event, secondaryPointerId);
                lastPointerY = getPointerY(event, secondaryPointerId);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return listener.onRotateStart();
            case MotionEvent.ACTION_MOVE:
                if (pointerId == -1 || secondaryPointerId == -1) {
                    return false;
                }
                float x = event.getRawX();
                float y = event.getRawY();
                float x2 = getPointerX(event, secondaryPointerId);
                float y2 = getPointerY(event, secondaryPointerId);

                // The move is skipped only when all four coordinates changed by less than the
                // threshold; any one coordinate past it reports a rotation.
                if (Math.abs(x - lastRawX) < moveThreshold
                        && Math.abs(x2 - lastPointerX) < moveThreshold
                        && Math.abs(y - lastRawY) < moveThreshold
                        && Math.abs(y2 - lastPointerY) < moveThreshold) {
                    return false;
                }

                float angleDelta = computeAngle(x, y, x2, y2);
                // The baseline moves only after a reported step, so small moves add up until they
                // cross the threshold.
                lastPointerX = x2;
                lastPointerY = y2;
                lastRawX = x;
                lastRawY = y;
                return listener.onRotate(angleDelta);
            case MotionEvent.ACTION_POINTER_UP:
                // Later moves are ignored until another pointer goes down, while pointerId stays
                // set.
                secondaryPointerId = -1;
                listener.onRotateEnd();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears both ids and then falls through to the up case.
                pointerId = -1;
                secondaryPointerId = -1;
            case MotionEvent.ACTION_UP:
                pointerId = -1;
                return true;
        }

        return true;
    }

    /**
     * Compute angle delta of two fingers in degrees
     *
     * @param x1 First pointer X coordinate
     * @param y1 First pointer Y coordinate
     * @param x2 Second pointer X coordinate
     * @param y2 Second pointer Y coordinate
     * @return angle delta in degrees
     */
    private float computeAngle(float x1, float y1, float x2, float y2) {
        // atan2 gives the direction of the line from the first to the second finger, in radians
        // from -pi to pi.
        float newAngle = (float) Math.atan2(y2 - y1, x2 - x1);
        float oldAngle = (float) Math.atan2(lastPointerY - lastRawY, lastPointerX - lastRawX);
        return angleDelta((float) Math.toDegrees(oldAngle), (float) Math.toDegrees(newAngle));
    }

    private static float normalizeDegrees(float degrees) {
        return degrees % 360f;
    }

    private static float angleDelta(float fromDegrees, float toDegrees) {
        // Both angles come from atan2 and lie within 180 degrees either way, so their difference
        // lies between -360 and 360 and is wrapped back; going from 170 to -170 gives -340, which
        // becomes 20, a small turn rather than almost a full circle.
        float d = normalizeDegrees(toDegrees) - normalizeDegrees(fromDegrees);
        if (d < -180f) {
            d += 360f;
        } else if (d > 180f) {
            d -= 360f;
        }
        return d;
    }

    private static float getPointerX(MotionEvent event, int pointerId) {
        // The gap between the raw and view-relative position of the event's first pointer is the
        // view's offset on screen; adding it to another pointer's view position gives that
        // pointer's screen position.
        float rawOffset = event.getRawX() - event.getX();
        int pointerIndex = event.findPointerIndex(pointerId);
        // Returns 0 when the pointer is not in this event.
        if (pointerIndex != -1) {
            return event.getX(pointerIndex) + rawOffset;
        }

        return 0;
    }

    private static float getPointerY(MotionEvent event, int pointerId) {
        float rawOffset = event.getRawY() - event.getY();
        int pointerIndex = event.findPointerIndex(pointerId);
        // Returns 0 when the pointer is not in this event.
        if (pointerIndex != -1) {
            return event.getY(pointerIndex) + rawOffset;
        }

        return 0;
    }
}
