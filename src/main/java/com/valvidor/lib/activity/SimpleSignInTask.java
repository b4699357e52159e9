/*
 * Runnable that puts off a call to validate on the ValidateController it was given, so validation
 * happens when the task is run and not when it is built.
 */
package com.valvidor.lib.activity;

import com.valvidor.lib.controller.ValidateController;

class SimpleSignInTask implements Runnable {

    final SimpleSignInActivity activity;
    final ValidateController controller;

    SimpleSignInTask(SimpleSignInActivity activity, ValidateController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.validate();
    }
}
