/*
 * Positive-button handler of the environment switch dialog. It signals onStart on the optional
 * listener and then logs out. The chosen environment and the edited field values are saved only
 * afterwards, by EnvSaveCallback, which reads this object's owner, listener and fields.
 */
package com.valvidor.lib.settings;

import android.content.DialogInterface;
import android.widget.EditText;

import com.valvidor.lib.AppSettings;

class EnvConfirmListener implements DialogInterface.OnClickListener {

    final EnvSwitchDialog owner;
    final SettingsActionListener listener;
    final EditText feedUrlField;
    final EditText apiUrlField;
    final EditText doUrlField;
    final EditText clientKeyField;
    final EditText clientSecretField;

    EnvConfirmListener(EnvSwitchDialog owner, SettingsActionListener listener, EditText feedUrlField, EditText apiUrlField, EditText doUrlField, EditText clientKeyField, EditText clientSecretField) {
        this.owner = owner;
        this.listener = listener;
        this.feedUrlField = feedUrlField;
        this.apiUrlField = apiUrlField;
        this.doUrlField = doUrlField;
        this.clientKeyField = clientKeyField;
        this.clientSecretField = clientSecretField;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The listener may be null, so every notification on this path is guarded.
        if (listener != null) {
            listener.onStart();
        }

        // Nothing is persisted here, so if logout never completes the environment does not change.
        AppSettings.getInstance(owner.context).logout(true, new EnvSaveCallback(this));
    }
}
