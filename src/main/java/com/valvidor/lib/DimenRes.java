package com.valvidor.lib;

/**
 * Dimensions the library's views read, as linked into R.
 */
public final class DimenRes {

    public static final int dialog_side_padding = R.dimen.dialog_side_padding;
    public static final int dialog_top_bottom_padding = R.dimen.dialog_top_bottom_padding;

    private DimenRes() {
    }
}
