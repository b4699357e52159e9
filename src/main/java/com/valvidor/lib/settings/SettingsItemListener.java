/*
 * Receives the SettingsItem of a tapped settings card from CardClickListener.
 */
package com.valvidor.lib.settings;

public interface SettingsItemListener {

    public void onItemClick(SettingsItem item);

}
