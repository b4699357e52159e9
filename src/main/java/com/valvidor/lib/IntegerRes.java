package com.valvidor.lib;

/**
 * Integer resources the library's screens read, as linked into R.
 */
public final class IntegerRes {

    public static final int browse_span = R.integer.browse_span;

    private IntegerRes() {
    }
}
