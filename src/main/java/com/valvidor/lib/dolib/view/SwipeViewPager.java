/*
 * Lets touches reach the pager's swiping only while swipeEnabled is true, and lazily builds one
 * AnimationPresenter that listens to every page scroll.
 */
package com.valvidor.lib.dolib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valvidor.jazzhands.AnimationPresenter;

/**
 * A ViewPager whose swiping can be switched off, with a page-animation presenter that animates
 * views inside its pages as they scroll.
 */
public class SwipeViewPager extends ViewPager {

	private boolean swipeEnabled = true;
	private AnimationPresenter presenter;

	public SwipeViewPager(Context context) {
		super(context);
	}

	public SwipeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeEnabled(boolean enabled) {
		this.swipeEnabled = enabled;
	}

	public AnimationPresenter getJazzHandsAnimationPresenter() {
		// Created and registered once; later calls return the same presenter, so the listener is
		// never added twice.
		if (presenter == null) {
			presenter = new AnimationPresenter(this);
			addOnPageChangeListener(presenter);
		}
		return presenter;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With swiping off, super never sees the event, so the pager neither intercepts nor drags,
		// and touches stay with the page's children.
		return swipeEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return swipeEnabled && super.onTouchEvent(event);
	}
}
