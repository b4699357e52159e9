/*
 * Listener told where a tap-to-focus indicator starts and when focusing finishes.
 */
package com.valvidor.docamera.focus;

public interface FocusCallback {
    void onFocusStarted(int x, int y);
    void onFocusComplete();
}
