package com.valvidor.lib.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

/**
 * Drawables built in code for backgrounds, pressed foregrounds and rounded shapes.
 */
public final class ViewDrawableUtils {

	private ViewDrawableUtils() {
	}

	public static void setBackground(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	/**
	 * A foreground that shows the given colour only while the view is pressed.
	 */
	public static Drawable createForeground(Context context, int pressedColor) {
		StateListDrawable foreground = new StateListDrawable();
		foreground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
		foreground.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
		return foreground;
	}

	/**
	 * The pressed state fills the given shape with the colour, shaded and at the given alpha (0-255).
	 */
	public static Drawable createForeground(Context context, int pressedColor, ColorShade shade, int alpha,
			ShapeDrawable shape) {
		int color = shade == ColorShade.LIGHTER ? toLightColor(context, pressedColor) : pressedColor;
		shape.getPaint().setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
		StateListDrawable foreground = new StateListDrawable();
		foreground.addState(new int[]{android.R.attr.state_pressed}, shape);
		foreground.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
		return foreground;
	}

	public static Drawable createForegroundDrawable(Context context, int pressedColor) {
		return createForeground(context, pressedColor);
	}

	public static Drawable createRounded(float radius, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(radius);
		drawable.setColor(color);
		return drawable;
	}

	public static ShapeDrawable createRoundRect(int radius, int color) {
		return createCornerRoundRect(radius, radius, radius, radius, color);
	}

	/**
	 * Corners in the order top-left, top-right, bottom-right, bottom-left.
	 */
	public static ShapeDrawable createCornerRoundRect(int topLeft, int topRight, int bottomRight, int bottomLeft,
			int color) {
		float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
		drawable.getPaint().setColor(color);
		return drawable;
	}

	public static boolean isRtl(View view) {
		return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	/**
	 * Tints the status bar with a darker shade of the colour.
	 */
	public static void applyThemeColor(Activity activity, int color) {
		activity.getWindow().setStatusBarColor(darkenColor(color));
	}

	public static int darkenColor(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.8f;
		return Color.HSVToColor(Color.alpha(color), hsv);
	}

	public static int toLightColor(Context context, int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[1] *= 0.5f;
		hsv[2] = Math.min(1f, hsv[2] * 1.2f);
		return Color.HSVToColor(Color.alpha(color), hsv);
	}

	/**
	 * Views that draw over their own bitmap on API 18 and lower need a software layer.
	 */
	public static void applyLegacyWorkaround(View view) {
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * A background showing the normal drawable, and while pressed the pressed one filled with the
	 * colour, shaded and at the given alpha (0-255).
	 */
	public static Drawable createColorBackground(Context context, int color, ColorShade shade, int alpha,
			Drawable normal, Drawable pressed) {
		int pressedColor = shade == ColorShade.LIGHTER ? toLightColor(context, color) : color;
		pressed.setColorFilter(Color.argb(alpha, Color.red(pressedColor), Color.green(pressedColor),
				Color.blue(pressedColor)), PorterDuff.Mode.SRC_IN);
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[]{android.R.attr.state_pressed}, pressed);
		background.addState(new int[0], normal);
		return background;
	}
}
