/*
 * Relays the result of a sign-in request to the intro screen: a token goes to onSignedIn, while
 * any API error reaches onSignInFailed without its details.
 */
package com.valvidor.lib.activity;

import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.Token;

class SignInCallback implements ApiCallback<Token> {
    final AbsIntroActivity activity;

    SignInCallback(AbsIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Token token) {
        activity.onSignedIn(token);
    }

    @Override
    public void onError(ApiError error) {
        activity.onSignInFailed();
    }
}
