/*
 * Ignores the server's reply to a log-out call: the success and error handlers are both empty, so
 * neither outcome reaches anyone.
 */
package com.valvidor.lib.api;

import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;

class LogOutCallback implements ApiCallback<Void> {
    final UserApi userApi;

    LogOutCallback(UserApi userApi) {
        this.userApi = userApi;
    }

    @Override
    public void onSuccess(ApiResponse response, Void responseObject) {}

    @Override
    public void onError(ApiError error) {}
}
