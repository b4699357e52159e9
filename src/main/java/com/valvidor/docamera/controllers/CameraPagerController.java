/*
 * Drives the camera page of a pager: it captures or receives a photo, holds it on screen for a
 * decision, then sends it, opens an editor or dismisses it. startCancelConfirm starts a decision
 * either by taking a picture (hold capture) or by reusing an existing PhotoActionController (fast
 * tap). onPictureTaken, onThumbnailPicked, setPendingPhoto and slideUpPhoto all feed preparePhoto,
 * which hands off to CropCallback or ScaleRunnable, and those call showPhotoPreview. onTouchArea
 * then acts on where the finger lifts. decisionState, holdCapture, photoActionController and
 * editingController are shared with the helper listeners, and ResetStateListener clears them when
 * a dismiss animation ends.
 */
package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvidor.docamera.R;
import com.valvidor.docamera.RotationManager;
import com.valvidor.docamera.error.CameraException;
import com.valvidor.docamera.gallery.GalleryCallback;
import com.valvidor.docamera.gallery.GalleryScreen;
import com.valvidor.docamera.filter.FilterLabel;
import com.valvidor.docamera.filter.FilterLabels;
import com.valvidor.docamera.sync.PhotoSyncService;
import com.valvidor.docamera.upload.PhotoUploadTask;
import com.valvidor.docamera.capture.BitmapUtils;
import com.valvidor.docamera.capture.CameraHelper;
import com.valvidor.docamera.capture.ImageThumbnail;
import com.valvidor.docamera.capture.RippleEffect;
import com.valvidor.docamera.views.AnimatedImageView;
import com.valvidor.docamera.views.CameraAnimatedButton;
import com.valvidor.docamera.views.CameraPreview;
import com.valvidor.jazzhands.animation.FadeAnimation;
import com.valvidor.lib.DisplayUtils;
import com.valvidor.lib.analytics.Aspect;
import com.valvidor.lib.analytics.CameraConfirmEvent;
import com.valvidor.lib.analytics.CameraConfirmMethod;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.controller.pager.PagerListener;
import com.valvidor.lib.dolib.controller.DoPagerController;
import com.valvidor.lib.dolib.controller.PagerRecipeController;
import com.valvidor.lib.dolib.view.StatusDotView;
import com.valvidor.lib.dolib.view.TouchArea;
import com.valvidor.lib.images.ImageLoader;
import com.valvidor.lib.settings.SessionManager;

import java.util.HashMap;

public class CameraPagerController extends DoPagerController implements Camera.PictureCallback, Camera.ShutterCallback,
        GalleryCallback, PhotoActionCallback {
    /**
     * Both indicator runnables are kept as fields so removeCallbacks can cancel an earlier posting
     * of the same instance before it is posted again.
     */
    private Runnable hideIndicatorRunnable = new DelayedHideRunnable(this);

    private Runnable showIndicatorRunnable = new DelayedShowRunnable(this);

    /**
     * True when the photo came from the press-and-hold capture in startCancelConfirm; the
     * fast-tap, gallery and slide-up paths set it false. It picks the tracked confirm method,
     * whether sendPhoto uploads the bitmap, and whether dismissing opens the gallery overlay.
     */
    boolean holdCapture = true;
    /**
     * Null when no decision is on screen; startCancelConfirm and preparePhoto create it and
     * ResetStateListener sets it back to null, so a null value makes the next startCancelConfirm
     * take a new picture.
     */
    PhotoActionController photoActionController;

    /**
     * Passed to both PhotoActionController constructors here; slideUpPhoto previews whatever
     * bitmap it holds and clearCapture recycles it.
     */
    final BitmapHolder bitmapHolder = new BitmapHolder();
    /**
     * Goes NONE to PENDING in startCancelConfirm, PENDING to DECIDED when onTouchArea sends or a
     * hold capture is dismissed, and back to NONE through ResetStateListener, a fast-tap dismiss
     * or a failed capture.
     */
    DecisionState decisionState = DecisionState.NONE;
    Animator.AnimatorListener resetStateListener = new ResetStateListener(this);
    /**
     * Set by ScaleRunnable when a scaled preview is shown and cleared on confirm or dismiss, so
     * CONFIRMED is tracked at most once per preview.
     */
    boolean pendingConfirmTracking = false;
    private boolean showingPreview = false;
    boolean pendingSlideUp = false;
    /**
     * Last area handled by updateTouchArea; repeated move events in the same area are ignored
     * until it changes.
     */
    private TouchArea lastTouchArea = TouchArea.WITHIN;
    TextView filterName;
    /**
     * Copied from the last showPhotoPreview call; when true, dismissals use no delay and the
     * gallery overlay is not opened.
     */
    private boolean skipDismissAnimation;
    /**
     * Event id returned by the base class when a photo is sent; onTouchArea returns it and
     * sendPhoto uses it as the tag of the matching status dot.
     */
    private String eventId;
    CameraPreview cameraPreview;
    RotationManager rotationManager;

    /**
     * Path of a photo that already exists as a file; sendPhoto hands it to PhotoSyncService when
     * the photo is neither a camera capture nor edited.
     */
    private String filePath;

    View flashView;

    ImageView switchCameraButton;

    ImageView flashButton;

    ImageView galleryButton;

    PhotoEditingController editingController;

    /**
     * Set when preparePhoto handles a shared photo; from then on finishOrDismiss closes the
     * activity and sendPhoto shows a toast instead of the status dot animation.
     */
    private boolean fromShareIntent;

    GalleryScreen galleryScreen;

    /**
     * One target instance receives both the initial thumbnail load in loadLastPhoto and the reload
     * after each upload in UploadCallback.
     */
    final com.squareup.picasso.Target thumbnailTarget = new BitmapTargetCallback(this);

    public CameraPagerController(Activity activity, Class<? extends PagerRecipeController> pageClass,
            PagerListener pagerListener) {
        super(activity, pageClass, new CameraEmptyStateController(activity, pagerListener), pagerListener);
        // The status-dot touch target is inset by one icon touch area on the left and right.
        int touchAreaSize = this.activity.getResources().getDimensionPixelSize(R.dimen.icon_touch_area_size);
        View statusDotsTouchTarget = findView(R.id.do_pager_status_dots_touch_target);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) statusDotsTouchTarget.getLayoutParams();
        marginLayoutParams.leftMargin = touchAreaSize;
        marginLayoutParams.rightMargin = touchAreaSize;
        statusDotsTouchTarget.setLayoutParams(marginLayoutParams);
        // Needs galleryButton, which initControls sets while inflating the foreground, to exist
        // already, because updateGalleryThumbnail draws into it.
        loadLastPhoto();
        // Registers a fade animation for the press-and-hold indicator with the pager's JazzHands
        // presenter.
        this.pager.getJazzHandsAnimationPresenter().addAnimation(
                R.id.press_hold_indicator,
                new FadeAnimation(-1, false));
    }

    public boolean isShowingPreview() {
        return this.showingPreview;
    }

    @Override
    protected void inflateBackground(FrameLayout frameLayout) {
        initCameraViews(LayoutInflater.from(this.activity).inflate(R.layout.controller_camera_pager_background, frameLayout, true));
    }

    @Override
    protected void inflateForeground(RelativeLayout relativeLayout) {
        initControls(LayoutInflater.from(this.activity).inflate(R.layout.controller_camera_foreground_control, relativeLayout, true));
    }

    @Override
    protected int getBackgroundColor() {
        // White at alpha 200 of 255, about 78 percent opaque.
        return Color.argb(200, 255, 255, 255);
    }

    @Override
    public String onTouchArea(TouchArea touchArea, String recipeId, int position) {
        if (this.photoActionController == null) {
            return this.eventId;
        }
        switch (touchArea) {
            case WITHIN:
                // Only a pending decision is acted on; in NONE or DECIDED the lift returns the
                // current event id unchanged.
                if (!this.decisionState.equals(DecisionState.PENDING)) {
                    return this.eventId;
                }
                // With no preview on screen there is nothing to send, so the controls are
                // restored, or a share activity is finished.
                if (!this.photoActionController.isShown()) {
                    finishOrDismiss();
                } else {
                    this.decisionState = DecisionState.DECIDED;
                    // fromCamera is holdCapture, so only hold captures upload the bitmap; fast-tap
                    // and gallery photos go to the sync service by file path.
                    sendPhoto(this.photoActionController.getPreviewBitmap(), this.photoActionController.getPreview(),
                            recipeId, position, null, false, this.holdCapture);
                    // Tracks CONFIRMED once per scaled preview, choosing HOLD or FAST_TAP from
                    // holdCapture.
                    if (this.pendingConfirmTracking) {
                        CameraConfirmMethod cameraConfirmMethod;
                        this.pendingConfirmTracking = false;
                        if (this.holdCapture) {
                            cameraConfirmMethod = CameraConfirmMethod.HOLD;
                        } else {
                            cameraConfirmMethod = CameraConfirmMethod.FAST_TAP;
                        }
                        EventTracker.getInstance(this.activity).trackCameraConfirm(cameraConfirmMethod, CameraConfirmEvent.CONFIRMED);
                    }
                }
                // Runs for every pending WITHIN lift, whether or not a photo was sent.
                this.photoActionController.setCallbackPending(true);
                this.pager.setSwipeEnabled(true);
                break;
            // LEFT and RIGHT open an editor only when a preview is shown; without one they behave
            // like an abandoned press.
            case LEFT:
                if (!this.photoActionController.isShown()) {
                    finishOrDismiss();
                    break;
                } else
                    launchTool(touchArea, EditMode.TEXT);
                break;
            case RIGHT:
                if (!this.photoActionController.isShown()) {
                    finishOrDismiss();
                    break;
                } else
                    launchTool(touchArea, EditMode.DRAWING);
                break;

            // Dismisses the decision. A hold capture ends in DECIDED, so no later lift sends it
            // until ResetStateListener restores NONE; a fast tap returns to NONE at once and opens
            // the gallery overlay unless the photo came from a share or skips the dismiss
            // animation.
            case ABOVE:
            case NONE:
                this.photoActionController.setDismissing(true);
                ((CameraAnimatedButton) this.adapter.getCurrentPage().getDoButtonView()).setFreezed(false);
                if (!this.photoActionController.isShown()) {
                    showControls(0);
                } else {
                    // Dismissed with duration 0 and resetStateListener, which clears both
                    // controllers once the dismiss ends.
                    this.photoActionController.dismiss(0, this.resetStateListener);
                    showControls(400);
                    this.pendingConfirmTracking = false;
                    EventTracker.getInstance(this.activity).trackCameraConfirm(this.holdCapture ? CameraConfirmMethod.HOLD : CameraConfirmMethod.FAST_TAP, CameraConfirmEvent.DISMISSED);
                    if (!this.holdCapture) {
                        this.decisionState = DecisionState.NONE;
                        if (!this.fromShareIntent && !this.skipDismissAnimation) {
                            showOverlay();
                        }
                    } else {
                        this.decisionState = DecisionState.DECIDED;
                    }
                }
                this.pager.setSwipeEnabled(true);
                break;

            default:
                // Any TouchArea value outside the five handled ones is rejected.
                throw new IllegalStateException("Unsupported touch area:  " + touchArea);
        }
        return this.eventId;
    }

    /**
     * Unfreezes the do button, then either closes the activity for a shared photo or shows the
     * capture controls again.
     */
    private void finishOrDismiss() {
        ((CameraAnimatedButton) this.adapter.getCurrentPage().getDoButtonView()).setFreezed(false);
        if (this.fromShareIntent) {
            this.activity.finish();
            return;
        }
        showControls(0);
    }

    /**
     * Hides the released touch area, plays a ripple from its point with the text or pencil icon,
     * and applies the photo to the editor through ApplyImageRunnable. Recipe id and position are
     * read now, so the runnable uses the page that was current at release.
     */
    private void launchTool(final TouchArea touchArea, final EditMode editMode) {
        String recipeId = getCurrentRecipeId();
        int position = getCurrentPosition();
        Point touchPoint = this.photoActionController.getTouchPoint(touchArea);
        Bitmap toolIcon = touchArea.equals(TouchArea.LEFT) ?
                BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.text) :
                BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.drawing_pencil);
        this.photoActionController.setTouchAreaAlpha(touchArea, 0);
        RippleEffect.show(this.activity, (ViewGroup) getView(), touchPoint.x, touchPoint.y,
                this.activity.getResources().getColor(R.color.ifttt_black), toolIcon,
                new ApplyImageRunnable(this, editMode, recipeId, position));
        this.pager.setSwipeEnabled(true);
        ((CameraAnimatedButton) this.adapter.getCurrentPage().getDoButtonView()).setFreezed(false);
    }

    @Override
    public void startCancelConfirm() {
        if (this.decisionState.equals(DecisionState.NONE)) {
            if (this.photoActionController != null) {
                this.holdCapture = false;
                this.photoActionController.animateDragIndicator(true);
            } else {
                this.photoActionController = new PhotoActionController(this.activity, (ViewGroup) getView(), this, this.bitmapHolder);
                this.holdCapture = true;
                this.cameraPreview.takePicture();
                this.cameraPreview.setNeedBorder(true);
                this.holdCapture = true;
            }
            this.photoActionController.updateText(this.activity.getString(R.string.cancel_question), true);
            this.decisionState = DecisionState.PENDING;
            ((CameraAnimatedButton) this.adapter.getCurrentPage().getDoButtonView()).setFreezed(true);
            this.pager.setSwipeEnabled(false);
        }
    }

    @Override
    public void onActionFinished(boolean didShrink, String recipeId, int position) {
        EventTracker.getInstance(this.activity).trackCameraConfirm(CameraConfirmMethod.FAST_TAP, CameraConfirmEvent.SHOWN);
        EventTracker.getInstance(this.activity).trackCameraConfirm(CameraConfirmMethod.FAST_TAP, CameraConfirmEvent.CONFIRMED);
        this.pendingConfirmTracking = false;
        onTouchArea(TouchArea.WITHIN, recipeId, position);
    }

    @Override
    public void updateTouchArea(TouchArea touchArea) {
        String text;
        if (this.photoActionController != null && this.photoActionController.isShown() && !touchArea.equals(this.lastTouchArea)) {
            switch (touchArea) {
                case WITHIN:
                case NONE:
                    text = this.activity.getString(R.string.cancel_question);
                    break;
                case LEFT:
                    text = this.activity.getString(R.string.release_text);
                    break;
                case RIGHT:
                    text = this.activity.getString(R.string.release_draw);
                    break;
                case ABOVE:
                    text = this.activity.getString(R.string.release_cancel);
                    break;
                default:
                    throw new IllegalStateException("Unsupported area: " + touchArea);
            }
            this.photoActionController.updateText(text, false);
            this.photoActionController.highlightTouchArea(touchArea);
            this.lastTouchArea = touchArea;
        }
    }

    @Override
    public void onRecipesLoaded() {
        super.onRecipesLoaded();
        this.galleryButton.setVisibility(this.adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRecipesChanged() {
        super.onRecipesChanged();
        this.galleryButton.setVisibility(this.adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void attachPreview() {
        this.cameraPreview.start(this.pager, this.flashButton, this, this);
    }

    public void releasePreview() {
        this.cameraPreview.pauseCamera();
    }

    /**
     * Only stops orientation updates; the camera itself is paused by releasePreview.
     */
    public void pauseCamera() {
        this.rotationManager.stopListening();
    }

    public void resumeCamera() {
        this.rotationManager.startListening();
    }

    /**
     * Sizes the camera preview from DisplayUtils.getPreviewDimensions, width at index 0 and height
     * at index 1, inside the background container.
     */
    private void initCameraViews(View view) {
        this.rotationManager = RotationManager.getInstance(this.activity);
        this.flashView = view.findViewById(R.id.flashing);
        this.cameraPreview = new CameraPreview(this.activity);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.camera_pager_background_preview_container);
        int[] previewDimensions = DisplayUtils.getPreviewDimensions(this.activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(previewDimensions[0], previewDimensions[1]);
        frameLayout.addView(this.cameraPreview, layoutParams);
    }

    /**
     * Shows the newest photo's cached thumbnail at once without animation, then loads the same
     * file through thumbnailTarget. With no photo, the gallery button keeps its current image.
     */
    public final void loadLastPhoto() {
        ImageThumbnail lastThumbnail = CameraHelper.getLastThumbnail(this.activity);
        if (lastThumbnail != null) {
            updateGalleryThumbnail(lastThumbnail.bitmap, false, 0);
            ImageLoader.load(this.activity, this.thumbnailTarget, "file:" + lastThumbnail.path, true);
        }
    }

    /**
     * Wires the gallery, flash, switch-camera and filter buttons, then registers them, the do
     * button and the filter name with rotationManager.
     */
    private void initControls(View view) {
        this.galleryButton = (ImageView) view.findViewById(R.id.gallery_btn);
        this.galleryButton.setOnClickListener(new ToggleControlsClickListener(this));
        this.galleryButton.setOnLongClickListener(new RecycleLongClickListener(this));
        this.flashButton = (ImageView) view.findViewById(R.id.camera_pager_background_button_flash);
        this.flashButton.setOnClickListener(new FlashClickListener(this));
        this.switchCameraButton = (ImageView) view.findViewById(R.id.camera_pager_background_button_switch_camera);
        this.switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
        this.filterName = (TextView) view.findViewById(R.id.filter_name);
        ImageView filterButton = (ImageView) view.findViewById(R.id.camera_filter_btn);
        filterButton.setOnClickListener(new FilterClickListener(this));
        this.rotationManager.addViews(this.galleryButton, this.flashButton, this.switchCameraButton, this.doButtonView,
                filterButton, this.filterName);
    }

    /**
     * Ends any earlier caption animation stored in the view tag, so rapid taps jump it to its
     * final state instead of overlapping, then fades the caption in and out after a 500 ms delay.
     * The new set goes into the tag for the next call.
     */
    void animateFilterName(FilterLabel filterLabel) {
        if (!(this.filterName.getTag() == null || !(this.filterName.getTag() instanceof AnimatorSet))) {
            ((AnimatorSet) this.filterName.getTag()).end();
        }
        Animator fadeIn = ObjectAnimator.ofFloat(this.filterName, "alpha", new float[]{1.0f});
        fadeIn.addListener(new CaptionAnimatorListener(this, filterLabel));
        Animator fadeOut = ObjectAnimator.ofFloat(this.filterName, "alpha", new float[]{0.0f});
        fadeOut.setStartDelay(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeIn).before(fadeOut);
        animatorSet.start();
        this.filterName.setTag(animatorSet);
    }

    /**
     * Treated as a non-hold photo. It previews the bitmap already in bitmapHolder, the newest photo,
     * whose file is the one sent, and skips the dismiss animation.
     */
    final void slideUpPhoto() {
        this.holdCapture = false;
        ImageThumbnail newest = CameraHelper.getLastThumbnail(this.activity);
        this.filePath = newest != null ? newest.path : null;
        hideControls(0);
        preparePhoto(this.bitmapHolder.bitmap, false, PhotoActionStyle.SLIDE_UP, true, false);
    }

    /**
     * Shows the indicator on the next pass of the view's queue and hides it 1400 ms later;
     * removing pending callbacks first makes each call restart the timer.
     */
    public void scheduleHideIndicator() {
        getView().removeCallbacks(this.showIndicatorRunnable);
        getView().post(this.showIndicatorRunnable);
        getView().removeCallbacks(this.hideIndicatorRunnable);
        getView().postDelayed(this.hideIndicatorRunnable, 1400);
    }

    /**
     * A tap is a start followed at once by a lift within the button.
     */
    public void tapDoButton() {
        startCancelConfirm();
        onTouchArea(TouchArea.WITHIN, getCurrentRecipeId(), getCurrentPosition());
    }

    /**
     * Always recycles the held bitmap, but releases the action and editing controllers only when
     * SessionManager reports no active sessions.
     */
    public void clearCapture() {
        if (this.bitmapHolder.bitmap != null) {
            this.bitmapHolder.bitmap.recycle();
        }
        if (SessionManager.getInstance().activeCount() <= 0) {
            if (this.photoActionController != null) {
                this.photoActionController.release();
            }
            if (this.editingController != null) {
                this.editingController.releaseBitmaps(true);
            }
        }
    }

    /**
     * Returns false when there is nothing to cancel, meaning no editing controller and no shown
     * action preview. The camera preview resumes in every case.
     */
    public boolean cancelCapture(boolean animate) {
        boolean handled = true;
        this.showingPreview = false;
        this.cameraPreview.resumePreview();
        this.cameraPreview.setNeedBorder(false);
        if (this.editingController != null) {
            // An open editor is dismissed in place of the action preview.
            this.editingController.animateDismiss(animate, this.resetStateListener);
            showControls(0);
            if (!this.skipDismissAnimation && !this.holdCapture) {
                showOverlay();
            }
        } else if (this.photoActionController == null || !this.photoActionController.isShown()) {
            handled = false;
        } else {
            if (!this.skipDismissAnimation && !this.holdCapture) {
                showOverlay();
            }
            // The dismiss duration is 0 or 400 according to skipDismissAnimation, and showControls
            // gets the same value.
            this.photoActionController.dismiss(this.skipDismissAnimation ? 0 : 400, this.resetStateListener);
            if (!this.skipDismissAnimation) {
                showControls(400);
            } else {
                showControls(0);
            }
        }
        return handled;
    }

    /**
     * Creates the gallery screen at most once and inserts it directly above the foreground view;
     * dismissOverlay starts its removal.
     */
    protected void showOverlay() {
        if (this.galleryScreen == null) {
            this.galleryScreen = new GalleryScreen(this.activity, this);
            int foregroundIndex = ((ViewGroup) getView()).indexOfChild(this.foregroundView);
            ((ViewGroup) getView()).addView(this.galleryScreen.getView(), foregroundIndex + 1);
        }
    }

    @Override
    public void onDestroyController() {
        super.onDestroyController();
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        float aspectRatio;
        Camera.Size previewSize = this.cameraPreview.getPreviewSize();
        float rawRatio = ((float) previewSize.width) / ((float) previewSize.height);
        if (rawRatio > 1.0f) {
            aspectRatio = 1.0f / rawRatio;
        } else {
            aspectRatio = rawRatio;
        }
        int screenHeight = DisplayUtils.getScreenHeight(this.activity);
        float cropRatio = ((float) (screenHeight - DisplayUtils.getBottomBarHeight(this.activity))) / ((float) screenHeight);
        try {
            Bitmap photo = CameraHelper.decodeCropped(aspectRatio, cropRatio, this.cameraPreview.isFrontCamera(),
                    this.rotationManager.getOrientation(), data, this.cameraPreview.getFilter());
            // cropFromPreview is true, so the background comes from a rendered preview frame
            // through CropCallback.
            preparePhoto(photo, true, PhotoActionStyle.SHRINK, false, false);
        } catch (CameraException cameraException) {
            // State is reset to NONE so a new capture can start.
            // The preview is stopped on both paths.
            Toast.makeText(this.activity, R.string.camera_oom_error_toast, Toast.LENGTH_LONG).show();
            this.photoActionController = null;
            this.editingController = null;
            this.decisionState = DecisionState.NONE;
        }
        this.cameraPreview.stopPreview();
    }

    /**
     * Entry point for a shared photo: no crop, no animation style, the dismiss animation skipped
     * and fromShareIntent set.
     */
    public void setPendingPhoto(Bitmap bitmap, String filePath) {
        this.filePath = filePath;
        preparePhoto(bitmap, false, PhotoActionStyle.NONE, true, true);
    }

    /**
     * Shared path for every photo source. The old preview view is removed and a controller is
     * created if needed before the bitmap is checked; a null or zero-sized bitmap only shows an
     * error toast. Controls are hidden unless a dismiss is under way, and the background is then
     * built from a camera frame or by scaling on a later UI pass.
     */
    private void preparePhoto(Bitmap bitmap, boolean cropFromPreview, PhotoActionStyle photoActionStyle,
            boolean skipDismissAnimation, boolean fromShare) {
        if (this.photoActionController != null) {
            this.photoActionController.removeFromContainer();
        }
        if (this.photoActionController == null) {
            this.photoActionController = new PhotoActionController(this.activity, (ViewGroup) getView(), this, this.bitmapHolder);
        }
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            Toast.makeText(this.activity, R.string.error_decoding_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!this.photoActionController.isDismissing()) {
            hideControls(0);
        }
        if (fromShare && this.photoActionController != null) {
            this.fromShareIntent = true;
            this.photoActionController.removeFromContainer();
        }
        // Recipe id and position are read now, so the preview stays tied to the page that was
        // current when the photo arrived.
        String recipeId = getCurrentRecipeId();
        int position = getCurrentPosition();
        if (cropFromPreview) {
            this.cameraPreview.setRenderCallback(new CropCallback(this, bitmap, photoActionStyle, skipDismissAnimation, recipeId, position));
        } else {
            getView().post(new ScaleRunnable(this, bitmap, photoActionStyle, skipDismissAnimation, recipeId, position));
        }
    }

    /**
     * background is the screen-sized image shown and photo the full photo. The preview goes just
     * below the pager. skipDismissAnimation is kept for later cancel and dismiss handling.
     */
    protected void showPhotoPreview(Bitmap background, Bitmap photo, PhotoActionStyle photoActionStyle,
            boolean skipDismissAnimation, String recipeId, int position) {
        this.showingPreview = true;
        int previewIndex = ((ViewGroup) getView()).indexOfChild(this.pager) - 1;
        this.photoActionController.showPreview(photo, background, previewIndex, photoActionStyle, this.resetStateListener,
                recipeId, position);
        this.skipDismissAnimation = skipDismissAnimation;
    }

    /**
     * Sends a decided photo: it gets an event id from the base class, tracks it with filter and
     * camera type, uploads the bitmap or asks PhotoSyncService to sync the file, updates the
     * thumbnail, animates the status dot and then restores the controls.
     */
    final void sendPhoto(Bitmap bitmap, AnimatedImageView animatedImageView, String recipeId, int position, String message,
            boolean edited, boolean fromCamera) {
        this.showingPreview = false;
        if (this.hintShown) {
            hideHint();
        }
        this.eventId = super.onTouchArea(TouchArea.WITHIN, recipeId, position);
        // Front camera is reported only for hold captures, and orientation is 0 for edited photos
        // that did not come from a hold capture.
        boolean frontCamera = this.holdCapture && CameraHelper.isFrontCamera(this.activity);
        int orientation = (!edited || this.holdCapture) ? this.rotationManager.getOrientation() : 0;
        HashMap<String, String> additionalParams = new HashMap<>();
        additionalParams.put("camera_filter", FilterLabels.labelFor(this.activity, this.cameraPreview.getFilter()).label);
        additionalParams.put("camera_type", frontCamera ? "front" : "rear");
        Aspect aspect = this.fromShareIntent ? Aspect.SHARE_INTENT : Aspect.NONE;
        EventTracker.getInstance(this.activity).trackEvent("active_user", aspect);
        EventTracker.getInstance(this.activity).trackStatement("do_pressed", aspect, recipeId, this.eventId, additionalParams);
        // Front-camera orientations 0 and 180 are shifted by 180: 0 becomes 180 and 180 becomes
        // 360, while 90 and 270 stay as they are.
        if (frontCamera && (orientation == 0 || orientation == 180)) {
            orientation += 180;
        }
        if (fromCamera || edited) {
            PhotoUploadTask uploader = new PhotoUploadTask(
                    this.activity,
                    this.eventId,
                    orientation,
                    frontCamera,
                    edited && !this.holdCapture,
                    recipeId,
                    message,
                    new UploadCallback(this));
            if (bitmap != null) {
                // The thumbnail is drawn unrotated for edited non-hold photos; otherwise it uses
                // the camera display rotation for the orientation above.
                updateGalleryThumbnail(bitmap, true,
                        (edited && !this.holdCapture ?
                                0 :
                                BitmapUtils.getCameraDisplayRotation(this.cameraPreview.isFrontCamera(), orientation)));
                uploader.execute(bitmap);
            }
        } else {
            // Photos that already exist as files are handed to the sync service by path.
            Bundle bundle = new Bundle();
            bundle.putString("com.valvidor.docamera.RECIPE_ID", recipeId);
            bundle.putString("com.valvidor.docamera.FILE_PATH", this.filePath);
            bundle.putString("com.valvidor.docamera.EVENT_ID", this.eventId);
            bundle.putString("com.valvidor.docamera.PHOTO_CAPTION", message);
            Intent intent = new Intent(this.activity, PhotoSyncService.class);
            intent.putExtras(bundle);
            this.activity.startService(intent);
        }
        if (!this.fromShareIntent) {
            // The dot for this event is found by its tag, and the animation is posted to the dot's
            // queue instead of running inline.
            StatusDotView statusDotView = (StatusDotView) getView().findViewWithTag(this.eventId);
            if (statusDotView != null) {
                statusDotView.post(new DotAnimationRunnable(this, statusDotView, animatedImageView));
            }
        } else {
            Toast.makeText(this.activity, R.string.sending_photo, Toast.LENGTH_LONG).show();
        }
        finishOrDismiss();
    }

    /**
     * Scales the bitmap so its shorter side equals the thumbnail size, then rounds and rotates it.
     * Example: 4000x3000 with a 120-pixel thumbnail gives 160x120. The bitmap already in the
     * button is recycled before the new one is set, and animate fades the button in over 300 ms.
     */
    private void updateGalleryThumbnail(Bitmap bitmap, boolean animate, int rotation) {
        int thumbnailSize = this.activity.getResources().getDimensionPixelSize(R.dimen.gallery_btn_size);
        int width;
        int height;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            width = (bitmap.getWidth() * thumbnailSize) / bitmap.getHeight();
            height = thumbnailSize;
        } else {
            height = (bitmap.getHeight() * thumbnailSize) / bitmap.getWidth();
            width = thumbnailSize;
        }
        Bitmap roundedBitmap = BitmapUtils.createRoundedBitmap(Bitmap.createScaledBitmap(bitmap, width, height, false),
                this.activity.getResources().getDimensionPixelSize(R.dimen.gallery_rounded_radius), rotation,
                thumbnailSize, false);
        if (!(this.galleryButton.getDrawable() == null || !(this.galleryButton.getDrawable() instanceof BitmapDrawable))) {
            ((BitmapDrawable) this.galleryButton.getDrawable()).getBitmap().recycle();
        }
        if (animate) {
            this.galleryButton.setAlpha(0.0f);
            this.galleryButton.setImageBitmap(roundedBitmap);
            this.galleryButton.animate().alpha(1.0f).setDuration(300).start();
            return;
        }
        this.galleryButton.setImageBitmap(roundedBitmap);
    }

    public boolean hasOverlay() {
        return this.galleryScreen != null;
    }

    /**
     * Returns false when no gallery screen exists; otherwise it starts an immediate dismiss
     * handled by RemoveOverlayAnimatorListener.
     */
    public boolean dismissOverlay() {
        if (this.galleryScreen == null) {
            return false;
        }
        this.galleryScreen.dismiss(0, new RemoveOverlayAnimatorListener(this));
        return true;
    }

    @Override
    public void onThumbnailPicked(Bitmap bitmap, String filePath) {
        this.cameraPreview.stopPreview();
        this.filePath = filePath;
        this.holdCapture = false;
        preparePhoto(bitmap, false, PhotoActionStyle.NONE, false, false);
        scheduleHideIndicator();
        this.pager.setSwipeEnabled(true);
        this.galleryScreen.dismiss(50, new RemovePreviewAnimatorListener(this));
    }

    @Override
    public void onBackPressed() {
        dismissOverlay();
    }

    @Override
    public void onShutter() {
        this.flashView.setVisibility(View.VISIBLE);
        this.flashView.animate().alpha(0.0f).setDuration(150).setListener(new HideViewAnimatorListener(this)).start();
    }

    /**
     * Drives FadeInUpdateListener with a value from 0 to 1 over the given milliseconds; animateOut
     * does the reverse with FadeOutUpdateListener.
     */
    public void animateIn(int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator.setDuration(duration);
        animator.addUpdateListener(new FadeInUpdateListener(this));
        animator.start();
    }

    public void animateOut(int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        animator.setDuration(duration);
        animator.addUpdateListener(new FadeOutUpdateListener(this));
        animator.start();
    }
}
