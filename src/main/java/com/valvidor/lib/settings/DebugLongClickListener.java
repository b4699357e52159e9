/*
 * Long-press handler on the version text that opens the environment switch dialog on the screen's
 * activity and passes the action listener through.
 */
package com.valvidor.lib.settings;

import android.view.View;

class DebugLongClickListener implements View.OnLongClickListener {

    final SettingsMenu screen;
    final SettingsActionListener listener;

    DebugLongClickListener(SettingsMenu screen, SettingsActionListener listener) {
        this.screen = screen;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        new EnvSwitchDialog(screen.activity).showEnvSwitchDialog(listener);
        // Returning true consumes the long press, so no ordinary click fires on release.
        return true;
    }
}
