/*
 * Positive-button handler of the sign-out confirmation. It reports onStart and then starts logout
 * with SignOutSuccessCallback, which later reads this object's screen and listener.
 */
package com.valvidor.lib.settings;

import android.content.DialogInterface;

import com.valvidor.lib.AppSettings;

class SignOutConfirmListener implements DialogInterface.OnClickListener {

    final SettingsMenu screen;
    final SettingsActionListener listener;

    SignOutConfirmListener(SettingsMenu screen, SettingsActionListener listener) {
        this.screen = screen;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Unlike the environment flow, the listener is not null-checked, so confirmSignOut needs a
        // non-null listener.
        listener.onStart();
        AppSettings.getInstance(screen.activity).logout(true, new SignOutSuccessCallback(this));
    }

}
