/*
 * Abstract Button base that asks its subclass for a typeface through createTypeface. It applies
 * that typeface at the end of every constructor and again after setTextAppearance, so a style
 * change does not leave the button in another font.
 */
package com.valvidor.lib.font.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

public abstract class TypefaceButton extends Button {

    public TypefaceButton(Context context) {
        super(context);
        initTypeface();
    }

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public TypefaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    /**
     * The four-argument Button constructor exists only from Lollipop on. The annotation silences
     * lint, so callers must check the API level themselves.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TypefaceButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTypeface();
    }

    private void initTypeface() {
        setTypeface(createTypeface());
    }

    /**
     * Called from the constructors before subclass field initializers run, so implementations must
     * not rely on their own instance fields.
     */
    protected abstract Typeface createTypeface();

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        initTypeface();
    }
}
