/*
 * Negative-button handler of the environment dialog; it only dismisses, so the stored environment
 * and URLs stay unchanged.
 */
package com.valvidor.lib.settings;

import android.content.DialogInterface;

class EnvCancelListener implements DialogInterface.OnClickListener {

    final EnvSwitchDialog owner;

    EnvCancelListener(EnvSwitchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
