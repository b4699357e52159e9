package com.valvidor.lib.font;

import android.content.res.Resources;
import android.graphics.Typeface;

/**
 * The app's four typeface weights. The Avenir font files are not in the tree, so each weight is the
 * platform's sans-serif family of the nearest weight.
 */
public final class AvenirTypefaces {

	private static Typeface regular;
	private static Typeface medium;
	private static Typeface demi;
	private static Typeface heavy;

	private AvenirTypefaces() {
	}

	public static synchronized Typeface getRegular(Resources resources) {
		if (regular == null) {
			regular = Typeface.create("sans-serif", Typeface.NORMAL);
		}
		return regular;
	}

	public static synchronized Typeface getMedium(Resources resources) {
		if (medium == null) {
			medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
		}
		return medium;
	}

	public static synchronized Typeface getDemi(Resources resources) {
		if (demi == null) {
			demi = Typeface.create("sans-serif", Typeface.BOLD);
		}
		return demi;
	}

	public static synchronized Typeface getHeavy(Resources resources) {
		if (heavy == null) {
			heavy = Typeface.create("sans-serif-black", Typeface.NORMAL);
		}
		return heavy;
	}
}
