/*
 * Drives a photo editing screen where the user either draws on a photo or places a caption that
 * can be dragged, scaled and rotated, then composes everything into one bitmap. The constructor
 * inflates the layout, wires the buttons and caption editor to small listener classes that reach
 * back into package-visible fields, and selects the starting mode. setBitmaps must run before
 * composeEditedBitmap, releaseBitmaps or dismissal, since it stores the rotated full-size bitmap
 * and the rotation that export later undoes. Touches on the caption pass through onTouch to the
 * scale, rotate, pan and tap detectors, and results reach the host through PhotoEditingCallback.
 */
package com.valvidor.docamera.controllers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvidor.docamera.R;
import com.valvidor.docamera.gesture.PanGestureDetector;
import com.valvidor.docamera.gesture.RotateGestureDetector;
import com.valvidor.docamera.views.AnimatedImageView;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.DisplayUtils;
import com.valvidor.lib.views.ForegroundImageView;
import com.valvidor.lib.views.ViewDrawableUtils;
import com.valvidor.lib.font.widget.AvenirHeavyMultilineEditText;
import com.valvidor.lib.font.widget.AvenirHeavyTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the caption label's touch listener; setMode and the text-editing handlers attach or
 * detach it to turn caption gestures on and off.
 */
public class PhotoEditingController extends ViewController implements View.OnTouchListener {
    Context context;
    AnimatedImageView photoView;
    TextView textView;
    AvenirHeavyMultilineEditText editText;
    ForegroundImageView sendButton;
    ForegroundImageView closeButton;
    ForegroundImageView drawingButton;
    ForegroundImageView textButton;
    PhotoEditingCallback callback;
    /**
     * Null until the constructor's setMode call; setMode compares against it so that repeated
     * selections skip the full switch.
     */
    EditMode mode;
    /**
     * Full-size bitmap rotated into display orientation; export renders the strokes onto it.
     */
    private Bitmap originalBitmap;
    /**
     * Rotation applied for display; composeEditedBitmap applies its negative so the output returns
     * to the input orientation.
     */
    private int rotationDegrees;
    private ViewGroup container;
    private ScaleGestureDetector scaleDetector;
    private PanGestureDetector panDetector;
    private RotateGestureDetector rotateDetector;
    private GestureDetector tapDetector;

    /**
     * mode must not be null, because setMode calls mode.equals on it.
     */
    public PhotoEditingController(Context context, ViewGroup container, EditMode mode,
                                  PhotoEditingCallback callback) {
        // Fails fast because the send and cancel handlers call the callback without checking it.
        if (callback == null) {
            throw new NullPointerException("PhotoEditingCallback cannot be null");
        }

        this.context = context;
        this.callback = callback;
        this.container = container;

        // The root is inflated with the container's layout params but not attached; dismissEditor
        // later checks whether the view was added to the container.
        setView(LayoutInflater.from(context).inflate(
                R.layout.controller_photo_editing, container, false));

        photoView = (AnimatedImageView) findView(R.id.photo_editing_img);
        textView = (AvenirHeavyTextView) findView(R.id.photo_editing_text);
        textView.setOnTouchListener(this);

        editText = (AvenirHeavyMultilineEditText) findView(R.id.photo_editing_edt);
        editText.setOnEditorActionListener(new EditorActionHandler(this));
        editText.setOnBackPressedListener(new BackPressedHandler(this));

        sendButton = (ForegroundImageView) findView(R.id.send_btn);
        sendButton.setOnClickListener(new SendClickListener(this));

        closeButton = (ForegroundImageView) findView(R.id.close_btn);
        closeButton.setOnClickListener(new CancelClickListener(this));

        drawingButton = (ForegroundImageView) findView(R.id.drawing_btn);
        drawingButton.setOnClickListener(new DrawingClickListener(this));

        textButton = (ForegroundImageView) findView(R.id.text_btn);
        textButton.setOnClickListener(new TextClickListener(this));

        // Runs after every view is bound because setMode touches the photo view, label and
        // buttons; mode is still null here, so the full switch runs.
        setMode(mode);

        initGestureDetectors(context);
    }

    /**
     * Creates one detector per gesture, and each one reports to a listener that updates the
     * caption label's transform.
     */
    private void initGestureDetectors(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this));
        panDetector = new PanGestureDetector(this.context, new TranslateGestureListener(this));
        rotateDetector = new RotateGestureDetector(this.context, new RotateGestureListener(this));
        tapDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    /**
     * When original and preview are different objects, each is recycled once its rotated copy
     * exists. When they are the same object, neither rotation recycles it, so it stays usable for
     * the second rotation. If editing is not in place, the photo's parent is resized to the
     * photo's aspect ratio and centred.
     */
    public void setBitmaps(Bitmap original, Bitmap preview, int rotationDegrees, boolean isInPlace) {
        this.originalBitmap = rotateBitmap(original, rotationDegrees, original != preview);
        showRotatedBitmap(preview, rotationDegrees, original != preview);

        if (!isInPlace) {
            View parent = (View) photoView.getParent();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parent.getLayoutParams();

            int[] screenSize = DisplayUtils.getScreenSize(context);
            // Screen wider than photo means fitting to height. For example, a 1080x1920 screen
            // (0.5625) and a 1000x4000 photo (0.25) give 480x1920. A 3000x4000 photo (0.75) takes
            // the width branch and gives 1080x1440.
            if ((float) screenSize[0] / screenSize[1] > (float) originalBitmap.getWidth() / originalBitmap.getHeight()) {
                // scale to fit height
                params.width = (int) ((originalBitmap.getWidth() * screenSize[1]) / (float) originalBitmap.getHeight());
                params.height = screenSize[1];
            }
            else {
                // scale to fit width
                params.width = screenSize[0];
                params.height = (int) ((params.width * originalBitmap.getHeight()) / (float) originalBitmap.getWidth());
            }

            // The centring rule is added to the existing params rather than replacing them.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            parent.setLayoutParams(params);
        }
    }

    /**
     * Recycles the displayed bitmap whenever it is a BitmapDrawable, but recycles the full-size
     * bitmap only in place. Calling this in place requires setBitmaps to have set originalBitmap.
     */
    public void releaseBitmaps(boolean isInPlace) {
        Drawable drawable = photoView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }

        if (isInPlace && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }
    }

    /**
     * Returns null if the photo view cannot render the strokes layer. Without a caption, the
     * strokes layer is only rotated back. Otherwise the caption is drawn into a label-sized bitmap
     * and stretched over the strokes layer, and over the displayed preview when there is one. The
     * final rotation recycles the strokes layer whenever it produces a new bitmap.
     */
    public Bitmap composeEditedBitmap() {
        // render all the layers, starting with the photo and impose additional layers on top
        Bitmap strokesLayer = photoView.renderToBitmap(originalBitmap);
        if (strokesLayer == null) {
            return null;
        }

        if (TextUtils.isEmpty(textView.getText())) {
            // no styled text, apply strokes layer and rotate to correct orientation
            return rotateBitmap(strokesLayer, -rotationDegrees, true);
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // draw the styled text layer onto strokes layer
        float degrees = textView.getRotation();
        // The label's translation, plus its rotation and scale about the centre, are replayed on a
        // label-sized bitmap so the caption lands where the gestures left it.
        Bitmap textLayer = Bitmap.createBitmap(
                textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(textLayer);
        canvas.save();
        canvas.translate(textView.getTranslationX(), textView.getTranslationY());
        canvas.rotate(degrees, textLayer.getWidth() / 2f, textLayer.getHeight() / 2f);
        canvas.scale(textView.getScaleX(), textView.getScaleY(),
                textLayer.getWidth() / 2f, textLayer.getHeight() / 2f);
        textView.draw(canvas);
        canvas.restore();

        Canvas strokesLayerCanvas = new Canvas(strokesLayer);
        Matrix matrix = new Matrix();
        RectF displayBounds = new RectF(0, 0, strokesLayer.getWidth(), strokesLayer.getHeight());
        // FILL scales each axis independently from label size to bitmap size; a 1080x1440 label
        // over a 3000x4000 strokes layer scales both axes by about 2.78.
        matrix.setRectToRect(new RectF(0, 0, textLayer.getWidth(), textLayer.getHeight()), displayBounds,
                Matrix.ScaleToFit.FILL);
        strokesLayerCanvas.drawBitmap(textLayer, matrix, paint);

        // Stamps the caption onto the on-screen photo too so it matches the export; drawing
        // through a Canvas needs the preview bitmap to be mutable.
        if (photoView.getDrawable() != null && photoView.getDrawable() instanceof BitmapDrawable) {
            // draw the text layer onto the displayed photo too
            Bitmap previewPhoto = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            Canvas previewPhotoCanvas = new Canvas(previewPhoto);
            matrix = new Matrix();
            displayBounds = new RectF(0, 0, previewPhoto.getWidth(), previewPhoto.getHeight());
            matrix.setRectToRect(new RectF(0, 0, textLayer.getWidth(), textLayer.getHeight()),
                    displayBounds, Matrix.ScaleToFit.FILL);
            previewPhotoCanvas.drawBitmap(textLayer, matrix, paint);
        }

        // The text layer is freed once both draws are done, since nothing else holds it.
        textLayer.recycle();

        // rotate strokes layer to correct orientation
        return rotateBitmap(strokesLayer, -rotationDegrees, true);
    }

    /**
     * Removal and release happen only while the view is still in the container, so repeated calls
     * release the bitmaps once.
     */
    public void dismissEditor(boolean isInPlace) {
        if (container.indexOfChild(getView()) >= 0) {
            container.removeView(getView());
            releaseBitmaps(isInPlace);
        }
    }

    /**
     * Over 400 ms, slides the photo's parent down by the editor's height while the fade listener
     * takes the background from 255 to 0 and the controls with it. HideOnAnimationEndListener then
     * removes the view and frees the bitmaps, and the caller's listener is added after it.
     */
    public void animateDismiss(boolean isInPlace, Animator.AnimatorListener listener) {
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(
                (View) photoView.getParent(),
                "translationY",
                new float[] {0, getView().getHeight()});

        // mutate() gives this view its own drawable state, so the alpha change does not spread to
        // other users of the same background.
        Drawable photoEditDrawable = getView().getBackground().mutate();
        ValueAnimator fadeAnimator = ValueAnimator.ofInt(255, 0);
        fadeAnimator.addUpdateListener(new ViewFadeUpdateListener(this, photoEditDrawable));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideOut, fadeAnimator);
        animatorSet.setDuration(400);
        animatorSet.addListener(new HideOnAnimationEndListener(this, isInPlace));
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    /**
     * createBitmap may return the input itself when nothing changes. The input is recycled only
     * when a new bitmap was made, so the returned bitmap is never recycled here.
     */
    private Bitmap rotateBitmap(Bitmap input, int degrees, boolean shouldRecycleInput) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap output = Bitmap.createBitmap(input, 0,0, input.getWidth(), input.getHeight(), matrix, false);
        if (shouldRecycleInput && output != input) {
            input.recycle();
        }
        return output;
    }

    /**
     * Records the rotation so composeEditedBitmap can undo it.
     */
    private void showRotatedBitmap(Bitmap bitmap, int rotationDegrees, boolean shouldRecycleInput) {
        this.rotationDegrees = rotationDegrees;
        photoView.setImageBitmap(rotateBitmap(bitmap, rotationDegrees, shouldRecycleInput));
    }

    /**
     * Reselecting TEXT reopens the editor, while reselecting DRAWING does nothing. Only an actual
     * change runs the switch and sends an analytics event. For example, going from DRAWING to TEXT
     * with an empty caption disables drawing, opens the editor and detaches the label's gestures.
     */
    void setMode(EditMode mode) {
        if (mode.equals(this.mode)) {
            if (this.mode.equals(EditMode.TEXT)) {
                // reenable editing
                showTextEditor();
            }
            return;
        }

        // The switch adds the chosen mode to this map before the event is sent.
        Map<String, String> eventData = new HashMap<String, String>();
        eventData.put("event", "edit");
        eventData.put("method", "hold");

        switch (mode) {
            case DRAWING:
                photoView.setDrawingEnabled(true);
                finishTextEditing();
                // Detaching the touch listener stops caption gestures while drawing.
                textView.setOnTouchListener(null);

                textButton.setAlpha(0.5f);
                drawingButton.setAlpha(1f);

                // The active button drops its background and goes fully opaque; the other gets a
                // dark circle at half alpha.
                ViewDrawableUtils.setBackground(drawingButton, null);
                ViewDrawableUtils.setBackground(textButton, createCircleDrawable());

                eventData.put("mode", "draw");
                break;

            case TEXT:
                photoView.setDrawingEnabled(false);

                // An empty caption opens the editor straight away, while an existing caption is
                // shown and becomes movable.
                if (TextUtils.isEmpty(textView.getText())) {
                    showTextEditor();
                    textView.setOnTouchListener(null);
                }
                else {
                    textView.setVisibility(View.VISIBLE);
                    showButtons();
                    textView.setOnTouchListener(this);
                }

                ViewDrawableUtils.setBackground(textButton, null);
                ViewDrawableUtils.setBackground(drawingButton, createCircleDrawable());

                textButton.setAlpha(1f);
                drawingButton.setAlpha(0.5f);

                eventData.put("mode", "text");
                break;

            default:
                throw new IllegalStateException("Unsupported mode: " + mode);
        }

        // Stored only after the switch, so an unsupported mode leaves the previous one in place.
        this.mode = mode;

        EventTracker.getInstance(context).sendEvent("camera_confirm", eventData);
    }

    private Drawable createCircleDrawable() {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(context.getResources().getColor(R.color.ifttt_black));
        return circle;
    }

    /**
     * Buttons are hidden while typing, and finishTextEditing restores them.
     */
    final void showTextEditor() {
        editText.setVisibility(View.VISIBLE);
        showKeyboardDelayed();
        hideButtons();
    }

    final void finishTextEditing() {
        showButtons();
        hideKeyboard();
        editText.setVisibility(View.GONE);
    }

    private void showButtons() {
        sendButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        textButton.setVisibility(View.VISIBLE);
        drawingButton.setVisibility(View.VISIBLE);
    }

    private void hideButtons() {
        sendButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        textButton.setVisibility(View.GONE);
        drawingButton.setVisibility(View.GONE);
    }

    /**
     * Posted on the edit text 200 ms later so focus and the keyboard are requested after the
     * visibility change has been processed.
     */
    private void showKeyboardDelayed() {
        editText.postDelayed(new ShowKeyboardRunnable(this), 200);
    }

    /**
     * Uses the edit text's window token, so it closes the keyboard opened for the caption editor.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Every event reaches the scale and rotate detectors, but the tap detector only sees events
     * the pan detector did not consume. Returning true keeps the later events of the gesture
     * coming to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        if (!panDetector.onTouchEvent(event)) {
            tapDetector.onTouchEvent(event);
        }
        return true;
    }
}
