package com.valvidor.lib.activity;

import com.valvidor.lib.controller.ValidateController;

/**
 * Sign-in validation is deferred; nothing happens until this runnable is executed.
 */
class SimpleSignInTask implements Runnable {

    final SimpleSignInActivity activity;
    final ValidateController connector;

    SimpleSignInTask(SimpleSignInActivity activity, ValidateController connector) {
        this.activity = activity;
        this.connector = connector;
    }

    @Override
    public void run() {
        connector.validate();
    }
}
