package com.valvidor.lib.settings;

/**
 * Passed to SettingsItemListener to say which settings card was clicked.
 */
public enum SettingsItem {

    OPTIONS, // General app options
    INTRO, // Introduction to the concept of settings
    SYNC_OPTIONS, // All sync-specific options
    FEEDBACK, // Open up feedback screen
    RATE, // Link to store
    SIGN_OUT, // Sign out of the account
    PROFILE,
    CHANNELS

}
