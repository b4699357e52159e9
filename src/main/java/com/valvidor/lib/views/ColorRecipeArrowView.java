/*
 * FrameLayout that paints a black background and draws a right-pointing black arrow with a colored
 * border on top of its children's area. Border color and width come from XML attributes, or from
 * defaults when constructed without attributes. loadAttributes sets them and then builds both
 * Paints, so initPaints must run after them. Each draw rebuilds the arrow path from the current
 * size.
 */
package com.valvidor.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valvidor.lib.AppColorRes;
import com.valvidor.lib.StyleableRes;

public class ColorRecipeArrowView extends FrameLayout {

    /**
     * Border width in pixels, used when there are no attributes or the width attribute is absent.
     */
    private final int defaultBorderWidth = 10;
    private final int backgroundColor = Color.BLACK;

    private Paint fillPaint;
    private Paint strokePaint;
    private int borderWidth;
    private int borderColor;

    public ColorRecipeArrowView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; turning that off lets the arrow be drawn.
        setWillNotDraw(false);
        loadAttributes(context, null);
    }

    public ColorRecipeArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorRecipeArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        Path arrowPath = createArrowPath(height, width);
        // Fill first, then stroke, so the border sits on top of the filled triangle.
        canvas.drawPath(arrowPath, fillPaint);
        canvas.drawPath(arrowPath, strokePaint);
        super.onDraw(canvas);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            borderWidth = defaultBorderWidth;
            borderColor = getResources().getColor(AppColorRes.app_background);
        } else {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableRes.RecipeArrowView, 0, 0);
            try {
                borderColor = attributes.getColor(StyleableRes.RecipeArrowView_borderColor, getResources().getColor(AppColorRes.app_background));
                borderWidth = attributes.getDimensionPixelSize(StyleableRes.RecipeArrowView_borderWidth, defaultBorderWidth);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading a value
                // throws.
                attributes.recycle();
            }
        }

        setWillNotDraw(false);
        // The background matches the fill color, so only the border stroke stands out.
        setBackgroundColor(backgroundColor);

        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setColor(backgroundColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(borderColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth);
        strokePaint.setAntiAlias(true);
    }

    // Right-pointing triangle whose open ends extend past the top and bottom edges by the border width
    private Path createArrowPath(int height, int width) {
        Path arrow = new Path();
        arrow.moveTo(0, -borderWidth);
        // The tip is pulled in by the border width, so the wide stroke at the point stays within
        // the right edge.
        arrow.lineTo(width - borderWidth, height / 2);
        arrow.lineTo(0, height + borderWidth);
        return arrow;
    }
}
