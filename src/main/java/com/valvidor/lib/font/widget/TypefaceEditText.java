/*
 * Abstract EditText base that sets the subclass's createTypeface result and a line-height
 * multiplier at construction. After setTextAppearance it reapplies only the typeface. The
 * multiplier comes from R.dimen.avenir_line_spacing_factor unless XML sets lineHeightMultiplier,
 * and unlike TypefaceTextView, spacing is always adjusted.
 */
package com.valvidor.lib.font.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.valvidor.lib.R;

/** Base class for EditText with a custom typeface and adjusted line spacing. */
public abstract class TypefaceEditText extends EditText {

    public TypefaceEditText(Context context) {
        super(context);
        initTypeface(context, null);
    }

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs);
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TypefaceEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTypeface(context, attrs);
    }

    /**
     * Runs inside the constructors before subclass fields are initialized, so the result must not
     * depend on them.
     */
    protected abstract Typeface createTypeface();

    private void initTypeface(Context context, AttributeSet attrs) {
        setTypeface(createTypeface());
        TypedValue typedValue = new TypedValue();
        // The dimen holds a bare float, read through getFloat. It is the fallback when attrs is
        // null or lacks the attribute.
        getResources().getValue(R.dimen.avenir_line_spacing_factor, typedValue, true);
        float lineSpacing = typedValue.getFloat();
        if (attrs != null) {
            // No defStyleAttr or defStyleRes is given, so default styles passed to the constructor
            // are not consulted for the multiplier.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvenirTextView);
            lineSpacing = array.getFloat(R.styleable.AvenirTextView_lineHeightMultiplier, lineSpacing);
            array.recycle();
        }
        // Adds nothing and multiplies the line height. For example, a multiplier of 1.5 over a
        // 20px line gives 30px lines.
        setLineSpacing(0.0f, lineSpacing);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        // Line spacing keeps its constructor value, because only the typeface is reset here.
        super.setTextAppearance(context, resid);
        // Update the typeface for the new style
        setTypeface(createTypeface());
    }
}
