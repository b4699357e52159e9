package com.valvidor.lib.dolib;

import android.content.Context;

/**
 * What a Do app does with the push messages PushDispatcher recognises.
 */
public interface PushListener {
    /**
     * The backend's data for this account changed (recipes, or the result of sent events).
     */
    void onSyncRequested(Context context);
}
