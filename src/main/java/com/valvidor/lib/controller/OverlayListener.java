package com.valvidor.lib.controller;

/**
 * Told when an OverlayDialog starts to hide.
 */
public interface OverlayListener {
    void onDismiss();
}
