/*
 * TextView in the Medium face from AvenirTypefaces. TypefaceTextView applies this face on
 * inflation and after setTextAppearance, and optionally adjusts the line spacing.
 */
package com.valvidor.lib.font.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.valvidor.lib.font.AvenirTypefaces;

public class AvenirMediumTextView extends TypefaceTextView {

    public AvenirMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Typeface createTypeface() {
        return AvenirTypefaces.getMedium(getResources());
    }
}
