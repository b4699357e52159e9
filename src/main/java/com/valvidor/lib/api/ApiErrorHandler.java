package com.valvidor.lib.api;

import com.valvidor.lib.network.NetworkException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * A call that got no HTTP response becomes a NetworkException; HTTP and conversion errors stay as
 * they are, with their response.
 */
class ApiErrorHandler implements ErrorHandler {
    @Override
    public Throwable handleError(RetrofitError cause) {
        if (cause.getKind() == RetrofitError.Kind.NETWORK) {
            return new NetworkException(cause);
        }
        return cause;
    }
}
