/*
 * Draws dotCount semi-transparent dots spaced along a circle centered in the view. The circle is
 * measured once with a PathMeasure on the first draw, and DotAnimator places and paints the dots
 * along it.
 */
package com.valvidor.lib.dolib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.DimenRes;

public class IdDotView extends View {

    private int dotRadius;
    private int dotCount;
    private PathMeasure pathMeasure;
    private Paint paint;

    public IdDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Only stores the count; it shows on the next draw, since nothing here invalidates the view.
     */
    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
    }

    public int getDotCount() {
        return dotCount;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(ColorRes.semi_transparent_white));
        dotRadius = getResources().getDimensionPixelSize(DimenRes.id_dot_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Circle inset by three dot radii, along which the dots are placed
        if (pathMeasure == null) {
            Path circlePath = new Path();
            // The radius is half the width minus three dot radii, e.g. width 200 and dotRadius 8
            // give 100 − 24 = 76, keeping the dots inside the view.
            circlePath.addCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, canvas.getWidth() / 2 - dotRadius * 3, Path.Direction.CW);
            pathMeasure = new PathMeasure(circlePath, false);
        }
        DotAnimator.drawDots(dotCount, 45, dotRadius, canvas, pathMeasure, paint);

    }
}
