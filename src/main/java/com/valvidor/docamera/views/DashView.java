/*
 * Draws one white, 2-pixel, anti-aliased dashed line across the full width at the view's vertical
 * middle. The Paint is built once by initPaint, which every constructor calls, so onDraw only
 * builds the path and strokes it.
 */
package com.valvidor.docamera.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.valvidor.docamera.R;

public class DashView extends View {

    private Paint dashPaint;

    public DashView(Context context) {
        super(context);
        initPaint();
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        // Dash length comes from a dimension resource in pixels; each gap is half of it by integer
        // division, so 13 px gives 13 px dashes and 6 px gaps.
        int dashLength = getContext().getResources().getDimensionPixelSize(R.dimen.dash_length);
        dashPaint = new Paint();
        dashPaint.setColor(Color.WHITE);
        dashPaint.setStrokeWidth(2);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength / 2}, 0));
        dashPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Horizontal dashed line through the vertical center
        Path path = new Path();
        // Integer division rounds the center down, so a height of 101 puts the line at y = 50.
        path.moveTo(0, canvas.getHeight() / 2);
        path.lineTo(canvas.getWidth(), canvas.getHeight() / 2);
        canvas.drawPath(path, dashPaint);
        super.onDraw(canvas);
    }
}
