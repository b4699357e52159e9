/*
 * Keeps a foreground drawable on top of the children. setForeground makes the layout its callback,
 * and verifyDrawable and drawableStateChanged keep invalidation and pressed state working. draw
 * paints it after super.draw has drawn the children.
 */
package com.valvidor.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that draws a drawable over its children, sized to the layout and following its
 * pressed and focused state.
 */
public class ForegroundLinearLayout extends LinearLayout {

    private Drawable foreground;

    public ForegroundLinearLayout(Context context) {
        super(context);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setForeground(Drawable drawable) {
        // Setting the same drawable again returns early instead of clearing its callback and
        // setting it back.
        if (foreground == drawable) {
            return;
        }
        if (foreground != null) {
            foreground.setCallback(null);
            // Detaching the old drawable stops it from invalidating or scheduling work on this
            // layout.
            unscheduleDrawable(foreground);
        }
        foreground = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            if (drawable.isStateful()) {
                drawable.setState(getDrawableState());
            }
            // A ViewGroup skips its own drawing by default, so without this the draw override
            // would not run and the foreground would never appear.
            setWillNotDraw(false);
        }
        invalidate();
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == foreground;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (foreground != null) {
            // Bounds are taken from the current size on each draw, because the layout has no
            // onSizeChanged override.
            foreground.setBounds(0, 0, getWidth(), getHeight());
            foreground.draw(canvas);
        }
    }
}
