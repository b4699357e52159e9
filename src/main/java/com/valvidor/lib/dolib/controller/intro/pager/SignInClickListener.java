/*
 * Reads the sign-in form's two fields at the moment of the click and hands them to the callback.
 */
package com.valvidor.lib.dolib.controller.intro.pager;

import android.view.View;
import android.widget.EditText;

class SignInClickListener implements View.OnClickListener {
    final IntroPageCallback callback;
    final EditText loginField;
    final EditText passwordField;

    SignInClickListener(IntroPageCallback callback, EditText loginField, EditText passwordField) {
        this.callback = callback;
        this.loginField = loginField;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(View v) {
        // Only the login is trimmed of surrounding spaces; the password is passed exactly as
        // typed.
        callback.onSignIn(loginField.getText().toString().trim(), passwordField.getText().toString());
    }
}
