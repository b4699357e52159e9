/*
 * TextView in the Demi face from AvenirTypefaces, with all four TextView constructors so it can be
 * built in code or inflated with styles. TypefaceTextView calls createTypeface during construction
 * and again after setTextAppearance, so it must work before any field of this class is set.
 */
package com.valvidor.lib.font.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.valvidor.lib.font.AvenirTypefaces;

public class AvenirDemiTextView extends TypefaceTextView {

    public AvenirDemiTextView(Context context) {
        super(context);
    }

    public AvenirDemiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvenirDemiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AvenirDemiTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected Typeface createTypeface() {
        return AvenirTypefaces.getDemi(getResources());
    }
}
