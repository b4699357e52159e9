/*
 * Writes each change of the sync toggle straight to AppPreferences, using the activity as context,
 * so the stored flag follows the switch.
 */
package com.valvidor.lib.activity;

import android.widget.CompoundButton;

import com.valvidor.lib.AppPreferences;

class SyncOptionsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SyncOptionsActivity activity;

    SyncOptionsCheckListener(SyncOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.setSyncEnabled(activity, isChecked);
    }
}
