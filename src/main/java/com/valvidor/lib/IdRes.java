package com.valvidor.lib;

/**
 * View ids the library's screens look up, as linked into R.
 */
public final class IdRes {

    public static final int settings_options_use_volume_buttons_switch = R.id.settings_options_use_volume_buttons_switch;

    private IdRes() {
    }
}
