/*
 * When a view's rotation animation starts, calls the callback registered for that view, if any,
 * with the manager's current orientation.
 */
package com.valvidor.docamera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RotationAnimationListener extends AnimatorListenerAdapter {

	final RotationManager owner;

	final View view;

	RotationAnimationListener(RotationManager owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (owner.callbacks.get(view)!=null) {
			owner.callbacks.get(view).onRotationChanged(owner.orientation);
		}
	}
}
