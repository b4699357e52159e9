package com.valvidor.docamera.controllers;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.valvidor.docamera.capture.CameraHelper;

/**
 * Opens the photo editor on the confirmed capture and hands the view over from confirmation to
 * editor.
 */
class ApplyImageRunnable implements Runnable {

	final CameraPagerController owner;

	final EditMode editMode;

	final String recipeId;

	final int position;

	/**
	 * Constructor.
	 *
	 * @param owner       the CameraPagerController that owns this Runnable.
	 * @param editMode    the edit mode handed to the editor.
	 * @param recipeId    passed on when the photo is sent.
	 * @param position    passed on when the photo is sent.
	 */
	ApplyImageRunnable(CameraPagerController owner, EditMode editMode, String recipeId, int position) {
		this.owner = owner;

		this.editMode = editMode;
		this.recipeId = recipeId;
		this.position = position;
	}

	@Override
	public void run() {
		ViewGroup parent = (ViewGroup) this.owner.getView();

		this.owner.editingController = new PhotoEditingController(this.owner.activity, parent, this.editMode,
			new ImageTransitionCallback(this));
		Bitmap bitmap = this.owner.photoActionController.getPreviewBitmap();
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
		if (this.owner.cameraPreview.isFrontCamera()) {
			// For the front camera in a 90 or 270 display orientation, the orientation turns half
			// way round, for example 90 to 270.
			int displayOrientation = CameraHelper.getCameraDisplayOrientation(this.owner.activity, this.owner.cameraPreview.getCameraId());
			if (displayOrientation == 90 || displayOrientation == 270)
				orientation = (orientation + 180) % 360;
		}

		// Orientation applies only while holding; otherwise it is 0.
		this.owner.editingController.setBitmaps(bitmap, scaled, this.owner.holdCapture ? orientation : 0,
			this.owner.holdCapture);
		// The editor is added before the confirmation view is removed.
		parent.addView(this.owner.editingController.getView());
		parent = (ViewGroup) this.owner.getView();
		parent.removeView(this.owner.photoActionController.getView());

		// The holder's bitmap, shown by the editor now, is kept, as PhotoActionExitListener keeps it.
		if (this.owner.photoActionController != null && bitmap != this.owner.bitmapHolder.bitmap)
			this.owner.photoActionController.release();
		this.owner.photoActionController = null;
		// Resets the decision state once the confirmation view is gone.
		this.owner.decisionState = DecisionState.NONE;
	}
}
