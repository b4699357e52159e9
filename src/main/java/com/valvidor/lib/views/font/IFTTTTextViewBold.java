/*
 * TextView that always uses the bold typeface from FontManager, set by every constructor and again
 * after a text appearance is applied.
 */
package com.valvidor.lib.views.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class IFTTTTextViewBold extends TextView {

    public IFTTTTextViewBold(Context context) {
        super(context);
        applyTypeface(context);
    }

    public IFTTTTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public IFTTTTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context);
    }

    private void applyTypeface(Context context) {
        setTypeface(FontManager.getInstance(context).getBoldTypeface());
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        // Applying a text appearance can replace the typeface, so the bold one is set again
        // afterwards.
        setTypeface(FontManager.getInstance(context).getBoldTypeface());
    }
}
