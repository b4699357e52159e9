/*
 * EditText in the Regular face from AvenirTypefaces, with every EditText constructor.
 * TypefaceEditText applies the face and line spacing while the view is built, and reapplies only
 * the face after setTextAppearance.
 */
package com.valvidor.lib.font.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.valvidor.lib.font.AvenirTypefaces;

public class AvenirRegularEditText extends TypefaceEditText {

    public AvenirRegularEditText(Context context) {
        super(context);
    }

    public AvenirRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvenirRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AvenirRegularEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected Typeface createTypeface() {
        return AvenirTypefaces.getRegular(getResources());
    }
}
