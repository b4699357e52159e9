/*
 * Hands the result of fetching the signed-in user to the intro screen's onUserFetched; an API
 * error reaches that same method as a null user, so it must handle null.
 */
package com.valvidor.lib.activity;

import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.User;

class SignedInUserCallback implements ApiCallback<User> {
    final AbsIntroActivity activity;

    SignedInUserCallback(AbsIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, User user) {
        activity.onUserFetched(user);
    }

    @Override
    public void onError(ApiError error) {
        activity.onUserFetched(null);
    }
}
