package com.valvidor.lib;

/**
 * Colors the library's views read, as linked into R.
 */
public final class ColorResources {

    public static final int semi_transparent_black = R.color.semi_transparent_black;

    private ColorResources() {
    }
}
