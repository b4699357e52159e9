package com.valvidor.lib.dolib;

import android.content.Context;
import android.os.Bundle;

import com.valvidor.lib.AppSettings;

/**
 * Reads a push message's extras and hands it to the app's listener. Messages arrive for signed-in
 * installations only; one that arrives after sign-out is dropped.
 */
public final class PushDispatcher {

    private PushDispatcher() {
    }

    public static void dispatch(PushListener listener, Context context, Bundle extras) {
        if (extras == null || !AppSettings.getInstance(context).isLoggedIn()) {
            return;
        }
        if ("sync".equals(extras.getString("type"))) {
            listener.onSyncRequested(context);
        }
    }
}
