/*
 * EditText in the Medium face from AvenirTypefaces, with all four EditText constructors.
 * TypefaceEditText sets the face and the line-height multiplier during construction, then
 * reapplies only the face after setTextAppearance.
 */
package com.valvidor.lib.font.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.valvidor.lib.font.AvenirTypefaces;

public class AvenirMediumEditText extends TypefaceEditText {

    public AvenirMediumEditText(Context context) {
        super(context);
    }

    public AvenirMediumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvenirMediumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AvenirMediumEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected Typeface createTypeface() {
        return AvenirTypefaces.getMedium(getResources());
    }
}
