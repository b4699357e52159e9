/*
 * EditText in the Heavy face from AvenirTypefaces. TypefaceEditText sets this face and the line
 * spacing when the view is inflated, and reapplies the face after setTextAppearance.
 */
package com.valvidor.lib.font.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.valvidor.lib.font.AvenirTypefaces;

public class AvenirHeavyEditText extends TypefaceEditText {

    public AvenirHeavyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Typeface createTypeface() {
        return AvenirTypefaces.getHeavy(getResources());
    }
}
