/*
 * Negative-button handler of the sign-out confirmation. It tracks logout_canceled and then cancels
 * the dialog, leaving the session untouched.
 */
package com.valvidor.lib.settings;

import android.content.DialogInterface;

import com.valvidor.lib.analytics.EventTracker;

class SignOutCancelListener implements DialogInterface.OnClickListener {

    final SettingsMenu screen;

    SignOutCancelListener(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        EventTracker.getInstance(screen.activity).trackEvent("logout_canceled");
        // cancel rather than dismiss, so any cancel listener set on the dialog also runs.
        dialogInterface.cancel();
    }

}
