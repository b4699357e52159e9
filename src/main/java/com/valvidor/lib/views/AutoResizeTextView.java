package com.valvidor.lib.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that steps down through a list of text sizes until its text fits its lines.
 */
public class AutoResizeTextView extends TextView {

	private int[] textDimens;

	public AutoResizeTextView(Context context) {
		super(context);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Dimension resources, largest first; the first one whose text fits is used.
	 */
	public void setTextDimenSizes(int[] dimenResIds) {
		this.textDimens = dimenResIds;
		requestLayout();
	}

	/**
	 * Picks the size while measuring, so the height measured (and laid out) is the chosen size's.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		float measured = getTextSize();
		resize(getMeasuredWidth(), getMeasuredHeight());
		if (getTextSize() != measured) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (getWidth() > 0) {
			resize(getWidth(), getHeight());
		}
	}

	/**
	 * Picks the largest listed size at which the text fits the width within the max line count.
	 */
	public void resize(int width, int height) {
		int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
		if (textDimens == null || textDimens.length == 0 || available <= 0) {
			return;
		}
		int maxLines = getMaxLines() > 0 ? getMaxLines() : Integer.MAX_VALUE;
		float size = getResources().getDimension(textDimens[textDimens.length - 1]);
		for (int dimen : textDimens) {
			float candidate = getResources().getDimension(dimen);
			TextPaint paint = new TextPaint(getPaint());
			paint.setTextSize(candidate);
			StaticLayout layout = new StaticLayout(getText(), paint, available, Layout.Alignment.ALIGN_NORMAL,
					getLineSpacingMultiplier(), getLineSpacingExtra(), false);
			if (layout.getLineCount() <= maxLines) {
				size = candidate;
				break;
			}
		}
		if (size != getTextSize()) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}
}
