package com.valvidor.lib.settings;

import com.valvidor.lib.CompletionCallback;
import com.valvidor.lib.analytics.EventTracker;

class SignOutSuccessCallback implements CompletionCallback {

    final SignOutConfirmListener parent;

    SignOutSuccessCallback(SignOutConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        // Runs once logout completes; the activity is finished last, after tracking and notifying
        // the listener of the success.
        EventTracker.getInstance(parent.screen.activity).trackEvent("logout_success");
        parent.listener.onSuccess();
        parent.screen.activity.finish();
    }
}
