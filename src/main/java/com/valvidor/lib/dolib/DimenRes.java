/*
 * Republishes dimension resource ids from this package's R class as public constants under the
 * same names, so callers in other packages use one holder.
 */
package com.valvidor.lib.dolib;

/**
 * Dimensions the dolib screens read, as linked into R.
 */
public final class DimenRes {

    /**
     * Each field is a resource id, not a size; Resources.getDimensionPixelSize or getDimension
     * turns it into pixels for the current screen density.
     */
    public static final int do_card_corner_radius = R.dimen.do_card_corner_radius;
    public static final int do_card_recipe_name_padding_side = R.dimen.do_card_recipe_name_padding_side;
    public static final int do_card_shadow_elevation = R.dimen.do_card_shadow_elevation;
    public static final int do_card_text_size_large = R.dimen.do_card_text_size_large;
    public static final int do_card_text_size_med = R.dimen.do_card_text_size_med;
    public static final int do_card_text_size_small = R.dimen.do_card_text_size_small;
    public static final int do_card_text_size_xsmall = R.dimen.do_card_text_size_xsmall;
    public static final int do_empty_card_height = R.dimen.do_empty_card_height;
    public static final int do_overlay_spacing_top = R.dimen.do_overlay_spacing_top;
    public static final int do_overlay_spacing_top_first = R.dimen.do_overlay_spacing_top_first;
    public static final int generic_margin_padding_med = R.dimen.generic_margin_padding_med;
    public static final int recipe_do_card_icon_size = R.dimen.recipe_do_card_icon_size;

    /**
     * A private constructor keeps the holder from being instantiated.
     */
    private DimenRes() {
    }
}
