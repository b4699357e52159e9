/*
 * Paints an anti-aliased circle centered on the view, underneath its children, with colour, alpha
 * and radius set by callers. The radius starts at 0, so nothing shows until setRadius is called.
 * Each constructor builds the paint before calling the overridable initStyle hook. On Lollipop and
 * later, that hook clips the view to the outline of its background.
 */
package com.valvidor.lib.dolib.view.recipe;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.views.ForegroundLinearLayout;

public abstract class DoCardView extends ForegroundLinearLayout {

    private final Paint paint;
    private float radius;

    public DoCardView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        radius = 0f;
        initStyle();
    }

    public DoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        radius = 0f;
        initStyle();
    }

    public DoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setAntiAlias(true);
        radius = 0f;
        initStyle();
    }

    /**
     * Subclasses that override this should still call super so the outline clip is applied.
     */
    protected void initStyle() {
        if (ActivityUtils.isLollipop()) {
            enableOutlineClip();
        }
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public void setPaintAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Needed because the circle is painted in dispatchDraw, which only runs again after the
        // view is invalidated.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Centered circle drawn underneath the children
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, paint);
        // The circle must be painted before this call; drawing it afterwards would cover the
        // children.
        super.dispatchDraw(canvas);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void enableOutlineClip() {
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        setClipToOutline(true);
    }
}
