/*
 * Turns single taps on a view into camera focus requests. onTouch feeds each event to a
 * GestureDetector, and its FocusGestureListener calls focusAt on a tap. focusAt maps the tap into
 * the camera's -1000..1000 focus space, sets one focus area in auto focus mode, and starts
 * autofocus with this object as the completion callback. setCamera must receive a non-null camera
 * before taps do anything, because it creates the detector. The FocusCallback hears when a focus
 * starts and when it completes.
 */
package com.valvidor.docamera.focus;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valvidor.docamera.R;
import com.valvidor.lib.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class FocusController implements Camera.AutoFocusCallback, View.OnTouchListener{

    private Context context;
    private int screenWidth;
    private int screenHeight;
    /**
     * Side length of the on-screen indicator in pixels, read from a dimension resource; focusAt
     * also subtracts it directly from camera focus coordinates.
     */
    private int focusIndicatorSize;

    private int maxZoom;
    private int focusRadius;

    private FocusCallback callback;
    /**
     * Package-private so FocusGestureListener can check it before calling focusAt.
     */
    Camera camera;
    private GestureDetector gestureDetector;
    private FocusGestureListener gestureListener;

    private View touchView;

    public FocusController(Context context, FocusCallback callback) {
        this.context = context;
        focusIndicatorSize = this.context.getResources().getDimensionPixelSize(R.dimen.camera_focus_indicator_size);
        int[] deviceDimensions = DisplayUtils.getScreenSize(this.context);
        screenWidth = deviceDimensions[0];
        screenHeight = deviceDimensions[1];
        this.callback = callback;
    }

    /**
     * A null camera is ignored, and the previous camera and detector stay in place. focusRadius is
     * a third of the display diagonal: 1080x1920 gives sqrt(4852800) ≈ 2202.9, so 734.
     */
    public void setCamera(Camera camera) {
        if (camera != null) {
            this.camera = camera;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int widthSquared = metrics.widthPixels * metrics.widthPixels;
            int heightSquared = metrics.heightPixels * metrics.heightPixels;
            double hypotenuse = Math.sqrt(widthSquared + heightSquared);
            focusRadius = (int) (hypotenuse / 3);

            Camera.Parameters parameters = camera.getParameters();
            maxZoom = parameters.getMaxZoom();

            gestureListener = new FocusGestureListener(this);
            gestureDetector = new GestureDetector(context, gestureListener);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The first view touched is remembered and never replaced afterwards.
        if (touchView == null) {
            touchView = view;
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }
        // Returning false leaves the event to the view's own handling as well.
        return false;
    }

    final void focusAt(int x, int y) {
        if (camera != null) {
            // Cancels any autofocus already running before the focus areas change.
            camera.cancelAutoFocus();
            Camera.Parameters parameters = camera.getParameters();

            // Map screen coordinates into the camera's -1000..1000 focus area space
            int focusLeft =Math.min(2000 - focusIndicatorSize / 2,
                    (int)((float) x * 2000F / (float) screenWidth)
            ) - 1000 - focusIndicatorSize / 2;
            // Same mapping as the left edge. For example, with width 1080 and indicator 100, x=540
            // scales to 1000, and 1000-1000-50 gives -50. x=1080 scales to 2000, is capped at
            // 1950, and gives 900. x=0 gives -1050, which is then clamped.
            int focusTop =Math.min(2000 - focusIndicatorSize / 2,
                    (int)((float) y * 2000F / (float) screenHeight)
            ) - 1000 - focusIndicatorSize / 2;
            focusLeft = Math.max(-1000, focusLeft);
            focusTop = Math.max(-1000, focusTop);

            // The area spans half the indicator size from the clamped corner, so the -50 example
            // gives a right edge of 0.
            int right = focusLeft + focusIndicatorSize / 2;
            int bottom = focusTop + focusIndicatorSize / 2;

            if (callback != null) {
                // Receives the indicator's top-left corner in view pixels, not the tap point.
                callback.onFocusStarted(x - focusIndicatorSize / 2, y - focusIndicatorSize / 2);
            }

            // Weight 1000 is the top of the range Camera.Area accepts.
            Camera.Area focusArea = new Camera.Area(
                new Rect(focusLeft, focusTop, right, bottom),
                1000
            );

            List<Camera.Area> focusList = new ArrayList<Camera.Area>();
            focusList.add(focusArea);

            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            parameters.setFocusAreas(focusList);
            camera.setParameters(parameters);
            // Parameters are applied first so the autofocus run uses the new area; onAutoFocus
            // below is called when it finishes.
            camera.autoFocus(this);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (callback != null) {
            callback.onFocusComplete();
        }
    }
}
