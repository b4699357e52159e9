/*
 * CheckedTextView in the Medium face that sets its typeface itself, because it does not extend the
 * Typeface bases. Each constructor also reads adjustLineSpacing and, unless that is false, scales
 * the line height by a factor taken from resources.
 */
package com.valvidor.lib.font.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;

import com.valvidor.lib.R;
import com.valvidor.lib.font.AvenirTypefaces;

public class AvenirMediumCheckedTextView extends CheckedTextView {

    public AvenirMediumCheckedTextView(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public AvenirMediumCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    public AvenirMediumCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * All three constructors end here with the same arguments they gave super, so the typeface and
     * spacing are applied after the parent has read its own attributes.
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setTypeface(AvenirTypefaces.getMedium(getResources()));
        // defStyleAttr and defStyleRes are passed through, so the flag can come from a style as
        // well as from XML. With null attrs, only those defaults apply.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvenirTextView, defStyleAttr, defStyleRes);
        // Defaults to true, so views without the attribute, including those built in code, get the
        // adjusted spacing.
        boolean adjustLineSpacing = array.getBoolean(R.styleable.AvenirTextView_adjustLineSpacing, true);
        array.recycle();
        if (adjustLineSpacing) {
            TypedValue typedValue = new TypedValue();
            getResources().getValue(R.dimen.avenir_line_spacing_factor, typedValue, true);
            setLineSpacing(0, typedValue.getFloat());
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // Line spacing is left as it was set in the constructor.
        super.setTextAppearance(context, resId);
        // Update the typeface for the new style
        setTypeface(AvenirTypefaces.getMedium(getResources()));
    }
}
