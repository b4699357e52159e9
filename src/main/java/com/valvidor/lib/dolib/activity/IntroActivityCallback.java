/*
 * Forwards sign-in requests from the intro pages to the hosting activity, which performs the
 * sign-in with the given login and password.
 */
package com.valvidor.lib.dolib.activity;

import com.valvidor.lib.dolib.controller.intro.pager.IntroPageCallback;

class IntroActivityCallback implements IntroPageCallback {
    final IntroActivity activity;

    IntroActivityCallback(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignIn(String login, String password) {
        activity.signIn(login, password);
    }
}
