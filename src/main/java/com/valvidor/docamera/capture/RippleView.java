/*
 * Full-size overlay that draws a filled circle at the touch centre with the current radius, then
 * the icon bitmap at (bitmapX, bitmapY), both with one paint so its alpha fades them together. The
 * animation listeners write radius, bitmapX, bitmapY and the paint directly.
 */
package com.valvidor.docamera.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

class RippleView extends View {

    private int centerX;
    private int centerY;
    Paint paint;
    Bitmap bitmap;
    int radius;
    float bitmapX;
    float bitmapY;

    public RippleView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setBitmap(Bitmap bitmap, float x, float y) {
        this.bitmap = bitmap;
        this.bitmapX = x;
        this.bitmapY = y;
    }

    public void setCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.drawBitmap(bitmap, bitmapX, bitmapY, paint);
    }

    public void start(final Runnable onEnd) {
        // Posted rather than run directly, so getWidth and getHeight are read on a later UI-thread
        // pass after the view is added.
        post(new RippleRunnable(this, onEnd));
    }
}
