package com.valvidor.lib.dolib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * A small dot in a recipe's colour that stands for one event being sent; finish() fades it out and
 * removes it once the send animation has landed on it.
 */
public class StatusDotView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int color;
	private final int dotSize;

	public StatusDotView(Context context, int color, int dotSize) {
		super(context);
		this.color = color;
		this.dotSize = dotSize;
		paint.setColor(color);
	}

	public int getColor() {
		return color;
	}

	public int getDotSize() {
		return dotSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(dotSize, dotSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, dotSize / 2f, paint);
	}

	public void finish() {
		animate().alpha(0f).setStartDelay(1000).setDuration(300).withEndAction(new Runnable() {
			@Override
			public void run() {
				if (getParent() != null) {
					((ViewGroup) getParent()).removeView(StatusDotView.this);
				}
			}
		}).start();
	}
}
