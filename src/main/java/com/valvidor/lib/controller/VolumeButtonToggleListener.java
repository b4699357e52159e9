/*
 * Saves each change of the volume-buttons switch to AppPreferences immediately, with the new
 * checked state; VolumeButtonsSettingsController reads that stored value to set the switch the
 * next time it is built.
 */
package com.valvidor.lib.controller;

import android.content.Context;
import android.widget.CompoundButton;

import com.valvidor.lib.AppPreferences;

class VolumeButtonToggleListener implements CompoundButton.OnCheckedChangeListener {

    final VolumeButtonsSettingsController controller;
    final Context context;

    VolumeButtonToggleListener(VolumeButtonsSettingsController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
        AppPreferences.setVolumeButtonsEnabled(context, enabled);
    }
}
