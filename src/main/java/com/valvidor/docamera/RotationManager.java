/*
 * Keeps one app-wide record of device orientation and, when system auto-rotate is on, animates
 * every registered view to match it. OrientationListener writes the snapped angle into the
 * package-private orientation fields and calls updateRotation. That method starts a 500 ms
 * animator for each live view, and RotationAnimationListener then notifies the view's optional
 * callback. Views are held weakly, so registering one does not keep it alive. Sensor updates
 * arrive only between startListening and stopListening.
 */
package com.valvidor.docamera;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;

import com.valvidor.lib.views.SmoothInterpolator;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.WeakHashMap;

public class RotationManager {

	/**
	 * Application context for this object, to prevent static leaks.
	 */
	private Context context;

	/**
	 * {@link OrientationEventListener} for determining the phone orientation.
	 */
	private OrientationEventListener orientationListener;

	/**
	 * List of views which support auto-rotation.
	 */
	private HashSet<WeakReference<View>> rotatableViews;

	/**
	 * Weak keys let a view and its callback be dropped once nothing else references the view.
	 */
	WeakHashMap<View, RotationCallback> callbacks;

	/**
	 * Last orientation that the views were rotated to.
	 */
	int lastOrientation = -1;

	/**
	 * Current orientation in degrees.
	 */
	int orientation;

	/**
	 * Interpolator for the rotation animation.
	 */
	private static final SmoothInterpolator interpolator = new SmoothInterpolator();

	private static RotationManager instance;

	public static synchronized RotationManager getInstance(Context context) {
		if (instance == null) {
			instance = new RotationManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Private constructor.
	 *
	 * @param context Application context used for the various system services.
	 */
	private RotationManager(Context context) {
		this.context = context;
		rotatableViews = new HashSet<>();
		callbacks = new WeakHashMap<>();
		orientationListener = new OrientationListener(this, context);
	}

	/**
	 * Updates the rotation of all views that support rotation.
	 */
	final void updateRotation() {
		if (isAutoRotateEnabled()) {
			// Rotate the short way across the 0/270 boundary
			int targetRotation = orientation;
			// Example: going from 0 to 270 targets -90, a quarter turn back instead of three
			// quarters forward; going from 270 to 0 targets 360.
			if (orientation == 270 && lastOrientation == 0) {
				targetRotation = -90;
			} else if (orientation == 0 && lastOrientation == 270) {
				targetRotation = 360;
			}

			for (WeakReference<View> viewRef : rotatableViews) {
				final View view = viewRef.get();
				if (view != null) {
					// A view left at -90 or 360 is reset to the same visual angle, 270 or 0, so
					// the next animation starts from the normal range.
					if (view.getRotation() == -90f) {
						view.setRotation(270f);
					} else if (view.getRotation() == 360f) {
						view.setRotation(0f);
					}
					// An animator still running from an earlier change is cancelled before the new
					// one starts, so two never drive the same view.
					if (view.getTag(R.id.orientation_object_animation) != null
							&& view.getTag(R.id.orientation_object_animation) instanceof ObjectAnimator)
						((ObjectAnimator) view
								.getTag(R.id.orientation_object_animation))
								.cancel();
					ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(view,
							"rotation", new float[]{targetRotation});
					rotationAnim.setDuration(500);
					rotationAnim.setInterpolator(interpolator);
					rotationAnim.addListener(new RotationAnimationListener(this, view));
					rotationAnim.start();
					view.setTag(R.id.orientation_object_animation, rotationAnim);
				}
			}
		}
	}

	public void addViews(View... views) {
		for (View view : views) {
			addView(view);
		}
	}

	public void addView(View view) {
		// Views added while system auto-rotate is off are neither rotated nor registered.
		rotateView(view, false);
	}

	public void rotateView(View view, boolean ignoreSystemSetting) {
		if (isAutoRotateEnabled() || ignoreSystemSetting) {
			// The current angle is applied at once, without animation.
			view.setRotation(orientation);
			registerView(view);
		}
	}

	public void registerView(View view) {
		trackView(view, null);

	}
	public void trackView(View view, RotationCallback callback) {
		rotatableViews.add(new WeakReference<>(view));
		if (callback!=null) {
			callbacks.put(view, callback);
		}

	}

	public boolean isAutoRotateEnabled() {
		// A missing setting reads as 0 and counts as off.
		return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
	}

	public void startListening() {
		orientationListener.enable();
	}

	public void stopListening() {
		orientationListener.disable();
	}

	public int getOrientation() {
		return orientation;
	}

}
