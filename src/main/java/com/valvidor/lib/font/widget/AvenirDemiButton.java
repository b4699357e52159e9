/*
 * Button in the Demi face from AvenirTypefaces. TypefaceButton applies it when the button is built
 * and again after each setTextAppearance call.
 */
package com.valvidor.lib.font.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.valvidor.lib.font.AvenirTypefaces;

public final class AvenirDemiButton extends TypefaceButton {

    public AvenirDemiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Typeface createTypeface() {
        return AvenirTypefaces.getDemi(getResources());
    }
}
