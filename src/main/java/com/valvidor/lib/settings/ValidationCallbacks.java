/*
 * Receives the message FormValidator selected, at most once per validate call.
 */
package com.valvidor.lib.settings;

public interface ValidationCallbacks {
    void onValueChecked(String value);
}
