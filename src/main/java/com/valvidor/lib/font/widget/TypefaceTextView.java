/*
 * Abstract TextView base that sets the subclass's createTypeface result on construction and after
 * setTextAppearance. For views built with attributes, it also scales the line height by
 * R.dimen.avenir_line_spacing_factor unless adjustLineSpacing is false.
 */
package com.valvidor.lib.font.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.valvidor.lib.R;

/** Base class for TextView with a custom typeface and optionally adjusted line spacing. */
public abstract class TypefaceTextView extends TextView {

    public TypefaceTextView(Context context) {
        super(context, null);
        // With null attrs, only the typeface is set and line spacing stays at the TextView
        // default.
        initTypeface(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTypeface(context, attrs);
    }

    /**
     * Called from the constructors before subclass fields are initialized, so implementations must
     * not read them.
     */
    protected abstract Typeface createTypeface();

    private void initTypeface(Context context, AttributeSet attrs) {
        setTypeface(createTypeface());
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvenirTextView);
            // A missing attribute counts as true, so every view inflated with attributes gets the
            // factor unless it opts out.
            boolean adjustLineSpacing = array.getBoolean(R.styleable.AvenirTextView_adjustLineSpacing, true);
            array.recycle();
            if (adjustLineSpacing) {
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.avenir_line_spacing_factor, typedValue, true);
                // Adds nothing and multiplies by the raw float from the dimen. For example, a
                // factor of 1.1 over a 20px line gives 22px.
                setLineSpacing(0, typedValue.getFloat());
            }
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        // Only the typeface is reapplied; the line spacing keeps its constructor value.
        super.setTextAppearance(context, resid);
        // Update the typeface for the new style
        setTypeface(createTypeface());
    }
}
