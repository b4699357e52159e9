/*
 * Presents a full-screen overlay in a caller's container: a preview image, a drag indicator,
 * cancel text and three icons (cancel, text, drawing) on a black background. showPreview adds the
 * overlay and then either slides the preview up or, for SHRINK, posts PhotoActionStartRunnable,
 * which reports to the callback, dismisses, or plays the drag indicator entrance.
 * highlightTouchArea and setTouchAreaAlpha restyle the icons for the current touch area and record
 * icon positions for getTouchPoint. dismiss slides and fades everything out, then
 * PhotoActionExitListener detaches the overlay and recycles bitmaps. The flags callbackPending,
 * dismissing and animating are shared with those helper classes and decide what each posted step
 * does.
 */
package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvidor.docamera.R;
import com.valvidor.docamera.views.AnimatedImageView;
import com.valvidor.lib.DisplayUtils;
import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.dolib.view.TouchArea;
import com.valvidor.lib.views.EaseOutInterpolator;
import com.valvidor.lib.views.ViewDrawableUtils;

public class PhotoActionController extends ViewController {

	/**
	 * Static, so every instance shares it for the scale and preview-alpha animations.
	 */
	private static Interpolator interpolator = new FastOutSlowInInterpolator();
	private ImageView cancelIcon;
	private ImageView textIcon;
	private ImageView drawingIcon;
	TextView cancelText;
    /**
     * The bitmap passed to showPreview; the preview itself displays the separate background
     * bitmap.
     */
    Bitmap previewBitmap;

	/**
	 * When set, DoButtonEnterRunnable skips the entrance and PhotoActionStartRunnable reports to
	 * the callback instead of animating.
	 */
	boolean callbackPending;
    /**
     * Tells PhotoActionStartRunnable to dismiss rather than animate; that runnable and
     * PhotoActionExitListener both clear it.
     */
    boolean dismissing;
    boolean animating;

	final Context context;
    final BitmapHolder bitmapHolder;

	PhotoActionCallback callback;

    private ValueAnimator runningAnimator;
	/**
	 * Window coordinates of the text and drawing icons, filled by highlightTouchArea; each stays
	 * (0, 0) until then, which getTouchPoint treats as unknown.
	 */
	private int[] leftLocation = new int[2];
	private int[] rightLocation = new int[2];

	private AnimatedImageView preview;
	View dragIndicator;
    private ViewGroup container;
    private RelativeLayout root;
    /**
     * Set by showPreview and cleared by getTouchPoint.
     */
    private boolean shown;

	public PhotoActionController(Context context, ViewGroup container, PhotoActionCallback callback, BitmapHolder bitmapHolder) {
		this.context = context;
		this.container = container;
		this.callback = callback;
        this.bitmapHolder = bitmapHolder;
		// Inflated with the container as parent but not attached; showPreview adds it later at a
		// chosen child index.
		root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.controller_photo_action, container, false);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setView(root);
		root.setBackgroundColor(context.getResources().getColor(R.color.ifttt_black));

        cancelText = (TextView) root.findViewById(R.id.large_cancel_text);
		preview = (AnimatedImageView) root.findViewById(R.id.preview);
		dragIndicator = root.findViewById(R.id.drag_indicator);
		preview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		cancelIcon = (ImageView) findView(R.id.post_photo_cancel);
		drawingIcon = (ImageView) findView(R.id.post_photo_drawing);
		textIcon = (ImageView) findView(R.id.post_photo_text);

		// One oval drawable becomes the background of both the drawing and the text icon, so the
		// two share it.
		ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.getPaint().setColor(this.context.getResources().getColor(R.color.semi_transparent_black));
		ViewDrawableUtils.setBackground(drawingIcon, background);
		// 150 of 255 is the resting icon alpha; highlightTouchArea raises the active icon to 255
		// and returns the others to 150.
		drawingIcon.getDrawable().setAlpha(150);

		ViewDrawableUtils.setBackground(textIcon, background);
		textIcon.getDrawable().setAlpha(150);

		cancelIcon.getDrawable().setAlpha(150);

    }

    public void setDismissing(boolean dismissing) {
        this.dismissing = dismissing;
    }

    public boolean isDismissing() {
        return dismissing;
    }

    public void showPreview(Bitmap previewBitmap, Bitmap background, int index, PhotoActionStyle previewStyle,
	                        Animator.AnimatorListener exitListener, String recipeId, int position) {
		// previewBitmap is kept for getPreviewBitmap and for recycling in release and in the exit
		// listener.
		shown = true;
        this.previewBitmap = previewBitmap;
		preview.setImageBitmap(background);
		container.addView(root, index);

		// NONE matches no case, so the overlay is added with no entrance animation.
		switch (previewStyle) {
			case SHRINK:
				// Posted, so PhotoActionStartRunnable reads callbackPending and dismissing on a
				// later UI pass, after any setter called in the meantime.
				preview.post(new PhotoActionStartRunnable(this, previewStyle, recipeId, position, exitListener));
				break;
			case SLIDE_UP:
				slideUpPreview();
				break;
		}
	}

	public void animateDragIndicator(boolean delayEnter) {
		// The pivot is centered horizontally and sits vertically at the center of a small do
		// button resting on its bottom margin. For example, height 1000 px, button 80 px and
		// margin 40 px give pivotY = 1000 − (40 + 40) = 920.
		float pivotX = dragIndicator.getWidth() / 2.0f;
		float pivotY = dragIndicator.getHeight() - (context.getResources().getDimensionPixelSize(
			R.dimen.do_buttons_small_size) / 2.0f + context.getResources().getDimensionPixelSize(
			R.dimen.do_recipe_button_bottom_margin));

		// delayEnter adds 250 ms before the entrance starts.
		dragIndicator.postDelayed(new DoButtonEnterRunnable(this, pivotX, pivotY), delayEnter ? 250L : 0);
	}

	public void slideUpPreview() {
		// The preview starts one screen height below its place and eases back to 0 over 400 ms.
		preview.setTranslationY(DisplayUtils.getScreenHeight(context));
		preview.animate().translationY(0).setInterpolator(new EaseOutInterpolator()).setDuration(400).start();
	}

	/**
	 * Fades out the cancel text.
	 */
	public void fadeOutCancelText() {
		ViewCompat.animate(cancelText).alpha(0f).withLayer().start();
	}

    /**
	 * Fades out the root view's background.
     */
    public void fadeBackground() {
        Drawable backgroundDrawable = root.getBackground();
        // Without a background there is nothing to fade; with no duration set, the ValueAnimator
        // default applies.
        if (backgroundDrawable != null) {
            ValueAnimator animator = ValueAnimator.ofInt(255, 0);
            animator.addUpdateListener(new DrawableAlphaUpdateListener(this, backgroundDrawable));
            animator.start();
        }
    }

	public void dismiss(int delay, Animator.AnimatorListener listener) {
		// The preview slides from 0 down by the window height while the cancel text and drag
		// indicator fade to 0, all together over 400 ms after delay ms.
		ObjectAnimator slideDown = ObjectAnimator.ofFloat(preview, "translationY", 0, DisplayUtils.getWindowHeight(context));
		ObjectAnimator cancelTextFade = ObjectAnimator.ofFloat(cancelText, "alpha", 0);
		ObjectAnimator dragIndicatorFade = ObjectAnimator.ofFloat(dragIndicator, "alpha", 0);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(slideDown, dragIndicatorFade, cancelTextFade);
		animatorSet.setDuration(400);
		// The exit listener is added before the caller's listener, so the overlay is detached and
		// its bitmaps recycled before the caller's onAnimationEnd runs.
		animatorSet.addListener(new PhotoActionExitListener(this));
		animatorSet.addListener(listener);
        animatorSet.setStartDelay(delay);
		animatorSet.start();

		// The icon scale-down and the background fade start at once, not after delay.
		scaleDown(drawingIcon, cancelIcon, textIcon);
        fadeBackground();
	}

    public boolean isShown() {
        return shown;
    }

    public void setCallbackPending(boolean pending) {
        callbackPending = pending;
    }

	public void removeFromContainer() {
		// Acts only while root is a child, so a second call does nothing; the displayed bitmap is
		// recycled before the view is removed.
		if (container.indexOfChild(root) != -1) {
			if (preview.getDrawable() instanceof BitmapDrawable) {
				((BitmapDrawable) preview.getDrawable()).getBitmap().recycle();
			}
			container.removeView(root);
		}
	}

	public void updateText(String text, final boolean enabled) {
		// Text and alpha stay unchanged while an animation is in progress, including the drag
		// indicator entrance.
		if ((runningAnimator != null && runningAnimator.isRunning()) || animating) {
			return;
		}

		cancelText.setText(text);

		// A disabled state dims the preview to 0.6, and the animation starts only when the alpha
		// would change.
		final float previewAlpha = enabled ? 1.0f : 0.6f;
		if (preview.getAlpha() != previewAlpha) {
			ViewCompat.animate(preview).alpha(previewAlpha).setInterpolator(interpolator).withLayer().start();
		}
	}

	public void setTouchAreaAlpha(TouchArea touchArea, int alpha) {
		// LEFT maps to the text icon and RIGHT to the drawing icon; any other area throws. mutate
		// keeps the new alpha from reaching other users of the same drawable state.
		switch (touchArea) {
			case LEFT:
				textIcon.getDrawable().mutate().setAlpha(alpha);
				break;
			case RIGHT:
				drawingIcon.getDrawable().mutate().setAlpha(alpha);
				break;
			default:
				throw new IllegalStateException("Unsupported TouchArea: " + touchArea.name());
		}
	}

	public void highlightTouchArea(TouchArea touchArea) {
		// The active icon scales to 1.25 and gets full alpha while the rest return to scale 1 and
		// alpha 150; any other area resets all three. LEFT and RIGHT also record the icon's window
		// position for getTouchPoint.
		switch (touchArea) {
			case LEFT:
				textIcon.getLocationInWindow(leftLocation);
				scaleUp(textIcon);
				scaleDown(drawingIcon, cancelIcon);
				cancelIcon.getDrawable().setAlpha(150);
				textIcon.getDrawable().mutate().setAlpha(255);
				drawingIcon.getDrawable().mutate().setAlpha(150);
				break;
			case RIGHT:
				drawingIcon.getLocationInWindow(rightLocation);
				scaleUp(drawingIcon);
				scaleDown(cancelIcon, textIcon);
				cancelIcon.getDrawable().setAlpha(150);
				textIcon.getDrawable().mutate().setAlpha(150);
				drawingIcon.getDrawable().mutate().setAlpha(255);
				break;
			case ABOVE:
				scaleUp(cancelIcon);
				scaleDown(textIcon, drawingIcon);
				cancelIcon.getDrawable().setAlpha(255);
				textIcon.getDrawable().mutate().setAlpha(150);
				drawingIcon.getDrawable().mutate().setAlpha(150);
				break;
			default:
				scaleDown(drawingIcon, cancelIcon, textIcon);
				cancelIcon.getDrawable().setAlpha(150);
				textIcon.getDrawable().mutate().setAlpha(150);
				drawingIcon.getDrawable().mutate().setAlpha(150);
				break;
		}
	}

	/**
	 * Each view animates to 1.25× over 150 ms; scaleDown returns views to 1× the same way.
	 */
	private void scaleUp(View... views) {
		for (View view : views) {
			view.animate().scaleX(1.25f).scaleY(1.25f).setInterpolator(interpolator).setDuration(150).start();
		}
	}

	private void scaleDown(View... views) {
		for (View view : views) {
			view.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(interpolator).setDuration(150).start();
		}
	}

	Point getTouchPoint(TouchArea touchArea) {
		// Asking for the touch point also marks the overlay as no longer shown.
		shown = false;
		Point touchPoint;

		switch (touchArea) {
			case LEFT:
				// Use the icon's center when its window location is known, else the drag indicator's pivot.
				if (leftLocation[0] != 0 && leftLocation[1] != 0) {
					// For example, a text icon at (100, 1700) sized 80×80 gives (140, 1740).
					touchPoint = new Point(leftLocation[0] + textIcon.getWidth() / 2,
					                       leftLocation[1] + textIcon.getHeight() / 2);
				} else {
					touchPoint = new Point((int) dragIndicator.getPivotX(), (int) dragIndicator.getPivotY());
				}
				break;
			case RIGHT:
				if (rightLocation[0] != 0 && rightLocation[1] != 0) {
					touchPoint = new Point(rightLocation[0] + drawingIcon.getWidth() / 2, rightLocation[1] +
							drawingIcon.getHeight() / 2);
				} else {
					touchPoint = new Point((int) dragIndicator.getPivotX(), (int) dragIndicator.getPivotY());
				}
				break;
			default:
				// Any area other than LEFT and RIGHT yields (0, 0).
				touchPoint = new Point();
				break;
		}

		return touchPoint;
	}

	public AnimatedImageView getPreview() {
		return preview;
	}

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

	public void release() {
        // The displayed bitmap is handled first, then previewBitmap is recycled whenever it is not
        // null.
        recycleStaleBitmap();

        if (previewBitmap != null) {
            previewBitmap.recycle();
        }
    }

    /**
     * Recycles the displayed bitmap unless it is the preview bitmap.
     */
    public void recycleStaleBitmap() {
        // Acts only while the overlay is attached to container; a detached overlay leaves its
        // bitmap alone.
        if (container.indexOfChild(getView()) >= 0){
            if (preview != null && preview.getDrawable() instanceof BitmapDrawable) {
                BitmapDrawable drawable = (BitmapDrawable) preview.getDrawable();
                if (drawable.getBitmap() != previewBitmap) {
                    drawable.getBitmap().recycle();
                }
            }
        }
    }
}
