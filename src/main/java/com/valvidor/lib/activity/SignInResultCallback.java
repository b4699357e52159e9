/*
 * Sends the result of a sign-in check back to WebSharedRecipeActivity: true goes on with the
 * intent captured at construction, false reports a denial, and a failed fetch reports a failure.
 */
package com.valvidor.lib.activity;

import android.content.Intent;

import com.valvidor.lib.settings.FetchCallback;

class SignInResultCallback implements FetchCallback<Boolean> {

    final WebSharedRecipeActivity activity;
    final Intent intent;

    SignInResultCallback(WebSharedRecipeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSuccess(Boolean isValid) {
        // isValid is unboxed here, so a null Boolean would throw NullPointerException.
        if (isValid) {
            activity.proceedWithIntent(intent);
        } else {
            activity.handleSignInDenied();
        }
    }

    @Override
    public void onFailure() {
        activity.handleSignInFailure();
    }
}
