package com.valvidor.lib.dolib.controller.intro.pager;

/**
 * What the intro pages ask of their screen.
 */
public interface IntroPageCallback {
    void onSignIn(String login, String password);
}
