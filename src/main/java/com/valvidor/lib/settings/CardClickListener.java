/*
 * Relays a click on a settings card to the SettingsItemListener, passing along the SettingsItem
 * that SettingsMenu.bindCardClick fixed when it attached this listener.
 */
package com.valvidor.lib.settings;

import android.view.View;

class CardClickListener implements View.OnClickListener {

    final SettingsMenu screen;
    final SettingsItemListener listener;
    final SettingsItem item;

    CardClickListener(SettingsMenu screen, SettingsItemListener listener, SettingsItem item) {
        this.screen = screen;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(item);
    }
}
