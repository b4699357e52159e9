package com.valvidor.docamera.controllers;

import android.graphics.Bitmap;
import android.view.ViewGroup;

/**
 * Opens the photo editor on the confirmed capture and hands the view over from confirmation to
 * editor.
 */
class ApplyImageRunnable implements Runnable {

	final CameraPagerController owner;

	final EditMode imageSource;

	final String path;

	final int rotation;

	/**
	 * Constructor.
	 *
	 * @param owner       the CameraPagerController that owns this Runnable.
	 * @param imageSource the edit mode handed to the editor.
	 * @param path        passed on when the photo is sent.
	 * @param rotation    passed on when the photo is sent.
	 */
	ApplyImageRunnable(CameraPagerController owner, EditMode imageSource, String path, int rotation) {
		this.owner = owner;

		this.imageSource = imageSource;
		this.path = path;
		this.rotation = rotation;
	}

	@Override
	public void run() {
		ViewGroup parent = (ViewGroup) this.owner.getView();

		this.owner.postCaptureAnimator = new PhotoEditingController(this.owner.context, parent, this.imageSource,
			new ImageTransitionCallback(this));
		Bitmap bitmap = this.owner.confirmationView.getBitmap();
		// Scaled down to the preview width if wider, otherwise the original
		Bitmap scaled = bitmap;
		// The full bitmap stays as the first argument. For example, 3000x4000 on a 1080-wide
		// preview scales to 1080x1440, which keeps the aspect ratio.
		if (bitmap.getWidth() > this.owner.cameraPreview.getWidth()) {
			int width = this.owner.cameraPreview.getWidth();
			int height = (int) ((float) (bitmap.getHeight() * width) / bitmap.getWidth());
			scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
		}

		int orientation = this.owner.cameraPreview.getOrientation();
		if (this.owner.cameraPreview.isFrontFacing()) {
			// For the front camera in a 90 or 270 display orientation, the orientation turns half
			// way round, for example 90 to 270.
			if (this.owner.cameraManager.getDisplayOrientation() == 90 || this.owner.cameraManager.getDisplayOrientation() == 270)
				orientation = (orientation + 180) % 360;
		}

		// Orientation applies only while holding; otherwise it is 0.
		this.owner.postCaptureAnimator.setBitmaps(bitmap, scaled, this.owner.holding ? orientation : 0,
			this.owner.holding);
		// The editor is added before the confirmation view is removed.
		parent.addView(this.owner.postCaptureAnimator.getView());
		parent = (ViewGroup) this.owner.getView();
		parent.removeView(this.owner.confirmationView.getView());

		if (this.owner.confirmationView != null)
			this.owner.confirmationView.release();
		this.owner.confirmationView = null;
		// Resets the decision state once the confirmation view is gone.
		this.owner.state = DecisionState.NONE;
	}
}
