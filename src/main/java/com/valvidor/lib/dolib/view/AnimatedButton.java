/*
 * A FrameLayout holding one round child view that acts as the do button and tracks a held finger.
 * A down event schedules pressRunnable after actionDownDelay, and only once it runs is the button
 * pressed, which shrinks the circle and tells the listener. Moves while pressed report each change
 * of TouchArea. Up or cancel restores the size and reports the final area. A touch that ends
 * before the delay never presses and reports nothing.
 */
package com.valvidor.lib.dolib.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.dolib.view.listener.TouchAreaAdapter;
import com.valvidor.lib.object.Channel;

/**
 * The round do button. A press (after the action-down delay) shrinks it; while held, the finger's
 * area relative to the button is reported to the touch-area listener, and the release reports the
 * area it ended in.
 */
public class AnimatedButton extends FrameLayout {

	private final View doButton;
	private TouchAreaAdapter touchAreaListener;
	private int actionDownDelay;
	private TouchArea currentArea = TouchArea.NONE;
	private boolean pressed;
	/**
	 * Runs after the delay; it marks the press and sets WITHIN, so the first move off the button
	 * counts as a change.
	 */
	private final Runnable pressRunnable = new Runnable() {
		@Override
		public void run() {
			pressed = true;
			currentArea = TouchArea.WITHIN;
			pressAnimation();
			if (touchAreaListener != null) {
				touchAreaListener.onActionDown();
			}
		}
	};

	public AnimatedButton(Context context) {
		this(context, null);
	}

	public AnimatedButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AnimatedButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		doButton = new View(context);
		ShapeDrawable circle = new ShapeDrawable(new OvalShape());
		doButton.setBackground(circle);
		// The circle fills the frame, so the frame's own bounds are what areaOf treats as on the
		// button.
		addView(doButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
	}

	public void setActionDownDelay(int delay) {
		this.actionDownDelay = delay;
	}

	public void setTouchAreaListener(TouchAreaAdapter listener) {
		this.touchAreaListener = listener;
	}

	/**
	 * The button takes the channel's brand colour.
	 */
	public void setChannel(Channel channel) {
		((ShapeDrawable) doButton.getBackground()).getPaint().setColor(
				ActivityUtils.parseBrandColor(channel.brandColor, getContext()));
		doButton.invalidate();
	}

	/**
	 * The inner round view, which is what turns with the device orientation.
	 */
	public View getDoButton() {
		return doButton;
	}

	protected void pressAnimation() {
		doButton.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
	}

	protected void releaseAnimation() {
		doButton.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Keeps the parent, such as a pager, from taking over the gesture while the finger
				// drags outside the button.
				getParent().requestDisallowInterceptTouchEvent(true);
				postDelayed(pressRunnable, actionDownDelay);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (pressed) {
					TouchArea area = areaOf(event.getX(), event.getY());
					if (area != currentArea) {
						currentArea = area;
						if (touchAreaListener != null) {
							touchAreaListener.onTouchAreaChanged(area);
						}
					}
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Cancels a press still waiting on its delay, so a quick tap never shrinks the
				// button or reaches the listener.
				removeCallbacks(pressRunnable);
				if (pressed) {
					pressed = false;
					releaseAnimation();
					// A cancel reports NONE, whatever area the finger was last in.
					TouchArea area = event.getActionMasked() == MotionEvent.ACTION_UP
							? areaOf(event.getX(), event.getY()) : TouchArea.NONE;
					if (touchAreaListener != null) {
						touchAreaListener.onTouchAreaReleased(area);
					}
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	/**
	 * On the button is WITHIN; otherwise the direction that dominates: above, left or right; below
	 * is NONE.
	 */
	private TouchArea areaOf(float x, float y) {
		if (x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight()) {
			return TouchArea.WITHIN;
		}
		// Offsets from the button's centre. Example: on a 100 by 100 button, (150, 60) gives dx
		// 100 and dy 10, so RIGHT; (40, -80) gives dx -10 and dy -130, so ABOVE.
		float dx = x - getWidth() / 2f;
		float dy = y - getHeight() / 2f;
		// The comparison is strict, so a tie goes to LEFT or RIGHT.
		if (Math.abs(dy) > Math.abs(dx)) {
			return dy < 0 ? TouchArea.ABOVE : TouchArea.NONE;
		}
		return dx < 0 ? TouchArea.LEFT : TouchArea.RIGHT;
	}
}
