/*
 * Forwards each Retrofit adapter log line to the app's Logger unchanged.
 */
package com.valvidor.lib.api;

import com.valvidor.lib.log.Logger;

import retrofit.RestAdapter;

final class RestLogger implements RestAdapter.Log {
    @Override
    public void log(String message) {
        Logger.log(message);
    }
}
