/*
 * Starts the nux sequence: fades the title out over 400 ms, then enters nux state 1.
 */
package com.valvidor.docamera.controllers;

class NuxStartRunnable implements Runnable {

    final CameraPagerRecipeController controller;

    NuxStartRunnable(CameraPagerRecipeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.hideTitle(400);
        controller.startNuxAnimation();
    }
}
