/*
 * Span that draws and measures its text range in one given Typeface, replacing whatever typeface
 * the paint had. When the paint's previous style asked for bold or italic that the new typeface
 * lacks, it fakes them with fake-bold text and a skew.
 */
package com.valvidor.lib.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Edited version of {@link android.text.style.TypefaceSpan} that uses the specified
 * typeface instead of getting typefaces from {@link android.graphics.Typeface#create(String, int)}.
 */
public final class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        // Both update methods are overridden without calling super, so this family name does not
        // affect how text is drawn or measured.
        super("sans-serif");
        // Must be non-null, because applyStyle reads its style.
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyStyle(textPaint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, typeface);
    }

    private void applyStyle(Paint paint, Typeface typeface) {
        Typeface oldTypeface = paint.getTypeface();
        int oldStyle = oldTypeface == null ? Typeface.NORMAL : oldTypeface.getStyle();
        // These are the style bits the old paint had that the new typeface lacks. For example, old
        // BOLD_ITALIC (3) and new BOLD (1) give 3 & ~1 = 2, so only italic is faked.
        int need = oldStyle & ~typeface.getStyle();
        if ((need & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((need & Typeface.ITALIC) != 0) {
            // A negative skew slants glyphs to the right to fake italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
