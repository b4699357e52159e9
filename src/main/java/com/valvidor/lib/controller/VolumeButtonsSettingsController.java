/*
 * Inflates the settings options layout and binds its volume-buttons switch to the stored
 * preference.
 */
package com.valvidor.lib.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Switch;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.IdRes;
import com.valvidor.lib.LayoutRes;

public class VolumeButtonsSettingsController extends ViewController {

    public VolumeButtonsSettingsController(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        setView(inflater.inflate(LayoutRes.controller_settings_options, null));
        boolean enabled = AppPreferences.isVolumeButtonsEnabled(context);

        Switch volumeSwitch = (Switch) findView(IdRes.settings_options_use_volume_buttons_switch);
        // The switch is checked before the listener is attached, so showing the stored value does
        // not write it back.
        volumeSwitch.setChecked(enabled);
        volumeSwitch.setOnCheckedChangeListener(new VolumeButtonToggleListener(this, context));
    }
}
