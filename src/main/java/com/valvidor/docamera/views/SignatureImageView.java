/*
 * While drawing is on, touches build Path strokes that onDraw paints over the image.
 * renderToBitmap replays the same paths through a matrix that maps the displayed image rectangle
 * onto the bitmap's pixels. While drawing is off, touches get ImageView's normal handling, and
 * existing strokes stay visible.
 */
package com.valvidor.docamera.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ImageView the user can draw on with a finger while drawing is enabled. The strokes are kept
 * in view coordinates and can be applied to a full-size copy of the shown photo.
 */
public class SignatureImageView extends ImageView {

  /**
   * Converted to pixels using the display density: 6 dp is 18 px at density 3.
   */
  private static final float STROKE_WIDTH_DP = 6f;

  /**
   * Strokes are only ever added; nothing in this class removes them.
   */
  private final List<Path> strokes = new ArrayList<Path>();
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * The stroke being drawn now; null between gestures.
   */
  private Path currentStroke;
  private boolean drawingEnabled;

  public SignatureImageView(Context context) {
    super(context);
    initStrokePaint();
  }

  public SignatureImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initStrokePaint();
  }

  public SignatureImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initStrokePaint();
  }

  private void initStrokePaint() {
    strokePaint.setColor(Color.WHITE);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeJoin(Paint.Join.ROUND);
    strokePaint.setStrokeCap(Paint.Cap.ROUND);
    // The width is in pixels scaled by density, so strokes look equally thick on different
    // screens.
    strokePaint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
  }

  public void setDrawingEnabled(boolean drawingEnabled) {
    this.drawingEnabled = drawingEnabled;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!drawingEnabled) {
      return super.onTouchEvent(event);
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        currentStroke = new Path();
        // Each touch-down starts a new path and adds it right away, so even a tap with no movement
        // becomes a stroke.
        currentStroke.moveTo(event.getX(), event.getY());
        strokes.add(currentStroke);
        break;
      case MotionEvent.ACTION_MOVE:
        // A move with no preceding down in this view is ignored.
        if (currentStroke != null) {
          // Batched historical points are added first, so a fast stroke follows the finger instead
          // of cutting corners.
          for (int i = 0; i < event.getHistorySize(); i++) {
            currentStroke.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
          }
          currentStroke.lineTo(event.getX(), event.getY());
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        currentStroke = null;
        break;
    }
    invalidate();
    // Returning true keeps this view receiving the rest of the gesture.
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (Path stroke : strokes) {
      canvas.drawPath(stroke, strokePaint);
    }
  }

  /**
   * A mutable copy of original with the strokes drawn where they lie over the shown image, scaled
   * to the original's size. Null when nothing is shown or the copy cannot be made.
   */
  public Bitmap renderToBitmap(Bitmap original) {
    Drawable drawable = getDrawable();
    // A recycled original cannot be copied, so it yields null like a missing drawable.
    if (drawable == null || original == null || original.isRecycled()) {
      return null;
    }
    Bitmap result;
    try {
      // The copy is mutable so a Canvas can draw onto it; running out of memory on a large photo
      // is reported as null.
      result = original.copy(Bitmap.Config.ARGB_8888, true);
    } catch (OutOfMemoryError e) {
      return null;
    }
    if (result == null) {
      return null;
    }
    // The drawable's bounds, mapped by the image matrix and offset by the padding, give where the
    // image lies in view coordinates, the same space the touch points use.
    RectF shown = new RectF(drawable.getBounds());
    getImageMatrix().mapRect(shown);
    shown.offset(getPaddingLeft(), getPaddingTop());
    Matrix viewToBitmap = new Matrix();
    // FILL maps the displayed rectangle onto the whole bitmap. For example, a 4000 px original
    // shown 1000 px wide scales the strokes by 4, widths included.
    viewToBitmap.setRectToRect(shown, new RectF(0, 0, result.getWidth(), result.getHeight()), Matrix.ScaleToFit.FILL);
    Canvas canvas = new Canvas(result);
    canvas.concat(viewToBitmap);
    for (Path stroke : strokes) {
      canvas.drawPath(stroke, strokePaint);
    }
    return result;
  }
}
