/*
 * Callbacks for an action started from settings, such as sign-out or an environment switch.
 */
package com.valvidor.lib.settings;

public interface SettingsActionListener {
    public void onStart();

    public void onSuccess();

    public void onError();

    public void onFinish();
}
