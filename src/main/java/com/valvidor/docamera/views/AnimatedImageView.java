/*
 * Image view that can draw a ripple over itself. While animating is true, onDraw paints a filled
 * circle at the view's center with the current radius, using a paint that starts fully
 * transparent. startRippleAnimation sets the color and builds three value animators whose update
 * listeners receive this view. It runs them as one AnimatorSet, with AnimationEndListener and the
 * caller's listener attached to that set.
 */
package com.valvidor.docamera.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.valvidor.lib.views.ViewDrawableUtils;

public class AnimatedImageView extends SignatureImageView {

  /**
   * These three fields are package-private, so other classes in this package can change them.
   * onDraw reads all three on every draw.
   */
  boolean animating;
  Paint paint;
  int radius;

  public AnimatedImageView(Context context) {
    super(context);
    initPaint();
  }

  public AnimatedImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public AnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaint();
  }

  /**
   * Called from every constructor. setWillNotDraw(false) is needed so onDraw runs at all. Alpha 0
   * makes the circle invisible until something raises it.
   */
  private void initPaint() {
    setWillNotDraw(false);

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setAlpha(0);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The library workaround runs on every size change, and only on API 18 and below.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      ViewDrawableUtils.applyLegacyWorkaround(this);
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (animating) {
      // Integer division puts the center on a whole pixel. For a 801x600 canvas the center is
      // (400, 300).
      canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, paint);
    }
  }

  public void startRippleAnimation(int backgroundColor, int targetLeft, int targetTop, int rippleAreaRadius,
      Animator.AnimatorListener listener) {
    animating = true;
    paint.setColor(backgroundColor);
    // setColor also sets alpha from the color, so alpha is reset to 0 afterwards to start each
    // ripple invisible.
    paint.setAlpha(0);

    // The animated values are relative to the shorter side. For an 800x600 view with
    // rippleAreaRadius 1200, the size goes from 0.9 to 2.0 and the radius from 600 to 300. The
    // view must be laid out first: with shortSide at 0 the end value is infinite.
    int shortSide = Math.min(getWidth(), getHeight());

    ValueAnimator sizeAnimator = ValueAnimator.ofFloat(0.9f, (float) rippleAreaRadius / shortSide);
    sizeAnimator.addUpdateListener(new ScaleUpdateListener(this));
    sizeAnimator.setInterpolator(new DecelerateInterpolator(2));
    sizeAnimator.setDuration(400);

    // Runs for only 200 ms, half as long as the size animator.
    ValueAnimator radiusAnimator = ValueAnimator.ofInt(shortSide, shortSide / 2);
    radiusAnimator.addUpdateListener(new AlphaUpdateListener(this));
    radiusAnimator.setDuration(200);

    ValueAnimator translateAnimator = ValueAnimator.ofFloat(1.f, 0.f);
    translateAnimator.addUpdateListener(new TranslateUpdateListener(this, targetLeft, targetTop));
    translateAnimator.setInterpolator(new AccelerateInterpolator());
    translateAnimator.setDuration(400);
    // With the 250 ms delay this animator runs from 250 to 650 ms. It overlaps the last 150 ms of
    // the 400 ms size animation, and the whole set ends at about 650 ms.
    translateAnimator.setStartDelay(250);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(sizeAnimator).with(radiusAnimator).with(translateAnimator);
    animatorSet.addListener(new AnimationEndListener(this));
    // The caller's listener is registered after AnimationEndListener, so it is added to the set
    // second.
    animatorSet.addListener(listener);

    animatorSet.start();
  }
}
