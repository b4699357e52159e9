/*
 * Keeps a foreground drawable on top of the image and ties it into the view's drawable handling.
 * The view becomes its callback, verifyDrawable accepts it, and state changes are copied to it.
 * draw paints it after the image, across the whole view.
 */
package com.valvidor.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws a state-aware foreground drawable over its content.
 */
public class ForegroundImageView extends ImageView {

	private Drawable foreground;

	public ForegroundImageView(Context context) {
		super(context);
	}

	public ForegroundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setForeground(Drawable drawable) {
		// The old drawable is detached first, so it can no longer invalidate or schedule work on
		// this view.
		if (foreground != null) {
			foreground.setCallback(null);
			unscheduleDrawable(foreground);
		}
		foreground = drawable;
		if (drawable != null) {
			drawable.setCallback(this);
			if (drawable.isStateful()) {
				drawable.setState(getDrawableState());
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	public Drawable getForeground() {
		return foreground;
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Without this, invalidate and schedule calls coming from the foreground would be ignored.
		return super.verifyDrawable(who) || who == foreground;
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		if (foreground != null) {
			foreground.jumpToCurrentState();
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (foreground != null && foreground.isStateful()) {
			foreground.setState(getDrawableState());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (foreground != null) {
			foreground.setBounds(0, 0, w, h);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (foreground != null) {
			// Bounds are set again on every draw, so the foreground fills the view even if it was
			// assigned after the last size change.
			foreground.setBounds(0, 0, getWidth(), getHeight());
			foreground.draw(canvas);
		}
	}
}
