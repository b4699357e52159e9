/*
 * Toolbar whose CharSequence titles are wrapped in a CustomTypefaceSpan carrying the Demi face.
 * The span fixes the font in the title text itself rather than in the title view.
 */
package com.valvidor.lib.font.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.valvidor.lib.font.AvenirTypefaces;
import com.valvidor.lib.font.CustomTypefaceSpan;

/** {@link android.support.v7.widget.Toolbar} with Avenir font. */
public final class AvenirToolbar extends Toolbar {

    public AvenirToolbar(Context context) {
        super(context);
    }

    public AvenirToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvenirToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title is passed straight through, because SpannableString cannot wrap null.
        if (title != null) {
            Typeface typeface = AvenirTypefaces.getDemi(getResources());
            SpannableString buffer = new SpannableString(title);
            // The span covers the whole title with no flags. For example, "Home" gets one span
            // over characters 0 to 4.
            buffer.setSpan(new CustomTypefaceSpan(typeface), 0, title.length(), 0);
            super.setTitle(buffer);
        } else {
            super.setTitle(null);
        }
    }
}
