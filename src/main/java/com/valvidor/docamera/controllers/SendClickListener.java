/*
 * Send-button handler that composes the edited photo and hands it, with the caption text, to the
 * callback. It then fades the editor background and buttons out with one animator.
 */
package com.valvidor.docamera.controllers;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

class SendClickListener implements View.OnClickListener {
	final PhotoEditingController controller;

	SendClickListener(PhotoEditingController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View view) {
		// Disabling the button first keeps further taps from composing and reporting again.
		controller.sendButton.setClickable(false);

		Bitmap bitmap = controller.composeEditedBitmap();
		// The composed bitmap already carries the caption, so the label is hidden; the bitmap is
		// null if rendering failed and is passed on as is.
		controller.textView.setVisibility(View.GONE);
		controller.callback.onEditingComplete(
				controller.photoView, bitmap, controller.textView.getText().toString());

		Drawable photoEditDrawable = controller.getView().getBackground().mutate();
		// One animator feeds both listeners: the background alpha moves from 255 to 0 while the
		// buttons fade by fraction.
		ValueAnimator fadeAnimator = ValueAnimator.ofInt(255, 0);

		fadeAnimator.addUpdateListener(new DrawableFadeUpdateListener(this, photoEditDrawable));
		fadeAnimator.addUpdateListener(new ButtonFadeUpdateListener(this));
		fadeAnimator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
		fadeAnimator.start();
	}
}
